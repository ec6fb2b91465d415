/*
 * Shows a paged list of circle entries from MyCirclePresenter with pull-to-refresh and load-more,
 * inside a state layout that swaps between the list and an empty message. initData builds that
 * layout and calls autoRefresh, which runs onRefresh and requests page 1. showCircleList handles
 * each page, and refreshFinished ends the spinners and steps pageNum back. A tap on a row's child
 * view opens goods detail for that entry's product.
 */
package com.solravo.app.ui.fragment.my;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.adapter.cicle.CicleAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.cicle.CicleInfo;

import app.circle.MyCirclePresenter;
import app.util2.Navigator;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyCircleActivity extends BaseActivity<MyCirclePresenter> {
    public static final String TAG = "MyCircleAct";
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    private CicleAdapter circleAdapter;
    /**
     * Page of the latest request; 1 means the reply replaces the rows, and higher values append to
     * them.
     */
    private int pageNum = 1;

    @BindView(R.id.act_my_circle_fmLayout)
    public FrameLayout mFrameLayout;
    @BindView(com.qiannianai.app.R.id.tv_center)
    public TextView mTitleTv;

    @Override
    public void initData(Bundle savedInstanceState) {
        //生成根布局
        loadLayoutManager = new LoadLayoutManager.Builder(this)
                .addState(new LayoutState(R.layout.fm_rcy))
                .addState(new EmptyState().setMessage("未发布内容"))
                .build();

        // Both views are found in the state layout rather than the activity, since they belong to
        // its fm_rcy content.
        recyclerView = loadLayoutManager.getLoadLayout().findViewById(com.qiannianai.app.R.id.fm_rcy);
        refreshLayout = loadLayoutManager.getLoadLayout().findViewById(com.qiannianai.app.R.id.fm_refreshLayout);
        mFrameLayout.addView(loadLayoutManager.getLoadLayout());

        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("我的发布");

        //recyclerView相关
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no rows; the first page arrives through setNewData.
        circleAdapter = new CicleAdapter(null, TAG);
        recyclerView.setAdapter(circleAdapter);
        circleAdapter.setOnItemChildClickListener((adapter, view, position) -> onCircleItemClick(adapter, view, position));

        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        refreshLayout.setOnLoadMoreListener(refresh -> onLoadMore(refresh));
        refreshLayout.autoRefresh();
    }

    private void onCircleItemClick(BaseQuickAdapter adapter, View view, int position) {
        CicleInfo.DataBean dataBean = (CicleInfo.DataBean) circleAdapter.getData().get(position);
        int type = 1;
        // order_type 2, 3 or 4 is passed on unchanged; any other value, such as 1 or 7, opens
        // detail with type 1.
        switch (dataBean.getOrder_type()) {
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 4;
                break;
        }
        Navigator.openGoodsDetail(((BaseActivity) context), String.valueOf(dataBean.getProduct_id()), type);
    }

    public void showCircleList(CicleInfo cicleInfo) {
        List<CicleInfo.DataBean> dataBeans = cicleInfo.getData();
        // On page 1 an empty reply shows the empty state and a non-empty one replaces all rows;
        // both branches end the refresh spinner.
        if (pageNum == 1) {
            if (dataBeans == null || dataBeans.size() == 0) {
                refreshLayout.finishRefresh(true);
                loadLayoutManager.showEmpty();
            } else {
                circleAdapter.setNewData(dataBeans);
                refreshLayout.finishRefresh(true);
                loadLayoutManager.showContent();
            }
            return;
        }

        // Later pages end the load-more spinner first, then append, or mark no more data when the
        // page is empty. Example: page 3 with 10 entries adds them after pages 1 and 2.
        refreshLayout.finishLoadMore(true);
        if (dataBeans != null && dataBeans.size() != 0) {
            circleAdapter.addData(dataBeans);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Both spinners end, since either request may have returned nothing. Example: load-more raised
     * pageNum from 2 to 3; here it drops back to 2, so the next load-more asks for 3 again. Page 1
     * is left as is.
     */
    public void refreshFinished() {
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    @OnClick(com.qiannianai.app.R.id.iv_back_left)
    public void onClick(View view) {
        if (view.getId() == com.qiannianai.app.R.id.iv_back_left) {
            finish();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getPresenter().loadMyCircle(pageNum);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum goes up before the request and is lowered again in refreshFinished if no page arrives.
        pageNum++;
        getPresenter().loadMyCircle(pageNum);
    }

    @Override
    public MyCirclePresenter createPresenter() {
        return new MyCirclePresenter(App.userStore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_circle;
    }
}
