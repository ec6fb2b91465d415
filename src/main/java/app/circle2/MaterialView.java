/*
 * Shows the publicity material screen. The labels arrive first and become tabs, and each tab
 * selection, pull-to-refresh or load-more asks the presenter for one page of the selected label's
 * posts. showLabels and showMaterialContents take the loaded lists, and onLoadFailed ends the
 * spinners. The fields labelId and page are the state these paths share: every request sends them,
 * and showMaterialContents reads page to tell a first page from a later one, so each request must
 * set page before it is sent.
 */
package app.circle2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.BaseList;
import com.solravo.app.model.MaterialContent;
import com.solravo.app.model.MaterialLabel;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment2;
import app.util2.AppUtils;
import app.util2.ImageLoadHelper;
import app.util2.ToastUtil;

/**
 * "宣传素材" tab of the material circle: the labels from get_publicity_lable as tabs, and the posts
 * of the selected label from get_publicity_list, paged by pull-to-refresh and load-more.
 */
public class MaterialView extends BaseFragment2<MaterialPresenter> {

    private TabLayout labelTabs;
    private SmartRefreshLayout refreshLayout;
    private MaterialAdapter adapter;
    /**
     * Kept so the tab listener can turn a tab position back into its label's id; it is never null
     * after showLabels.
     */
    private List<MaterialLabel> labels = new ArrayList<>();
    /**
     * Id of the selected label, or 0 when there are no labels; it is sent with every content
     * request.
     */
    private long labelId;
    /**
     * Page of the latest content request, starting at 1. After two load-mores it is 3, so
     * showMaterialContents appends that reply instead of replacing the list.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fm_material;
    }

    @Override
    public MaterialPresenter createPresenter() {
        return new MaterialPresenter(App.userStore);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        View root = getView();
        labelTabs = root.findViewById(R.id.material_tabs);
        refreshLayout = root.findViewById(R.id.material_refresh);
        RecyclerView recyclerView = root.findViewById(R.id.material_rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MaterialAdapter(null);
        TextView emptyView = new TextView(context);
        emptyView.setText("暂无素材");
        emptyView.setPadding(0, 80, 0, 80);
        emptyView.setGravity(android.view.Gravity.CENTER);
        // Shown whenever the adapter's list is empty, including after a page-1 reply with no
        // posts.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.material_copy) {
                // position is the tapped row, so the copied text is that post's content.
                AppUtils.copyToClipboard(context, adapter.getData().get(position).getContent());
                ToastUtil.showToast("复制成功");
            }
        });
        refreshLayout.setOnRefreshListener(rl -> {
            // Reset to 1 so the reply replaces the list and load-more is enabled again.
            page = 1;
            getPresenter().loadMaterialContents(labelId, page);
        });
        refreshLayout.setOnLoadMoreListener(rl -> {
            // Raised before the request so that showMaterialContents sees a page above 1 and
            // appends.
            page += 1;
            getPresenter().loadMaterialContents(labelId, page);
        });
        // Called last, once the views and listeners exist, because the labels reply fills the tabs
        // and starts the first content load.
        getPresenter().loadLabels();
    }

    /**
     * One tab per label; the first label is loaded right away.
     */
    public void showLabels(@Nullable List<MaterialLabel> list) {
        // A null list counts as no labels: there are no tabs, labelId becomes 0, and page 1 is
        // still requested.
        labels = list == null ? new ArrayList<>() : list;
        // Old listeners are removed first so that removing and re-adding tabs starts no load
        // through a previous listener.
        labelTabs.clearOnTabSelectedListeners();
        labelTabs.removeAllTabs();
        for (MaterialLabel label : labels) {
            labelTabs.addTab(labelTabs.newTab().setText(label.getLabel()));
        }
        // Added only after the tabs. TabLayout selects the first tab added to an empty layout, and
        // a listener present at that moment would fire a second load for it on top of the explicit
        // one below.
        labelTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                labelId = labels.get(tab.getPosition()).getId();
                page = 1;
                getPresenter().loadMaterialContents(labelId, page);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        labelId = labels.isEmpty() ? 0 : labels.get(0).getId();
        page = 1;
        getPresenter().loadMaterialContents(labelId, page);
    }

    /**
     * Page 1 replaces the posts; later pages append, and an empty page ends load-more.
     */
    public void showMaterialContents(@Nullable BaseList<MaterialContent> list) {
        // A null reply or null data is treated as an empty page.
        List<MaterialContent> data = list == null || list.getData() == null ? new ArrayList<>() : list.getData();
        if (page == 1) {
            adapter.setNewData(data);
            refreshLayout.finishRefresh(true);
            // Clears a no-more-data state left by an earlier empty page, so load-more works again
            // after a refresh or a tab switch.
            refreshLayout.setNoMoreData(false);
        } else {
            // The load-more spinner is closed in both cases. An empty page also blocks further
            // load-more until the next page-1 reply.
            refreshLayout.finishLoadMore(true);
            if (data.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(data);
            }
        }
    }

    public void onLoadFailed() {
        // Both are closed because either kind of request may be the one that failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * A post: author, time, text with a copy button, and its pictures in a three-column grid.
     */
    static class MaterialAdapter extends BaseQuickAdapter<MaterialContent, BaseViewHolder> {

        MaterialAdapter(@Nullable List<MaterialContent> data) {
            super(R.layout.item_material, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaterialContent item) {
            ImageView head = helper.getView(R.id.material_head);
            ImageLoadHelper.getInstance().displayImageContext(mContext, item.getAuth_head(), head);
            helper.setText(R.id.material_name, item.getAuth());
            helper.setText(R.id.material_time, item.getPublic_time());
            helper.setText(R.id.material_content, item.getContent());
            // Sends taps on the copy button to the fragment's item-child listener.
            helper.addOnClickListener(R.id.material_copy);
            RecyclerView images = helper.getView(R.id.material_images);
            // A new layout manager and image adapter are set on every bind, because a recycled row
            // may have shown another post's pictures.
            images.setLayoutManager(new GridLayoutManager(mContext, 3));
            images.setAdapter(new ImageGridAdapter(item.getImg()));
        }
    }

    static class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ImageGridAdapter(@Nullable List<String> data) {
            super(R.layout.item_material_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String url) {
            ImageView imageView = helper.getView(R.id.material_image);
            ImageLoadHelper.getInstance().displayImageContext(mContext, url, imageView);
        }
    }
}
