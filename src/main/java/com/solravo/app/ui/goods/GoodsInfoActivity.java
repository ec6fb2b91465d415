/*
 * Shows the detail screen for one goods item. initData reads the id and type from the intent,
 * builds a vertical stack of sub-adapters in the RecyclerView, then asks the presenter for the
 * detail, sometimes after a 600 ms delay. The presenter calls back into showGoodsDetail and
 * showRecommendList, which fill the shared lists the sub-adapters display, pick the bottom action
 * bar and refresh the cart flag. The adapters list has a fixed order, and the two show methods
 * reach the titles by indices 1 and 3, so the build order in initRecyclerView must not change.
 * When no user is logged in, taps on the coupon link, share button and cart icon go to login
 * instead.
 */
package com.solravo.app.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qiannianai.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.share.ui.GoodsShareActivity;
import com.solravo.app.ui.anyview.goodsinfo.bottom.BaoPinBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.FindCouponBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.GiftBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.StarStoreBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.TaoBaoBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.YouPinBottomBar;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarActivity;
import com.solravo.app.utils.EventMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.presenter.goods.GoodsInfoPresenter;
import app.goods.detail.BannerImageAdapter;
import app.goods.detail.GoodsInfoAdapter2;
import app.goods.detail.GoodsItemAdapter;
import app.goods.detail.TitleAdapter;
import app.util2.AnalyticsUtils;
import app.util2.DisplayUtils;
import app.util2.GoodsTypeMapper;
import app.util2.LoginNavigator.LoginLauncher;
import app.util2.Navigator;
import app.navigation.ActivityRouter;
import app.util2.ToastUtil;
import app.util2.UserSession;
import app.ui.dialog.FreeGoodsCouponDialog;
import app.ui.dialog.VipTipDialog;

import io.reactivex.Observable;

public class GoodsInfoActivity extends BaseActivity<GoodsInfoPresenter> {

    /**
     * Bundle key under which onSaveInstanceState stores the current detail and initData and
     * onRestoreInstanceState read it back.
     */
    public static final String KEY_GOODS_DETAIL = "goods_info_act";

    /**
     * Sub-adapters in display order; indices 1 and 3 must stay the title adapters that
     * showGoodsDetail and showRecommendList cast and retitle.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private GoodsInfoAdapter2 goodsAdapter;
    private BannerImageAdapter descAdapter;
    private GoodsItemAdapter recommendAdapter;

    @BindView(R.id.layout_rcy)
    public RecyclerView mRecyclerView;
    @BindView(R.id.shopCar)
    public ImageView mShopCar;
    @BindView(R.id.show_new_flag)
    public View mNewFlag;
    @BindView(R.id.bottomParent)
    public FrameLayout mBottomContainer;

    private GoodsDetail goodsDetail = null;
    /**
     * Holds at most the one detail shown by goodsAdapter, because showGoodsDetail clears it before
     * adding.
     */
    private List<GoodsDetail> goodsList = new ArrayList<>();
    private List<String> descList = new ArrayList<>();
    private List<GoodsDetail> recommendList = new ArrayList<>();

    /**
     * Second argument of fetchGoodsDetail; requestGoodsData switches it to "2" for every
     * delayed-load type, while type 1 keeps "1".
     */
    private String requestMode = "1";

    /**
     * Screen kind from the intent extra, defaulting to 1; showGoodsDetail may replace it with the
     * mapped type, and sharing, share analytics and cart event handling branch on it.
     */
    private int type;
    private BaseBottomBar bottomBar;
    private String goodsId;
    private String couponId;
    private VipTipDialog exitDialog;
    private FreeGoodsCouponDialog freeGoodsDialog;
    /**
     * Analytics event name sent on share clicks; it stays empty until setShareEvent sees type 1, 2
     * or 3.
     */
    private String shareEvent = "";

