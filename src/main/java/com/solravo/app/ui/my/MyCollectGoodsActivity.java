/*
 * Lists the user's collected goods in the RecyclerView and refresh layout that
 * RecyclerViewBaseActivity provides, loading pages through MyCollectGoodsPresenter. loadData
 * requests page pageNo, and showGoods replaces or appends adapter data while keeping pageNo in
 * step with the server's page. Tapping the collect control stores the row position and asks the
 * presenter to delete that entry; removeItem later drops the row at the stored position. Tapping a
 * row opens the goods detail.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.my.MyCollectGoodsBean;
import com.solravo.app.ui.RecyclerViewBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.MyCollectGoodsAdapter;
import app.presenter.my.MyCollectGoodsPresenter;
import app.util2.Navigator;
import app.util2.ResourceUtils;

/**
 * 收藏夹
 */

public class MyCollectGoodsActivity extends RecyclerViewBaseActivity<MyCollectGoodsPresenter> {

    private MyCollectGoodsAdapter goodsAdapter;
    private List<MyCollectGoodsBean.DataBean> goodsList;
    /**
     * Position of the latest collect tap, read by removeItem; a second tap before the deletion
     * completes overwrites it.
     */
    private int clickedPosition;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initViews();
    }

    private void initViews() {
        mTitleView.setCenterText(ResourceUtils.getStringById(R.string.my_collect_goods));
        goodsList = new ArrayList<>();
        refreshLayout.setPadding(0, 0, 0, 0);
        goodsAdapter = new MyCollectGoodsAdapter(this, goodsList);
        recyclerView.setAdapter(goodsAdapter);
        // The collect-control callback is handled by onItemClick, which deletes, and the row click
        // by onItemChildClick, which opens the detail page.
        goodsAdapter.setOnCollectClickListener(this::onItemClick);
        goodsAdapter.setOnItemClickListener(this::onItemChildClick);
    }

    private void onItemClick(View view, int position) {
        clickedPosition = position;
        MyCollectGoodsBean.DataBean item = (MyCollectGoodsBean.DataBean) goodsAdapter.getData().get(position);
        getPresenter().deleteCollect(item.getNum_iid());
    }

    private void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
        MyCollectGoodsBean.DataBean item = (MyCollectGoodsBean.DataBean) goodsAdapter.getData().get(position);
        // The detail page is opened by product_id, while deletion uses num_iid.
        Navigator.openGoodsDetail(this, String.valueOf(item.getProduct_id()), 1);
    }

    @Override
    public void loadData() {
        getPresenter().loadCollects(pageNo);
    }

    @Override
    public String getEmptyText() {
        return "未收藏商品";
    }

    public void removeItem() {
        goodsAdapter.getData().remove(clickedPosition);
        goodsAdapter.notifyItemRemoved(clickedPosition);
        recyclerView.stopScroll();
    }

    public void enableRefreshAndLoadMore() {
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public MyCollectGoodsPresenter createPresenter() {
        return new MyCollectGoodsPresenter(App.userStore);
    }

    public void showGoods(MyCollectGoodsBean data) {
        dismissLoading();
        // pageNo takes the page the server reports, so the next loadData continues from it. Page 1
        // replaces the adapter data and later pages append to it. When the current page equals
        // last_page, load-more is closed with no more data.
        pageNo = data.getCurrent_page();
        if (data.getCurrent_page() == 1) {
            //刷新
            if (pageNo == data.getLast_page() && data == null || data.getData() == null || data.getData().size() == 0) {
                showEmptyView();
            } else {
                goodsAdapter.setNewData(data.getData());
                refreshLayout.finishRefresh(true);
                if (pageNo == data.getLast_page()) refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore(true);
            if (pageNo == data.getLast_page()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            goodsAdapter.addData(data.getData());
        }
    }
}
