/*
 * Builds the home recommendation tab as one RecyclerView made of a chain of vlayout sub-adapters:
 * top banner, icon grid, two-column grid, hot-activity banner and tiles, short videos, horizontal
 * chosen-activity rows, flash-sale time slots and goods, an empty-state row, and a titled goods
 * list. initData wires the pull-to-refresh and scroll listeners, builds the adapters, then asks
 * the presenter for every section; results come back through the public setters such as
 * setBanners, setPanicData and onGoodsLoaded, each writing into its own adapter. The paging cursor
 * (pageNo, lastId) and the flash-sale countdown are shared by refresh, load-more and login events,
 * which reset them before reloading. Taps go to BannerActionDispatcher, Navigator or specific
 * activities, and popups are queued through DialogManager.
 */
package com.solravo.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.MainActivity;
import com.solravo.app.act.NewFreeBuyActivity;
import com.solravo.app.base.App;
import com.solravo.app.base.CurrentUser;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.CreditCard;
import com.solravo.app.model.ViewType;
import com.solravo.app.model.bean.BannerAndBgInfo;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.model.bean.EmptyInfo;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.HomeChosenAct;
import com.solravo.app.model.bean.HomeChosenGoods;
import com.solravo.app.model.bean.HomeVipInfo;
import com.solravo.app.model.bean.HotGoodsInfo;
import com.solravo.app.model.home.FreeBuyActInfo;
import com.solravo.app.model.home.HomeHotActData;
import com.solravo.app.model.home.HomeVideo;
import com.solravo.app.model.home.PanicData;
import com.solravo.app.model.home.PanicGoods;
import com.solravo.app.model.home.PanicTime;
import com.solravo.app.model.home.VideoClipInfo;
import com.solravo.app.model.zhongtai.ZhongTaiData;
import com.solravo.app.ui.YouPinGoodsActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.list.ThemeGoodsSortListActivity;
import com.solravo.app.ui.meituan.MeiTuanCouponActivity;
import com.solravo.app.ui.yijiayou.OilCardActivity;
import com.solravo.app.utils.EventMessage;

import androidx.annotation.NonNull;

import app.navigation.ActivityRouter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.AppState;
import app.base.BaseFragment2;
import app.goods.detail.TitleAdapter;
import app.home.adapter.BannerAdapter;
import app.home.adapter.BannerIconAdapter;
import app.home.adapter.ChosenActAdapter;
import app.home.adapter.EmptyAdapter;
import app.home.adapter.FeaturedAreaAdapter;
import app.home.adapter.GoodsAdapter;
import app.home.adapter.HotActBannerAdapter;
import app.home.adapter.GoodsRowAdapter;
import app.home.adapter.PanicGoodsAdapter;
import app.home.adapter.PanicTitleAdapter;
import app.home.adapter.TopBannerAdapter;
import app.home.adapter.VideoAdapter;
import app.home.adapter.VipAdapter;
import app.presenter.home.HomeRecommendPresenter;
import app.ui.dialog.BannerDialog;
import app.ui.dialog.FreeBuyDialog;
import app.ui.dialog.ShareSheetDialog;
import app.util2.AdConfigChecker;
import app.util2.AppUtils;
import app.util2.BannerActionDispatcher;
import app.util2.DialogManager;
import app.util2.DisplayUtils;
import app.util2.LoginNavigator;
import app.util2.LoopLog;
import app.util2.Navigator;
import app.util2.UserSession;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

/**
 * The adapters and data lists below are fields so that presenter callbacks can push data into the
 * section each one was created for.
 */
public class HomeRecommendFragment extends BaseFragment2<HomeRecommendPresenter> {

