/*
 * Goods detail screen that loads one goods by id and source through GoodsDetailPresenter. It shows
 * the goods in a single RecyclerView made of three stacked sub-adapters: the goods header, a
 * section title and the description images. The presenter answers through the public show and set
 * methods here. showGoodsDetail is the hub: it refines the type, refills the adapters, rebuilds
 * the bottom bar and starts the follow-up requests. The type starts from the source and may be
 * replaced by one derived from the loaded goods; that final type is what the header, sharing and
 * the sold-out check use.
 */
package com.solravo.app.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.model.sdd.ShareMsg;
import com.solravo.app.ui.anyview.goodsinfo.bottom.BaoPinBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.GiftBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.StarStoreBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.TaoBaoBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.YouPinBottomBar;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.goods.detail.BannerImageAdapter;
import app.goods.detail.GoodsInfoAdapter2;
import app.goods.detail.TitleAdapter;
import app.presenter.goods.GoodsDetailPresenter;
import app.ui.dialog.FreeGoodsCouponDialog;
import app.ui.dialog.ShareDialog;
import app.util2.GoodsTypeMapper;
import app.util2.LoginNavigator;
import app.util2.Navigator;
import app.util2.ToastUtil;

/**
 * Goods detail for Taobao goods (source "1") and own-mall goods opened by id (source "2"): the
 * header, the description images and the bottom bar that fits the goods' type.
 */
public class NewGoodsInfoActivity extends BaseActivity<GoodsDetailPresenter> {

    /**
     * Java callers use NewGoodsInfoActivity.Companion.start and NewGoodsInfoActivity.launcher.start.
     */
    public static final Launcher Companion = new Launcher();
    public static final Launcher launcher = Companion;

    public static class Launcher {
        public void start(Context context, String goodsId, String source) {
            NewGoodsInfoActivity.start(context, goodsId, source);
        }
    }

    /**
     * source "1" is a Taobao goods, any other value an own-mall goods.
     */
    public static void start(Context context, String goodsId, String source) {
        Intent intent = new Intent(context, NewGoodsInfoActivity.class);
        intent.putExtra("id", goodsId);
        intent.putExtra("source", source);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Holds at most the one loaded goods. The header adapter was given this list object, so it is
     * refilled in place and never replaced.
     */
    private final List<GoodsDetail> goodsList = new ArrayList<>();
    private final List<String> descList = new ArrayList<>();
    private GoodsInfoAdapter2 goodsAdapter;
    private TitleAdapter titleAdapter;
    private BannerImageAdapter descAdapter;
    private FrameLayout bottomContainer;
    private View cartView;
    private View newFlagView;
    private BaseBottomBar bottomBar;
    private GoodsDetail goodsDetail;
    private String goodsId;
    private String source;
    /**
     * Starts as 1 or 2 from the source and may be replaced by the mapped type once the goods has
     * loaded.
     */
    private int type;
    public AppInterfaceInfo appInterfaceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_info;
    }

    @Override
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter(App.userStore);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        goodsId = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("source");
        // Anything other than exactly "1", including a missing extra, gives type 2.
        type = "1".equals(source) ? 1 : 2;

        bottomContainer = findViewById(R.id.bottomParent);
        cartView = findViewById(R.id.shopCar);
        newFlagView = findViewById(R.id.show_new_flag);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        cartView.setOnClickListener(v -> onCartClick());

        RecyclerView recyclerView = findViewById(R.id.layout_rcy);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        goodsAdapter = new GoodsInfoAdapter2(this, goodsList, new LinearLayoutHelper());
        goodsAdapter.setType(type);
        goodsAdapter.setShareListener(this::onShareClick);
        // The coupon link opens only for a logged-in user. Otherwise the login screen opens and
        // the link is not kept.
        goodsAdapter.setCouponListener(url -> {
            if (App.userStore.isLoggedIn()) {
                Navigator.openLink(url);
            } else {
                LoginNavigator.LoginLauncher.startLogin(this);
            }
        });
        // The title starts empty; showGoodsDetail sets it once the description is known.
        titleAdapter = new TitleAdapter(this, "");
        descAdapter = new BannerImageAdapter(this, descList);
        // Because the sections are added in this order, they appear top to bottom as header,
        // title, then description images.
        adapters.add(goodsAdapter);
        adapters.add(titleAdapter);
        adapters.add(descAdapter);
        delegateAdapter.setAdapters(adapters);

