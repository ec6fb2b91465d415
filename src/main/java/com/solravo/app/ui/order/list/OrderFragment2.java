/*
 * Shows a paged, pull-to-refresh order list and handles taps and review actions on it. initData
 * reads the "type" and "key" arguments, then builds the adapter and refresh layout. The refresh
 * layout's auto refresh triggers the first load. Results are handled by showOrderInfos and
 * showOrderList, which share page and the adapter data. For customer orders of type 1,
 * showOrderInfos fills the list and then requests the order list, whose first page is appended
 * after it. In pick mode, a tap returns the chosen order to the host activity instead of opening
 * its details.
 */
package com.solravo.app.ui.order.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.solravo.app.base.App;
import app.base.BaseFragment2;
import com.solravo.app.model.bean.ExamineBean;
import com.solravo.app.model.bean.ExamineBean1;
import com.solravo.app.model.bean.OrderInfo;
import com.solravo.app.model.bean.OrderList;
import com.solravo.app.presenter.order.list.OrderPresenter;
import app.ui.dialog.RejectDialog;
import app.ui.dialog.StockTypeDialog;
import com.solravo.app.ui.order.detail.OrderInfoActivity;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;
import ui.state.LoadingState;
import app.util2.DisplayUtils;
import app.util2.LoopLog;
import app.navigation.ActivityRouter;
import com.solravo.app.utils.EventMessage;

import java.util.List;

