/*
 * Drives circle posting, the college courses, goods and invite posters, short-video clips and a
 * goods video through the real activities, with a BackendRule supplying the server and holding its
 * state. Each test logs a user in by mobile number through launch, clicks its way to a screen, and
 * checks what that screen shows against that state. Many tests change the backend state first, so
 * the app loads data that was prepared for that case. The private helpers at the end share the
 * routes that several tests take: picking order 9001, adding a picture, and opening a course, the
 * college or a clip. Activities started for a result get their answers injected through
 * Robolectric's shadowOf(...).receiveResult.
 */
package com.solravo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravo.app.share.ui.GoodsShareActivity;
import com.solravo.app.share.ui.NewInviteShareActivity;
import com.solravo.app.ui.cicle.CiclePublishActivity;
import com.solravo.app.ui.college.detail.SubjectDetailActivity;
import com.solravo.app.ui.college.list.CollegeSubjectActivity;
import com.solravo.app.ui.fragment.FindFragment;
import com.solravo.app.ui.fragment.my.MyCircleActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.my.MyPublishMaterialActivity;
import com.solravo.app.ui.order.list.OrderActivity;
import com.solravo.app.ui.video.VideoPlayActivity;
import com.solravo.app.ui.video.clip.VideoClipListActivity;
import com.solravo.app.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.circle2.CircleListFragment;
import app.circle2.RecommendGoodsFragment;
import app.ui.dialog.CommentInputDialog;
import app.ui.dialog.TipDialog;
import app.util2.UserSession;
import backend.BackendRule;

