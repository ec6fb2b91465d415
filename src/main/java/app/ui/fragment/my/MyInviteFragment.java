/*
 * Lists the people a user has invited, filtered by an invite type from the key_type argument and
 * by an optional search keyword. loadData and each "invite" event send pageIndex, type, keyword
 * and keyword type to the presenter. Results come back through showInviteData, which updates the
 * totals and tab counts on the hosting MyInviteActivity and replaces or extends the adapter rows.
 * Tapping a child view in a row either copies that person's mobile number or shows a tip about
 * their status.
 */
package app.ui.fragment.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.R;
import com.solravo.app.adapter.my.MyInviteAdapter;
import com.solravo.app.model.my.MyInviteBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyInviteActivity;
import com.solravo.app.utils.EventMessage;

import app.net.api.ApiException;

import app.presenter.fragment.my.MyInviteInfoPresenter;
import app.ui.popup.SimpleGridSpacingDecoration;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.ToastUtil;

/**
 * 我的邀请
 */
public class MyInviteFragment extends MyOrderBaseFragment<MyInviteInfoPresenter> {
    private MyInviteAdapter inviteAdapter;
    /**
     * Defaults to 1 when arguments exist without key_type, but stays 0 when there are no arguments
     * at all. The adapter receives it at creation and nothing here changes it afterwards.
     */
    private int inviteType;
    /**
     * Keyword and keyword type start empty and are sent unchanged until an invite event replaces
     * them; later loadData calls reuse the last values.
     */
    private String inviteKeyword = "";
    private String inviteKeywordType = "";

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (getArguments() != null) {
            inviteType = getArguments().getInt("key_type", 1);
        }
        inviteAdapter = new MyInviteAdapter(null, inviteType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Rows are spaced by 10dp converted to pixels.
        mRecyclerView.addItemDecoration(new SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10.0F), false));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(inviteAdapter);
        inviteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onInviteChildClick(adapter, view, position);
        });
        loadData();
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        // A search event replaces the keyword and its type, then reloads from the first page.
        if (event.getEventType().equals("invite")) {
            inviteKeyword = event.getMsg();
            inviteKeywordType = event.getExtraData();
            pageIndex = 1;
            getPresenter().loadInviteList(pageIndex, inviteType, inviteKeyword, inviteKeywordType);
        }
    }

    @Override
    public void loadData() {
        getPresenter().loadInviteList(pageIndex, inviteType, inviteKeyword, inviteKeywordType);
    }

    @Override
    public String getPageTag() {
        return "未邀请好友";
    }

    @Override
    public boolean usesCustomLayoutManager() {
        return true;
    }

    /**
     * Ends any pending refresh and load-more indicator, both as successful.
     */
    public void markRefreshAndLoadMoreEnabled() {
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
    }

    @Override
    public MyInviteInfoPresenter createPresenter() {
        return new MyInviteInfoPresenter();
    }

    @Override
    public void showError(ApiException appComponent) {

    }

    /**
     * Chooses by the tapped child's id. The copy button puts the row's mobile number on the
     * clipboard and confirms with a toast; the flag icon shows a tip anchored to that view.
     */
    private void onInviteChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        final MyInviteBean.DataBean item = (MyInviteBean.DataBean) inviteAdapter.getData().get(position);
        final int id = view.getId();
        if (id == R.id.copy) {
            AppUtils.copyToClipboard(context, item.getMobile());
            ToastUtil.showToast("复制成功");
        } else if (id == R.id.userFlagIv) {
            // A reduce value of 1 selects the first text; any other value selects the second.
            String content = item.getReduce() == 1 ? "有效创粉：在你升级创粉之后升级的创粉用户" : " 紧缩创粉：在你升级创粉之前升级的创粉用户，已被紧缩";
            showTip(view, content, 2);
        }
    }

    /**
     * On page 1 the header totals are set before the empty check when a data object is present;
     * a null data object reaches the empty state.
     */
    public void showInviteData(final MyInviteBean data) {
        if (pageIndex == 1) {
            if (data != null) {
                ((MyInviteActivity) context).setMoneyText(data.totalAll + "");
                ((MyInviteActivity) context).setTabNums(data.member + "", data.getVipInviteNum() + "", data.getSddInviteNum() + "");
            }
            if (data == null || data.getData() == null || data.getData().size() == 0) {
                mSmartRefreshLayout.finishRefresh(true);
                dialogHelper.showEmpty();
            } else {
                inviteAdapter.setNewData(data.getData());
                mSmartRefreshLayout.finishRefresh(true);
                dialogHelper.showContent();
            }
        } else {
            // Later pages close the load-more indicator first, then either append rows or mark
            // that no more data exists. The header totals are not touched on these pages.
            mSmartRefreshLayout.finishLoadMore(true);
            if (data.getData() == null || data.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                inviteAdapter.addData(data.getData());
            }
        }
    }
}
