/*
 * Shows the detail screen of one free-order activity and loads its data through
 * NewFreeBuyPresenter, using the id passed in the launching intent. The presenter calls back
 * onFreeActLoaded, which restarts the countdown, rebuilds one RecyclerView list and starts a
 * rotating banner of winner names. The list holds a countdown header, the product rows and a rule
 * footer. A scroll listener moves the countdown block between that header and the fixed title bar.
 * Sharing needs a logged-in user and a loaded activity. It either shares a web link or draws an
 * offscreen poster into a bitmap, which is then shared or saved.
 */
package com.solravo.app.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.WriterException;
import com.qiannianai.app.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.adapter.act.free.FreeGoodsAdapter;
import com.solravo.app.adapter.act.free.PersonalGoodsAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.home.FreeActList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.freebuy.FreeBuyItem;
import app.freebuy.NewFreeBuyPresenter;
import app.ui.dialog.ShareWithPhotoDialog;
import app.util2.AppUtils;
import app.util2.ConfigManager;
import app.util2.DateUtils;
import app.util2.DisplayUtils;
import app.util2.ImageLoadHelper;
import app.util2.ImageUtils;
import app.util2.LoginNavigator;
import app.util2.LoopLog;
import app.util2.Navigator;
import app.util2.QrCodeUtil;
import app.util2.ToastUtil;
import app.util2.UserSession;
import app.util2.share.ShareUtils;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 活动详情
 */
public class NewFreeBuyActivity extends BaseActivity<NewFreeBuyPresenter> {

    @BindView(R.id.rcy)
    public RecyclerView mRecyclerView;

    private NewFreeBuyAdapter buyAdapter;
    private FreeGoodsAdapter freeGoodsAdapter;
    private PersonalGoodsAdapter personalGoodsAdapter;

    //上个页面传递的活动id
    private String freeActId;

    //活动详情
    private FreeActList freeAct;

