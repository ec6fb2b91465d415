/*
 * Builds the zone screen in initData and then drives it from presenter callbacks. type picks the
 * adapter and the category group, page and giftTypeId are shared by every goods request, and each
 * category tap or pull-down resets page to 1 before loading. The presenter answers through
 * onGiftGoodsLoaded, onGiftTypesLoaded, finishRefreshing and setNewBadgeVisible. The cart check
 * sits in onStart, so it repeats each time the screen comes back into view.
 */
package com.solravo.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.adapter.goods.list.sort.ThemeBaoPinGoodsAdapter;
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.widget.TabView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.YouPinGoodsPresenter;
import app.ui.popup.SimpleGridSpacingDecoration;
import app.util2.DisplayUtils;
import app.util2.Navigator;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;

/**
 * Goods of one zone (extra "type", e.g. 3 爆品专区) under the title of extra "data": category tabs
 * and a paged list; the cart badge shows when the cart holds goods.
 */
public class YouPinGoodsActivity extends BaseActivity<YouPinGoodsPresenter> {
    private BaseQuickAdapter<GiftGoods, BaseViewHolder> goodsAdapter;
    private SmartRefreshLayout refreshLayout;
    private View newBadge;
    /**
     * Read from the extra with default 3; it picks the adapter, the category group and the goods
     * request.
     */
    private int type;
    /**
     * Starts at 0, the same value a null category tap sets.
     */
    private long giftTypeId;
    /**
     * 1 marks a first page; onGiftGoodsLoaded replaces the list for it and appends for any other.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_sort_1;
    }

    @Override
    public YouPinGoodsPresenter createPresenter() {
        return new YouPinGoodsPresenter(App.userStore);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 3);
        TextView titleTv = findViewById(R.id.titleTv);
        titleTv.setText(getIntent().getStringExtra("data"));
        titleTv.setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        newBadge = findViewById(R.id.show_new);
        // Hidden until setNewBadgeVisible shows it.
        newBadge.setVisibility(View.GONE);

        loadLayoutManager = new LoadLayoutManager.Builder(this)
                .addState(new LayoutState(R.layout.fm_rcy))
                .addState(new EmptyState().setMessage("暂无商品"))
                .build();
        ((FrameLayout) findViewById(R.id.frameLayout)).addView(loadLayoutManager.getLoadLayout());

        RecyclerView recyclerView = findViewById(R.id.fm_rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleGridSpacingDecoration(DisplayUtils.dpToPx(10f), DisplayUtils.dpToPx(10f), true));
        // Only type 3, which is also the default when the extra is missing, gets
        // ThemeBaoPinGoodsAdapter; every other type shares ThemeYouPinGoodsAdapter. Both start
        // with no data.
        goodsAdapter = type == 3 ? new ThemeBaoPinGoodsAdapter(null) : new ThemeYouPinGoodsAdapter(null);
        recyclerView.setAdapter(goodsAdapter);
        // The tapped item's id is passed through String.valueOf, with the same 3 for every item.
        goodsAdapter.setOnItemClickListener((adapter, view, position) ->
                Navigator.openGoodsDetail(this, String.valueOf(goodsAdapter.getData().get(position).getId()), 3));

        refreshLayout = findViewById(R.id.fm_refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadGoods();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // page grows before the request, so the reply handler sees the page it asked for.
            page++;
            loadGoods();
        });

        TabView tabView = findViewById(R.id.tabView);
        tabView.showSortOnly().highlightTitle();
        // A null giftType resets the filter to 0; the list then restarts at page 1 behind the
        // loading state.
        tabView.setOnSortClickListener(giftType -> {
            giftTypeId = giftType == null ? 0 : giftType.getId();
            page = 1;
            showLoading();
            loadGoods();
        });

        showLoading();
        // Zone type 3 keeps its categories under group 2, type 4 under group 3.
        getPresenter().loadGiftTypes(type - 1);
        // The goods request does not wait for the categories, so the first page always goes out
        // with giftTypeId 0.
        loadGoods();
    }

    private void loadGoods() {
        // The empty first argument and type go unchanged on every call; only page and giftTypeId
        // vary.
        getPresenter().loadGiftGoods("", page, giftTypeId, type);
    }

    @Override
    public void onStart() {
        // Repeats on every onStart, so the cart is checked again whenever the user comes back;
        // when not logged in nothing is requested and the badge keeps its current state.
        super.onStart();
        if (App.userStore.isLoggedIn()) {
            getPresenter().loadShopCart(1);
        }
    }

    public void finishRefreshing() {
        // Stops both indicators, whichever of them was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Trace: page 1 with 20 goods replaces the list and clears the no-more flag; page 2 with 20
     * goods appends them; an empty page 3 shows a toast and stops load-more until a pull-down or
     * category tap sets page back to 1.
     */
    public void onGiftGoodsLoaded(GiftGoodsList goodsList) {
        // A null reply counts as an empty page.
        List<GiftGoods> list = goodsList == null ? null : goodsList.getData();
        if (page == 1) {
            if (list == null || list.isEmpty()) {
                loadLayoutManager.showEmpty();
            } else {
                loadLayoutManager.showContent();
                goodsAdapter.setNewData(list);
            }
            refreshLayout.finishRefresh(true);
            // Clears the no-more flag an earlier empty page left, so load-more works again after a
            // reset.
            refreshLayout.setNoMoreData(false);
        } else {
            // finishLoadMore runs before the check, so the footer stops on both branches.
            refreshLayout.finishLoadMore(true);
            if (list == null || list.isEmpty()) {
                Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                goodsAdapter.addData(list);
            }
        }
    }

    public void onGiftTypesLoaded(List<GiftType> giftTypes) {
        // Copied before the extra entry is inserted, so the list the presenter passed in is not
        // changed.
        List<GiftType> types = new ArrayList<>(giftTypes);
        // The added entry sits at index 0, built with 0 and true, so setGiftTypes receives it
        // ahead of the loaded types.
        types.add(0, new GiftType(0, "全部", true));
        ((TabView) findViewById(R.id.tabView)).setGiftTypes(types);
    }

    public void setNewBadgeVisible(boolean visible) {
        newBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