        // Both showGoodsDetail and showError hide this indicator again.
        showLoading();
        getPresenter().loadGoodsDetail(goodsId, source);
        // The cart mark is checked only for a logged-in user; otherwise newFlagView keeps its
        // layout visibility.
        if (App.userStore.isLoggedIn()) {
            getPresenter().checkCartCount(1);
        }
    }

    private void onCartClick() {
        if (App.userStore.isLoggedIn()) {
            ShopCarActivity.start(this);
        } else {
            LoginNavigator.LoginLauncher.startLogin(this);
        }
    }

    /**
     * The header's share asks for the goods' share link (share_message) and offers it in the share
     * sheet; the bottom bars' share buttons open the poster screen.
     */
    private void onShareClick() {
        if (App.userStore.isLoggedIn()) {
            showLoading();
            getPresenter().shareGoods(type, goodsId);
        } else {
            LoginNavigator.LoginLauncher.startLogin(this);
        }
    }

    public void showGoodsDetail(GoodsDetail detail) {
        hideLoading();
        // A null result is treated as an error, which toasts and then closes the screen.
        if (detail == null) {
            showError("未知错误，请重试");
            return;
        }
        goodsDetail = detail;
        // A result of -1 keeps the type that came from the source. Any other value replaces it,
        // and the header adapter gets the new type before it redraws.
        int newType = GoodsTypeMapper.resolveType(detail.getGood_type(), detail.getProduct_type(), type);
        if (newType != -1) {
            type = newType;
        }
        goodsAdapter.setType(type);
        // Clearing and re-adding keeps the same list object the adapter holds, now with exactly
        // one entry.
        goodsList.clear();
        goodsList.add(detail);
        goodsAdapter.notifyDataSetChanged();

        descList.clear();
        // The section title appears only when there are description images. A null or empty desc
        // gives an empty title and no images.
        if (detail.getDesc() != null && detail.getDesc().size() > 0) {
            titleAdapter.setTitle("商品详情");
            descList.addAll(detail.getDesc());
        } else {
            titleAdapter.setTitle("");
        }
        descAdapter.notifyDataSetChanged();
        // The bottom bar is built after goodsDetail is stored, because initBottomBar reads it.
        initBottomBar();
        // Own-mall goods carry the page layout (pay and address options) that their order screens read.
        if (!TextUtils.isEmpty(detail.appInterface)) {
            getPresenter().loadAppInterface(detail.appInterface);
        }
        // A sold-out own-mall goods registers the user for its arrival notice.
        if (type != 1 && detail.goodsNum <= 0 && App.userStore.isLoggedIn()) {
            getPresenter().notifyArrival(goodsId);
            ToastUtil.showToast("商品已售罄，到货后将通知您");
        }
    }

    /**
     * Taobao goods get the collect/buy bar; own-mall goods get the bar of their product type.
     */
    private void initBottomBar() {
        // Any previous bar is removed first, so a reload never stacks two bars.
        bottomContainer.removeAllViews();
        bottomBar = null;
        boolean loggedIn = App.userStore.isLoggedIn();
        // good_type 1 takes priority over product_type; only other goods are split by product
        // type.
        if (goodsDetail.getGood_type() == 1) {
            bottomBar = new TaoBaoBottomBar(this, loggedIn);
            // Only the first flag matters here: true adds the goods to favourites, false removes
            // it.
            bottomBar.setListener((collect, b1, b2) -> {
                if (collect) {
                    getPresenter().addFavorite(goodsId);
                } else {
                    getPresenter().removeFavorite(goodsId);
                }
            });
        } else {
            switch (goodsDetail.getProduct_type()) {
                // Product types 0 and 1 share one bar. A type with no case here, such as 4, gets
                // no bar at all.
                case 0:
                case 1:
                    bottomBar = new GiftBottomBar(this, loggedIn);
                    break;
                case 2:
                    // Only this product type makes the cart entry visible, and its bar's second
                    // flag adds the goods to the cart.
                    cartView.setVisibility(View.VISIBLE);
                    bottomBar = new BaoPinBottomBar(this, loggedIn);
                    bottomBar.setListener((b0, addToCart, b2) -> {
                        if (addToCart) {
                            showLoading();
                            getPresenter().addToCart(goodsDetail.getNum_iid());
                        }
                    });
                    break;
                case 3:
                    bottomBar = new YouPinBottomBar(this, loggedIn);
                    break;
                case 5:
                    bottomBar = new StarStoreBottomBar(this, loggedIn);
                    break;
                default:
                    break;
            }
        }
        // The bar is added to the container before it receives the goods. Both steps are skipped
        // when no bar was chosen.
        if (bottomBar != null) {
            bottomContainer.addView(bottomBar);
            bottomBar.setGoodsDetail(goodsDetail);
        }
    }

    public void showError(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
        // Any error closes the screen, even when there is no message to show.
        finish();
    }

    public void showShareMsg(ShareMsg shareMsg) {
        hideLoading();
        // A null share message only ends the loading started in onShareClick.
        if (shareMsg != null) {
            new ShareDialog(this, null, shareMsg, type).show();
        }
    }

    public void showAppInterfaceInfo(AppInterfaceInfo info) {
        // The info is only stored here; readers take it from the public field.
        this.appInterfaceInfo = info;
    }

    public void setCartHasGoods(boolean hasGoods) {
        // Shows the cart's mark when the presenter reports goods in the cart.
        newFlagView.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
    }

    public void showCollectResult(String msg) {
        ToastUtil.showToast(msg);
    }

    public void openSendUrl(String url) {
        WebViewActivity.start(this, url);
    }

    public void showFreeGoodsBuyInfo(FreeGoodsBuyInfo buyInfo) {
        FreeGoodsCouponDialog dialog = new FreeGoodsCouponDialog(this);
        dialog.setGoodsBuyInfo(buyInfo);
        // The dialog's use button opens the goods' send_url in the in-app web view through
        // openSendUrl.
        dialog.setUseListener(v -> openSendUrl(buyInfo.getSend_url()));
        dialog.show();
    }
}
