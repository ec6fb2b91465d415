/*
 * Lists today's orders of the type given by the key_type argument and writes the day's income
 * total into the hosting MyTodayOrderActivity's moneyTv. Rows come from the presenter through
 * showTodayOrderInfo, with page 1 replacing rows and later pages appending them. Tapping a child
 * view in a row shows a loading indicator and asks the presenter for that order's tags, passing
 * the tapped view along. showJoinedTips takes a view and a tag list, dismisses the indicator and
 * shows the tags as one tip.
 */
package app.ui.fragment.my;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.adapter.my.MyOrderAdapter;
import com.solravo.app.model.my.MyOrderBean;
import com.solravo.app.model.my.MyTodayOrderInfo;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyTodayOrderActivity;

import app.net.api.ApiException;

import java.util.ArrayList;
import java.util.List;

import app.presenter.fragment.my.MyTodayOrderInfoPresenter;

public class MyOrderFragment extends MyOrderBaseFragment<MyTodayOrderInfoPresenter> {
    /**
     * Order type sent with each request and given to the adapter; 1 when key_type is missing, 0
     * when there are no arguments.
     */
    private int orderType;
    private List<MyOrderBean> orderList;
    public static final String ORDER_TAG = "MyOrderFm";

    private MyOrderAdapter orderAdapter;

    private void onOrderChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        showLoading();
        // The order is looked up in the adapter's current data, so the position must index that
        // list.
        final MyOrderBean o = (MyOrderBean) orderAdapter.getData().get(position);
        getPresenter().loadTags(view, o.getOrder_id());
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getInt("key_type", 1);
        }
        orderList = new ArrayList<>();
        orderAdapter = new MyOrderAdapter(orderList, orderType, ORDER_TAG);
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onOrderChildClick(adapter, view, position);
        });
    }

    @Override
    public void loadData() {
        getPresenter().loadTodayOrders(pageIndex, orderType);
    }

    @Override
    public String getPageTag() {
        return "未购买商品";
    }

    public void markRefreshAndLoadMoreEnabled() {
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
    }

    @Override
    public MyTodayOrderInfoPresenter createPresenter() {
        return new MyTodayOrderInfoPresenter();
    }

    @Override
    public void showError(ApiException appComponent) {

    }

    /**
     * Joins the tips with newlines, so the three tips a, b and c become three lines a, b and c. A
     * null or empty list only dismisses the loading indicator and shows no tip.
     */
    public void showJoinedTips(final View view, final List<String> tips) {
        dismissLoading();
        if (tips != null && tips.size() > 0) {
            String value = "";
            for (int i = 0; i < tips.size(); i++) {
                if (i == 0) {
                    value = tips.get(0);
                } else {
                    value = value + "\n" + tips.get(i);
                }
            }
            showTip(view, value, 2);
        }
    }

    public void showTodayOrderInfo(final MyTodayOrderInfo data) {
        // The income total is written for any non-null response, on every page.
        if (data != null) {
            ((MyTodayOrderActivity) context).moneyTv.setText(data.getTodayIncomeTotal());
        }
        if (pageIndex == 1) {
            // Page 1 finishes the refresh before branching, so the indicator closes whether the
            // list ends up empty or filled.
            mSmartRefreshLayout.finishRefresh(true);
            if (data == null || data.getData() == null || data.getData().size() <= 0) {
                dialogHelper.showEmpty();
            } else {
                orderAdapter.setNewData(data.getData());
                dialogHelper.showContent();
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (data == null || data.getData() == null || data.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                orderAdapter.addData(data.getData());
            }
        }
    }
}