    /**
     * The id travels under the extra key "id", which initData reads back. FLAG_ACTIVITY_NEW_TASK
     * lets a context that is not an activity start this screen.
     */
    public static void start(Context context, String freeActId) {
        Intent intent = new Intent(context, NewFreeBuyActivity.class);
        intent.putExtra("id", freeActId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.act_free_buy_new;
    }

    @Override
    public void setupImmersiveBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @BindView(com.solravo.app.R.id.timer_container)
    public LinearLayout mTimeContainerLl;
    @BindView(R.id.title_bar)
    public LinearLayout mTitleBarLl;
    @BindView(com.solravo.app.R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(com.solravo.app.R.id.show_name)
    public TextView showNameTv;


    @Override
    public void initData(Bundle savedInstance) {
        freeActId = getIntent().getStringExtra("id");
        // The title bar starts fully transparent. The scroll listener later switches it between
        // alpha 0 and 255.
        mTitleBarLl.getBackground().setAlpha(0);// 0~255透明度值

        // Pull-to-refresh reloads the same activity id, and onFreeActLoaded stops the spinner.
        mRefreshLayout.setOnRefreshListener(() -> requestFreeAct());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no rows; it gets its rows only from setNewData in
        // onFreeActLoaded.
        buyAdapter = new NewFreeBuyAdapter(null);
        View headView = LayoutInflater.from(this).inflate(com.solravo.app.R.layout.new_free_buy_header, null, false);

        // The countdown views are cached in fields here, because showCountdown and the scroll
        // listener still need them after the header is handed to the adapter.
        dayTv = headView.findViewById(com.solravo.app.R.id.day);
        minuteTv = headView.findViewById(com.solravo.app.R.id.minute);
        hourTv = headView.findViewById(com.solravo.app.R.id.hour);
        secondTv = headView.findViewById(com.solravo.app.R.id.second);
        oldTimeContainer = headView.findViewById(com.solravo.app.R.id.old_time_container);
        stickyTimeLl = headView.findViewById(com.solravo.app.R.id.time_ll);
        buyAdapter.setHeaderView(headView);

        View footerView = LayoutInflater.from(this).inflate(com.solravo.app.R.layout.new_free_buy_footer, null, false);
        actRuleTv = footerView.findViewById(com.solravo.app.R.id.act_rule);
        buyAdapter.setFooterView(footerView);

        mRecyclerView.setAdapter(buyAdapter);
        buyAdapter.setOnItemClickListener((adapter, v, i) -> onItemClick(adapter, v, i));
        buyAdapter.setOnItemChildClickListener((adapter, v, i) -> onItemChildClick(adapter, v, i));
        initScrollListener();
        // The loading view shown here is hidden by onFreeActLoaded when the presenter delivers the
        // result.
        showLoading();
        getPresenter().loadFreeBuyList(freeActId);
    }

    public LinearLayout oldTimeContainer;
    public LinearLayout stickyTimeLl; //時間
    public TextView actRuleTv;
    /**
     * The listener keeps the total vertical offset by adding up each dy, because RecyclerView
     * reports only deltas. Past 134dp, stickyTimeLl moves from the header's oldTimeContainer into
     * the fixed mTimeContainerLl and the title bar turns opaque. At or below 134dp it moves back
     * and the bar turns transparent. The child-count checks make each move happen once per
     * crossing, not on every scroll event. Example: at density 2 the threshold is 268px, so a
     * total of 300px pins the timer.
     */
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrolled = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolled += dy;
                if (scrolled <= DisplayUtils.dpToPx(134) && oldTimeContainer.getChildCount() == 0) {
                    // A view can have only one parent, so the container that holds stickyTimeLl is
                    // emptied before the view is added to the other one.
                    mTimeContainerLl.removeAllViews();
                    oldTimeContainer.addView(stickyTimeLl);
                    mTitleBarLl.getBackground().setAlpha(0);
                }
                if (scrolled > DisplayUtils.dpToPx(134) && mTimeContainerLl.getChildCount() == 0) {
                    oldTimeContainer.removeAllViews();
                    mTimeContainerLl.addView(stickyTimeLl);
                    mTitleBarLl.getBackground().setAlpha(255);
                }
            }
        });
    }

    public TextView dayTv;
    public TextView hourTv;
    public TextView minuteTv;
    public TextView secondTv;

    /**
     * tick counts ticks from 0, so the shown value falls from timerSeconds to 0.
     */
    private void onTimerTick(long timerSeconds, Long tick) throws Exception {
        LoopLog.logMessageOnly("S:" + tick);
        showCountdown(timerSeconds - tick);
    }

    private Disposable timerDisposable;
    private Disposable winnerDisposable;

    /**
     * A new timer starts only when no handle is held, so callers cancel the old one first.
     * interval(0, 1s) fires at once, and take(1 + timerSeconds) emits ticks 0 through
     * timerSeconds, so the last value shown is 0. Example: 3 emits ticks 0,1,2,3 and shows
     * 3,2,1,0. Ticks are produced on the io scheduler and handled on the main thread, where the
     * views are updated.
     */
    private void startTimer(long timerSeconds) {
        if (timerDisposable == null) {
            timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(1 + timerSeconds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(s -> this.onTimerTick(timerSeconds, s))
                    .doOnComplete(() -> this.onTimerComplete())
                    .subscribe();
        }
    }

    //倒计时完成
    private void onTimerComplete() throws Exception {
        LoopLog.logMessageOnly("开始请求");
        // Clearing the handle lets a later startTimer create a new countdown.
        timerDisposable = null;
        ToastUtil.showToast("活动已结束");
    }

    private void cancelTimer() {
        // The null and isDisposed checks mean a handle is disposed at most once. A timer that has
        // already completed has cleared its own handle in onTimerComplete.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    //请求活动详情
    private void requestFreeAct() {
        getPresenter().loadFreeBuyList(freeActId);
    }

    /**
     * This is the presenter's callback with the loaded activity. It stops both loading indicators
     * and keeps the activity for sharing and the poster. It then restarts the countdown from
     * getDistance_time() seconds.
     */
    public void onFreeActLoaded(FreeActList freeBuyList) {
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        this.freeAct = freeBuyList;
        // This cancel comes first because startTimer does nothing while a handle is held. Without
        // it, a refresh would keep counting down from the old value.
        cancelTimer();
        startTimer(freeBuyList.getDistance_time());

        // The rows form one flat list: one type-1 row per free product, a single type-3 title row,
        // then one type-2 row per exclusive product. Example: 2 free and 3 exclusive products give
        // 6 rows, with the title at index 2.
        List<FreeBuyItem> dataList = new ArrayList<>();
        for (int i = 0; i < freeBuyList.getProdunt().size(); i++) {
            dataList.add(new FreeBuyItem(1, freeBuyList.getProdunt().get(i)));
        }
        dataList.add(new FreeBuyItem(3));

        for (int i = 0; i < freeBuyList.getSpecial_product().size(); i++) {
            dataList.add(new FreeBuyItem(2, freeBuyList.getSpecial_product().get(i)));
        }
        buyAdapter.setNewData(dataList);
        actRuleTv.setText(freeBuyList.getDes());
        // Disposing the previous banner stops refreshes from running several banners at once.
        if (winnerDisposable != null) {
            winnerDisposable.dispose();
        }
        // The banner runs only when there is at least one winner, which also keeps the modulo in
        // map from dividing by zero.
        if (freeBuyList.getFree_success() != null && freeBuyList.getFree_success().size() != 0) {
            // Every 7 seconds the next name is picked in a cycle and faded in. Four seconds later
            // the same name is faded out, so the text is hidden for about 3 seconds before the
            // next one. Example: with 3 names, tick 4 picks index 4 % 3 = 1. bindLifecycle ties
            // the stream to the screen's lifecycle.
            winnerDisposable = Observable.interval(0, 7000, TimeUnit.MILLISECONDS)
                    .compose(bindLifecycle())
                    .map(it -> {
                        int index = (int) (it % freeBuyList.getFree_success().size());
                        return freeBuyList.getFree_success().get(index);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(s -> showWinnerName(s))
                    .delay(4, TimeUnit.SECONDS)
                    .compose(bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new io.reactivex.functions.Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            AnimationSet animationSet = new AnimationSet(true);
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                            alphaAnimation.setDuration(500);
                            animationSet.addAnimation(alphaAnimation);
                            animationSet.setFillAfter(true);
                            showNameTv.startAnimation(animationSet);
                        }
                    })
                    .subscribe();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Logged-out users are sent to login instead. Type-1 rows open the detail page with the id
        // "activityId&productId" and kind 21. Type-2 rows open the detail page with the plain
        // product id and kind 1. The type-3 title row does nothing.
        if (App.userStore.isLoggedIn()) {
            FreeBuyItem item = buyAdapter.getData().get(position);
            if (1 == item.getItemType()) {
                Navigator.openGoodsDetail(this, freeActId + "&" + item.getFreeGoods().getProduct_id(), 21);
            } else if (2 == item.getItemType()) {
                Navigator.openGoodsDetail(this, item.getPersonalGoods().getProduct_id(), 1);
            }
        } else {
            LoginNavigator.LoginLauncher.startLogin(this);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter registers a child click only for now_buy in type-2 rows, so the item here
        // always has personal goods. There is no login check on this path.
        FreeBuyItem item = buyAdapter.getData().get(position);
        Navigator.openGoodsDetail(this, item.getPersonalGoods().getProduct_id(), 1);
    }

    @OnClick({R.id.back, com.solravo.app.R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.solravo.app.R.id.share:
                // Sharing needs a logged-in user, because the shared link and the poster carry
                // that user's invitation code.
                if (App.userStore.isLoggedIn()) {
                    showShareDialog();
                } else {
                    LoginNavigator.LoginLauncher.startLogin(this);
                }
                break;
        }
    }

    public void close() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The countdown is disposed here. The winner banner was bound with bindLifecycle instead.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public NewFreeBuyPresenter createPresenter() {
        return new NewFreeBuyPresenter(App.userStore);
    }

    private void showWinnerName(String o) throws Exception {
        // 显示购买结果
        if (showNameTv.getVisibility() == View.GONE) {
            showNameTv.setVisibility(View.VISIBLE);
        }
        showNameTv.setText(o + "成功免单");
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        showNameTv.startAnimation(animationSet);
    }

    private void showCountdown(long timerCount) {
        String[] dhms = DateUtils.splitDuration(timerCount);
        dayTv.setText(dhms[0]);
        hourTv.setText(dhms[1]);
        minuteTv.setText(dhms[2]);
        secondTv.setText(dhms[3]);
    }

    private void showShareDialog() {
        // The dialog is created on first use and reused afterwards, together with its listener.
        if (shareDialog == null) {
            shareDialog = new ShareWithPhotoDialog(this);
            shareDialog.setOnShareListener(this::onShareOptionSelected);
        }
        shareDialog.show();
    }

    private ShareWithPhotoDialog shareDialog;

    //当选择分享选项
    private void onShareOptionSelected(int option) {

        // The dialog is dismissed before the null check, so picking an option before the activity
        // has loaded only closes it. Option 1 shares a link made from the share base URL, the
        // activity id and the invitation code. Options 2 and 3 first request storage permission,
        // then share the poster to WeChat Moments or save it. Any other value does nothing.
        shareDialog.dismiss();
        if (freeAct == null) {
            return;
        }
        switch (option) {
            case 1:
                ShareUtils.shareWebLink(this, freeAct.getShare_desc(),
                        ConfigManager.getInstance().getShareBaseUrl() + "/app/freeorder/?id=" + freeActId + "&code=" + UserSession.getInvitationCode(),
                        freeAct.getShare_title(), freeAct.getShare_img());
                break;
            case 2:
                AppUtils.requestStoragePermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> shareToWeixinCircle(b));
                break;
            case 3:
                AppUtils.requestStoragePermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> savePoster(b));
                break;
        }
    }

    /**
     * This holds the latest poster bitmap, which each buildPoster overwrites.
     */
    private Bitmap capture;

    //分享到朋友圈
    private void shareToWeixinCircle(Boolean granted) throws Exception {
        // When permission is denied, nothing happens. The poster is built synchronously between
        // showLoading and hideLoading, before the share call reads capture.
        if (granted) {
            showLoading();
            buildPoster();
            hideLoading();
            ShareUtils.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, this, capture);
        }
    }

    //保存分享海报
    private void savePoster(Boolean granted) throws Exception {
        if (granted) {
            showLoading();
            buildPoster();
            hideLoading();
            ImageLoadHelper.getInstance().saveBitmap(this, capture);
            ToastUtil.showToast("保存成功");
        }
    }

    //生成分享海报
    private void buildPoster() {
        // The poster layout is inflated offscreen and filled with the activity's date range, the
        // invitation code and up to three free products. Example: 5 products are cut to subList(0,
        // 3). A QR code of the invite URL is drawn in black. If encoding throws, the error is only
        // printed and the poster is built without a code.
        View inflate = LayoutInflater.from(this).inflate(com.solravo.app.R.layout.ad_free_buy, null, false);
        TextView free_date = inflate.findViewById(com.solravo.app.R.id.free_date);
        free_date.setText(freeAct.getStart_time() + "~" + freeAct.getEnd_time());

        TextView invite_code = inflate.findViewById(com.solravo.app.R.id.invite_code);
        invite_code.setText(UserSession.getInvitationCode());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView free_goods = inflate.findViewById(com.solravo.app.R.id.free_goods);
        free_goods.setLayoutManager(layoutManager);
        free_goods.setAdapter(new FreeGoodsAdapter(freeAct.getProdunt().size() > 3 ? freeAct.getProdunt().subList(0, 3) : freeAct.getProdunt()));
        free_goods.setNestedScrollingEnabled(false);

        ImageView erweima = inflate.findViewById(com.solravo.app.R.id.erweima);
        try {
            Bitmap bitmap = QrCodeUtil.encodeQrCode(ConfigManager.getInstance().getInviteUrl(), getResources().getColor(com.solravo.app.R.color.color_black));
            erweima.setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A view that was never attached has no size, so it is measured against the screen before
        // the drawing cache is captured into capture.
        ImageUtils.measureViewToScreen(inflate);
        capture = ImageUtils.captureViewWithDrawingCache(inflate);
    }


}
