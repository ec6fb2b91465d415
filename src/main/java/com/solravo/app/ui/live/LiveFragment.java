/*
 * Shows a two-column grid of live entries that LivePresenter loads page by page, with
 * pull-to-refresh and load-more from a SmartRefreshLayout. A LoadLayoutManager builds the view and
 * switches between the grid layout and an empty state. Refresh, becoming visible, and load-more
 * each set pageNum and ask the presenter for that page. The presenter then calls showLiveList with
 * the result, or enableRefreshAndLoadMore when no page arrived. pageNum is the shared state that
 * tells showLiveList whether to replace or append liveList, which the adapter displays directly.
 */
package com.solravo.app.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.LiveInfo;
import com.solravo.app.model.bean.LiveListInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment2;
import app.live.LiveEmptyHolder;
import app.presenter.home.LivePresenter;
import app.util2.ToastUtil;
import app.ui.popup.AlternateSpacingDecoration;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LiveFragment extends BaseFragment2<LivePresenter> {

    @BindView(R.id.fm_rcy)
    public RecyclerView mRecyclerView;

    @BindView(R.id.fm_refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    private LiveAdapter adapter;
    private List<LiveInfo> liveList = new ArrayList<>();
    /**
     * Number of the page most recently requested; showLiveList reads it to choose between
     * replacing the list (page 1) and appending to it.
     */
    private int pageNum = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = null;
        // The root view comes from the LoadLayoutManager rather than from getLayoutId, which
        // returns 0. ButterKnife binds against that root so that initRecyclerView and
        // initRefreshLayout find their fields set.
        dialogHelper = new LoadLayoutManager.Builder(context)
                .addState(new LayoutState(com.solravo.app.R.layout.fm_rcy))
                .addState(new LiveEmptyHolder())
                .build();
        parentView = dialogHelper.getLoadLayout();
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the first page only when this call reports the fragment as visible to the user
        // once it is resumed; other calls return at once.
        if (!isVisibleToUser || !isResumed()) return;
        pageNum = 1;
        getPresenter().loadLiveList(pageNum);
    }

    /** Ends both spinners when no page arrived, and gives a load-more's page back. */
    public void enableRefreshAndLoadMore() {
        // Only a load-more page is rolled back. If a request for page 3 fails, pageNum returns to
        // 2 and the next load-more asks for 3 again; page 1 never drops to 0.
        if (pageNum > 1) {
            pageNum--;
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter(App.userStore);
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new AlternateSpacingDecoration(7));
        // The adapter wraps liveList itself, so showLiveList edits that list in place and then
        // only has to call notifyDataSetChanged.
        adapter = new LiveAdapter(liveList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(this::onRefresh);
        mSmartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // autoRefresh fires the refresh listener, so the first page loads through onRefresh as
        // soon as setup ends.
        mSmartRefreshLayout.autoRefresh();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes liveList, which is also the adapter's data, so both refer to the same
        // row.
        LiveInfo item = liveList.get(position);
        if (item.getState() != 1 && 1 != item.getHas_video()) {
            ToastUtil.showToast("暂未开播");
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getPresenter().loadLiveList(pageNum);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        getPresenter().loadLiveList(pageNum);
    }

    public void showLiveList(LiveListInfo data) {
        // Page 1 clears the list and ends the refresh; if it came back empty or null, the empty
        // state is shown. A later page ends load-more; if it came back empty, load-more is marked
        // as having no more data and the list keeps its rows.
        if (pageNum == 1) {
            liveList.clear();
            mSmartRefreshLayout.finishRefresh(true);
            if (data == null || data.getData() == null || data.getData().size() == 0) {
                showEmpty();
                return;
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (data == null || data.getData() == null || data.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        liveList.addAll(data.getData());
        adapter.notifyDataSetChanged();
        dialogHelper.showContent();
    }

    public void showEmpty() {
        dialogHelper.showState(LiveEmptyHolder.class);
    }
}
