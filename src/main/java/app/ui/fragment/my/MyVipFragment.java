/*
 * Lists VIP members of the type given by the key_type argument, reusing MyOrderAdapter for the
 * rows. onViewCreated builds the list and requests the current page. showVipData then replaces the
 * rows on page 1 or appends to them on later pages.
 */
package app.ui.fragment.my;

import android.os.Bundle;

import com.solravo.app.adapter.my.MyOrderAdapter;
import com.solravo.app.model.my.MyOrderBean;
import com.solravo.app.model.my.MyVipBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import app.net.api.ApiException;

import java.util.ArrayList;
import java.util.List;

import app.presenter.fragment.my.MyVipInfoPresenter;

public class MyVipFragment extends MyOrderBaseFragment<MyVipInfoPresenter> {
    private int vipType;
    private List<MyOrderBean> vipList;

    private MyOrderAdapter vipAdapter;

    public static final String VIP_TAG = "MyVipFm";
    /**
     * Argument key for the type; when it is absent the type defaults to 1, and with no arguments
     * at all it stays 0.
     */
    public static final String ARG_TYPE_KEY = "key_type";

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (getArguments() != null) {
            vipType = getArguments().getInt(ARG_TYPE_KEY, 1);
        }
        vipList = new ArrayList<>();
        // The shared order adapter gets -1 as its type and VIP_TAG as its tag. MyOrderFragment, by
        // contrast, passes its requested order type and ORDER_TAG.
        vipAdapter = new MyOrderAdapter(vipList, -1, VIP_TAG);
        mRecyclerView.setAdapter(vipAdapter);
        loadData();
    }

    @Override
    public void loadData() {
        getPresenter().loadVipList(pageIndex, vipType);
    }

    @Override
    public String getPageTag() {
        return "未购买商品";
    }

    @Override
    public MyVipInfoPresenter createPresenter() {
        return new MyVipInfoPresenter();
    }

    @Override
    public void showError(ApiException appComponent) {

    }

    /**
     * A null or empty first page shows the empty state. Later pages close load-more first, then
     * append rows or mark that no more data exists.
     */
    public void showVipData(final MyVipBean data) {
        if (pageIndex == 1) {
            if (data == null || data.getData() == null || data.getData().size() <= 0) {
                mSmartRefreshLayout.finishRefresh(true);
                dialogHelper.showEmpty();
            } else {
                vipAdapter.setNewData(data.getData());
                mSmartRefreshLayout.finishRefresh(true);
                dialogHelper.showContent();
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (data.getData() == null || data.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                vipAdapter.addData(data.getData());
            }
        }
    }
}
