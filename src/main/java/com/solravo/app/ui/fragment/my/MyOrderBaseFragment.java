/*
 * Base for paged list fragments: it builds a stateful container holding a refreshable RecyclerView
 * plus an empty state, binds the two views through ButterKnife, and wires pull-to-refresh and
 * load-more to an abstract loadData that subclasses implement using pageIndex and pageCursor.
 * Setup runs in order: onCreateView builds and binds the views, then initData calls onViewCreated
 * to configure the list and start the first refresh. It also shows a small popup tip positioned
 * under a given view.
 */
package com.solravo.app.ui.fragment.my;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseFragment2;
import app.ui.popup.FirstItemTopSpacingDecoration;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;
import app.util2.DisplayUtils;
import app.util2.ResourceUtils;

import cn.droidlover.xdroidmvp.mvp.IPresent;

public abstract class MyOrderBaseFragment<P extends IPresent> extends BaseFragment2<P> {


    /**
     * Filled by the ButterKnife binding from the fm_rcy layout added in createView, and null again
     * after onDestroyView.
     */
    @BindView(R.id.fm_rcy)
    public RecyclerView mRecyclerView;

    @BindView(R.id.fm_refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;


    /**
     * Tip content view, inflated on the first showTip call and reused afterwards.
     */
    private View tipView;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the bindings exactly
     * once.
     */
    private Unbinder unbinder;
    /**
     * 1-based page number, reset to 1 on refresh and incremented on each load-more, for subclasses
     * to read in loadData.
     */
    public int pageIndex = 1;
    /**
     * Reset to 1 together with pageIndex on refresh but not advanced by loadMore, so a subclass
     * that pages by cursor must update it itself.
     */
    public long pageCursor = 1;

    @Override
    public int getLayoutId() {
        // Returns 0 because the view hierarchy comes from createView rather than from a layout id.
        return 0;
    }

    public View createView() {

        // Two states: the list layout as content, and an empty state whose message is the
        // subclass's getPageTag text.
        dialogHelper = new LoadLayoutManager.Builder(context)
                .addState(new LayoutState(com.solravo.app.R.layout.fm_rcy))
                .addState(new EmptyState().setMessage(getPageTag()))
                .build();
        return dialogHelper.getLoadLayout();
    }

    /**
     * The content comes from createView, so the ButterKnife fields are bound to it here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView();
        // Binding must follow createView, since the bound views live inside the layout it returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Calls the one-argument onViewCreated below, not the framework's onViewCreated(View,
        // Bundle), so the list is configured when the base class reaches initData.
        onViewCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is cleared after unbinding because a second unbind on the same binding throws
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void onViewCreated(Bundle savedInstanceState) {

        // A subclass returning true from usesCustomLayoutManager must set its own layout manager
        // and decorations.
        if (!usesCustomLayoutManager()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            mRecyclerView.addItemDecoration(new FirstItemTopSpacingDecoration(ResourceUtils.getDimensionPixelOffset2(com.solravo.app.R.dimen.dp_10)));
            mRecyclerView.setLayoutManager(linearLayoutManager);
        }

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> resetAndLoad(refreshLayout));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));


        // With refresh disabled neither gesture works and no automatic load starts, so the
        // subclass must call loadData itself.
        if (!isRefreshEnabled()) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setEnableRefresh(false);
        } else {
            // autoRefresh fires the refresh listener set above, so the first page is loaded
            // through resetAndLoad.
            mSmartRefreshLayout.autoRefresh();
        }
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public abstract String getPageTag();

    private void resetAndLoad(RefreshLayout refreshLayout) {
        pageIndex = 1;
        pageCursor = 1;
        loadData();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Advances before loading, so the first load-more requests page 2.
        pageIndex++;
        loadData();
    }

    public abstract void loadData();

    //tipType 文字提示位置   1居中偏左   2居中偏右
    public void showTip(View v, String type,int tipType) {
        // Both the content view and the popup are created lazily, so repeated calls reuse one of
        // each.
        if (tipView == null) {
            tipView = LayoutInflater.from(context).inflate(com.solravo.app.R.layout.small_tip_2, null, false);
        }
        TextView tip = tipView.findViewById(R.id.tip);
        ImageView ivTip = tipView.findViewById(com.solravo.app.R.id.indicatorIv);
        tip.setText(type);
        if (tipWindow == null) {
            tipWindow = new PopupWindow(context);
            tipWindow.setOutsideTouchable(true);
            tipWindow.setContentView(tipView);
            // A background drawable is set so the outside-touch dismissal configured above takes
            // effect; the color is fully transparent.
            tipWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }

        int xoff = 0;
        int yoff = 0;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = v.getWidth();
        int height = v.getHeight();
        if (tipType==1) {
            // The popup sits 5dp below the anchor with its left edge 14dp left of the anchor's
            // center, and the 10dp indicator margin puts the indicator at center minus 4dp; for an
            // anchor at x=100 with width 200, that is 200px minus 4dp, ignoring padding in the tip
            // layout.
            xoff = x + width / 2 - DisplayUtils.dpToPx(14);
            yoff = y + height + DisplayUtils.dpToPx(5);
            // The cast requires the indicator's parent in small_tip_2 to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivTip.getLayoutParams();
            params.leftMargin= DisplayUtils.dpToPx(10);
            ivTip.setLayoutParams(params);
        }else if (tipType==2){
            // The popup starts 170dp left of the anchor's center and the 166dp margin again lands
            // the indicator at center minus 4dp, so the text extends to the left.
            xoff = x + width / 2 - DisplayUtils.dpToPx(170);
            yoff = y + height + DisplayUtils.dpToPx(5);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivTip.getLayoutParams();
            params.leftMargin= DisplayUtils.dpToPx(166);
            ivTip.setLayoutParams(params);
        }
        // For any other tipType both offsets stay 0, so the popup appears at the screen's top-left
        // and the indicator keeps the margin from the previous call.
        tipWindow.showAtLocation(v, Gravity.NO_GRAVITY, xoff, yoff);
    }

    private PopupWindow tipWindow;

    public boolean usesCustomLayoutManager() {
        return false;
    }

}