    @BindView(com.solravo.app.R.id.fm_recommend_smartRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(com.solravo.app.R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.frameLayout)
    public FrameLayout mFrameLayout;

    private TopBannerAdapter bannerAdapter;
    private BannerIconAdapter iconAdapter;
    private FeaturedAreaAdapter goodsGridAdapter;
    private HotActBannerAdapter hotActBannerAdapter;
    /**
     * Two-column tiles shown under hotActBannerAdapter; setHotActData always sets or clears both
     * together.
     */
    private BannerAdapter hotActAdapter;
    /**
     * Created lazily by showAdDialog and reused for later ads.
     */
    private BannerDialog adDialog;
    /**
     * Created lazily by showOilCardDialog; the Login_success branch closes it and opens the oil
     * card screen when the user already has an oil card.
     */
    private BannerDialog oilCardDialog;
    private VideoAdapter videoAdapter;
    private GoodsRowAdapter hotGoodsAdapter;
    private ChosenActAdapter chosenActAdapter;
    private VipAdapter homeVipAdapter;
    private PanicTitleAdapter panicAdapter;
    private PanicGoodsAdapter panicGoodsAdapter;
    private GoodsAdapter goodsAdapter;
    private EmptyAdapter emptyAdapter;

    /**
     * Ad waiting to be replayed: set when an ad is tapped or arrives as custom_ad_msg, replayed on
     * Login_success, cleared on logout and on pause while logged in.
     */
    private BannerAndIconInfo adInfo;

    /**
     * Assigned from getParentFragment in initData; the cast requires the parent to be a
     * HomeFragment.
     */
    private HomeFragment homeFragment;
    private FreeBuyDialog freeBuyDialog;

    private ShareSheetDialog creditCardHelper;
    /**
     * Scroll distance in pixels over which scrollFraction rises from 0 to 1.
     */
    private int scrollThreshold = 300;


    /**
     * Next goods page to request. At 1 the next goods result replaces the list; it grows only
     * after a successful, non-empty page.
     */
    private int pageNo = 1;

    /**
     * Insertion order is the on-screen section order, because this list is handed to
     * DelegateAdapter as is after all init methods have appended to it.
     */
    private List<DelegateAdapter.Adapter> delegateAdapters = new LinkedList<>();


    public List<BannerAndIconInfo> topBanners = new ArrayList<>();
    /**
     * Backing list for the top banner; the index from a banner tap is looked up here.
     */
    public List<BannerAndIconInfo> bannerItems = new ArrayList<>();
    /**
     * Shared by reference with BannerIconAdapter, so setIconItems refills it in place instead of
     * replacing it.
     */
    public List<BannerAndIconInfo> iconItems = new ArrayList<>();
    public List<BannerAndIconInfo> bottomBanners = new ArrayList<>();

    public List<BannerAndIconInfo> floatBanners = new ArrayList<>();
    public List<HomeVipInfo> vipInfos = new ArrayList<>();

    private List<GoodsInfo> goodsList = new ArrayList<>();
    private List<HotGoodsInfo> hotGoods;
    private List<HomeVideo> videoList = new ArrayList<>();
    /**
     * Parallel to bannerItems: entry i is the background URL of banner i.
     */
    private List<Object> bgUrls = new ArrayList<>();


    /**
     * Read in onResume to decide whether checkCurrentUser runs.
     */
    private boolean needsLoginCheck = true;

    private List<PanicGoods> panicGoodsList = new ArrayList<>();
    /**
     * Time slots from the presenter, shared with PanicTitleAdapter; selectPanicTime indexes into
     * this list with the tapped position.
     */
    private List<PanicTime> panicTimes;

    private List<BannerAndIconInfo> gridItems = new ArrayList<>();
    /**
     * Content of the single empty-state row. setPanicData and showPanicEnded change it in place
     * and then set emptyAdapter's item count to 0 or 1.
     */
    private EmptyInfo emptyInfo;

    private List<HomeChosenAct> chosenActs = new ArrayList<>();

    private BannerAndBgInfo bannerBgInfo;
    /**
     * Cursor sent with pageNo: id of the last goods item received, or empty to start from the top.
     */
    private String lastId = "";
    /**
     * Id of the time slot the user picked; showPanicEnded compares it with nextPanicHour.
     */
    private int currentPanicId;
    /**
     * hour_type_now + 1 from the last limited flash-sale response.
     */
    public int nextPanicHour;

    public static final String EXTRA_TEXT = "extra_text";

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.fragment_test;
    }

    /**
     * The empty body means the superclass implementation does not run, so nothing is added to the
     * bundle here.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        homeFragment = (HomeFragment) getParentFragment();
        // The scroll listener and adapters must exist before refreshAll, because each presenter
        // callback writes straight into an adapter field.
        initScrollListener();
        initRecyclerView();
        refreshAll();
    }

    /**
     * 加载所有必要数据
     */
    private void refreshAll() {
        // At startup pageNo is 1 and lastId is empty, so the goods request asks for the first
        // page.
        getPresenter().loadHomeData();
        getPresenter().loadBanners();
        getPresenter().loadHotEventsAndVideos();
        getPresenter().loadRecommendGoods(pageNo, lastId);
        getPresenter().loadPanicSlot(0);
        getPresenter().clearAppCache();
        getPresenter().loadBannerInfo();
        getPresenter().loadFreeBuyPopup();
    }

