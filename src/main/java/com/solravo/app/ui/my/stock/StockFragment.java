/*
 * Shows one category of stock as a paged list that the user can pull to refresh and scroll to load
 * more, with a loading state and an empty state. initData reads the category and key from the
 * arguments, sets up the list, and starts an automatic refresh. Refresh and load-more both ask the
 * presenter for data, and the reply comes back through showStockData. That method uses currentPage
 * to decide whether the reply replaces the list or is added to it. A matching "update_data" event
 * also starts a refresh, and tapping a row can open an order detail dialog.
 */
package com.solravo.app.ui.my.stock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.OrderInfo;
import com.solravo.app.model.bean.StockBean;
import com.solravo.app.model.bean.StockInfo;
import com.solravo.app.utils.EventMessage;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseFragment2;
import app.presenter.stock.StockFragmentPresenter;
import app.ui.dialog.OrderStockDialog;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;
import ui.state.LoadingState;
import app.util2.DisplayUtils;
import app.util2.LoopLog;

import org.greenrobot.eventbus.EventBus;

public class StockFragment extends BaseFragment2<StockFragmentPresenter> {

    @BindView(R.id.fm_rcy)
    public RecyclerView mRecyclerView;
    @BindView(R.id.fm_refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Set to 1 by refresh and increased by load-more, then overwritten by the page number the
     * server reports in showStockData; a value of 1 means the next reply replaces the list.
     */
    public int currentPage = 1;
    private String key;
    private BaseQuickAdapter<StockInfo, BaseViewHolder> adapter;
    private boolean dataLoaded;
    private int type;
    private OrderStockDialog orderDetailDialog;

    /**
     * onCreateView below builds the view through createContentView and does not inflate a layout
     * from this id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    private void initRecyclerView() {
        mRecyclerView.setPadding(DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(12.0F), 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive only through setNewData and addData in
        // showStockData.
        adapter = new StockAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter,view,position)->{
            onItemClick(adapter,view,position);
        });
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });

        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        // Fires the refresh listener, so this makes the first request; the adapter must already
        // exist, which is why initRecyclerView runs first.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Reads the row from the field adapter, not from the listener argument. Rows with an empty or
     * null bizId do nothing when tapped.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!TextUtils.isEmpty(this.adapter.getData().get(position).bizId)) {
            getPresenter().loadOrderInfo(this.adapter.getData().get(position).bizId,this.adapter.getData().get(position).bizType);
        }
    }



    private void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        getPresenter().loadStockList(type,key);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        currentPage++;
        getPresenter().loadStockList(type,key);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come after the state layout is built, because the list and refresh views
        // are inside the fm_rcy layout it holds.
        View view = createContentView();
        ButterKnife.bind(this, view);
        return view;
    }

    public View createContentView() {
        // Combines the list layout, a loading view and an empty view; showStockData switches
        // between content and empty through dialogHelper.
        dialogHelper = new LoadLayoutManager.Builder(context)
                .addState(new LayoutState(com.solravo.app.R.layout.fm_rcy))
                .addState(new LoadingState())
                .addState(new EmptyState().setMessage("无库存"))
                .build();
        return dialogHelper.getLoadLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments that carry "type" and "key"; without a Bundle, getInt fails here.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        key = bundle.getString("key");
        initRecyclerView();
        initRefreshLayout();

    }

    @Override
    public StockFragmentPresenter createPresenter() {
        return new StockFragmentPresenter(App.userStore);
    }

    public void showStockData(StockBean stockBean){
        dataLoaded = true;
        // Every reply, on any page, posts its total to EventBus under "stock" before the list is
        // updated.
        EventMessage eventMessage = new EventMessage();
        eventMessage.setCode(stockBean.total);
        eventMessage.setEventType("stock");
        EventBus.getDefault().post(eventMessage);
        if (currentPage == 1) {
            if (stockBean.data == null || stockBean.data.size() == 0) {
                // An empty first page marks that no more data exists and shows the empty state in
                // place of the list.
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                dialogHelper.showEmpty();
            } else {
                dialogHelper.showContent();
                adapter.setNewData(stockBean.data);
                //是否加载全部数据
                if(stockBean.data.size() < 10) {
                    // A short first page means nothing more is left: 7 rows turn load-more off,
                    // while 10 or more leave it on.
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }else{
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
            }
            mSmartRefreshLayout.finishRefresh(true);
        } else {
            if (stockBean.data == null || stockBean.data.size() == 0) {
                // An empty later page only stops further load-more; the rows already shown stay.
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(stockBean.data);
            }
            mSmartRefreshLayout.finishLoadMore(true);
        }
        // Trusts the server's page number, so a later load-more continues from there and not from
        // the local count.
        currentPage = stockBean.current_page;
    }

    @Override
    public void onMessageEvent(EventMessage message) {
        LoopLog.logMessageOnly("订单列表收到：" + message.getEventType() + "   " + message.getGoodsType());
        if ("update_data".equals(message.getEventType())) {
            // Only "update_data" events whose goods type equals this fragment's type cause a
            // refresh; all other events are only logged.
            if (message.getGoodsType() == type) {
                mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Stops both the refresh and load-more indicators and reports success; it does not turn either
     * action on.
     */
    public void enableRefreshAndLoadMore() {
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
    }

    public void showOrderDetail(OrderInfo order) {
        // Creates one dialog lazily and reuses it, so each later call only changes the order it
        // shows.
        if (orderDetailDialog == null) {
            orderDetailDialog = new OrderStockDialog(context);
        }
        orderDetailDialog.setOrder(order);
        orderDetailDialog.show();
    }

}
