package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.solravo.app.ui.video.clip.VideoClipListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.ui.dialog.CommentInputDialog;
import app.ui.dialog.TipDialog;
import backend.BackendRule;

/**
 * Circle, college, sharing and videos (JOBS R2, R3, K1, X1, X2, H9), each reached from the launcher, against the
 * backend stand-in. A very tall screen keeps the home feed's video clips on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class CircleShareTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** H9: a home clip opens the short videos: like, share, the comments, and a VIP's new comment. */
    @Test
    public void homeClipOpensShortVideosToLikeShareAndComment() {
        VideoClipListActivity clips = openClip("13800000002");
        await(clips, "赞 12");
        assertTrue(AppDriver.texts(clips).containsAll(List.of("坚果怎么挑", "评论 2", "分享 3")));
        click(clips, "赞 12");
        await(clips, "已赞 13");
        click(clips, "分享 3");
        await(clips, "分享 4");
        click(clips, "评论 2");
        await(clips, "远山：学到了，碧根果原来要看开口。");
        assertTrue(AppDriver.texts(clips).contains("青禾运营 回复：还要闻一闻有没有油哈味。"));

        click(clips, "说点什么吧～");
        CommentInputDialog input = (CommentInputDialog) AppDriver.dialog();
        ((EditText) input.findViewById(R.id.inputEt)).setText("收藏了");
        input.findViewById(R.id.postMsg).performClick();
        await(clips, "远山：收藏了");
        assertTrue(AppDriver.texts(clips).contains("评论 3"));
    }

    /** H9 gate: a member below VIP is told that comments are for VIPs only (40001). */
    @Test
    public void commentsAreForVipMembersOnly() {
        VideoClipListActivity clips = openClip("13800000001");
        await(clips, "说点什么吧～");
        click(clips, "说点什么吧～");
        CommentInputDialog input = (CommentInputDialog) AppDriver.dialog();
        ((EditText) input.findViewById(R.id.inputEt)).setText("好看");
        input.findViewById(R.id.postMsg).performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof TipDialog);
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("评论功能暂时只对VIP开放"));
    }

    private VideoClipListActivity openClip(String mobile) {
        AppDriver.loggedIn(backend.state().login(mobile));
        MainActivity main = AppDriver.launchMain();
        await(main, "坚果怎么挑");
        click(main, "坚果怎么挑");
        return AppDriver.follow(main);
    }

    /** Waits for a text on screen, letting the lists' refresh animations run first. */
    private static void await(Activity a, String text) {
        AppDriver.pass(Duration.ofSeconds(1));
        try {
            AppDriver.waitFor(() -> AppDriver.texts(a).contains(text));
        } catch (AssertionError e) {
            System.out.println(AppDriver.describe(a));
            throw e;
        }
    }

    private static void click(Activity activity, String text) {
        AppDriver.click(activity.getWindow().getDecorView(), text);
    }
}
