/*
 * Shows a user's income history as one flat list in which each year's header row comes before that
 * year's entries, with pull-to-refresh and load-more turned off. onViewCreated builds the list and
 * asks the presenter for the current pageIndex. The response arrives in showIncomeInfo, which
 * hands it to the hosting MyHistoryIncomeActivity and then fills or extends the adapter with rows
 * flattened by buildIncomeItems. Tapping a row whose month value is positive opens
 * MyHistoryMonthActivity with that row's month and value as extras.
 */
package app.ui.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.adapter.my.MyHistoryIncomeAdapter;
import com.solravo.app.model.my.MyHistoryIncomeBean;
import com.solravo.app.model.my.MyHistoryIncomeInfo;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyHistoryIncomeActivity;
import com.solravo.app.ui.my.MyHistoryMonthActivity;

import app.net.api.ApiException;

import java.util.ArrayList;
import java.util.List;

import app.presenter.fragment.my.MyHistoryIncomePresenter;
import app.ui.popup.DividerItemDecoration;

public class MyHistoryIncomeFragment extends MyOrderBaseFragment<MyHistoryIncomePresenter> {
    /**
     * Backing list given to the adapter when it is created; later updates go through the adapter's
     * setNewData and addData.
     */
    private List<MyHistoryIncomeBean> incomeList;
    private MyHistoryIncomeAdapter incomeAdapter;

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        incomeList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        incomeAdapter = new MyHistoryIncomeAdapter(incomeList);
        mRecyclerView.setAdapter(incomeAdapter);
        loadData();
        incomeAdapter.setOnItemClickListener(((adapter, view, position) -> {
            openMonthDetail(adapter, view, position);
        }));
    }

    @Override
    public void loadData() {
        getPresenter().loadIncomeHistory(pageIndex);
    }

    @Override
    public String getPageTag() {
        return "未购买商品";
    }

    @Override
    public boolean usesCustomLayoutManager() {
        return true;
    }

    @Override
    public MyHistoryIncomePresenter createPresenter() {
        return new MyHistoryIncomePresenter();
    }

    @Override
    public void showError(ApiException appComponent) {

    }

    private void openMonthDetail(final BaseQuickAdapter adapter, final View view, final int position) {
        final List<MyHistoryIncomeBean> incomeList = incomeAdapter.getData();
        // Reads the month value of the row at the tapped position in the adapter's current data. A
        // value of 0 or below does nothing, so only rows with a positive value open the month
        // screen.
        final int totalIncome = incomeList.get(position).getMonth();
        if (totalIncome > 0) {
            final Intent monthDetailIntent = new Intent(getActivity(), MyHistoryMonthActivity.class);
            monthDetailIntent.putExtra("key_month", incomeList.get(position).getCreate_date_month());
            monthDetailIntent.putExtra("key_month_data", totalIncome);
            startActivity(monthDetailIntent);
        }
    }

    public void showIncomeInfo(final MyHistoryIncomeInfo data) {
        ((MyHistoryIncomeActivity) getActivity()).showIncome(data);
        // The host activity must be MyHistoryIncomeActivity or the cast above throws. Page 1
        // replaces all rows and shows either the empty or the content state; later pages close the
        // load-more indicator, then append rows or mark that no more data exists.
        if (pageIndex == 1) {
            if (data == null || data.getData() == null || data.getData().size() == 0) {
                mSmartRefreshLayout.finishRefresh(true);
                dialogHelper.showEmpty();
            } else {
                incomeAdapter.setNewData(buildIncomeItems(data));
                mSmartRefreshLayout.finishRefresh(true);
                dialogHelper.showContent();
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (data.getData() == null || data.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                incomeAdapter.addData(buildIncomeItems(data));
            }
        }
    }

    /**
     * Flattens the response into adapter rows: for each year, a bean flagged as a title and
     * carrying the year, then that year's entries. For two years with 3 and 2 entries the result
     * has 7 rows. A year whose entry list is null yields only its header, and a null response or
     * year list gives an empty list.
     */
    private List<MyHistoryIncomeBean> buildIncomeItems(final MyHistoryIncomeInfo data) {
        final List<MyHistoryIncomeBean> items = new java.util.ArrayList<>();
        if (data == null || data.getData() == null) {
            return items;
        }
        for (final MyHistoryIncomeInfo.YearDataBean yearData : data.getData()) {
            // Year header row followed by that year's entries
            final MyHistoryIncomeBean titleBean = new MyHistoryIncomeBean();
            titleBean.setTitle(true);
            titleBean.setYear(yearData.getYear());
            items.add(titleBean);
            if (yearData.getData() != null) {
                items.addAll(yearData.getData());
            }
        }
        return items;
    }
}