    /**
     * Maps the resolved type to an event name; any other type leaves the previous name in place.
     */
    private void setShareEvent(int type) {
        switch (type) {
            case 1:
                // 淘宝普通商品详情页分享按钮-点击
                this.shareEvent = "taobaoProductDetailPageShareClick";
                break;
            case 2:
                // 赠品详情页分享按钮-点击
                this.shareEvent = "giftProductDetailPageShareClick";
                break;
            case 3:
                this.shareEvent = "hotProductDetailPageShareClick";
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 with a role id above zero opens the share screen through Navigator and returns. With
     * no role it falls through to the router path used by types 2 to 4, which passes the id and
     * type as extras. Any other type shows the exit dialog instead.
     */
    private void share() {
        switch (type) {
            case 1:
                if (UserSession.getRoleId() > 0) {
                    Navigator.openGoodsShare(this, this.goodsId, type);
                    return;
                }
            case 2:
            case 3:
            case 4:
                ActivityRouter.from(this)
                        .setTargetClass(GoodsShareActivity.class)
                        .putString2("id", this.goodsId)
                        .putInt2("type", type)
                        .start();
                break;
            default:
                showExitDialog();
                break;
        }
    }

    /**
     * The dialog is built once and reused; its click leads to onBackClick, which opens the main
     * tabs and closes this screen.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new VipTipDialog(this);
            exitDialog.setClickListener(this::onBackClick);
        }
        exitDialog.show();
    }

    public static void start(Context context, String goodsId, int goodsType) {
        Intent openIntent = new Intent(context, GoodsInfoActivity.class);
        openIntent.putExtra("id", goodsId);
        openIntent.putExtra("type", goodsType);
        // The flag lets a context that is not an Activity start the screen; initData reads "id"
        // and "type" back, with type defaulting to 1.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openIntent);
    }

    /**
     * Good type 1 gets the collect bar. Good type 2 picks by product type: 0 or 1 the gift bar, 2
     * the cart bar, which also reveals the cart icon, and 3 and 5 their own bars. Other
     * combinations leave bottomBar as it was, so a find-coupon bar made in initData survives and
     * is the one added below.
     */
    private void initBottomBar() {
        switch (goodsDetail.getGood_type()) {
            case 1: {
                this.bottomBar = new TaoBaoBottomBar(this, App.userStore.isLoggedIn());
                bottomBar.setListener(this::onCollectToggle);
                break;
            }
            case 2: {
                switch (goodsDetail.getProduct_type()) {
                    case 1:
                    case 0: {
                        this.bottomBar = new GiftBottomBar(this, App.userStore.isLoggedIn());
                        break;
                    }
                    case 2: {
                        mShopCar.setVisibility(View.VISIBLE);
                        this.bottomBar = new BaoPinBottomBar(this, App.userStore.isLoggedIn());
                        bottomBar.setListener(this::onBaoPinBuy);
                        break;
                    }
                    case 3: {
                        this.bottomBar = new YouPinBottomBar(this, App.userStore.isLoggedIn());
                        break;
                    }
                    case 5: {
                        this.bottomBar = new StarStoreBottomBar(this, App.userStore.isLoggedIn());
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
        // Attaches whichever bar is current; with no match for good type or product type and no
        // earlier bar, nothing is shown.
        if (bottomBar != null) {
            mBottomContainer.addView(bottomBar);
        }
    }

    private void initDescAdapter() {
        this.descAdapter = new BannerImageAdapter(this, descList);
        adapters.add(descAdapter);
    }

    private void initGoodsAdapter() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        this.goodsAdapter = new GoodsInfoAdapter2(this, goodsList, helper);
        adapters.add(goodsAdapter);

        // Coupon taps and share taps inside the goods row come back to this activity, which checks
        // login first.
        goodsAdapter.setCouponListener(this::onDescLinkClick);
        goodsAdapter.setShareListener(this::onShareButtonClick);
    }

    private void initRecommendAdapter() {
        // Two columns with 5 dp gaps and 5 dp side margins; autoExpand off keeps items in a short
        // last row from stretching to fill it.
        GridLayoutHelper goodsHelper = new GridLayoutHelper(2);
        goodsHelper.setVGap(DisplayUtils.dpToPx(5.0F));
        goodsHelper.setHGap(DisplayUtils.dpToPx(5.0F));
        goodsHelper.setMargin(DisplayUtils.dpToPx(5.0F), 0, DisplayUtils.dpToPx(5.0F), 0);
        goodsHelper.setAutoExpand(false);
        this.recommendAdapter = new GoodsItemAdapter(this, goodsHelper, this.recommendList);
        adapters.add(recommendAdapter);

        recommendAdapter.setItemClickListener(this::onRecommendClick);
    }

    private void addEmptyTitleSection() {
        TitleAdapter adapter = new TitleAdapter(this, "");
        adapters.add(adapter);
    }

    private void addEmptyFooterSection() {
        TitleAdapter adapter = new TitleAdapter(this, "");
        adapters.add(adapter);
    }

    /**
     * Clearing first keeps the index layout exact if this runs again. The pool caps how many
     * recycled holders of each listed view type are kept: one each for types 1 and 2, and ten each
     * for types 3 and 7.
     */
    private void initRecyclerView() {
        adapters.clear();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(2, 1);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(7, 10);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);

        // This order fixes the indices read elsewhere: goods row 0, title 1, description images 2,
        // title 3, recommendations 4, footer 5.
        initGoodsAdapter();
        addEmptyTitleSection();
        initDescAdapter();
        addEmptyTitleSection();
        initRecommendAdapter();
        addEmptyFooterSection();

        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Only the first flag is read; true adds the goods id to favorites and false removes it.
     */
    private void onCollectToggle(boolean collect, boolean b1, boolean b2) {
        if (collect) {
            goodsInfoPresenter().addFavorite(goodsId);
        } else {
            goodsInfoPresenter().removeFavorite(goodsId);
        }
    }

    /** 底部加入购物车 ， 立即购买按钮 */
    private void onBaoPinBuy(boolean b, boolean addToCart, boolean b2) {
        // Only the second flag, which the bar's add-to-cart button sets, triggers a request.
        if (addToCart) {
            showLoading();
            goodsInfoPresenter().addToCart(goodsDetail.getNum_iid());
        }
    }

    /**
     * i found coupon 底部bar
     */
    private void onFindCouponBuy(boolean buy, boolean b1, boolean b2) {
        // Only the buy flag matters. The request sends both the id parsed from the intent and the
        // detail's num_iid as text, so goodsDetail must already be loaded.
        if (buy) {
            showLoading();
            goodsInfoPresenter().fetchCartResponse(goodsId, String.valueOf(goodsDetail.getNum_iid()));
        }
    }

    /**
     * 点击用券打开链接
     */
    private void onDescLinkClick(String url) {
        if (App.userStore.isLoggedIn())
            Navigator.openLink(url);
        else
            LoginLauncher.startLogin(this);
    }

    private void onShareButtonClick() {
        if (App.userStore.isLoggedIn()) {
            // The event name comes from setShareEvent and is empty until showGoodsDetail has
            // resolved a type of 1, 2 or 3.
            AnalyticsUtils.trackEventWithLevel(shareEvent, UserSession.getRoleId(), UserSession.getRegionAgent());
            Navigator.openGoodsShare(this, goodsId, type);
        } else
            LoginLauncher.startLogin(this);
    }

    private void onRecommendClick(int index) {
        // goodsId is overwritten with the picked item's num_iid. The new screen opens as type 1
        // and this one finishes, so detail pages replace each other rather than stack.
        goodsId = String.valueOf(recommendList.get(index).getNum_iid());
        Navigator.openGoodsDetail(this, goodsId, 1);
        finish();
    }

    /**
     * The timer's tick value is unused. The cart check runs only for a logged-in user, and type 3
     * is the only type that schedules this method.
     */
    private void loadDetailAndCartAfterDelay(Long l) throws Exception {
        goodsInfoPresenter().fetchGoodsDetail(goodsId, requestMode);
        if (App.userStore.isLoggedIn())
            goodsInfoPresenter().checkCartStatus(1);
    }

    private void loadDetailAfterDelay(Long l) throws Exception {
        goodsInfoPresenter().fetchGoodsDetail(goodsId, requestMode);
    }

    // 免费商品
    private void onFreeGoodsBuyClick(FreeGoodsBuyInfo buyInfo, View v) {
        openUrl(buyInfo.getSend_url()); // 跳转领取
    }

    private void onBackClick(View v) {
        Navigator.openMainTabs(this, 1);
        finish();
    }

    /**
     * Type 21 uses its own request with the coupon id, and type 1 fetches at once in mode "1".
     * Types 5, 2, 7, 4 and -2 switch to mode "2" and fetch after 600 ms, and type 3 does the same
     * and also checks the cart. Any other type shows loading but sends no request.
     */
    private void requestGoodsData() {
        showLoading();
        switch (type) {
            case 21:
                goodsInfoPresenter().fetchGoodsDetailWithError(goodsId, couponId);
                break;
            case 5:
                requestMode = "2";
                // RxJava's timer emits once after the delay on its computation scheduler, not the
                // main thread, and the detail is fetched from that emission.
                Observable.timer(600, TimeUnit.MILLISECONDS).subscribe(this::loadDetailAfterDelay);
                break;
            case 1:
                goodsInfoPresenter().fetchGoodsDetail(goodsId, requestMode);
                break;
            case 2:
            case 7:
                requestMode = "2";
                Observable.timer(600, TimeUnit.MILLISECONDS).subscribe(this::loadDetailAfterDelay);
                break;
            case 3:
                requestMode = "2";
                Observable.timer(600, TimeUnit.MILLISECONDS).subscribe(this::loadDetailAndCartAfterDelay);
                break;
            case 4:
                requestMode = "2";
                Observable.timer(600, TimeUnit.MILLISECONDS).subscribe(this::loadDetailAfterDelay);
                break;

            case -2:
                requestMode = "2";
                Observable.timer(600, TimeUnit.MILLISECONDS).subscribe(this::loadDetailAfterDelay);
                break;
        }
    }

    /**
     * A null detail shows a toast and closes the screen. Otherwise the detail replaces the single
     * goods row, and descriptions decide the title and image list.
     */
    public void showGoodsDetail(GoodsDetail goodsDetail) {
        if (goodsDetail == null) {
            showErrorAndExit("未知错误，请重试");
            return;
        }

        // Kept for saving state and for the later bar, cart and coupon requests that read num_iid.
        this.goodsDetail = goodsDetail;

        // A result of -1 keeps the intent type; any other value replaces it and picks the share
        // event. For example, if the intent gave 3 and the mapper returns 2, type becomes 2 and
        // share clicks log the gift event.
        int newType = GoodsTypeMapper.resolveType(goodsDetail.getGood_type(), goodsDetail.getProduct_type(), type);
        if (newType != -1) {
            type = newType;
            setShareEvent(newType);
        }

        goodsAdapter.setType(type);
        //每次添加前先清除
        goodsList.clear();
        goodsList.add(goodsDetail);
        goodsAdapter.notifyDataSetChanged();
        // Recommendations are requested only once a detail has arrived; showRecommendList fills
        // them in.
        goodsInfoPresenter().fetchGoodsList(goodsId);

        // adapters.get(1) is the title above the description images; an empty description list
        // blanks it.
        if (goodsDetail == null || goodsDetail.getDesc().size() == 0) {
            ((TitleAdapter)adapters.get(1)).setTitle("");
        } else {
            ((TitleAdapter)adapters.get(1)).setTitle("商品详情");
            descList.addAll(goodsDetail.getDesc());
            descAdapter.notifyDataSetChanged();
        }

        // Runs after goodsDetail is set, because the bar choice reads its good_type and
        // product_type.
        initBottomBar();
        if (bottomBar != null) {
            bottomBar.setGoodsDetail(goodsDetail);
        }

        // Refreshes the bar's login flag and, when the cart icon has just been revealed, the cart
        // status.
        onResumeRefresh();
    }

    /**
     * adapters.get(3) is the title above the grid; a null or empty list only blanks it and leaves
     * earlier recommendations in place.
     */
    public void showRecommendList(List<GoodsDetail> goodsList) {
        if (goodsList == null || goodsList.size() == 0) {
            ((TitleAdapter) adapters.get(3)).setTitle("");
        } else {
            ((TitleAdapter) adapters.get(3)).setTitle("猜你喜欢");
            this.recommendList.clear();
            this.recommendList.addAll(goodsList);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.act_goods_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Restores the last detail after recreation; the request below still runs.
        if (savedInstanceState != null) {
            this.goodsDetail = (GoodsDetail) savedInstanceState.getSerializable(KEY_GOODS_DETAIL);
        }

        String id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        goodsId = id;
        // Type 21 ids carry the coupon after an ampersand: "123&456" gives goodsId "123" and
        // couponId "456". The find-coupon bar is made here, before any detail arrives, and
        // initBottomBar adds it later.
        if (type == 21) {
            String[] idParts = goodsId.split("&");
            goodsId = idParts[0];
            couponId = idParts[1];
            this.bottomBar = new FindCouponBottomBar(this, App.userStore.isLoggedIn());
            bottomBar.setListener(this::onFindCouponBuy);
        }

        // Must come before requestGoodsData, since the show callbacks index into adapters.
        initRecyclerView();

        requestGoodsData();
    }

    /**
     * The dialog and its listener are built only on the first call, so later calls show it with
     * the first buy info.
     */
    public void showFreeGoodsDialog(FreeGoodsBuyInfo buyInfo) {
        if (freeGoodsDialog == null) {
            freeGoodsDialog = new FreeGoodsCouponDialog(this);
            freeGoodsDialog.setGoodsBuyInfo(buyInfo);
            freeGoodsDialog.setUseListener(v -> {
                onFreeGoodsBuyClick(buyInfo, v);
            });
        }
        freeGoodsDialog.show();
    }

    public void setNewFlagVisible(boolean visible) {
        mNewFlag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void openUrl(String url) {
        Navigator.openLink(url);
    }

    /**
     * Bound to both the back arrow and the cart icon; the cart opens only for a logged-in user.
     */
    @OnClick({R.id.back, R.id.shopCar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shopCar:
                if (App.userStore.isLoggedIn()) {
                    ShopCarActivity.start(this);
                } else {
                    LoginLauncher.startLogin(this);
                }
                break;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.goodsDetail = (GoodsDetail) savedInstanceState.getSerializable(KEY_GOODS_DETAIL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // goodsDetail may still be null if no detail has arrived yet.
        outState.putSerializable(KEY_GOODS_DETAIL, goodsDetail);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example when a dialog or another screen on top goes away, rechecks
        // login and cart state.
        if (hasFocus) {
            onResumeRefresh();
        }
    }

    @Override
    public GoodsInfoPresenter createPresenter() {
        return new GoodsInfoPresenter(App.userStore);
    }

    /**
     * A null or empty message skips the toast, but the screen still closes.
     */
    public void showErrorAndExit(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error);
        }
        finish();
    }

    private GoodsInfoPresenter goodsInfoPresenter() {
        return getPresenter();
    }

    public void showFavoriteResult(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Brings the bar's login flag up to date and, when the cart icon is shown, the cart flag.
     */
    private void onResumeRefresh() {
        // loggedIn is written directly onto the bar.
        if (bottomBar != null) {
            bottomBar.loggedIn = App.userStore.isLoggedIn();
        }
        // The cart icon becomes visible only with the product type 2 bar, so only that screen asks
        // for cart status here.
        if (App.userStore.isLoggedIn() && mShopCar.getVisibility() == View.VISIBLE) {
            goodsInfoPresenter().checkCartStatus(1);
        }
    }

    @Override
    public void onEventMessage(EventMessage eventMsg) {
        super.onEventMessage(eventMsg);
        // Only type 3 screens recheck the cart on a cart-change event, while any screen closes on
        // a login-success event.
        if (this.type == 3) {
            if ("notify_shop_car_data".equals(eventMsg.getEventType())) {
                goodsInfoPresenter().checkCartStatus(1);
            }
        }
        if ("Login_success".equals(eventMsg.getEventType())) {
            finish();
        }
    }
}
