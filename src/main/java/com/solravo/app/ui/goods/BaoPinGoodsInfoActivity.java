/*
 * Shows one goods detail screen as a vlayout list with a goods-info section, a title section and a
 * description-image section, plus a bottom bar of share and buy buttons. initData reads the goods
 * id and type from the intent, builds the list, then switches to buy mode and asks the presenter
 * for the detail after a 600 ms timer. showGoodsDetail fills the lists handed to the section
 * adapters, refreshes them, sets the analytics keys and decides whether the commission label is
 * shown. The bottom buttons lead to share or purchase screens when App.userStore.isOpenIdEmpty()
 * is true, and to login otherwise. The loaded detail is kept across recreation under goodsInfoKey.
 */
package com.solravo.app.ui.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.share.ui.GoodsShareActivity;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.SelectView;

import app.goods.detail.BannerImageAdapter;
import app.goods.detail.GoodsInfoAdapter;
import app.goods.detail.GoodsItemAdapter;
import app.goods.detail.TitleAdapter;
import app.presenter.goods.BaoPinGoodsPresenter;
import app.ui.dialog.FreeGoodsCouponDialog;
import app.ui.dialog.VipTipDialog;
import app.util2.AnalyticsUtils;
import app.util2.DisplayUtils;
import app.util2.LoginNavigator;
import app.util2.Navigator;
import app.util2.SpanUtils;
import app.util2.ToastUtil;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.navigation.ActivityRouter;
import io.reactivex.Observable;

/**
 * Views are bound and the three bottom buttons are routed to onClick by
 * BaoPinGoodsInfoActivity_ViewBinding.
 */
@Deprecated
public class BaoPinGoodsInfoActivity extends BaseActivity<BaoPinGoodsPresenter> {
    /**
     * Hosts the VirtualLayoutManager and DelegateAdapter set up in initRecyclerView.
     */
    @BindView(com.qiannianai.app.R.id.layout_rcy)
    public RecyclerView mRecyclerView;
    @BindView(R.id.item_bottom_collection)
    public SelectView mSelectView;
    @BindView(R.id.item_bottom_btn_tv_2)
    public TextView mBuyTv;
    /**
     * Hidden by showGoodsDetail when isOpenIdEmpty() is false.
     */
    @BindView(R.id.item_bottom_btn_lingQuan)
    public TextView fanyongTv;
    /**
     * Shown with the commission amount only for goodsType 3, role id of at least 4 and a non-zero
     * get_money; hidden in the other goodsType 3 cases.
     */
    @BindView(R.id.item_bottom_btn_fanyong)
    public TextView ShareFanyongTv;
    /**
     * Hidden by showBuyMode before the detail request starts.
     */
    @BindView(R.id.item_goods_collection)
    public View collectionView;
    @BindView(R.id.free_buy_ll)
    public LinearLayout freeBuyLl;
    @BindView(R.id.item_bottom_btn_tv_1)
    public TextView shareFlagTv;

    @BindView(R.id.free_buy)
    public TextView mFreeBuyTv;
    private BannerImageAdapter descAdapter;
    private GoodsItemAdapter relatedAdapter;
    private GoodsInfoAdapter goodsInfoAdapter;
    /**
     * Filled in a fixed order by initRecyclerView: goods info at index 0, title at index 1,
     * description images at index 2. showGoodsDetail casts index 1 to TitleAdapter, so this order
     * must be kept.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Null until the detail arrives or state is restored; passed to BuyGoodsActivity by the right
     * bottom button, so that button can pass null before loading ends.
     */
    private GoodsDetail goodsDetail = null;
    /**
     * Holds at most one entry, because showGoodsDetail clears it before adding the new detail.
     */
    private List<GoodsDetail> goodsList = new ArrayList<>();
    private List<String> descList = new ArrayList<>();
    /**
     * Indexed by onRelatedGoodsClick with the clicked adapter position.
     */
    private List<GoodsDetail> relatedGoodsList = new ArrayList<GoodsDetail>();
    private String goodsId;
    private int goodsType;
    /**
     * Passed to the presenter with each detail request; showBuyMode changes it from "1" to "2"
     * before the request runs.
     */
    private String buyMode = "1";

    /**
     * Bundle key used by both onSaveInstanceState and the two restore paths.
     */
    public static final String goodsInfoKey = "goods_info_act";

    private FreeGoodsCouponDialog spareHelper;
    private VipTipDialog promptDialog;

    public static void clearSharedState() {
    }

    private void initDescAdapter() {
        descAdapter = new BannerImageAdapter(this, descList);
        adapters.add(descAdapter);
    }