    /**
     * Resets paging before requesting, so onGoodsLoaded treats the reply as page one and clears
     * the old list. Unlike refreshAll it skips clearAppCache and loadBannerInfo.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        lastId = "";
        // Stopping and nulling the running countdown lets startPanicCountdown start a new one from
        // the fresh response; panicReset makes setPanicData reselect the current slot.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
        panicReset = true;
        getPresenter().loadHomeData();
        getPresenter().loadHotEventsAndVideos();
        getPresenter().loadBanners();
        getPresenter().loadFreeBuyPopup();
        getPresenter().loadRecommendGoods(pageNo, lastId);
        getPresenter().loadPanicSlot(0);
    }

    @Override
    public HomeRecommendPresenter createPresenter() {
        // The presenter is given the app-wide user store that the login checks below also read.
        return new HomeRecommendPresenter(App.userStore);
    }


    /**
     * True once the list is scrolled more than half the screen height; pushed to MainActivity's
     * home icon on every scroll.
     */
    public boolean scrolledPastHalf = false;
    /**
     * Scroll progress from 0 to 1 across scrollThreshold.
     */
    private float scrollFraction = 0;

    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of vertical deltas since the listener was attached; it is the only
            // scroll position this class tracks.
            private int scrollY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // With threshold 300, scrollY 150 gives 0.5, 450 gives 1, and a negative total is
                // clamped to 0.
                if (scrollY <= scrollThreshold) {
                    scrollFraction = (float) scrollY / scrollThreshold;
                    if (scrollFraction < 0) scrollFraction = 0;
                } else {
                    scrollFraction = 1;
                }
                onScrollUpdated();
                // With a screen height of 2000, this turns true once scrollY exceeds 1000. The
                // cast below requires the hosting activity to be MainActivity.
                scrolledPastHalf = scrollY > App.screenHeight / 2;
                ((MainActivity) context).setHomeIconBack(scrolledPastHalf);
            }
        });

    }

    /**
     * Called after each scrollFraction update; public and empty, so a subclass can override it.
     */
    public void onScrollUpdated() {

    }

    private void initRecyclerView() {

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);


        // Caps pooled views per view-type id; a cap of 0 means views of that type are dropped
        // instead of kept for reuse.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 0);
        viewPool.setMaxRecycledViews(1, 5);
        viewPool.setMaxRecycledViews(2, 0);
        viewPool.setMaxRecycledViews(3, 5);
        viewPool.setMaxRecycledViews(4, 0);
        viewPool.setMaxRecycledViews(5, 10);
        viewPool.setMaxRecycledViews(8, 5);
        viewPool.setMaxRecycledViews(9, 5);
        viewPool.setMaxRecycledViews(10, 1);
        viewPool.setMaxRecycledViews(11, 1);
        viewPool.setMaxRecycledViews(12, 5);
        viewPool.setMaxRecycledViews(13, 5);
        viewPool.setMaxRecycledViews(14, 6);
        viewPool.setMaxRecycledViews(15, 1);
        // Must be set before the init calls below, since several adapters are given
        // getRecycledViewPool() and so share this pool with their nested lists.
        mRecyclerView.setRecycledViewPool(viewPool);

        // Each init appends to delegateAdapters, so this call order fixes the order of sections on
        // screen.
        initBannerAdapter();
        initIconAdapter();
        initGridAdapter();
        initHotActAdapters();
        initVideoAdapter();
        initChosenActAdapter();
        initPanicAdapters();
        initEmptyAdapter();
        initGoodsAdapter();


        // With the second argument true, vlayout keeps each sub-adapter's own view-type ids
        // instead of remapping them, which is what lets the per-type pool caps above apply across
        // adapters.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        // Set only after every section has been appended, so the delegate sees the full list.
        delegateAdapter.setAdapters(delegateAdapters);

    }

    private void initBannerAdapter() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Starts with no data; setBanners supplies banners and backgrounds later.
        bannerAdapter = new TopBannerAdapter(context, helper, null);
        delegateAdapters.add(bannerAdapter);
        bannerAdapter.setOnItemClickListener(index -> {

            openBannerAt(index);

        });
    }

    /**
     * 打开广告位
     */
    private void openBannerAt(int index){
        // The tapped index must be valid in bannerItems; setBanners gives the adapter this same
        // list, so the indexes match.
        BannerAndIconInfo banner = bannerItems.get(index);
        openBannerInfo(banner);
    }

    /**
     * 打开广告位信息
     */
    private void openBannerInfo(BannerAndIconInfo banner){
        // The cast requires the hosting activity to be MainActivity.
        BannerActionDispatcher.INSTANCE.handleIconAction((MainActivity) context, banner);

    }


    /**
     * 初始化图标列表
     */
    private void initIconAdapter() {
        // Five icons per row.
        GridLayoutHelper helper = new GridLayoutHelper(5);
        iconAdapter = new BannerIconAdapter(context, helper, iconItems);
        delegateAdapters.add(iconAdapter);
        iconAdapter.setOnItemClickListener(position -> onIconClick(position));
    }

    /**
     * 图标列表被点击
     */
    private void onIconClick(int position) {
        BannerAndIconInfo banner = iconItems.get(position);
        openBannerInfo(banner);
    }

    /**
     * 初始化栅格布局适配器
     */
    private void initGridAdapter() {
        // Two tiles per row.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        goodsGridAdapter = new FeaturedAreaAdapter(context, helper, gridItems);
        delegateAdapters.add(goodsGridAdapter);
        goodsGridAdapter.setOnItemClickListener(position -> openGridItem(position));
    }

    /**
     * 打开栅格布局
     */
    private Unit openGridItem(Integer position) {
        BannerAndIconInfo banner = gridItems.get(position);
        openBannerInfo(banner);
        return Unit.INSTANCE;
    }

    /**
     * 初始化活动运营位适配器
     */
    private void initHotActAdapters() {
        // 12dp top margin separates the hot-activity banner from the section above.
        MarginLayoutHelper helper1 = new LinearLayoutHelper();
        helper1.setMargin(0, DisplayUtils.dpToPx(12.0F), 0, 0);

        hotActBannerAdapter = new HotActBannerAdapter(context, helper1, null, (homeHotActData) -> {
            return openHotActItem(homeHotActData);
        });
        delegateAdapters.add(hotActBannerAdapter);

        GridLayoutHelper helper = new GridLayoutHelper(2);
        // With auto-expand off, a lone item in the last row keeps one-column width instead of
        // stretching across both columns.
        helper.setAutoExpand(false);
        hotActAdapter = new BannerAdapter(context, helper, null);
        hotActAdapter.setOnBannerClickListener(banner -> {

            openHotActBanner(banner);

        });
        delegateAdapters.add(hotActAdapter);
    }

    /**
     * 打开活动运营位
     */
    private Unit openHotActItem(HomeHotActData data) {
        // Copies the four action fields into a fresh banner so the shared dispatcher can handle it
        // like any other banner.
        BannerAndIconInfo banner = new BannerAndIconInfo();
        banner.setTitle(data.getTitle());
        banner.setType(data.getType());
        banner.setValue(data.getValue());
        banner.setValue_id(data.getValue_id());

        BannerActionDispatcher.INSTANCE.handleIconAction(context, banner);
        return Unit.INSTANCE;
    }

    /**
     * 打开活动运营位中的广告
     */
    private void openHotActBanner(BannerAndIconInfo banner) {
        BannerActionDispatcher.INSTANCE.handleIconAction(context, banner);
    }


    /**
     * 初始化短视频适配器
     */
    private void initVideoAdapter() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // 10dp gap between video rows.
        helper.setDividerHeight(DisplayUtils.dpToPx(10.0F));
        // Bound to videoList, which setVideoClips refills in place.
        videoAdapter = new VideoAdapter(context, helper, videoList, mRecyclerView.getRecycledViewPool());
        delegateAdapters.add(videoAdapter);
    }

    /**
     * 初始化爆品专区适配器
     */
    private void initHotGoodsAdapter() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        hotGoodsAdapter = new GoodsRowAdapter(context, helper, mRecyclerView.getRecycledViewPool(), (position, removeGeneralMore) -> {
            // Position -1 marks a cell that is not a goods item; only then does the flag decide
            // whether the themed list screen opens.
            if (position != -1) {
                HotGoodsInfo goods = hotGoods.get(position);
                Navigator.openGoodsDetail((MainActivity) context, String.valueOf(goods.getId()), 3);
            } else if (removeGeneralMore) {
                ActivityRouter.from(context).putString2("data", "爆品专区").putInt2("type", 3)
                        .setTargetClass(YouPinGoodsActivity.class).start();
            }
        });
        delegateAdapters.add(hotGoodsAdapter);
    }

    /**
     * 横向滚选专区适配器
     */
    private void initChosenActAdapter() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        chosenActAdapter = new ChosenActAdapter(context, helper, chosenActs, mRecyclerView.getRecycledViewPool(), (actPos, goodsPos, removeGeneralMore) -> {
            onChosenActClick(actPos, goodsPos, removeGeneralMore);
        });
        delegateAdapters.add(chosenActAdapter);
    }

    /**
     * 横向滚动专区被点击：查看更多或打开商品
     */
    private void onChosenActClick(int actPos, int goodsPos, boolean removeGeneralMore) {
        HomeChosenAct act = chosenActs.get(actPos);
        if (removeGeneralMore) {
            ThemeGoodsSortListActivity.Companion.start(context, "" + act.getType(), "" + act.getId());
            return;
        }
        if (goodsPos != -1) {
            HomeChosenGoods goods = (HomeChosenGoods) act.getList().get(goodsPos);
            // A goods type of 1 passes 1 to openGoodsDetail; any other type passes 3.
            Navigator.openGoodsDetail(context, "" + goods.getProductId(), goods.getType() != 1 ? 3 : 1);
        }
    }


    /**
     * Tells the next setPanicData to reselect the current slot and refresh the title row; set by
     * refresh and when the countdown ends, cleared once used.
     */
    private boolean panicReset = false;
    /**
     * 初始化抢购适配器
     */
    private void initPanicAdapters() {
        // Slot list requested before any flash-sale response has arrived; it is the list
        // PanicTitleAdapter shows.
        panicTimes = getPresenter().getPanicTimes(1);

        LinearLayoutHelper helpler = new LinearLayoutHelper();
        panicAdapter = new PanicTitleAdapter(context, 0, helpler, mRecyclerView.getRecycledViewPool(), panicTimes);

        panicAdapter.setListener(index -> {

            selectPanicTime(index);
        });

        delegateAdapters.add(panicAdapter);
        LinearLayoutHelper helpler1 = new LinearLayoutHelper();
        panicGoodsAdapter = new PanicGoodsAdapter(context, helpler1, panicGoodsList);
        panicGoodsAdapter.setListener((position, finished) -> {

            openPanicGoods(position, finished);

        });

        delegateAdapters.add(panicGoodsAdapter);
    }

    /**
     * 选择了一个抢购时间段
     */
    private void selectPanicTime(int index) {
        // Stores the slot id for showPanicEnded, then loads that slot's goods.
        currentPanicId = panicTimes.get(index).getId();
        getPresenter().loadPanicSlot(currentPanicId);
    }

    /**
     * 打开爆品
     */
    private void openPanicGoods(int index, boolean finished) {
        // Looks up the tapped item in panicGoodsList, the list the goods adapter displays.
        PanicGoods goods = panicGoodsList.get(index);
        Navigator.openGoodsDetail((MainActivity) context, goods.getItemid(), 1);
    }

    /**
     * 初始化空数据适配器
     */
    private void initEmptyAdapter() {
        // Size starts at 0; setPanicData and showPanicEnded fill it in and set emptyAdapter's
        // count.
        emptyInfo = new EmptyInfo();
        emptyInfo.setSize(0);

        emptyAdapter = new EmptyAdapter(context, emptyInfo);
        delegateAdapters.add(emptyAdapter);
    }

    /**
     * 初始化商品列表适配器
     */
    private void initGoodsAdapter() {
        // Fixed title row between the empty-state row and the goods list.
        TitleAdapter titleAdapter = new TitleAdapter(context, "热门商品");
        delegateAdapters.add(titleAdapter);
        LinearLayoutHelper helper = new LinearLayoutHelper();
        goodsAdapter = new GoodsAdapter(context, helper, goodsList);
        delegateAdapters.add(goodsAdapter);

        goodsAdapter.setOnItemClickListener((position, removeGeneralMore) -> {
            openGoodsDetail(position, removeGeneralMore);
        });

        // At init goodsList is empty and pageNo is 1, so load-more starts disabled; onGoodsLoaded
        // enables it once more than 10 goods are held.
        if ((goodsList == null || goodsList.size() <= 10) && pageNo == 1){
            mRefreshLayout.setEnableLoadMore(false);
        }

    }

    /**
     * 打开商品详情
     */
    private void openGoodsDetail(int position, boolean removeGeneralMore) {
        GoodsInfo goods = goodsList.get(position);
        NewGoodsInfoActivity.Companion.start(context, String.valueOf(goods.getId()), "2");
    }


    /**加载广告位置相关的广告
     * @param ads
     */
    public void setBanners(ArrayList<BannerAndIconInfo> ads) {
        // Rebuilds bannerItems and bgUrls together, so three ads give three URLs at indexes 0 to 2
        // and a banner tap at i matches background i.
        bannerItems.clear();
        bgUrls.clear();
        bannerItems.addAll(ads);

        for (int i = 0; i < bannerItems.size(); i++) {
            bgUrls.add(ads.get(i).getBg_image_url());
        }
        // The raw cast works because bannerItems was created as an ArrayList.
        bannerAdapter.setBannerData(new BannerAndBgInfo((ArrayList) bannerItems, bgUrls));
    }

    /**
     * Refilled in place so the adapter's reference stays valid.
     */
    public void setIconItems(List<BannerAndIconInfo> items) {
        iconItems.clear();
        iconItems.addAll(items);
        iconAdapter.notifyDataSetChanged();
    }

    /**
     * Refilled in place for the same reason as setIconItems.
     */
    public void setGridItems(List<BannerAndIconInfo> items) {
        gridItems.clear();
        gridItems.addAll(items);
        goodsGridAdapter.notifyDataSetChanged();
    }


    /**
     * @param hotGoods 爆款专区
     */
    public void setHotGoods(List<HotGoodsInfo> hotGoods) {
        if (hotGoods != null && hotGoods.size() > 0) {
            for (HotGoodsInfo goods : hotGoods) {
                goods.setViewType(7);
            }
            hotGoods.add(new HotGoodsInfo(6));
        }
        this.hotGoods = hotGoods;
        hotGoodsAdapter.setGoods(hotGoods);
    }

    /**
     * @param datas 横向滚动专区
     */
    public void setChosenActs(List<HomeChosenAct> datas) {
        // Null keeps the current rows; an empty list clears them.
        if (datas == null) {
            return;
        }
        chosenActs.clear();
        chosenActs.addAll(datas);
        chosenActAdapter.notifyDataSetChanged();
    }

    /**
     * Same requests as refreshAll except loadBannerInfo; the Login_success branch resets pageNo
     * and lastId first.
     */
    public void reloadAfterLogin(String msg) {
        getPresenter().loadHomeData();
        getPresenter().loadBanners();
        getPresenter().loadHotEventsAndVideos();
        getPresenter().loadRecommendGoods(pageNo, lastId);
        getPresenter().loadPanicSlot(0);

        getPresenter().clearAppCache();
        getPresenter().loadFreeBuyPopup();

    }

    /**
     * Same as reloadAfterLogin without clearAppCache; the Login_out branch resets paging first.
     */
    public void reloadAfterLogout(int resultCode) {
        getPresenter().loadHomeData();
        getPresenter().loadBanners();
        getPresenter().loadHotEventsAndVideos();
        getPresenter().loadRecommendGoods(pageNo, lastId);
        getPresenter().loadPanicSlot(0);

        getPresenter().loadFreeBuyPopup();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Each branch checks the event type on its own; since the strings differ, one message matches
     * only one branch.
     */
    @Override
    public void onMessageEvent(EventMessage msg) {
        super.onMessageEvent(msg);
        //如果登录成功
        if ("Login_success".equals(msg.getEventType())) {
            // Resets the shown flag of the free-order slot so the popup can be queued again by
            // loadFreeBuyPopup.
            DialogManager.Companion.getMInstance().resetShowFlag(DialogManager.Companion.getMInstance().getFREEORDER());
            pageNo = 1;
            lastId = "";

            reloadAfterLogin("");

            // If the oil card popup is still open and the user now has an oil card, it is closed
            // and the oil card screen opens directly.
            if (oilCardDialog != null && oilCardDialog.isShowing() && "1".equals(UserSession.getLocalUserInfo().getIsOil())) {
                oilCardDialog.dismiss();
                OilCardActivity.Companion.start(context, "");
            }
            // Replays the ad that was tapped or received before login.
            if (adInfo != null) {
                openBannerInfo(adInfo);
            }
        }
        if ("Login_out".equals(msg.getEventType())) {
            adInfo = null;
            pageNo = 1;
            lastId = "";
            reloadAfterLogout(0);
        }

        if ("custom_ad_msg".equals(msg.getEventType())) {
            // The payload is parsed with fastjson; keeping it in adInfo lets the Login_success
            // branch replay it.
            adInfo = JSON.parseObject(msg.getMsg(), BannerAndIconInfo.class);
            openBannerInfo(adInfo);
        }

        if ("show_dialog".equals(msg.getEventType())) {
            DialogManager.Companion.getMInstance().showNextDialog();
        }
        if ("handle_oil_card_data".equals(msg.getEventType())) {
            // A logged-in user whose oil flag is "1" goes straight to the oil card screen;
            // everyone else sees the popup, whose button handles login or claiming.
            if (App.userStore.isLoggedIn() && "1".equals(UserSession.getLocalUserInfo().getIsOil())) {
                OilCardActivity.Companion.start(context, "");
            } else {
                showOilCardDialog();
            }
        }
        if ("handle_meituan_data".equals(msg.getEventType())) {

            if (App.userStore.isLoggedIn()) {
                MeiTuanCouponActivity.Launcher.start(context);
            } else {
                LoginNavigator.LoginLauncher.startLogin((MainActivity) context);
            }
        }
        //中泰
        if ("handle_zhongtai_data".equals(msg.getEventType())) {
            // The loading indicator stays until onZhongTaiResult dismisses it.
            if (App.userStore.isLoggedIn()) {
                showLoading();
                getPresenter().loadZhongTaiUrl();
            } else {
                LoginNavigator.LoginLauncher.startLogin((MainActivity) context);
            }
        }
        //信用卡
        if ("handle_credit_card_data".equals(msg.getEventType())) {
            if (App.userStore.isLoggedIn()) {
                // The loading indicator stays until onCreditCardResult dismisses it.
                showLoading();
                getPresenter().loadCreditCardUrl();
            } else {
                LoginNavigator.LoginLauncher.startLogin(context);
            }
        }

        if ("home_scroll_top".equals(msg.getEventType())) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    private void checkCurrentUser() {
        AppState store = App.userStore;
        if (store != null) {
            CurrentUser bean = store.currentUser;
            if (bean != null && bean.userInfo == null) {
            }
        }
    }

    public void showFreeBuyDialog(FreeBuyActInfo data) {
        // Null data still registers the FREEORDER slot, with no dialog, so DialogManager is told
        // about that slot either way.
        if (data == null) {
            DialogManager.Companion.getMInstance().addDialog(DialogManager.Companion.getMInstance().getFREEORDER(), null);
            return;
        }
        // The dialog and its click listener are built from the first non-null data only; later
        // calls enqueue the same instance again.
        if (freeBuyDialog == null) {
            freeBuyDialog = new FreeBuyDialog(context);
            freeBuyDialog.setFreeBuyInfo(data);
            freeBuyDialog.setBgClickListener(v -> onFreeBuyClick(data, v));
        }
        DialogManager.Companion.getMInstance().addDialog(DialogManager.Companion.getMInstance().getFREEORDER(), freeBuyDialog);
    }

    public void autoRefresh() {
        // Ends both the refresh and load-more animations as successful.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }


    private void onFreeBuyClick(FreeBuyActInfo data, View v) {
        NewFreeBuyActivity.start(context, data.getId());
        freeBuyDialog.dismiss();
    }

    public void setHotActData(HomeHotActData data) {
        LoopLog.logMessageOnly("data:  " + data + "    " + (data != null));
        // Shown only when status is exactly "Y"; any other status, or null data, clears both the
        // banner and the tiles.
        if (data != null && !TextUtils.isEmpty(data.getStatus()) && data.getStatus().equals("Y")) {
            for (BannerAndIconInfo banner : data.getLists()) {
                // Each tile takes the activity's background color.
                banner.setBgcolor(data.getBgcolor());
                banner.setValue_id(banner.getValue_id());
            }
            // An empty imageUrl hides the banner row while the tiles are still shown.
            hotActBannerAdapter.setData(TextUtils.isEmpty(data.getImageUrl()) ? null : data);
            hotActAdapter.setBannerList(data.getLists());
        } else {
            hotActBannerAdapter.setData(null);
            hotActAdapter.setBannerList(null);
        }
    }

    /**
     * Null means no countdown is running; onRefresh and onCountdownFinished set it back to null so
     * a new one can start.
     */
    public io.reactivex.disposables.Disposable countdownDisposable = null;

    public void setPanicData(PanicData panicData) {

        // Only limited responses are handled; any other response leaves the flash-sale views
        // unchanged.
        if (panicData.getLimit()) {

            nextPanicHour = panicData.getHour_type_now() + 1;
            // Used as a count of one-second ticks: a difference of 90 gives about 90 seconds
            // before the slot reloads.
            long countdown = panicData.getNext_time() - panicData.getTime();

            startPanicCountdown(countdown);

            // On the first limited response the title row is empty, so it gets one row with the
            // current hour selected.
            if (panicAdapter.getItemCount() == 0) {
                getPresenter().getPanicTimes(panicData.getHour_type_now());
                panicAdapter.setCount(1);
                panicAdapter.setSelectedPosition(panicData.getHour_type_now());
                panicAdapter.notifyDataSetChanged();
            } else {
                // Later responses move the selection back to the current hour only when panicReset
                // is set; otherwise the title row is told not to refresh.
                if (panicReset) {
                    getPresenter().getPanicTimes(panicData.getHour_type_now());
                    panicAdapter.setSelectedPosition(panicData.getHour_type_now());
                    panicAdapter.setNeedsRefresh(true);
                    panicAdapter.notifyDataSetChanged();
                    panicReset = false;
                } else {
                    panicAdapter.setNeedsRefresh(false);
                }

            }

            // Goods are tappable only when the current hour has reached the slot's hour: now 10
            // with slot 12 disables taps, now 12 with slot 10 enables them.
            panicGoodsAdapter.setClickEnabled(panicData.getHour_type_now() >= panicData.getHour_type());

            panicGoodsList.clear();
            if (panicData.getData() != null) {
                panicGoodsList.addAll(panicData.getData());
            }
            panicGoodsAdapter.notifyDataSetChanged();

            // Empty goods show one empty-state row, using the same comparison: now 10 with slot 12
            // gives the preparing message, now 12 with slot 10 gives the sold-out message.
            if (panicData.getData() == null || panicData.getData().size() == 0) {
                emptyInfo.setSize(1);
                if (panicData.getHour_type_now() < panicData.getHour_type()) {
                    emptyInfo.setIvResId(com.solravo.app.R.drawable.default_empty_1);
                    emptyInfo.setContent_1("该场次商品正在准备中");
                    emptyInfo.setContent_2("请稍后再来…");
                } else {
                    emptyInfo.setIvResId(com.solravo.app.R.drawable.default_empty);
                    emptyInfo.setContent_1("商品已抢光");
                }
                emptyAdapter.setItemCount(1);
                emptyAdapter.notifyDataSetChanged();
            } else {
                emptyAdapter.setItemCount(0);
                emptyAdapter.notifyDataSetChanged();
            }

        }

    }

    private void startPanicCountdown(long countdown) {
        if (countdownDisposable == null) {
            // Emits 0, 1, 2, ... once a second and takes countdown + 1 ticks, so with countdown 5
            // it ticks at 0..5 and completes after about 5 seconds. Ticks are observed on io()
            // and ignored; only completion matters. The null check keeps one countdown running at
            // a time.
            countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(countdown + 1L)
                    .observeOn(Schedulers.io())
                    .doOnNext((it) -> {
                            }
                    )
                    .doOnComplete(this::onCountdownFinished)
                    .subscribe();
        }
    }

    /**
     * Runs on an io() thread because the chain is observed there. It marks a reset, frees the
     * field so setPanicData can start a new countdown, and reloads slot 0.
     */
    private void onCountdownFinished() throws Exception {
        panicReset = true;
        countdownDisposable = null;
        getPresenter().loadPanicSlot(0);
    }

    /**
     * nextPanicHour - 1 recovers hour_type_now from the last response: with now 10, a picked slot
     * id of 12 shows the preparing message and 8 shows the removed message. The goods list is
     * emptied as well.
     */
    public void showPanicEnded() {
        emptyInfo.setSize(1);
        if (nextPanicHour - 1 < currentPanicId) {
            emptyInfo.setIvResId(com.solravo.app.R.drawable.default_empty_1);
            emptyInfo.setContent_1("该场次商品正在准备中");
            emptyInfo.setContent_2("请稍后再来…");
        } else {
            emptyInfo.setIvResId(com.solravo.app.R.drawable.default_empty);
            emptyInfo.setContent_1("商品已下架");
        }
        emptyAdapter.setItemCount(1);
        emptyAdapter.notifyDataSetChanged();

        panicGoodsList.clear();
        panicGoodsAdapter.notifyDataSetChanged();

    }

    public void showAdDialog(BannerAndIconInfo data) {
        // Null data, or a show_type 2 ad already shown, registers the SYSTEMDIALOG slot with no
        // dialog and stops.
        if (data == null || (data.getShow_type() == 2 && AdConfigChecker.INSTANCE.hasShown("configDialogType", data))) {
            DialogManager.Companion.getMInstance().addDialog(DialogManager.Companion.getMInstance().getSYSTEMDIALOG(), null);
            return;
        }
        if (adDialog == null) {
            adDialog = new BannerDialog(context);
        }
        // The listener and the shown banner are updated on every call.
        adDialog.setBgClickListener(v -> onAdClick(data, v));
        adDialog.setBanner(data);
        DialogManager.Companion.getMInstance().addDialog(DialogManager.Companion.getMInstance().getSYSTEMDIALOG(), adDialog);
    }

    private void onAdClick(BannerAndIconInfo data, View v) {
        // Kept in adInfo before opening, so the ad can be replayed after a login it may lead to.
        adInfo = data;
        openBannerInfo(data);
        adDialog.dismiss();
    }

    public void onZhongTaiResult(ZhongTaiData data) {
        // Closes the loading shown by the message handler and opens the returned URL in the web
        // view.
        dismissLoading();
        WebViewActivity.start(context, data.getUrl());
    }


    public void showOilCardDialog() {
        // The app version name is appended as a query to both image URLs, so each app version gets
        // a different URL.
        String version = AppUtils.getAppPackageInfo().versionName;
        BannerAndIconInfo banner = new BannerAndIconInfo();

        banner.setBg_image_url("https://cdn.shop.example/static/tc@3x.png?" + version);
        banner.setImage_url("https://cdn.shop.example/static/tc@3x.png?" + version);

        // Image and go button listener are set only when the dialog is first created; the banner
        // is replaced on every call.
        if (oilCardDialog == null) {
            oilCardDialog = new BannerDialog(context);
            oilCardDialog.setGoImage(com.solravo.app.R.drawable.icon_free_oil_card);
            oilCardDialog.setGoClickListener(this::onOilCardClick);
        }
        oilCardDialog.setBanner(banner);
        oilCardDialog.show();
    }

    private void onOilCardClick(View v) {
        // Logged out leads to login; logged in with an oil card opens the screen; otherwise a free
        // card is claimed and onFreeOilCardResult or onOilCardError handles the reply.
        if (App.userStore.isLoggedIn()) {
            oilCardDialog.dismiss();
            if ("1".equals(UserSession.getLocalUserInfo().getIsOil())) {
                OilCardActivity.Companion.start(context, "");
            } else {
                showLoading();
                getPresenter().claimFreeOilCard();
            }
        } else {
            LoginNavigator.LoginLauncher.startLogin((MainActivity) context);
        }
    }

    /**
     * Every clip goes into a single HomeVideo row as a view type 23 entry, followed by one
     * trailing view type 22 entry: four clips give one row with five entries. Null or empty input
     * leaves videoList with no row.
     */
    public void setVideoClips(List<VideoClipInfo> data) {
        videoList.clear();
        if (data == null || data.size() == 0) {
            videoAdapter.notifyDataSetChanged();
        } else {
            HomeVideo video = new HomeVideo();

            videoList.add(video);
            List<ViewType<VideoClipInfo>> datas = new ArrayList<>();
            video.setData(datas);
            for (VideoClipInfo video1 : data) {
                datas.add(new ViewType(23, video1));
            }
            datas.add(new ViewType(22, null));

            videoAdapter.notifyDataSetChanged();
        }
    }

    public void onFreeOilCardResult() {
        dismissLoading();
        OilCardActivity.Companion.start(context, OilCardActivity.FREE_OIL_CARD_KEY);
    }

    public void onCreditCardResult(CreditCard data) {
        dismissLoading();
        // An empty URL only dismisses the loading indicator.
        if (!TextUtils.isEmpty(data.getUrl()))
            WebViewActivity.startWithType(context, data.getUrl(), 27);
    }


    public void onOilCardError(int code) {
        dismissLoading();
        // 401 leads to login and 501 opens the oil card screen; any other code only dismisses the
        // loading indicator.
        switch (code) {
            case 401:
                LoginNavigator.LoginLauncher.startLogin((MainActivity) context);
                break;
            case 501:
                OilCardActivity.Companion.start(context, "");
                break;
        }
    }


    public void onGoodsLoaded(List<GoodsInfo> datas, boolean success) {
        // The cursor moves to the last item's id whenever a non-empty list arrives, before success
        // is checked.
        if (datas != null && datas.size() > 0) {
            lastId = datas.get(datas.size() - 1).getId();
        }
        // Page one replaces the list. Later pages finish load-more, and an empty page marks the
        // end: 20 goods on page 1 give pageNo 2, then an empty reply shows no-more-data and pageNo
        // stays 2.
        if (pageNo == 1) {
            goodsList.clear();
            mRefreshLayout.finishRefresh(true);
        } else {
            if (datas == null || datas.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore(success);
            }
        }
        if (success) {
            if (datas != null && datas.size() != 0) {
                ++pageNo;
            }

            // On success datas is added when it is not null.
            if (datas != null) {
                goodsList.addAll(datas);
            }
            goodsAdapter.notifyDataSetChanged();
            // Load-more stays on only while more than 10 goods are held, the same limit onLoadMore
            // checks.
            mRefreshLayout.setEnableLoadMore(goodsList.size() > 10);

        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // With 10 or fewer goods no request is made.
        if (goodsList != null && goodsList.size() > 10)
            getPresenter().loadRecommendGoods(pageNo, lastId);
    }


    @Override
    public void onResume() {
        super.onResume();
        // needsLoginCheck starts true, so checkCurrentUser runs on each resume unless it is
        // changed.
        if (needsLoginCheck) {
            checkCurrentUser();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Logged-in users drop the pending ad; logged-out users keep it, so it can be replayed
        // after a login.
        if (App.userStore.isLoggedIn()) {
            adInfo = null;
        }
    }


}
