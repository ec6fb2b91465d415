/*
 * Shows a paged coupon goods list keyed by the launch extras. start and startWithType pack value,
 * title and from_type into the Intent; initData reads them back, builds the load layout, the
 * adapter and the refresh callbacks, and starts the first load. minId is shared by every request:
 * 1 means a first page, and each reply replaces it with its own min_id, which the next load-more
 * sends. The presenter must hand every reply to onGoodsLoaded, or minId never moves forward.
 */
package com.solravo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.HaoDanKuInfo;
import com.solravo.app.model.home.HaoDanKuData;

import java.util.List;

import app.presenter.CouponGoodsPresenter;
import app.util2.ImageLoadHelper;
import app.util2.Navigator;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;

/**
 * Coupon goods of a banner (types 3 and 6): the banner value selects the list, the title is shown
 * on top; pages follow the min_id cursor of the previous reply.
 */
public class CouponGoodsActivity extends BaseActivity<CouponGoodsPresenter> {
    private String value;
    private String fromType;
    /**
     * 1 marks a first-page request; onGoodsLoaded checks the same value to decide between
     * replacing and appending.
     */
    private long minId = 1;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<HaoDanKuInfo, BaseViewHolder> goodsAdapter;

    public static void start(Context context, String value, String title) {
        // An empty from_type is passed instead of null, so getStringExtra later returns an empty
        // string rather than null.
        startWithType(context, value, title, "");
    }

    public static void startWithType(Context context, String value, String title, String fromType) {
        Intent intent = new Intent(context, CouponGoodsActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("title", title);
        intent.putExtra("from_type", fromType);
        // FLAG_ACTIVITY_NEW_TASK lets the caller pass a context that is not an activity, such as
        // the application context, which startActivity otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_framelayout;
    }

    @Override
    public CouponGoodsPresenter createPresenter() {
        return new CouponGoodsPresenter(App.userStore);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        value = getIntent().getStringExtra("value");
        fromType = getIntent().getStringExtra("from_type");
        ((TextView) findViewById(R.id.tv_center)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back_left).setOnClickListener(v -> finish());

        // The first state holds the refreshable list and the second the empty message; showContent
        // and showEmpty switch between them later.
        loadLayoutManager = new LoadLayoutManager.Builder(this)
                .addState(new LayoutState(R.layout.refresh_rcy_layout))
                .addState(new EmptyState().setMessage("暂无商品"))
                .build();
        ((FrameLayout) findViewById(R.id.frameLayout)).addView(loadLayoutManager.getLoadLayout());

        RecyclerView recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created with null data; the first page that holds goods is put in with setNewData.
        goodsAdapter = new BaseQuickAdapter<HaoDanKuInfo, BaseViewHolder>(R.layout.item_coupon_goods, null) {
            @Override
            public void convert(BaseViewHolder helper, HaoDanKuInfo item) {
                ImageView iv = helper.getView(R.id.iv_goods);
                ImageLoadHelper.getInstance().displayImageContext(iv.getContext(), item.getItempic(), iv);
                helper.setText(R.id.tv_title, item.getItemtitle());
                helper.setText(R.id.tv_price, "¥" + item.getItemendprice());
                helper.setText(R.id.tv_coupon, item.getCouponmoney() + "元券");
            }
        };
        recyclerView.setAdapter(goodsAdapter);
        // The tapped item's id goes to openGoodsDetail with the same 1 for every item.
        goodsAdapter.setOnItemClickListener((adapter, view, position) ->
                Navigator.openGoodsDetail(this, goodsAdapter.getData().get(position).getItemid(), 1));

        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-down resets minId to 1 so the reply replaces the list rather than being appended.
        refreshLayout.setOnRefreshListener(layout -> {
            minId = 1;
            loadGoods();
        });
        // Load-more sends whatever min_id the previous reply left; it does not change minId
        // itself.
        refreshLayout.setOnLoadMoreListener(layout -> loadGoods());

        showLoading();
        loadGoods();
    }

    private void loadGoods() {
        // The two zeros and fromType go to the presenter unchanged on every call; only minId
        // changes between pages.
        getPresenter().loadHaoDanKuList(value, 0, 0, minId, fromType);
    }

    /**
     * Trace: the first reply arrives while minId is 1, fills the list and stores its min_id, say
     * 500; the next load-more sends 500 and its goods are appended, and its own min_id becomes the
     * next cursor. A later page that comes back empty marks the list as having no more data.
     */
    public void onGoodsLoaded(HaoDanKuData data) {
        // A null reply counts as an empty list.
        List<HaoDanKuInfo> list = data == null ? null : data.getData();
        if (minId == 1) {
            if (list == null || list.isEmpty()) {
                loadLayoutManager.showEmpty();
            } else {
                loadLayoutManager.showContent();
                goodsAdapter.setNewData(list);
            }
            // finishRefresh runs on both first-page branches, so the pull-down indicator stops
            // even when the list is empty.
            refreshLayout.finishRefresh(true);
        } else if (list == null || list.isEmpty()) {
            // An empty later page leaves the adapter unchanged and marks load-more as having no
            // more data.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            goodsAdapter.addData(list);
            refreshLayout.finishLoadMore(true);
        }
        // A null reply leaves minId unchanged, so the next load-more repeats the same cursor.
        if (data != null) {
            minId = data.getMin_id();
        }
    }
}