    /**
     * goodsType reaches the adapter twice, through the constructor and setSaleMode; the adapter's
     * action callback triggers shareGoods.
     */
    private void initGoodsAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        goodsInfoAdapter = new GoodsInfoAdapter(this, goodsList, linearLayoutHelper, goodsType);
        goodsInfoAdapter.setSaleMode(goodsType);
        adapters.add(goodsInfoAdapter);
        goodsInfoAdapter.setActionListener(() -> {
            shareGoods();
        });
    }

    /**
     * Two-column grid with 5 dp gaps in both directions and 5 dp left and right margins; auto
     * expand is off.
     */
    private void initRelatedAdapter() {
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setVGap(DisplayUtils.dpToPx(5.0F));
        gridHelper.setHGap(DisplayUtils.dpToPx(5.0F));
        gridHelper.setMargin(DisplayUtils.dpToPx(5.0F), 0, DisplayUtils.dpToPx(5.0F), 0);
        gridHelper.setAutoExpand(false);
        relatedAdapter = new GoodsItemAdapter(this, gridHelper, relatedGoodsList);
        adapters.add(relatedAdapter);
        relatedAdapter.setItemClickListener(position -> {
            onRelatedGoodsClick(position);
        });
    }

    /**
     * Takes index 1 in adapters and starts with an empty title, which showGoodsDetail later sets.
     */
    private void addPlaceholderTop() {
        TitleAdapter adapter = new TitleAdapter(this, "");
        adapters.add(adapter);
    }

    private void addPlaceholderBottom() {
        TitleAdapter adapter = new TitleAdapter(this, "");
        adapters.add(adapter);
    }

    /**
     * Clearing adapters first keeps a repeated call from stacking duplicate sections. The goods,
     * title and description adapters are added before setAdapters so the DelegateAdapter sees all
     * three; this must run before showGoodsDetail, which uses goodsInfoAdapter and descAdapter.
     */
    private void initRecyclerView() {
        adapters.clear();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Caps pooled views at one each for view types 1 and 2, and ten each for types 3 and 7.
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(2, 1);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(7, 10);
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);
        initGoodsAdapter();
        addPlaceholderTop();
        initDescAdapter();
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Does nothing unless isOpenIdEmpty() is true. The event key stays empty until a detail has
     * loaded and setEventKeys has run.
     */
    private void shareGoods() {
        if (App.userStore.isOpenIdEmpty()) {
            AnalyticsUtils.trackEventWithLevel(shareEventKey, UserSession.getRoleId(), UserSession.getRegionAgent());
            Navigator.openGoodsShare(this, goodsId, goodsType);
        }
    }

    /**
     * Opens the detail of the clicked related goods with type 1 and finishes this screen, so
     * detail screens do not pile up on the back stack.
     */
    private void onRelatedGoodsClick(int position) {
        GoodsDetail goods = relatedGoodsList.get(position);
        goodsId = String.valueOf(goods.getNum_iid());
        Navigator.openGoodsDetail(this, goodsId, 1);
        finish();
    }

    public void onGoodsListLoaded(List<GoodsDetail> goods) {
    }

    private int pendingCount = 0;
    private int pendingType;
    private String pendingTitle;

    /**
     * Takes a Long so it fits the timer's Consumer as a method reference; the tick value is
     * ignored.
     */
    private void requestGoodsDetail(Long tick) throws Exception {
        getPresenter().fetchGoodsDetailWithError(goodsId, buyMode);
    }

    /**
     * Opens the main tabs at index 1 and closes this screen.
     */
    private void onDialogClick(View view) {
        Navigator.openMainTabs(this, 1);
        finish();
    }

    /**
     * The loading indicator shown here is hidden by showGoodsDetail. Observable.timer emits on
     * RxJava's computation scheduler by default, so requestGoodsDetail runs off the main thread.
     */
    private void showBuyMode() {
        showLoading();
        mBuyTv.setText("立即购买");
        buyMode = "2";
        collectionView.setVisibility(View.GONE);
        // load the goods detail after a short delay
        Observable.timer(600L, TimeUnit.MILLISECONDS).subscribe(this::requestGoodsDetail);
    }

    /**
     * Type 1 with a positive role id goes through Navigator; type 1 without one and types 2 to 4
     * open GoodsShareActivity with "id" and "type"; any other type, for example 5, shows the
     * prompt dialog.
     */
    private void onShareClick() {
        switch (goodsType) {
            case 1:
                if (UserSession.getRoleId() > 0) {
                    Navigator.openGoodsShare(this, goodsId, goodsType);
                    return;
                }
                // falls through to the share page when the role is not set
            case 2:
            case 3:
            case 4:
                ActivityRouter.from(this)
                        .setTargetClass(GoodsShareActivity.class)
                        .putString2("id", goodsId)
                        .putInt2("type", goodsType)
                        .start();
                return;
            default:
                showPromptDialog();
        }
    }

    /**
     * Creates the dialog once and reuses it on later calls.
     */
    private void showPromptDialog() {
        if (promptDialog == null) {
            promptDialog = new VipTipDialog(this);
            promptDialog.setClickListener(v -> {
                onDialogClick(v);
            });
        }
        promptDialog.show();
    }

    /**
     * These keys are empty strings until the first detail has loaded.
     */
    private String shareEventKey = "";
    private String purchaseEventKey = "";
    private String lastEventKey = "";

    /**
     * Both arguments are ignored; the same share and purchase keys are set for every goods.
     */
    private void setEventKeys(int goodType, int productType) {
        shareEventKey = "hotProductDetailPageShareClick";
        purchaseEventKey = "hotProductDetailPagePurchaseClick";
    }

    /**
     * A saved detail is restored first, and the intent then supplies the id and a type that
     * defaults to 1. The list is built before showBuyMode so the adapters exist when the delayed
     * request delivers its result.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            goodsDetail = (GoodsDetail) savedInstanceState.getSerializable(goodsInfoKey);
        }
        goodsId = getIntent().getStringExtra("id");
        goodsType = getIntent().getIntExtra("type", 1);
        initRecyclerView();
        showBuyMode();
    }

    @Override
    public BaoPinGoodsPresenter createPresenter() {
        return new BaoPinGoodsPresenter(App.userStore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_baopin_goods_info;
    }

    @Deprecated
    public void onFreeBuyInfoLoaded(FreeGoodsBuyInfo buyModes) {
    }

    /**
     * A null detail goes to showError, which shows a toast and closes the screen. Otherwise the
     * single-item goodsList is replaced and the goods section is refreshed before the analytics
     * keys are set.
     */
    public void showGoodsDetail(GoodsDetail goods) {
        hideLoading();
        if (goods == null) {
            showError("未知错误，请重试");
            return;
        }
        goodsDetail = goods;
        goodsList.clear();
        goodsList.add(goods);
        goodsInfoAdapter.notifyDataSetChanged();
        setEventKeys(goods.getGood_type(), goods.getProduct_type());
        // When the detail has description images, the title at index 1 gets a heading and the
        // images are appended to descList; otherwise the title is blanked.
        if (goods != null && goods.getDesc().size() != 0) {
            ((TitleAdapter) adapters.get(1)).setTitle("商品详情");
            descList.addAll(goods.getDesc());
            descAdapter.notifyDataSetChanged();
            // When isOpenIdEmpty() is true, only goodsType 3 touches the commission label; other
            // types leave its visibility unchanged. For example, get_money "12.5" gives the label
            // text "返佣：¥12.5".
            if (App.userStore.isOpenIdEmpty()) {
                if (goodsType == 3) {
                    if (UserSession.getRoleId() >= 4) {
                        if (SpanUtils.isZeroValue(goods.getGet_money())) {
                            ShareFanyongTv.setVisibility(View.GONE);
                        } else {
                            ShareFanyongTv.setText("返佣：¥" + goods.getGet_money());
                            ShareFanyongTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ShareFanyongTv.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without the isOpenIdEmpty() condition, both commission labels are hidden.
                ShareFanyongTv.setVisibility(View.GONE);
                fanyongTv.setVisibility(View.GONE);
            }

        } else {
            ((TitleAdapter) adapters.get(1)).setTitle("");
        }
    }

    @Deprecated
    public void onErrorMessage(String msg) {
    }

    public void showFavoriteResult(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * The toast is skipped for an empty or null message, but the screen is always closed.
     */
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
        finish();
    }

    /**
     * The left button logs the share event and opens sharing, and the right button opens
     * BuyGoodsActivity with the detail under "key" and the type. The free_buy id matches neither
     * branch, so it does nothing here. When isOpenIdEmpty() is false, every click starts login.
     */
    @OnClick({R.id.item_bottom_btn_left, R.id.item_bottom_btn_right, R.id.free_buy})
    public void onClick(View view) {
        if (App.userStore.isOpenIdEmpty()) {
            int id = view.getId();
            if (id == R.id.item_bottom_btn_left) {
                AnalyticsUtils.trackEventWithLevel(shareEventKey, UserSession.getRoleId(), UserSession.getRegionAgent());
                Navigator.openGoodsShare(this, goodsId, goodsType);
            } else if (id == R.id.item_bottom_btn_right) {
                ActivityRouter.from(this)
                        .setTargetClass(BuyGoodsActivity.class)
                        .putSerializable2("key", goodsDetail)
                        .putInt2("type", goodsType)
                        .start();
            }


        } else {
            LoginNavigator.LoginLauncher.startLogin(this);

        }

    }

    /**
     * Reads the detail again from the same key, replacing any value that initData set.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        goodsDetail = (GoodsDetail) savedInstanceState.getSerializable(goodsInfoKey);
    }

    /**
     * The detail is stored as Serializable under goodsInfoKey, matching the cast used when it is
     * restored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(goodsInfoKey, goodsDetail);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // A successful login closes this screen.
        if ("Login_success".equals(message.getEventType())) {
            finish();
        }
    }
}
