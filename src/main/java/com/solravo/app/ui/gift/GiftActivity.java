/*
 * Lists gift goods in a RecyclerView whose header holds a backdrop image and a category TabView.
 * Goods and gift types are requested from the presenter, which reports back through showGoods and
 * setGiftTypes. The query is formed by pageNum, typeId, keyword and sortType; pageNum is reset to
 * 1 on refresh, type change and login events, and incremented on load-more. A scroll listener
 * moves the TabView between the list header and a fixed container once the list passes 147dp, so
 * the tabs stay pinned while scrolling. onViewCreated must run initRecyclerView before initTabs,
 * since the TabView is taken from the inflated header.
 */
package com.solravo.app.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiannianai.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.statusbar.util.StatusBarUtil;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.gift.NewGiftAdapter;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import app.gift.GiftActivityPresenter;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import app.ui.popup.SimpleGridSpacingDecoration;
import com.solravo.app.utils.EventMessage;
import app.util2.DisplayUtils;
import app.util2.UserSession;
import com.solravo.app.widget.ScrollLinearLayoutManager;
import com.solravo.app.widget.TabView;

import java.math.BigDecimal;
import java.util.List;

public class GiftActivity extends BaseActivity<GiftActivityPresenter> {

    public static final String FRAGMENT_TAG = "gift_fragment";
    @BindView(com.solravo.app.R.id.act_gift_rcy)
    public RecyclerView mRecyclerView;

    @BindView(R.id.title_bar)
    public RelativeLayout titleBarParent;

    @BindView(R.id.iv_back_left)
    public ImageView back;

    @BindView(R.id.tv_center)
    public TextView titleTv;

    public int statusBarHeight;

    @BindView(com.solravo.app.R.id.fm_gift_1_titleBar)
    public LinearLayout titlebarLl;

    @BindView(com.solravo.app.R.id.fm_gift_1_ll)
    public LinearLayout mContainView;

    /**
     * Holds the TabView while the list is near the top, and is emptied when the tabs move to
     * mContainView.
     */
    private LinearLayout headerContainer;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    public TabView tabView;
    private NewGiftAdapter adapter;
    private int pageNum = 1;
    private String keyword = "";
    private int sortType = 0;
    /**
     * Running sum of vertical scroll deltas since the last first-page load, compared with 147dp to
     * decide where the TabView lives.
     */
    public double scrollY = 0;

    private int tempIndex;

    private List<GiftType> giftTypes;
    public ImageView backdropIv;


    /**
     * Returns start with an alpha byte inserted after its first character, so start must look like
     * "#RRGGBB"; ratio is capped at 1 and rounded half-up to two decimals. For example, 0.5 gives
     * 128 and hex "80", turning "#FFFFFF" into "#80FFFFFF", while 0.02 gives 5, padded to "05".
     */
    private int blendColor(String start, double ratio) {
        if (ratio > 1) {
            ratio = 1;
        }
        String a;
        BigDecimal bigDecimal = new BigDecimal(ratio);
        ratio = bigDecimal.setScale(2, 4).doubleValue();
        a = Integer.toHexString(((int) Math.round(ratio * 255))).toUpperCase();
        if (a.length() == 1) {
            a = "0" + a;
        }
        start = (new StringBuilder(start)).insert(1, a).toString();
        return Color.parseColor(start);
    }

    /**
     * Category id sent with each goods query; 0 matches the "All" entry that setGiftTypes adds.
     */
    private long typeId = 0;

    private void initStatusBar() {
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
    }

