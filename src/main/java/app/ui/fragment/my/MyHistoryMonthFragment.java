/*
 * Shows one month's income entries under a single header row for that month. The month selector
 * and the header value come from fragment arguments, and loadData sends pageIndex and the selected
 * month to the presenter. The result arrives in showMonthInfo, which forwards the response to the
 * hosting MyHistoryMonthActivity and rebuilds the list.
 */
package app.ui.fragment.my;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solravo.app.adapter.my.MyHistoryMonthAdapter;
import com.solravo.app.model.my.MyHistoryMonthBean;
import com.solravo.app.model.my.MyHistoryMonthInfo;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyHistoryMonthActivity;

import app.net.api.ApiException;

import java.util.ArrayList;
import java.util.List;

import app.presenter.fragment.my.MyHistoryMonthInfoPresenter;
import app.ui.popup.DividerItemDecoration;

public class MyHistoryMonthFragment extends MyOrderBaseFragment<MyHistoryMonthInfoPresenter> {
    private List<MyHistoryMonthBean> monthList;
    private MyHistoryMonthAdapter monthAdapter;

    /**
     * Month sent to the presenter, read from the key_month argument; stays 0 when that argument or
     * all arguments are absent.
     */
    private int selectedMonth;

    /**
     * Value shown in the header row, read from key_month_data with the same default of 0.
     */
    private int monthNumber;

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (getArguments() != null) {
            selectedMonth = getArguments().getInt("key_month", 0);
            monthNumber = getArguments().getInt("key_month_data", 0);
        }
        monthList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        monthAdapter = new MyHistoryMonthAdapter(monthList);
        mRecyclerView.setAdapter(monthAdapter);
        loadData();
    }

    @Override
    public void loadData() {
        getPresenter().loadMonthHistory(pageIndex, selectedMonth);
    }

    @Override
    public String getPageTag() {
        return "未购买商品";
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean usesCustomLayoutManager() {
        return true;
    }

    @Override
    public MyHistoryMonthInfoPresenter createPresenter() {
        return new MyHistoryMonthInfoPresenter();
    }

    @Override
    public void showError(ApiException appComponent) {

    }

    public void showMonthInfo(MyHistoryMonthInfo data) {
        ((MyHistoryMonthActivity) getActivity()).showMonthIncome(data);
        // Only a null response or a null entry list shows the empty state; an empty entry list
        // still displays the header row alone.
        if (data == null || data.getData() == null) {
            dialogHelper.showEmpty();
        } else {
            // Every response replaces the rows whatever pageIndex is: the list is cleared,
            // refilled with the header and then the entries, and passed back to the adapter it was
            // built with.
            monthList.clear();
            // Header row showing the month, followed by its entries
            MyHistoryMonthBean dataBean = new MyHistoryMonthBean();
            dataBean.setTitle(true);
            dataBean.setMonth(monthNumber);
            monthList.add(dataBean);
            monthList.addAll(data.getData());
            monthAdapter.setNewData(monthList);
            mSmartRefreshLayout.finishRefresh(true);
            dialogHelper.showContent();
        }
    }
}
