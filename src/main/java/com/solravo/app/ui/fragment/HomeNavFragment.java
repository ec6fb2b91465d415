/*
 * Shows one category: a four-column grid of sub-categories requested for the "id" argument, above
 * a paged, pull-to-refresh goods list for the selected sub-category. initData wires the views and
 * asks the presenter for the grid. showNavList picks the first entry and requests its goods, and
 * showGoodsList clears the rows on page 1 and appends later pages. pageNum is shared by every
 * request: taps, refresh and login changes reset it to 1, while load-more raises it first.
 */
package com.solravo.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.adapter.home.nav.NavGridAdapter;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.search.SearchGoodsAdapter;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.TabView;

import app.base.BaseFragment2;
import app.presenter.home.HomeNavPresenter;
import app.util2.DisplayUtils;
import app.util2.Navigator;
import app.ui.popup.SimpleGridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeNavFragment extends BaseFragment2<HomeNavPresenter> {
    public String navTitle;
    //导航id
    private String navId;
    //顶部导航的适配器
    private NavGridAdapter navGridAdapter;
    /**
     * Filled in place by showNavList, so it stays the same list object that was handed to
     * NavGridAdapter.
     */
    private List<NavInfo> navList = new ArrayList<NavInfo>();
    //搜索关键字
    private String selectedNavName, keyword = "";
    //排序类型
    private int sortType = 1;
    //页码
    private int pageNum = 1;

    private SearchGoodsAdapter goodsAdapter;
    private List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();

    @BindView(R.id.fm_home_nav_appBarLayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.fm_home_nav_tabView)
    public TabView mTabView;
    @BindView(R.id.fm_home_nav_grid)
    public RecyclerView mGridRcy;
    @BindView(R.id.fm_home_nav_rcy)
    public RecyclerView mRecyclerView;

    @BindView(R.id.fm_home_nav_refreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle carrying the category under "id";
        // getArguments() returns null otherwise.
        Bundle bundle = getArguments();
        navId = bundle.getString("id");

        // The host must be an AppCompatActivity, since the toolbar is installed as its action bar
        // with the up arrow shown.
        initAppBarListener();
        ((AppCompatActivity) context).setSupportActionBar(mToolbar);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitle("");

        initRefreshListener();
        initRecyclerViews();
        initTabView();

        getPresenter().loadNavList(navId);
    }

    private void initTabView() {
        mTabView.highlightTitle().checkCoupon();
    }

    @Override
    public HomeNavPresenter createPresenter() {
        return new HomeNavPresenter(App.userStore);
    }

    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, i) -> onAppBarOffsetChanged(layout, i));
    }

    private void initRefreshListener() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    private void initRecyclerViews() {
        //顶部分类
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        mGridRcy.setLayoutManager(gridLayoutManager);
        navGridAdapter = new NavGridAdapter(navList);
        mGridRcy.setAdapter(navGridAdapter);
        navGridAdapter.setOnItemClickListener((adapter1, view, i) -> onNavItemClick(adapter1, view, i));

        //下面的商品列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        goodsAdapter = new SearchGoodsAdapter(goodsList);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The 10 dp gap is converted to pixels for the screen density before the decoration gets
        // it.
        mRecyclerView.addItemDecoration(new SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10.0F), false));
        mRecyclerView.setAdapter(goodsAdapter);
        // The adapter calls onLoadMore as the list nears its end, until loadMoreEnd stops it.
        goodsAdapter.setOnLoadMoreListener(() -> onLoadMore(), mRecyclerView);
        goodsAdapter.setOnItemClickListener((adapter1, view, i) -> onGoodsItemClick(adapter1, view, i));
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative offsets as it collapses, so
     * swipe-to-refresh is enabled only at full expansion. Otherwise a downward drag would start a
     * refresh instead of expanding the bar.
     */
    private void onAppBarOffsetChanged(AppBarLayout layout, int i) {
        if (i >= 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Switching sub-category restarts at page 1, so showGoodsList clears the old rows. keyword
     * stays "" and sortType stays 1 here, since nothing in this class assigns them again.
     */
    private void onNavItemClick(BaseQuickAdapter adapter, View view, int i) {
        selectedNavName = navList.get(i).getName();//得到搜索名称
        pageNum = 1;
        showLoading();
        getPresenter().loadNavGoods(selectedNavName, keyword, sortType, pageNum);
    }

    private void onLoadMore() {
        pageNum++;
        getPresenter().loadNavGoods(selectedNavName, keyword, sortType, pageNum);
    }

    /**
     * The host must be a MainActivity for the cast to succeed; the goods num_iid is passed as
     * text, with type 1.
     */
    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int i) {
        GoodsInfo goodsInfo = goodsAdapter.getData().get(i);
        Navigator.openGoodsDetail((MainActivity) context, String.valueOf(goodsInfo.getNum_iid()), 1);
    }

    private void onRefresh() {
        pageNum = 1;
        getPresenter().loadNavGoods(selectedNavName, keyword, sortType, pageNum);
    }

    //==========================================================================================下面是接口回调函数
    //得到顶部导航列表的回调
    public void showNavList(List<NavInfo> navList) {
        this.navList.clear();
        this.navList.addAll(navList);
        navGridAdapter.notifyDataSetChanged();
        // The first entry of the reply becomes the selection, so the reply is expected to hold at
        // least one. Its goods load with the current pageNum, which is 1 at start.
        selectedNavName = navList.get(0).getName();//得到搜索名称
        getPresenter().loadNavGoods(selectedNavName, keyword, sortType, pageNum);
    }

    //得到商品列表
    public void showGoodsList(List<GoodsInfo> goodsList) {
        // Both the loading dialog and the swipe spinner are stopped, because the request may have
        // come from a tap, a refresh or a login change.
        dismissLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        // Example: after a refresh pageNum is 1, so 20 shown rows are dropped before the new page
        // is added; with pageNum 3 the rows are kept and the new page is appended.
        if (pageNum == 1) {
            this.goodsList.clear();
        }

        // An empty reply ends paging, even on page 1, after the old rows were already cleared.
        if (goodsList == null || goodsList.size() == 0) {
            goodsAdapter.notifyDataSetChanged();
            Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
            goodsAdapter.loadMoreEnd(true);
            return;
        }

        this.goodsList.addAll(goodsList);
        goodsAdapter.notifyDataSetChanged();
        goodsAdapter.loadMoreComplete();
    }

    @Override
    public void onMessageEvent(EventMessage eventMessage) {
        super.onMessageEvent(eventMessage);
        // A change of login state reloads the selected sub-category from page 1 with the loading
        // dialog; other events get only the base handling.
        if ("Login_out".equals(eventMessage.getEventType())
                || "Login_success".equals(eventMessage.getEventType())) {
            pageNum = 1;
            showLoading();
            getPresenter().loadNavGoods(selectedNavName, keyword, sortType, pageNum);
        }
    }

    /**
     * Ends the current load-more round without changing rows or pageNum.
     */
    public void finishLoadMore() {
        goodsAdapter.loadMoreComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_home_nav;
    }
}