    private void initRecyclerView() {
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.n(new SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10), false));
        adapter = new NewGiftAdapter(null, FRAGMENT_TAG);
        View headerView = LayoutInflater.from(context).inflate(com.solravo.app.R.layout.item_gift_header, null);
        headerContainer = headerView.findViewById(com.solravo.app.R.id.item_gift_header_ll);
        backdropIv = headerView.findViewById(com.solravo.app.R.id.backdrop);

        // Assumes the TabView is the first child of the header layout.
        tabView = (TabView) headerContainer.getChildAt(0);

        tabView.setDividerVisible(false);

        adapter.addHeaderView(headerView);

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onGoodsClick(baseQuickAdapter, view, i));

        //Y轴滚动坐标
        int distance = DisplayUtils.dpToPx(147);

        // A view that still has a parent cannot be added to another, so each move empties the old
        // parent first; the child-count checks stop the same move from repeating on later scroll
        // events.
        mRecyclerView.r(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;

                //dy>0 手指向上滑动
                if(dy>0&&scrollY >= distance){
                    if(mContainView.getChildCount()==0){//要避免重复添加
                        getHeaderContainer(GiftActivity.this).removeAllViews();
                        mContainView.addView(tabView);
                        mContainView.setBackgroundResource(com.solravo.app.R.color.color_white);
                    }
                }
                //dy<0  手指向下滑动
                if(dy<0) {
                    // The tabs move back only once the running offset is at or under 147dp again,
                    // and the container goes back to transparent.
                    if(scrollY <=distance){
                        if(getHeaderContainer(GiftActivity.this).getChildCount()==0){//要避免重复添加
                            View childAt = mContainView.getChildAt(0);
                            mContainView.removeAllViews();
                            getHeaderContainer(GiftActivity.this).addView(childAt);
                            mContainView.setBackgroundResource(com.solravo.app.R.color.color_tran);
                        }
                    }
                }
            }
        });

    }

    /**
     * Gives the scroll listener and showGoods the container the TabView returns to.
     */
    public static LinearLayout getHeaderContainer(GiftActivity giftActivity) {
        return giftActivity.headerContainer;
    }


    private void initRefresh() {
        mRefreshLayout.n0(refreshLayout -> onRefreshList(refreshLayout));
        mRefreshLayout.U(refreshLayout -> onLoadMoreList(refreshLayout));
    }

    private void initTabs() {
        tabView.setDescSuffix("_des").setAscSuffix("_asc").setPriceFirstName("sale_price").setSaleFirstName("volume").showSortOnly().highlightTitle();

        // Each category pick resets to page 1 and reloads through onTypeSelected.
        tabView.setOnSortClickListener(type -> onTypeSelected(type));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void emptyHook() {
    }

    private void onGoodsClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        GiftGoods goods = adapter.getData().get(i);
        NewGoodsInfoActivity.Companion.start(this, String.valueOf(goods.getId()), "2");
    }

    private void onRefreshList(RefreshLayout refreshLayout) {
        // A refresh also reloads the gift types, so setGiftTypes runs again and prepends a new
        // "All" entry.
        pageNum = 1;
        getPresenter().loadGoodsByCategory(keyword, pageNum, typeId, sortType);
        getPresenter().loadGiftTypes(1);
    }

    private void onLoadMoreList(RefreshLayout refreshLayout) {
        // Incremented before the request, so the first load-more asks for page 2; showGoods reads
        // pageNum to choose between replacing and appending.
        pageNum++;
        getPresenter().loadGoodsByCategory(keyword, pageNum, typeId, sortType);
    }

    private void onTypeSelected(GiftType giftType) {
        showLoading();
        pageNum = 1;
        typeId = giftType.getId();
        getPresenter().loadGoodsByCategory(keyword, pageNum, typeId, sortType);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GiftActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.fm_gift_1;
    }


    @Override
    public void onViewCreated(Bundle savedInstanceState) {

        back.setOnClickListener(view -> onBackClicked(view));

        initStatusBar();
        initRecyclerView();

        // A role id of 7 or higher selects the alternate backdrop image.
        if (UserSession.getRoleId() >= 7 ){
            backdropIv.setImageResource(com.solravo.app.R.drawable.gift_hy_bg_copy);
            titleTv.setText("品牌直供 品质严选");
        }else {
            backdropIv.setImageResource(com.solravo.app.R.drawable.gift_hy_bg);
            titleTv.setText("品牌直供 品质严选");
        }


        initTabs();
        initRefresh();

        // The first load uses the initial query: page 1, empty keyword, type 0 and sort 0.
        getPresenter().loadGoodsByCategory(keyword, pageNum, typeId, sortType);

        getPresenter().loadGiftTypes(1);
    }

    public void resetRefreshState() {
        mRefreshLayout.K(true);
        mRefreshLayout.k(true);
    }

    @Override
    public GiftActivityPresenter createPresenter() {
        return new GiftActivityPresenter(App.userStore);
    }

    /**
     * Null lists are ignored; otherwise the given list is kept and changed in place by inserting
     * an "All" entry with id 0 at the front.
     */
    public void setGiftTypes(List<GiftType> giftTypes) {
        if (giftTypes == null) {
            return;
        }
        this.giftTypes = giftTypes;
        GiftType allType = new GiftType(0, "全部", true);
        this.giftTypes.add(0, allType);
        tabView.setGiftTypes(this.giftTypes);

    }

    /**
     * pageNum decides the case: page 1 replaces the data and resets the scroll offset, while later
     * pages are appended.
     */
    public void showGoods(GiftGoodsList giftGoodsList) {
        List<GiftGoods> giftGoodsList1 = giftGoodsList.getList().getData();
        if (adapter == null) {
            return;
        }
        if (pageNum == 1) {
            scrollY = 0;
            // An empty first page scrolls to the top and returns the TabView to the header, since
            // there is no list left to scroll it back.
            if(giftGoodsList1==null||giftGoodsList1.size()==0){
                mRecyclerView.scrollTo(0,0);
                titlebarLl.setBackgroundResource(com.solravo.app.R.color.color_tran);
                if(headerContainer.getChildCount()==0){//避免重复添加
                    View childAt = mContainView.getChildAt(0);
                    mContainView.removeAllViews();
                    headerContainer.addView(childAt);
                    titleTv.setVisibility(View.INVISIBLE);
                }
            }
            adapter.setNewData(giftGoodsList1);
            mRefreshLayout.k(true);
            mRefreshLayout.a(false);
        } else {
            mRefreshLayout.K(true);
            if (giftGoodsList1 == null || giftGoodsList1.size() == 0) {
                mRefreshLayout.u();
            } else {
                adapter.addData(giftGoodsList1);
            }
        }
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // A login or logout reloads the first page with the current type and sort.
        if ("Login_out".equals(message.getEventType()) || "Login_success".equals(message.getEventType())) {
            pageNum = 1;
            getPresenter().loadGoodsByCategory(keyword, pageNum, typeId, sortType);
        }
    }
}
