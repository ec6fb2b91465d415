package app.ui.fragment.my;

import android.os.Bundle;

import com.solravo.app.adapter.my.MonthOrderAdapter;
import com.solravo.app.model.my.MyMonthOrderInfo;
import com.solravo.app.model.my.MyOrderBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyMonthOrderActivity;

import j.c.a.j.a;

import java.util.ArrayList;
import java.util.List;

import app.presenter.fragment.my.MyMonthOrderInfoPresenter;

/**
 * Month order list; the layout manager comes from the base class because usesCustomLayoutManager
 * is not overridden.
 */
@Deprecated
public class MyMonthOrderFragment extends MyOrderBaseFragment<MyMonthOrderInfoPresenter> {
    private List<MyOrderBean> orderList;
    private MonthOrderAdapter monthOrderAdapter;
    private int selectedMonth;
    public static final String MONTH_ORDER_TAG = "MyMonthOrderFm";

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (F() != null) {
            selectedMonth = F().getInt("key_month", 0);
        }
        orderList = new ArrayList<>();
        monthOrderAdapter = new MonthOrderAdapter();
        mRecyclerView.setAdapter(monthOrderAdapter);
        // The loading indicator is hidden only when showMonthOrderInfo runs.
        showLoading();
        loadData();
    }

    @Override
    public void loadData() {
        S2().loadMonthOrders(pageIndex, selectedMonth);
    }

    @Override
    public String getPageTag() {
        return "未购买商品";
    }

    public void markRefreshAndLoadMoreEnabled() {
        mSmartRefreshLayout.k(true);
        mSmartRefreshLayout.K(true);
    }

    @Override
    public MyMonthOrderInfoPresenter createPresenter() {
        return new MyMonthOrderInfoPresenter();
    }

    @Override
    public void injectComponent(a appComponent) {

    }

    /**
     * The month income text is set before any null check, so a null response fails immediately.
     * Page 1 replaces rows; later pages append or end paging.
     */
    public void showMonthOrderInfo(final MyMonthOrderInfo data) {
        dismissLoading();
        ((MyMonthOrderActivity) x0).moneyTv.setText(data.getMonthIncome());
        if (pageIndex == 1) {
            if (data == null || data.getData() == null || data.getData().size() == 0) {
                dialogHelper.e();
            } else {
                monthOrderAdapter.setNewData(data.getData());
                mSmartRefreshLayout.k(true);
                dialogHelper.d();
            }
        } else {
            mSmartRefreshLayout.K(true);
            if (data.getData() == null || data.getData().size() == 0) {
                mSmartRefreshLayout.u();
            } else {
                monthOrderAdapter.addData(data.getData());
            }
        }
    }
}