/**
 * Circle, college, sharing and videos, each reached from the launcher, against the
 * backend stand-in. A very tall screen keeps the home feed's video clips on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class CircleShareTest {
    /**
     * A fresh BackendRule for each test, so changes one test makes to its state (posts, courses,
     * bought goods, users) do not carry into another.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** A post about a bought goods: the order picked, its goods filled in, a picture uploaded; the circle shows it. */
    @Test
    public void postAboutABoughtGoodsIsPublishedAndShowsInTheCircle() throws Exception {
        // The mobile number picks the backend user the session logs in as; every test here uses
        // 13800000001 or 13800000002.
        MainActivity main = launch("13800000001");
        CircleListFragment circle = new CircleListFragment();
        // commitNow attaches the fragment at once, so circle.getView() is not null when the next
        // line reads its texts.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        // Waiting for a post that already exists proves the circle's first load is done before
        // publishing, so the later check of the new post cannot be met by that load.
        AppDriver.waitFor(() -> AppDriver.texts(circle.getView()).contains("收纳箱很能装，衣柜清爽多了。"));
        CiclePublishActivity publish = pickOrder9001();
        // Clearing the text must disable the publish button: an empty post cannot be sent even
        // though the order's title filled it in.
        publish.mContentEt.setText("");
        assertFalse(publish.mPublishBtn.isEnabled());
        publish.mContentEt.setText("毛巾很软，吸水快。");
        File png = addPicture(publish);
        // The click goes out only after addPicture asserted the button enabled, so text and a
        // picture are both present here.
        publish.mPublishBtn.performClick();
        AppDriver.waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The fragment was added by hand, so it never receives the publish screen's result by
        // itself; forwarding request code 0 and the publish screen's result code is what makes the
        // list reload.
        circle.onActivityResult(0, shadowOf(publish).getResultCode(), null);
        AppDriver.waitFor(() -> AppDriver.texts(circle.getView()).contains("毛巾很软，吸水快。"));
        // Index 2 in the backend's post list and index 1 in that post's imgurl array are positions
        // in the backend state's own order, so this check depends on how that state appends posts
        // and images.
        JsonArray images = backend.state().circlePosts().get(2).getAsJsonArray("imgurl");
        try (InputStream served = new URL(images.get(1).getAsString()).openStream()) {
            // Byte-for-byte equality shows that the picture picked from the gallery was uploaded
            // unchanged and is served back from the stored URL.
            assertArrayEquals(Files.readAllBytes(png.toPath()), served.readAllBytes());
        }
    }

    /** Error: a second post about the same goods of the same order shows the stand-in's reason (3001). */
    @Test
    public void secondPostAboutTheSameOrderShowsTheReason() throws Exception {
        // Seeding a post with product 2002 and order "9001" matches exactly what pickOrder9001
        // hands back, so the publish below hits the backend's duplicate rule.
        JsonObject post = new JsonObject();
        post.addProperty("user_id", 1);
        post.addProperty("product_id", 2002);
        post.addProperty("order_id", "9001");
        backend.state().circlePosts().add(post);
        launch("13800000001");
        CiclePublishActivity publish = pickOrder9001();
        addPicture(publish);
        publish.mPublishBtn.performClick();
        // The refusal comes as a TipDialog, not as a toast, so the test waits for the dialog type
        // before it reads the text in its window.
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof TipDialog);
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("该商品已经发布过晒单了"));
    }

    /** My tab: my posts are the user's own circle posts (back closes them); my material lists type 1. */
    @Test
    public void myPostsAndMyMaterialList() {
        MainActivity main = launch("13800000001");
        main.findViewById(R.id.navigation_person).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("我的发布"));
        // The function grid is searched by label, so the row's position in the grid does not
        // matter.
        AppDriver.click(main.findViewById(R.id.rv_user_function), "我的发布");
        MyCircleActivity mine = AppDriver.follow(main);
        AppDriver.await(mine, "收纳箱很能装，衣柜清爽多了。");
        // A post by another user must not appear, which shows the list is filtered to the
        // logged-in user.
        assertFalse(AppDriver.texts(mine).contains("礼盒到了，家里人都喜欢。"));
        mine.findViewById(R.id.iv_back_left).performClick();
        assertTrue(mine.isFinishing());

        // Needed because the previous click came within the double-click guard's second; without
        // it the 宣传素材 click would be ignored.
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(main.findViewById(R.id.rv_user_function), "宣传素材");
        MyPublishMaterialActivity material = AppDriver.follow(main);
        AppDriver.await(material, "爆品焖烧杯，冬天暖手又暖胃。");
        assertTrue(AppDriver.texts(material).containsAll(List.of("宣传素材", "送长辈的团圆礼盒，包装很体面。")));
        // A material of another type is present in the backend but must be left out of the list.
        assertFalse(AppDriver.texts(material).contains("办公室下午茶首选。"));
    }

    /** The college marks a bought course; its lesson plays, its poster shows, and it upgrades the buyer. */
    @Test
    public void boughtCourseLessonPlaysItsPosterShowsAndItUpgrades() {
        // Marks goods 6001 as bought for this user before launch; the gates test buys the same id
        // for another user and then opens 爆款选品课.
        backend.state().addBoughtGoods("13800000001", 6001);
        SubjectDetailActivity detail = openCourse("13800000001", "爆款选品课");
        assertTrue(AppDriver.texts(detail).containsAll(List.of("已购买", "已享VIP会员权益", "第1课 选品的三个指标")));
        AppDriver.click(detail, "第2课 朋友圈文案");
        VideoPlayActivity play = AppDriver.follow(detail);
        // Only the URL extra is checked: playing the video happens inside VideoPlayActivity, which
        // is outside this check.
        assertEquals("https://video.shop.example/course/1-2.mp4", play.getIntent().getStringExtra("url"));

        AppDriver.click(detail, "分享课程");
        NewInviteShareActivity poster = AppDriver.follow(detail);
        AppDriver.await(poster, "爆款选品课，购课即可升级VIP会员");
        assertEquals("课程分享", poster.mTitleView.getText().toString());

        AppDriver.click(detail, "立即升级");
        // Polling the latest toast lets the upgrade request finish before the role is read.
        AppDriver.waitFor(() -> "升级成功".equals(ShadowToast.getTextOfLatestToast()));
        // role_id 7 is the backend's value after an upgrade; the gates test shows an upgrade is
        // refused for a user already at that level.
        assertEquals(7, backend.state().user("13800000001").get("role_id").getAsInt());
    }

    /** Gates: a course not bought keeps its paid lessons closed and offers no upgrade; a VIP's upgrade is refused. */
    @Test
    public void courseGatesClosedLessonsAndRepeatedUpgrades() {
        SubjectDetailActivity detail = openCourse("13800000001", "社群运营课");
        assertTrue(AppDriver.texts(detail).containsAll(List.of("未购买", "购课即可升级星店会员")));
        // With the course not bought, the upgrade button is not just disabled but GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.subject_level_up).getVisibility());
        AppDriver.click(detail, "第1课 建群与破冰");
        assertEquals("购买课程后即可学习", ShadowToast.getTextOfLatestToast());

        // The second user is given the same course, so the refusal below comes from the user's
        // level and not from the purchase.
        backend.state().addBoughtGoods("13800000002", 6001);
        detail = openCourse("13800000002", "爆款选品课");
        AppDriver.click(detail, "立即升级");
        AppDriver.waitFor(() -> "您已是VIP会员".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A recommended goods' share opens its poster; the share text with the user's link and code is copied. */
    @Test
    public void goodsPosterCopiesItsShareTextAndSaves() {
        // The relation id has to be in the user record before launch, because it is read during
        // login.
        backend.state().user("13800000001").addProperty("relation_id", "2000000001");
        MainActivity main = launch("13800000001");
        // The share text is built from UserSession, so the test waits until the session holds the
        // relation id before it goes on to the poster.
        AppDriver.waitFor(() -> "2000000001".equals(UserSession.getRelationId()));
        main.findViewById(R.id.navigation_notifications).performClick();
        // Gives the find tab a second to add its fragment before the fragment manager is searched
        // for it.
        AppDriver.pass(Duration.ofSeconds(1));
        FindFragment find = AppDriver.fragment(main.getSupportFragmentManager(), FindFragment.class);
        find.mTabLayout.getTabAt(1).select();
        AppDriver.pass(Duration.ofSeconds(1));
        RecommendGoodsFragment goods = AppDriver.fragment(find.getChildFragmentManager(), RecommendGoodsFragment.class);
        // Four is the number of recommended goods the backend returns; waiting for it makes sure
        // position 0 is bound.
        AppDriver.waitFor(() -> goods.mRecyclerView.getAdapter().getItemCount() == 4);
        // Called only for its side effects, before findViewHolderForAdapterPosition, which returns
        // null for positions the RecyclerView has not laid out.
        AppDriver.texts(main);
        goods.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share).performClick();
        GoodsShareActivity share = AppDriver.follow(main);
        // The expected order link joins the backend's base URL with goods 1001 and the user's
        // invite code QC0001, e.g. ".../share/goods.html?type=1&pid=1001&code=QC0001".
        String link = backend.url() + "share/goods.html?type=1&pid=1001&code=QC0001";
        AppDriver.waitFor(() -> share.shareDoc.getContent().contains("【下单地址】：" + link));
        assertTrue(share.shareDoc.getContent().contains("【邀请码】：QC0001"));

        // Storage permissions are granted before sharing, since the moments path saves pictures
        // and would otherwise ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(share, "朋友圈");
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(link));
        // no picture has loaded here, so none goes to WeChat: the pictures are saved for the moments helper
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts keeps the wait below from being met by the 保存成功 of the moments
        // share.
        ShadowToast.reset();
        AppDriver.click(share, "保存图片");
        AppDriver.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The My tab's invite opens the invite poster with the user's name and code; it saves. */
    @Test
    public void invitePosterShowsTheUsersCodeAndSaves() {
        MainActivity main = launch("13800000001");
        main.findViewById(R.id.navigation_person).performClick();
        AppDriver.await(main, "QC0001");
        // The tab click came within the guard's second, so without this the 邀请好友 click would be
        // dropped.
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(main, "邀请好友");
        NewInviteShareActivity poster = AppDriver.follow(main);
        AppDriver.await(poster, "邀请码：QC0001");
        assertTrue(AppDriver.texts(poster).containsAll(List.of("邀请好友", "晴川")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(poster, "保存图片");
        AppDriver.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 商学院 with no courses shows its empty state; courses that come later show when an order's change refreshes it. */
    @Test
    public void collegeShowsCoursesThatComeAfterAnEmptyList() {
        // The courses are copied before clear empties the backend's live list, so the same courses
        // can be put back later.
        List<JsonObject> courses = new ArrayList<>(backend.state().courses());
        backend.state().courses().clear();
        CollegeSubjectActivity college = openCollege("13800000001");
        AppDriver.await(college, "暂无内容");
        backend.state().courses().addAll(courses);
        EventMessage update = new EventMessage();
        // "update_data" is the event type the college listens for on the default EventBus; posting
        // it makes the screen reload without reopening it.
        update.setEventType("update_data");
        EventBus.getDefault().post(update);
        AppDriver.await(college, "爆款选品课");
    }

    /** A home clip opens the short videos: like, share, the comments, and a VIP's new comment. */
    @Test
    public void homeClipOpensShortVideosToLikeShareAndComment() {
        // User 13800000002 can comment; the VIP-only test below uses 13800000001 with the same
        // clip.
        VideoClipListActivity clips = openClip("13800000002");
        AppDriver.await(clips, "赞 12");
        AppDriver.await(clips, "评论 2"); // the comment count comes with the clip's own details
        assertTrue(AppDriver.texts(clips).containsAll(List.of("坚果怎么挑", "分享 3")));
        AppDriver.click(clips, "赞 12");
        // A like turns the label into 已赞 and raises the count by one, 12 to 13.
        AppDriver.await(clips, "已赞 13");
        AppDriver.click(clips, "分享 3");
        // Sharing raises the share count by one, 3 to 4.
        AppDriver.await(clips, "分享 4");
        AppDriver.click(clips, "评论 2");
        AppDriver.await(clips, "远山：学到了，碧根果原来要看开口。");
        assertTrue(AppDriver.texts(clips).contains("青禾运营 回复：还要闻一闻有没有油哈味。"));

        AppDriver.click(clips, "说点什么吧～");
        CommentInputDialog input = (CommentInputDialog) AppDriver.dialog();
        ((EditText) input.findViewById(R.id.inputEt)).setText("收藏了");
        input.findViewById(R.id.postMsg).performClick();
        AppDriver.await(clips, "远山：收藏了");
        // The new comment lifts the count from 2 to 3, next to the line 远山：收藏了 with the
        // commenter's name.
        assertTrue(AppDriver.texts(clips).contains("评论 3"));
    }

    /** Gate: a member below VIP is told that comments are for VIPs only (40001). */
    @Test
    public void commentsAreForVipMembersOnly() {
        // 13800000001 is below VIP in the backend, so the comment is refused with 40001.
        VideoClipListActivity clips = openClip("13800000001");
        AppDriver.await(clips, "赞 12"); // the clip itself, which the input is for, has come
        AppDriver.click(clips, "说点什么吧～");
        CommentInputDialog input = (CommentInputDialog) AppDriver.dialog();
        ((EditText) input.findViewById(R.id.inputEt)).setText("好看");
        input.findViewById(R.id.postMsg).performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof TipDialog);
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("评论功能暂时只对VIP开放"));
    }

    /** A goods with a video shows the play button on its detail; the video plays full screen. */
    @Test
    public void goodsVideoPlaysFullScreen() {
        String video = "https://video.shop.example/goods/2001.mp4";
        // The goods record is changed before launch so both the list and the detail load it with
        // the video; orElseThrow fails the test if goods 2001 is missing.
        backend.state().goods().stream().filter(g -> g.get("id").getAsLong() == 2001).findFirst().orElseThrow()
                .addProperty("video", video);
        // Robolectric has no real media, so the retriever is given a 65000 ms duration for this
        // URL; 65 seconds is 1 minute 5 seconds, shown as "01:05".
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        MainActivity main = launch("13800000001");
        main.findViewById(R.id.navigation_dashboard).performClick();
        AppDriver.await(main, "团圆礼盒 经典款");
        AppDriver.click(main, "团圆礼盒 经典款");
        NewGoodsInfoActivity detail = AppDriver.follow(main);
        AppDriver.waitFor(() -> detail.findViewById(R.id.playVideoView) != null
                && detail.findViewById(R.id.playVideoView).getVisibility() == View.VISIBLE); // the header comes with the goods
        View play = detail.findViewById(R.id.playVideoView);
        assertEquals("01:05", ((TextView) detail.findViewById(R.id.durationTv)).getText().toString());
        play.performClick();
        VideoPlayActivity player = AppDriver.follow(detail);
        assertEquals(video, player.getIntent().getStringExtra("url"));
    }

    private MainActivity launch(String mobile) {
        // Logs in through the backend state for this mobile and hands the result to AppDriver
        // before MainActivity starts, so the app starts signed in.
        AppDriver.loggedIn(backend.state().login(mobile));
        return AppDriver.launchMain();
    }

    /** Opens the publish screen (nothing in the app starts it) and picks the goods of order 9001 as the order list hands it back. */
    private static CiclePublishActivity pickOrder9001() {
        CiclePublishActivity publish = AppDriver.start(CiclePublishActivity.class);
        publish.findViewById(R.id.iv_buy_goods).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The order list is opened for a result with type 100; the check pins which screen and
        // mode the publish screen asks for.
        assertEquals(OrderActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(100, pick.getIntExtra("type", 0));
        // The order list answers with result code 200, not RESULT_OK, and carries the order,
        // product, type and title extras that the publish screen reads.
        shadowOf(publish).receiveResult(pick, 200, new Intent().putExtra("key_order_id", "9001")
                .putExtra("key_product_id", "2002").putExtra("key_order_type", 2).putExtra("key_title", "竹纤维毛巾四件套"));
        // The picked title is written into the content field; waiting for it shows the result was
        // handled.
        AppDriver.waitFor(() -> "竹纤维毛巾四件套".equals(publish.mContentEt.getText().toString()));
        return publish;
    }

    /** Picks a picture file from the gallery through the add tile. */
    private static File addPicture(CiclePublishActivity publish) throws Exception {
        // The cache directory is writable in Robolectric, and an 8×8 PNG is enough for a readable
        // image whose bytes can be compared after upload.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "towel.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver.texts(publish);
        // Position 1 is the add tile; it opens the popup that offers the album and the camera.
        publish.mPhotoRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_pop_album).performClick();
        Intent gallery = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The gallery result carries a file URI to the PNG, as an album app would hand back a
        // picked picture.
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The button is enabled only once both the text and a picture are there; text alone at
        // this point would not be enough.
        assertTrue(publish.mPublishBtn.isEnabled());
        return png;
    }

    /** My tab, 商学院, then the course with this name. */
    private SubjectDetailActivity openCourse(String mobile, String course) {
        // The college's own screen is the starting point, so every course test logs in anew
        // through openCollege.
        CollegeSubjectActivity college = openCollege(mobile);
        AppDriver.await(college, course);
        AppDriver.click(college, course);
        SubjectDetailActivity detail = AppDriver.follow(college);
        AppDriver.await(detail, course);
        // Waits for the lesson table to have rows, since lesson clicks and their texts need the
        // list bound.
        AppDriver.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.subject_table)).getAdapter().getItemCount() > 0);
        // Called only for its side effects before the detail is returned; the returned list is not
        // used here.
        AppDriver.texts(detail);
        return detail;
    }

    /**
     * Reached through the My tab's 商学院 entry, as a user reaches it.
     */
    private CollegeSubjectActivity openCollege(String mobile) {
        MainActivity main = launch(mobile);
        main.findViewById(R.id.navigation_person).performClick();
        AppDriver.await(main, "商学院");
        // The tab click came within the guard's second, so without this the 商学院 click would be
        // dropped.
        AppDriver.outlastDoubleClickGuard();
        AppDriver.click(main, "商学院");
        return AppDriver.follow(main);
    }

    private VideoClipListActivity openClip(String mobile) {
        MainActivity main = launch(mobile);
        // The clip's title on the home feed is the entry point; the tall screen in the test config
        // keeps it on screen.
        AppDriver.await(main, "坚果怎么挑");
        AppDriver.click(main, "坚果怎么挑");
        return AppDriver.follow(main);
    }
}