public class OrderFragment2 extends BaseFragment2<OrderPresenter> {
    /**
     * One-based page counter: reset to 1 on refresh, raised before a next-page request, and
     * overwritten by the server's current_page after each list result.
     */
    public int page = 1;
    @BindView(R.id.fm_rcy)
    public RecyclerView mRecyclerView;
    @BindView(R.id.fm_refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * 订单类型
     */
    private int orderType = 1;
    private OrderAdapter adapter;
    /**
     * Read from the "key" argument and compared with OrderActivity.TYPE_PICK and TYPE_CUSTOMER.
     */
    private int sourceMode;
    private boolean dataLoaded;
    private RejectDialog remarkDialog;
    private StockTypeDialog typeDialog;
    // 最近一次操作的订单 id，复用的拒绝弹窗提交时使用
    private String examineOrderId;

    private void initRecyclerView() {
        // Insets the list 12dp at the sides and 10dp at the top, with no bottom padding.
        mRecyclerView.setPadding(DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(12.0F), 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Mode and type are passed in once here, so initData must read the arguments before this
        // runs.
        adapter = new OrderAdapter(null, sourceMode, orderType);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onOrderItemClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnActionListener(new OrderAdapter.OnActionListener() {
            @Override
            public void onAction(int type, String s) {
                // Action type 1 opens the remark dialog; any other value opens the stock type
                // picker.
                if (type == 1) {
                    examineOrderId = s;
                    if (remarkDialog == null) {
                        remarkDialog = new RejectDialog(context, new RejectDialog.ReasonListener() {

                            @Override
                            public void confirm(String remark) {
                                // The review request sends status 1 with the typed remark, while
                                // the stock type path below sends status 2.
                                ExamineBean bean = new ExamineBean();
                                bean.id = examineOrderId;
                                bean.remark = remark;
                                bean.status = 1;
                                getPresenter().examineOrder(bean);
                            }
                        });
                    }
                    remarkDialog.show();
                } else {
                    // A new picker is built on each tap and captures s directly, so it needs no
                    // shared id field.
                    typeDialog = new StockTypeDialog(context, new StockTypeDialog.OnStockTypeSelectedListener() {
                        @Override
                        public void onSelected(int type) {
                            ExamineBean1 bean = new ExamineBean1();
                            bean.id = s;
                            bean.type = type;
                            bean.status = 2;
                            getPresenter().updateStockType(bean);
                        }
                    });
                    typeDialog.show();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // 下拉刷新
            loadFirstPage(refreshLayout);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // 加载下一页
            loadNextPage(refreshLayout);
        });
        // autoRefresh fires the refresh listener above, so the first page loads right after setup
        // with no separate call.
        mSmartRefreshLayout.autoRefresh();
    }

    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int pos) {
        OrderInfo order = this.adapter.getData().get(pos);
        // Pick mode puts the order id, product id, order type and title in the result with code
        // 200 and closes the host; the cast requires the host to be an OrderActivity.
        if (sourceMode == OrderActivity.TYPE_PICK) {
            OrderActivity activity = (OrderActivity) getActivity();
            Intent i = new Intent();
            i.putExtra("key_order_id", String.valueOf(order.getOrder_id()));
            i.putExtra("key_product_id", order.getProduct_id());
            i.putExtra("key_order_type", order.getOrder_type());
            i.putExtra("key_title", order.getItem_title());
            activity.setResult(200, i);
            activity.finish();
        } else {
            // Outside pick mode, taps on order types 1 and 2 do nothing.
            if (orderType == 1 || orderType == 2) {
                return;
            }
            ActivityRouter.from(context)
                    .putString2("id", String.valueOf(order.getId()))
                    .putInt2("type", order.getOrder_type())
                    .putInt2("key", orderType)
                    .setTargetClass(OrderInfoActivity.class)
                    .start();
        }
    }

    private void loadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        // Customer type-1 orders start with requestOrderInfos; showOrderInfos then requests the
        // list as well, so both sources end up in the adapter.
        if (orderType == 1 && sourceMode == OrderActivity.TYPE_CUSTOMER) {
            getPresenter().requestOrderInfos();
        } else {
            getPresenter().requestOrderList(sourceMode, orderType);
        }
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // With page at 2, this makes it 3 before the request; showOrderList then replaces it with
        // the server's current_page.
        page++;
        getPresenter().requestOrderList(sourceMode, orderType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId returns 0, so the view comes from createContentView; binding then finds
        // fm_rcy and fm_refreshLayout inside that content state.
        View view = createContentView();
        ButterKnife.bind(this, view);
        return view;
    }

    public View createContentView() {
        // The helper switches between the fm_rcy content layout, a loading state and an empty
        // state with the given message.
        dialogHelper = new LoadLayoutManager.Builder(context)
                .addState(new LayoutState(com.solravo.app.R.layout.fm_rcy))
                .addState(new LoadingState())
                .addState(new EmptyState().setMessage("未购买商品"))
                .build();
        return dialogHelper.getLoadLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();

        // 获取 orderType
        orderType = arguments.getInt("type");

        sourceMode = arguments.getInt("key");

        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void onMessageEvent(EventMessage msg) {
        LoopLog.logMessageOnly("订单列表收到：" + msg.getEventType() + "   " + msg.getGoodsType());
        // Only update_data events whose goods type matches this fragment's orderType refresh it,
        // so other order tabs ignore the event.
        if ("update_data".equals(msg.getEventType())) {
            if (msg.getGoodsType() == orderType) {
                mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public void enableLoading() {
        // Stops both the refresh and the load-more spinners, marking them successful.
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(App.userStore);
    }

    public void reloadOrders() {
        // Clears the rows before the new request, so stale orders do not stay on screen while it
        // runs.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getPresenter().requestOrderInfos();
    }

    public void showOrderList(OrderList orderList) {
        dataLoaded = true;
        if (page == 1) {
            if (orderList.getData() == null || orderList.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                // The offline orders that showOrderInfos put first stay on screen.
                if (adapter.getData().isEmpty()) dialogHelper.showEmpty();
            } else {
                dialogHelper.showContent();
                // For customer type-1 orders the adapter already holds the rows from
                // showOrderInfos, so these are appended; in every other case they replace the
                // list.
                if (orderType == 1 && sourceMode == OrderActivity.TYPE_CUSTOMER) {
                    adapter.addData(orderList.getData());
                } else {
                    adapter.setNewData(orderList.getData());
                }
            }
            mSmartRefreshLayout.finishRefresh(true);
        } else {
            if (orderList.getData() == null || orderList.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(orderList.getData());
            }
            mSmartRefreshLayout.finishLoadMore(true);
        }
        // If the server answers with current_page 3, the next loadNextPage raises page to 4.
        page = orderList.getCurrent_page();
    }

    public void showOrderInfos(List<OrderInfo> orderInfos) {
        dataLoaded = true;
        if (page == 1) {
            // An empty result clears the rows but leaves the empty state to showOrderList, which
            // runs after the follow-up request.
            if (orderInfos == null || orderInfos.size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                dialogHelper.showContent();
                adapter.setNewData(orderInfos);
            }
            mSmartRefreshLayout.finishRefresh(true);
        } else {
            if (orderInfos == null || orderInfos.size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(orderInfos);
            }
            mSmartRefreshLayout.finishLoadMore(true);
        }

        // Every result, including later pages and empty ones, is followed by an order list
        // request.
        getPresenter().requestOrderList(sourceMode, orderType);
    }
}
