/*
 * Shows a free-order campaign page for the id passed at launch: a presenter load fills two goods
 * lists, the rule text, a countdown and a rotating winner banner, and swipe-to-refresh repeats the
 * same load. bindFreeAct is where loaded data comes in; it stores the campaign in freeAct, which
 * the share and poster paths read later, so share options chosen before it arrives do nothing. The
 * countdown and the winner banner each keep a Disposable, and each is released before a new one is
 * created; the countdown is also released in onDestroy. Scrolling moves the timer row between an
 * in-page container and the title bar.
 */
package com.solravo.app.act;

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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.WriterException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.R;
import com.solravo.app.adapter.act.free.FreeGoodsAdapter;
import com.solravo.app.adapter.act.free.PersonalGoodsAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.home.FreeActList;
import com.solravo.app.model.home.FreeGoodsInfo;

import app.freebuy.FreeBuyPresenter;
import app.ui.dialog.ShareWithPhotoDialog;
import app.ui.popup.FirstItemTopSpacingDecoration;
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
import lib.common.app.util.share.ShareUtils;

import f.w.a.h_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import m.a.Observable;
import m.a.e1.Schedulers;
import m.a.s0.d.AndroidSchedulers;
import m.a.u0.Disposable;
import m.a.x0.Consumer;

