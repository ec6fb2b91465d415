/*
 * Shows a swipeable guide of three full-screen images and then opens the main screen. initData
 * keeps any push_message extra from the launching intent, stores the isFirst flag, builds one
 * ImageView per guide drawable and gives the list to the ViewPager's adapter. A page listener
 * shows the go button only while the last page is the scrolled position. A click on that button
 * starts MainActivity, forwarding the saved push message, and finishes this activity.
 */
package com.solravo.app.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.config.SystemInfo;

import app.base.ActivityPresenter;
import app.goods.adapter.ViewPagerAdapter;
import app.util2.LoopLog;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import java.util.ArrayList;
import java.util.List;

import com.jakewharton.rxbinding3.view.RxView;

import kotlin.Unit;

public class SplashPagerActivity extends BaseActivity {

    /**
     * Push payload from the launch intent; it is forwarded to MainActivity only when it is
     * non-empty.
     */
    private String pushMessage;

    @BindView(R.id.bannerView)
    public ViewPager bannerView;
    /**
     * Built in initData with one view per guide image; the page listener reads it through getViews
     * to find the last index.
     */
    private List<View> views;

    @BindView(R.id.btn_go)
    public Button btnGo;

    /**
     * The array order is the page order; the last entry is the page that reveals btnGo.
     */
    private int[] guideImages = new int[]{R.drawable.guid_1, R.drawable.guid_2, R.drawable.guid_3};

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_pager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LoopLog.logMessageOnly("进入Splash");
        if (getIntent() != null){
            pushMessage = getIntent().getStringExtra("push_message");
            LoopLog.logMessageOnly("透传推送消息："+ pushMessage);
        }
        // WelcomeActivity reads this key, so after the guide has run once, later launches count
        // down straight to MainActivity instead of coming here.
        SharedPref.getInstance(App.getContext()).putBoolean("isFirst", Boolean.TRUE);
        views = new ArrayList<>();
        for (int drawable : guideImages) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each page fills the pager: both dimensions are set to MATCH_PARENT, and FIT_XY
            // stretches the drawable to that size.
            ViewGroup.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(drawable);
            views.add(imageView);
        }
        bannerView.setAdapter(new ViewPagerAdapter(views));
        bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page. With three images the button
                // shows while position is 2 and is hidden again once position drops to 0 or 1, for
                // example when swiping back from the last page.
                if (position == getViews(SplashPagerActivity.this).size() - 1) {
                    btnGo.setVisibility(View.VISIBLE);
                } else {
                    if (btnGo.getVisibility() == View.VISIBLE) {
                        btnGo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // RxView.clicks emits a Unit for every click; each one reaches navigateToMain through
        // onGoClicked.
        RxView.clicks(btnGo).subscribe(v -> onGoClicked(v));
    }

    private void onGoClicked(Unit v) throws Exception {
        navigateToMain();
    }

    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // TextUtils.isEmpty treats null and "" alike, so in both cases no extra is added.
        if (!TextUtils.isEmpty(pushMessage)) {
            intent.putExtra("push_message", pushMessage);
        }
        startActivity(intent);
        // finish takes the guide off the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }

    @Override
    public ActivityPresenter createPresenter() {
        // This screen works without a presenter and returns null for it.
        return null;
    }

    /**
     * Static accessor used by the anonymous page listener; it returns the activity's own list
     * object.
     */
    public static List getViews(SplashPagerActivity activity) {
        return activity.views;
    }

    /**
     * Opens the system-info screen for the given SystemInfo and closes this guide.
     */
    public void jumpToSystemInfo(SystemInfo systemInfo) {
        SystemInfoActivity.Companion.start(this, systemInfo);
        finish();
    }
}
