/*
 * Runs the launch screen: it decides where to go next, counts down, then starts that screen and
 * finishes itself. onCreate reads the push_message extra and two stored flags. If isFirst is set
 * it counts down to MainActivity. Otherwise it counts down to SplashPagerActivity when the
 * permission tip was already agreed, and if not it shows an agreement dialog whose agree button
 * saves the flag and starts that same countdown. showAd can instead show an ad image sized to the
 * screen, a skip label and a countdown of the ad's show time; countdown completion, ad taps and
 * skip taps all start their screen through startTargetActivity.
 */
package com.solravo.app.ui.welcome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.model.config.SystemInfo;

import app.util2.AnalyticsUtils;
import app.ui.dialog.TipDialog;
import app.util2.AdConfigChecker;
import app.util2.GradientFactory;
import app.util2.ImageUtils;
import app.util2.LoopLog;
import app.util2.ResourceUtils;
import app.util2.ToastUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import app.navigation.ActivityRouter;

import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WelcomeActivity extends RxAppCompatActivity {
    /**
     * Created on the first showPermissionDialog call and reused after that; onDestroy dismisses it
     * if it exists.
     */
    private TipDialog permissionDialog;

    @BindView(R.id.act_welcome_iv)
    public ImageView mDefaultBgIv;

    @BindView(R.id.adIv)
    public ImageView mAdIv;

    @BindView(R.id.toMain)
    public TextView mToMainTv;

    private boolean autoJump = true;
    /**
     * Each startCountdown call overwrites this handle, so it holds only the most recently started
     * countdown.
     */
    private Disposable countdownDisposable;
    private String pushMessage;
    /**
     * Set only by an ad click; when present it takes the push_message extra in place of
     * pushMessage.
     */
    private String bannerInfoJson;

    private void onAdClicked(BannerAndIconInfo banner,View view) {
        // The clicked banner is serialized to JSON first so that startTargetActivity can put it
        // into the intent.
        bannerInfoJson = JSON.toJSONString(banner);
        startTargetActivity(MainActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // ButterKnife.bind fills the @BindView fields, so it must run after setContentView and
        // before any of those views are used.
        ButterKnife.bind(this);

        // Hides the system bars for the full-screen launch screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        if (getIntent() != null) {
            pushMessage = getIntent().getStringExtra("push_message");
            LoopLog.logMessageOnly("透传推送消息：" + pushMessage);
        }
        // isFirst is written as true by SplashPagerActivity, so once the guide has been shown the
        // app counts down directly to MainActivity.
        boolean isFirst = SharedPref.getInstance(App.getContext()).getBoolean("isFirst", false);
        if (isFirst) {
            startCountdown(SKIP_SECONDS, MainActivity.class);
        } else {
            // Defaults to false, so a fresh install shows the agreement dialog before any
            // countdown starts.
            boolean permissionAgreed = SharedPref.getInstance(App.getContext()).getBoolean("show_user_permission_tip", false);
            if (permissionAgreed) {
                startCountdown(SKIP_SECONDS, SplashPagerActivity.class);
            } else {
                showPermissionDialog();
            }
        }

    }

    public void showAd(BannerAndIconInfo adBanner) {
        // The ad is skipped, and the default countdown to MainActivity runs instead, when the
        // banner is null, has no image URL, or has show type 2 and hasShown returns true for it
        // under the adShowType key.
        if (adBanner == null
                || TextUtils.isEmpty(adBanner.getImage_url())
                || (adBanner.getShow_type() == 2
                && AdConfigChecker.Companion.hasShown("adShowType", adBanner))
        ) {
            // 广告显示屏蔽直接跳转主页
            startCountdown(SKIP_SECONDS, MainActivity.class);
            return;
        }
        // 显示广告
        mAdIv.setOnClickListener(v -> onAdClicked(adBanner,v));
        // The ad click listener is set before loading. Glide loads the URL as a Bitmap, and the
        // ad, the skip label and the countdown are set up only inside onResourceReady.
        Glide.with(this).asBitmap().load(adBanner.getImage_url()).into(new SimpleTarget<Bitmap>() {

            // Skip-label handler; it starts MainActivity through launchTarget, the same
            // startTargetActivity path that countdown completion uses.
            private void jumpToMain(View v) {
                launchTarget(WelcomeActivity.this, MainActivity.class);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                LoopLog.logMessageOnly("原始资源: " + resource);
                LoopLog.logMessageOnly("屏幕宽高：" + App.screenWidth + "  " + App.screenHeight);
                LoopLog.logMessageOnly("原始宽高：" + resource.getWidth() + "  " + resource.getHeight());

                // 获取屏幕宽度和底部区域高度
                int screenWidth = App.screenWidth;
                // The bottom area is 120/375 of the screen width. For example, width 1080 gives
                // 1080*120/375 = 345 px after integer division, and with screen height 2340 the ad
                // gets 2340 - 345 = 1995 px.
                int bottomHeight = screenWidth * 120 / 375;
                // 计算广告图的理想显示高度
                int idealHeight = App.screenHeight - bottomHeight;
                LoopLog.logMessageOnly("广告图宽高：" + idealHeight + "  " + bottomHeight);

                // 设置 ImageView 的尺寸
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAdIv.getLayoutParams();
                layoutParams.height = idealHeight;
                mAdIv.setLayoutParams(layoutParams);

                // 设置广告图可见
                mAdIv.setVisibility(View.VISIBLE);

                // 使用工具类压缩图片到屏幕宽度
                Bitmap compressedBitmap = ImageUtils.scaleBitmapToWidth(resource, screenWidth);
                LoopLog.logMessageOnly("压缩后资源: " + compressedBitmap);
                LoopLog.logMessageOnly("压缩后宽高：" + compressedBitmap.getWidth() + "  " + compressedBitmap.getHeight());

                // 使用工具类裁剪图片
                int cropHeight = compressedBitmap.getHeight() - idealHeight;
                // cropHeight is the scaled height minus idealHeight; a scaled height of 2338
                // against 1995 gives 343 px. It is zero or negative when the scaled image is no
                // taller than idealHeight.
                Bitmap croppedBitmap = ImageUtils.cropBitmapFromTop(compressedBitmap, cropHeight);
                LoopLog.logMessageOnly("裁剪后资源: " + croppedBitmap);
                LoopLog.logMessageOnly("裁剪后宽高：" + croppedBitmap.getWidth() + "  " + croppedBitmap.getHeight());

                // 设置到 ImageView
                mAdIv.setImageBitmap(croppedBitmap);

                // 显示跳过按钮
                mToMainTv.setVisibility(View.VISIBLE);
                mToMainTv.setBackground(GradientFactory.INSTANCE.createSolid(R.color.color_black_80, 13.0F));
                // Tapping skip starts MainActivity right away instead of waiting for the countdown
                // to end.
                mToMainTv.setOnClickListener(v -> jumpToMain(v));

                // 启动倒计时
                startCountdown(adBanner.getShow_time(), MainActivity.class);
            }
        });
    }

    public void jumpToSystemInfo(SystemInfo systemInfo) {
        SystemInfoActivity.Companion.start(this, systemInfo);
        finish();
    }

    public void startCountdown(int time, Class clz) {
        // interval emits 0, 1, 2, … once a second starting at once, take(time + 1) keeps that
        // many, and map turns each into time minus the tick. With SKIP_SECONDS 3 the ticks are 3,
        // 2, 1, 0 over about three seconds, then completion starts clz. Updates and the jump run
        // on the main thread because observeOn comes before them, and bindToLifecycle ties the
        // stream to this activity's lifecycle.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(time + 1)
                .map(aLong -> time - aLong)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(aLong -> updateCountdown(aLong))
                .doOnComplete(() -> jumpToTarget(clz))
                .subscribe();
    }

    /**
     * Called for every tick; the label shows the fixed prefix, then the remaining seconds, then s.
     */
    private void updateCountdown(Long second) throws Exception{
        LoopLog.logMessageOnly("倒计时");
        if (mToMainTv != null){
            mToMainTv.setText("跳过" + second + "s");
        }
    }

    /**
     * Completion handler of the countdown; it declares Exception because it is used as an Rx
     * Action.
     */
    private void jumpToTarget(Class clz) throws Exception {
        startTargetActivity(clz);
    }

    /**
     * 默认倒计时秒数
     */
    public static final int SKIP_SECONDS = 3;

    /**
     * Both extras use the push_message key, so when bannerInfoJson is set it replaces the push
     * message in the intent. finish keeps the welcome screen off the back stack.
     */
    private void startTargetActivity(Class clz) {
        Intent intent = new Intent(WelcomeActivity.this, clz);
        if (!TextUtils.isEmpty(pushMessage)) {
            intent.putExtra("push_message", pushMessage);
        }
        if (!TextUtils.isEmpty(bannerInfoJson)){
            intent.putExtra("push_message",bannerInfoJson);
        }
        startActivity(intent);
        finish();
    }


    /**
     * The dialog cannot be closed by back or by an outside touch, so it stays until agree or
     * disagree is chosen.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new TipDialog(this);
            permissionDialog.setTitleText(ResourceUtils.getStringById(R.string.user_permission_tip_title));
            String clickText1 = ResourceUtils.getStringById(R.string.user_permission_tip_click_text_1);
            String clickText2 = ResourceUtils.getStringById(R.string.user_permission_tip_click_text_2);
            String content = ResourceUtils.getStringById(R.string.user_permission_tip_content);
            permissionDialog.setContentWithLinks(content, clickText1, clickText2);
            permissionDialog.setCancelText("不同意");
            permissionDialog.setSureText("同意");
            permissionDialog.setBackPressCancelable(false);
            permissionDialog.setTouchOutsideCancelable(false);
            permissionDialog.setSureClickListener(v -> onPermissionAgreed(v));
            permissionDialog.setCancelClickListener(v -> onPermissionDenied(v));
            permissionDialog.setLinkListener(link -> onPermissionLinkClicked(link, clickText1, clickText2));
        }
        permissionDialog.show();
    }

    /**
     * The tapped link text is matched against the two clickable phrases, and each opens
     * WebViewActivity with its own type value, 13 or 23; any other text does nothing.
     */
    private void onPermissionLinkClicked(String link, String clickText1, String clickText2) {
        if (clickText1.equals(link)) {
            ActivityRouter.from(this).setTargetClass(WebViewActivity.class).putInt2("type", 13).start();
        } else if (clickText2.equals(link)) {
            ActivityRouter.from(this).setTargetClass(WebViewActivity.class).putInt2("type", 23).start();
        }
    }

    /**
     * Saves the agreement flag before anything else so later launches skip the dialog, initializes
     * analytics, then counts down to the guide.
     */
    private void onPermissionAgreed(View v) {
        SharedPref.getInstance(App.getContext()).putBoolean("show_user_permission_tip", Boolean.TRUE);
        permissionDialog.dismiss();
        AnalyticsUtils.init();
        startCountdown(WelcomeActivity.SKIP_SECONDS, SplashPagerActivity.class);
    }

    /**
     * Disagreeing shows a toast and closes the launch screen without starting another activity.
     */
    private void onPermissionDenied(View v) {
        ToastUtil.showCenterToast("需要获得你的同意才能使用示例应用");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // ImmersionBar 3.x releases its state by itself when the activity is destroyed.
        // The countdown is disposed so its completion cannot start another activity after destroy.
        disposeCountdown();
        System.gc();
    }

    /**
     * Does nothing when no countdown was started or the latest one is already disposed.
     */
    private void disposeCountdown() {
        if(countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
    }

    /**
     * Static entry used by the Glide target's skip handler to reach the private
     * startTargetActivity.
     */
    public static void launchTarget(WelcomeActivity activity, Class targetActivity) {
        activity.startTargetActivity(targetActivity);
    }
}