public class FreeBuyActivity extends BaseActivity<FreeBuyPresenter> {
    @BindView(R.id.zero_goods_rcy)
    public RecyclerView mFreeRcy;
    @BindView(R.id.personal_goods_rcy)
    public RecyclerView mPersonalGoodsRcy;
    @BindView(R.id.timer_container)
    public LinearLayout mTimeContainerLl;
    @BindView(R.id.time_ll)
    public LinearLayout mTimeLl;
    @BindView(R.id.scroll_view)
    public NestedScrollView mScrollView;
    @BindView(R.id.old_time_container)
    public LinearLayout mOldContainerLl;
    @BindView(com.qiannianai.app.R.id.title_bar)
    public LinearLayout mTitleBarLl;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.day)
    public TextView mDayTv;
    @BindView(R.id.minute)
    public TextView mMinuteTv;
    @BindView(R.id.hour)
    public TextView mHourTv;
    @BindView(R.id.second)
    public TextView mSecondTv;
    @BindView(R.id.act_rule)
    public TextView mRuleTv;
    @BindView(R.id.show_name)
    public TextView showNameTv;
    private FreeGoodsAdapter freeGoodsAdapter;
    private PersonalGoodsAdapter personalGoodsAdapter;

    /**
     * Non-null while a countdown runs; startCountdown refuses to start a second one, so it must be
     * cleared first by cancelCountdown or by the finish callback.
     */
    private Disposable countdownDisposable;
    /**
     * Rotating winner-name stream from the latest bindFreeAct; disposed there before a new one
     * replaces it.
     */
    private Disposable winnerDisposable;

    /**
     * Campaign id from the launch intent; reused for every reload, the goods-detail key and the
     * share URL.
     */
    private String freeOrderId;
    /**
     * Latest loaded campaign, null until the first bindFreeAct; the share and poster code depend
     * on it.
     */
    private FreeActList freeAct;
    /**
     * Poster image last produced by buildPosterBitmap and then saved or shared.
     */
    private Bitmap shareBitmap;
    /**
     * Created lazily on the first share and reused afterwards, so its listener is set only once.
     */
    private ShareWithPhotoDialog shareDialog;

    /**
     * The "id" extra written here is the key initData reads back into freeOrderId.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, FreeBuyActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_free_buy;
    }

    private void cancelCountdown() {
        // The field is nulled only inside this check, so a stream that was already disposed keeps
        // its reference here; startCountdown would then skip starting a new one.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    private void startCountdown(long totalSeconds) {
        // Guard against overlapping timers: a second call while one runs is ignored, which is why
        // bindFreeAct cancels first.
        if (countdownDisposable == null) {
            // Each tick passes the elapsed seconds; the finish callback clears the field so a
            // later start is allowed again.
            countdownDisposable = Observable.c3(0, 1, TimeUnit.SECONDS)
                    .Y5(totalSeconds + 1)
                    .H5(Schedulers.c())
                    .Z3(AndroidSchedulers.c())
                    .W1(elapsed -> onCountdownTick(totalSeconds, elapsed))
                    .P1(this::onCountdownFinish)
                    .B5();
        }
    }

    private void setupScrollListener() {
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    }

    private void onCountdownTick(long totalSeconds, Long elapsedSeconds) throws Exception {
        LoopLog.logMessageOnly("S:" + elapsedSeconds);
        // Remaining time is total minus elapsed, e.g. totalSeconds 90 at elapsed 30 shows 60
        // seconds left.
        updateCountdownView(totalSeconds - elapsedSeconds);
    }

    private void onCountdownFinish() throws Exception {
        LoopLog.logMessageOnly("开始请求");
        // Cleared so the next startCountdown is not blocked by a finished stream.
        countdownDisposable = null;
        ToastUtil.showToast("活动已结束");
    }

    private void onRefresh() {
        // Pull-to-refresh reloads the same campaign; the result arrives through bindFreeAct, which
        // also stops the refresh indicator.
        getPresenter().loadFreeBuyList(freeOrderId);
    }

    private void onFreeGoodsClick(BaseQuickAdapter adapter, View view, int position) {
        // Free goods open the detail page with a combined key, e.g. order "7" and product "42"
        // give "7&42", and type 21; personal goods below use the bare product id and type 1.
        Navigator.openGoodsDetail(this, freeOrderId + "&" + freeGoodsAdapter.getData().get(position).getProduct_id(), 21);
    }

    private void onPersonalGoodsClick(BaseQuickAdapter adapter, View view, int position) {
        Navigator.openGoodsDetail(this, personalGoodsAdapter.getData().get(position).getProduct_id(), 1);
    }

    /**
     * Child-view clicks do the same as a whole-item click.
     */
    private void onPersonalGoodsChildClick(BaseQuickAdapter adapter, View view, int position) {
        Navigator.openGoodsDetail(this, personalGoodsAdapter.getData().get(position).getProduct_id(), 1);
    }

    // Moves the timer row between the page and the title bar when scrolling past 154dp.
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the direction matters: negative means scrolling up, positive scrolling down, zero
        // does nothing.
        int deltaY = scrollY - oldScrollY;
        if (deltaY < 0) {
            // The empty-container check makes the move happen once per crossing instead of on
            // every scroll event.
            if (scrollY <= DisplayUtils.dpToPx(154.0F) && mOldContainerLl.getChildCount() == 0) {
                // The row must leave its current parent first, because Android throws when adding
                // a view that already has a parent.
                mTimeContainerLl.removeAllViews();
                mOldContainerLl.addView(mTimeLl);
                // Back near the top the title bar turns fully transparent; past the threshold it
                // becomes opaque.
                mTitleBarLl.getBackground().setAlpha(0);
            }
        }
        if (deltaY > 0) {
            if (scrollY >= DisplayUtils.dpToPx(154.0F) && mTimeContainerLl.getChildCount() == 0) {
                mOldContainerLl.removeAllViews();
                mTimeContainerLl.addView(mTimeLl);
                mTitleBarLl.getBackground().setAlpha(255);
            }
        }
    }

    private void showWinnerName(String name) throws Exception {
        // The label starts hidden and is shown on the first winner; later calls only replace the
        // text.
        if (showNameTv.getVisibility() == View.GONE) {
            showNameTv.setVisibility(View.VISIBLE);
        }
        showNameTv.setText(name + "成功免单");

        // 500 ms fade-in; fill-after keeps the label at full opacity once the animation ends.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(500);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        showNameTv.startAnimation(animationSet);

    }

    private void onSavePosterResult(Boolean granted) throws Exception {
        // Nothing happens if permission is denied; the poster is built synchronously between the
        // loading calls, then saved.
        if (granted) {
            showLoading();
            buildPosterBitmap();
            dismissLoading();
            ImageLoadHelper.getInstance().saveBitmap(this, shareBitmap);
            ToastUtil.showToast("保存成功");
        }
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareWithPhotoDialog(this);
            // The listener is registered only when the dialog is first created, so later shows
            // reuse it.
            shareDialog.setOnShareListener(option -> {
                onShareOptionSelected(option);
            });
        }
        shareDialog.show();
    }

    private void onShareOptionSelected(int option) {
        // The dialog closes for any option; with no campaign loaded yet nothing else runs, which
        // keeps buildPosterBitmap from reading a null freeAct.
        shareDialog.dismiss();
        if (freeAct == null) {
            return;
        }
        switch (option) {
            case 1:
                // Option 1 shares a web link built from the configured base URL, the campaign id
                // and the user's invitation code.
                ShareUtils.shareWeb(this, freeAct.getShare_desc(), ConfigManager.getInstance().getWebUrl() + "/app/freeorder/?id=" + freeOrderId + "&code=" + UserSession.getInvitationCode(), freeAct.getShare_title(), freeAct.getShare_img());
                break;
            case 2:
                // Options 2 and 3 both need storage permission, and the result is handled on the
                // main thread before the poster is drawn.
                AppUtils.requestStoragePermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .Z3(AndroidSchedulers.c())
                        .C5(this::shareToWeixinCircle);
                break;
            case 3:
                AppUtils.requestStoragePermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .Z3(AndroidSchedulers.c())
                        .C5(this::onSavePosterResult);
                break;
        }
    }

    private void shareToWeixinCircle(Boolean granted) throws Exception {
        // Same flow as saving, but the bitmap goes to the WeChat Moments share.
        if (granted) {
            showLoading();
            buildPosterBitmap();
            dismissLoading();
            ShareUtils.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, this, shareBitmap);
        }
    }

    private void buildPosterBitmap() {
        // The poster layout is inflated without a parent and never attached; it only serves as a
        // template to render into a bitmap.
        View posterView = LayoutInflater.from(this).inflate(R.layout.ad_free_buy, null, false);
        ((TextView) posterView.findViewById(R.id.free_date)).setText(freeAct.getStart_time() + "~" + freeAct.getEnd_time());
        ((TextView) posterView.findViewById(R.id.invite_code)).setText(UserSession.getInvitationCode());
        LinearLayoutManager lm = new LinearLayoutManager(this);
        RecyclerView goodsRcy = posterView.findViewById(R.id.free_goods);
        goodsRcy.setLayoutManager(lm);
        List<FreeGoodsInfo> goods;
        // At most three goods appear on the poster; subList returns a view over the first three
        // items, not a copy.
        if (freeAct.getProdunt().size() > 3) {
            goods = freeAct.getProdunt().subList(0, 3);
        } else {
            goods = freeAct.getProdunt();
        }
        FreeGoodsAdapter goodsAdapter = new FreeGoodsAdapter(goods);
        goodsRcy.setAdapter(goodsAdapter);
        goodsRcy.setNestedScrollingEnabled(false);
        ImageView codeImg = posterView.findViewById(R.id.erweima);
        try {
            // The QR code encodes the configured invite URL; if encoding fails the image stays
            // empty and the poster is still captured.
            codeImg.setImageBitmap(QrCodeUtil.encodeQrCode(ConfigManager.getInstance().getInviteUrl(), getResources().getColor(R.color.color_black)));
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The detached view has no size until measured, so measuring must come before the capture.
        ImageUtils.measureViewToScreen(posterView);
        shareBitmap = ImageUtils.captureViewWithDrawingCache(posterView);
    }

    private void updateCountdownView(long left) {
        // The split result is used as day, hour, minute and second at indices 0 to 3.
        String[] strings = DateUtils.splitDuration(left);
        mDayTv.setText(strings[0]);
        mHourTv.setText(strings[1]);
        mMinuteTv.setText(strings[2]);
        mSecondTv.setText(strings[3]);
    }

    @Override
    public void initStatusBar() {
        k.e.a.g_2.V1(this).C0(false).v0();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        freeOrderId = getIntent().getStringExtra("id");
        // The title bar starts transparent to match the initial scroll position; onScrollChanged
        // raises it to opaque later.
        mTitleBarLl.getBackground().setAlpha(0);
        setupScrollListener();
        mRefreshLayout.setOnRefreshListener(this::onRefresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mFreeRcy.setHasFixedSize(true);
        // Nested scrolling is off for both lists so the outer NestedScrollView scrolls the whole
        // page as one and its scroll listener sees every move.
        mFreeRcy.setNestedScrollingEnabled(false);
        // Adapters start empty; bindFreeAct fills them.
        freeGoodsAdapter = new FreeGoodsAdapter(null);
        freeGoodsAdapter.setOnItemClickListener((adapter, view, position) -> onFreeGoodsClick(adapter, view, position));
        mFreeRcy.setLayoutManager(layoutManager);
        mFreeRcy.setItemAnimator(new h_2());
        mFreeRcy.setAdapter(freeGoodsAdapter);
        mFreeRcy.setFocusable(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        personalGoodsAdapter = new PersonalGoodsAdapter(null);
        personalGoodsAdapter.setOnItemClickListener((adapter, view, position) -> onPersonalGoodsClick(adapter, view, position));
        personalGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> onPersonalGoodsChildClick(adapter, view, position));
        mPersonalGoodsRcy.n(new FirstItemTopSpacingDecoration(DisplayUtils.dpToPx(16.0F)));
        mPersonalGoodsRcy.setLayoutManager(layoutManager2);
        mPersonalGoodsRcy.setItemAnimator(new h_2());
        mPersonalGoodsRcy.setAdapter(personalGoodsAdapter);
        mPersonalGoodsRcy.setNestedScrollingEnabled(false);
        // First load shows the loading indicator; bindFreeAct dismisses it.
        showLoading();
        getPresenter().loadFreeBuyList(freeOrderId);
    }

    public void closePage() {
        finish();
    }

    @OnClick({R.id.share, com.qiannianai.app.R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.qiannianai.app.R.id.back:
                finish();
                break;
            case R.id.share:
                // Sharing needs a logged-in user because the share URL and poster carry the
                // invitation code; otherwise the login screen opens.
                if (App.userStore.isLogin()) {
                    showShareDialog();
                } else {
                    LoginNavigator.LoginLauncher.start(this);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only the countdown is cancelled here; the winner stream is tied to the lifecycle through
        // bindToLifecycle.
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public FreeBuyPresenter createPresenter() {
        // The presenter gets the app-wide user store.
        return new FreeBuyPresenter(App.userStore);
    }

    /**
     * Receives each loaded campaign, on first load and on every refresh, and rebuilds the whole
     * page state from it.
     */
    public void bindFreeAct(FreeActList freeAct) {
        dismissLoading();
        mRefreshLayout.setRefreshing(false);
        this.freeAct = freeAct;
        // Cancel before start, because startCountdown ignores the call while an earlier timer is
        // still held.
        cancelCountdown();
        startCountdown(freeAct.getDistance_time());
        freeGoodsAdapter.setNewData(freeAct.getProdunt());
        personalGoodsAdapter.setNewData(freeAct.getSpecial_product());
        mRuleTv.setText(freeAct.getDes());
        // Drops the previous rotation so refreshes do not stack several timers updating the same
        // label.
        if (winnerDisposable != null) {
            winnerDisposable.dispose();
        }
        // A null or empty winner list starts no rotation, and the label keeps whatever it showed
        // last.
        if (freeAct.getFree_success() != null) {
            if (freeAct.getFree_success().size() != 0) {
                // The period arguments are 7000 ms, one winner per tick.
                winnerDisposable = Observable.c3(0, 7L * 1000, TimeUnit.MILLISECONDS)
                        .r0(bindToLifecycle())
                        .y3(aLong -> {
                            // Tick count modulo list size cycles through the winners, e.g. with 3
                            // names ticks 0,1,2,3 pick 0,1,2,0.
                            int index = (int) (aLong % freeAct.getFree_success().size());
                            return freeAct.getFree_success().get(index);
                        })
                        .H5(Schedulers.c())
                        .Z3(AndroidSchedulers.c())
                        .W1(this::showWinnerName)
                        .w1(4, TimeUnit.SECONDS)
                        .r0(bindToLifecycle())
                        .H5(Schedulers.c())
                        .Z3(AndroidSchedulers.c())
                        .W1(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // Reverses the fade-in with a 500 ms fade from opaque to
                                // transparent, held at the end by fill-after.
                                AnimationSet animationSet = new AnimationSet(true);
                                AlphaAnimation animation = new AlphaAnimation(1, 0);
                                animation.setDuration(500);
                                animationSet.addAnimation(animation);
                                animationSet.setFillAfter(true);
                                showNameTv.startAnimation(animationSet);
                            }
                        })
                        .B5();

            }
        }
    }
}
