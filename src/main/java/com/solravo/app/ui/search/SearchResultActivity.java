/*
 * Lists the goods the server finds for the passed word, one page per request, inside a load layout
 * that switches between the list and an empty message. Pull-to-refresh sets page to 1 and
 * load-more raises it; both then run the same search(). showGoods reads page to choose between
 * replacing and appending. page is the only state the two gestures share, so it must hold the
 * number of the page in flight when the answer arrives.
 */
package com.solravo.app.ui.search;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.GoodsInfo;

import java.util.List;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.util2.Navigator;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;

/**
 * Goods found for the word in extra "key" (search_goods), page by page.
 */
public class SearchResultActivity extends BaseActivity<ActivityPresenter> {
    private String key;
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private SearchGoodsAdapter goodsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.title_framelayout;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(App.userStore);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is null when the extra is missing, and it is shown and sent as it stands.
        key = getIntent().getStringExtra("key");
        ((TextView) findViewById(R.id.tv_center)).setText(key);
        findViewById(R.id.iv_back_left).setOnClickListener(v -> finish());

        // The manager is built and added before the lookups below, which search the view tree that
        // now holds it.
        loadLayoutManager = new LoadLayoutManager.Builder(this)
                .addState(new LayoutState(R.layout.refresh_rcy_layout))
                .addState(new EmptyState().setMessage("没有找到相关商品"))
                .build();
        ((FrameLayout) findViewById(R.id.frameLayout)).addView(loadLayoutManager.getLoadLayout());

        RecyclerView recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; showGoods fills it.
        goodsAdapter = new SearchGoodsAdapter(null);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((adapter, view, position) ->
                Navigator.openGoodsDetail(this, String.valueOf(goodsAdapter.getData().get(position).getNum_iid()), 1));

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            search();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            search();
        });

        // The loading view stays until the first answer arrives, whether it succeeds or fails.
        showLoading();
        search();
    }

    private void search() {
        ApiClient.getCachedService()
                .searchGoods(key, "", 0, page)
                .compose(bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<GoodsInfo>>(getPresenter().getErrorHandler()) {
                    @Override
                    public void onSuccess(List<GoodsInfo> goodsList) {
                        dismissLoading();
                        showGoods(goodsList);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissLoading();
                        // This gives back the page a load-more asked for. With pages 1 and 2
                        // shown, a failed page 3 sets page back to 2, so the next load-more asks
                        // for 3 again. A failed refresh leaves page at 1.
                        if (page > 1) page--;
                        // Both gestures are ended as failed because this handler cannot tell which
                        // one started the request.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void showGoods(List<GoodsInfo> goodsList) {
        // Page 1 means the first load or a refresh: the list is replaced, or the empty message is
        // shown when nothing came back.
        if (page == 1) {
            if (goodsList == null || goodsList.isEmpty()) {
                loadLayoutManager.showEmpty();
            } else {
                loadLayoutManager.showContent();
                goodsAdapter.setNewData(goodsList);
            }
            refreshLayout.finishRefresh(true);
            // This clears a no-more state left by an earlier end of the list, so load-more works
            // again after a refresh.
            refreshLayout.setNoMoreData(false);
        } else if (goodsList == null || goodsList.isEmpty()) {
            // An empty later page marks the end: the goods already shown stay, and load-more
            // stops.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            goodsAdapter.addData(goodsList);
            refreshLayout.finishLoadMore(true);
        }
    }
}
