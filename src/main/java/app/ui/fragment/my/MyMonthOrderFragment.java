/*
 * Deprecated screen that lists one month's orders, paged through the presenter with pageIndex and
 * the month read from the key_month argument. A loading indicator is raised before the first
 * request. Results reach showMonthOrderInfo, which writes the month income into the hosting
 * MyMonthOrderActivity's moneyTv and then replaces or extends the rows. showError only clears the
 * indicator and leaves the rows unchanged.
 */
package app.ui.fragment.my;

import android.os.Bundle;

import com.solravo.app.adapter.my.MonthOrderAdapter;
import com.solravo.app.model.my.MyMonthOrderInfo;
import com.solravo.app.model.my.MyOrderBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyMonthOrderActivity;

import app.net.api.ApiException;

import java.util.ArrayList;
import java.util.List;

import app.presenter.fragment.my.MyMonthOrderInfoPresenter;

@Deprecated
public class MyMonthOrderFragment extends MyOrderBaseFragment<MyMonthOrderInfoPresenter> {
    private List<MyOrderBean> orderList;
    private MonthOrderAdapter monthOrderAdapter;
    private int selectedMonth;
    public static final String MONTH_ORDER_TAG = "MyMonthOrderFm";

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (getArguments() != null) {
            // Month sent with every request; 0 when key_month or the arguments are missing.
            selectedMonth = getArguments().getInt("key_month", 0);
        }
        orderList = new ArrayList<>();
        monthOrderAdapter = new MonthOrderAdapter();
        mRecyclerView.setAdapter(monthOrderAdapter);
        // The loading indicator is hidden when showMonthOrderInfo or showError runs.
        showLoading();
        loadData();
    }

    @Override
    public void loadData() {
        getPresenter().loadMonthOrders(pageIndex, selectedMonth);
    }

    @Override
    public String getPageTag() {
        return "未购买商品";
    }

    /**
     * Ends any pending refresh and load-more indicator, both as successful.
     */
    public void markRefreshAndLoadMoreEnabled() {
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
    }

    @Override
    public MyMonthOrderInfoPresenter createPresenter() {
        return new MyMonthOrderInfoPresenter();
    }

    @Override
    public void showError(ApiException appComponent) {
        dismissLoading();
    }

    /**
     * The month income text is set only when the response is not null.
     * Page 1 replaces rows; later pages append or end paging.
     */
    public void showMonthOrderInfo(final MyMonthOrderInfo data) {
        // Dismissing first hides the indicator on every path, including a null response.
        dismissLoading();
        if (data != null) {
            ((MyMonthOrderActivity) context).moneyTv.setText(data.getMonthIncome());
        }
        if (pageIndex == 1) {
            if (data == null || data.getData() == null || data.getData().size() == 0) {
                mSmartRefreshLayout.finishRefresh(true);
                dialogHelper.showEmpty();
            } else {
                monthOrderAdapter.setNewData(data.getData());
                mSmartRefreshLayout.finishRefresh(true);
                dialogHelper.showContent();
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            // Unlike the page-1 branch's append path, this check also covers a null response, so a
            // null on a later page simply ends paging.
            if (data == null || data.getData() == null || data.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                monthOrderAdapter.addData(data.getData());
            }
        }
    }
}
