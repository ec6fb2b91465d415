/*
 * Fragment form of the same page. Index 0 of parentLayout holds either a GiverInfoView or an
 * ExpandView, followed by the free-goods zone and a banner image, above a two-column RecyclerView
 * of VIP goods fed by paged presenter loads. The presenter calls back into setUserData,
 * setFreeGoodsData, onVipGoodsLoaded and showShareDialog, and pageNum is shared by the load-more
 * and refresh handlers and the load callback. Event-bus messages about purchases, login and logout
 * swap the header and reload the lists from page 1. Unlike the activity, it has no back button or
 * fixed title, and it overrides initImmersionBar.
 */
package com.solravo.app.ui.pelnotix;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.qiannianai.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.config.BaseMvpFragment;
import com.solravo.app.base.App;
import com.solravo.app.model.BaseList;
import com.solravo.app.model.ViewType;
import com.solravo.app.model.sdd.SddFreeGoodsList;
import com.solravo.app.model.sdd.SddUserData;
import com.solravo.app.model.sdd.SddVipGoodsInfo;
import com.solravo.app.model.sdd.ShareMsg;
import com.solravo.app.module.pelnotix.SendMoreAdapter;
import app.pelnotix.SendMoreFragmentPresenter;
import com.solravo.app.utils.EventMessage;
import app.util2.DisplayUtils;
import app.util2.GradientFactory;
import app.util2.LoopLog;
import app.util2.UserSession;
import app.ui.popup.SimpleGridSpacingDecoration;
import app.ui.dialog.ShareDialog;
import com.solravo.app.widget.expand.ExpandView;
import com.solravo.app.widget.pelnotix.GiverInfoView;
import com.solravo.app.widget.pelnotix.SendMoreFreeGoodsZoneView;

import k.e.a.g_2;

public class SendMoreFragment extends BaseMvpFragment<SendMoreFragmentPresenter> {
    @BindView(R.id.parentLayout)
    public LinearLayout parentLayout;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.rcy)
    public RecyclerView rcy;
    @BindView(R.id.toolbarLl)
    public LinearLayout toolbarLl;
    @BindView(R.id.titleTv)
    public TextView titleTv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(com.solravo.app.R.id.sendGift)
    public ImageView sendGift;
    /**
     * Next VIP goods page to request: incremented before each load-more request, reset to 1 on
     * refresh and events, and overwritten by the page the server reports.
     */
    private int pageNum = 1;
    private SendMoreAdapter adapter;
    private GiverInfoView giverInfoView;
    private ExpandView expandView;
    private SendMoreFreeGoodsZoneView freeGoodsZoneView;

    @Override
    public SendMoreFragmentPresenter createPresenter() {
        return new SendMoreFragmentPresenter(App.userStore);
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.fm_send_more;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupViews();
        appBarLayout.b(this::onAppBarOffsetChanged);
        smartRefreshLayout.U(this::onLoadMore);
        smartRefreshLayout.n0(this::onRefresh);
        sendGift.setOnClickListener(this::onSendGiftClicked);
    }

    private void onSendGiftClicked(View view) {
        // Shows a loading indicator that stays up until the share dialog is shown; 5 is passed
        // unchanged to loadShareMsg.
        showLoading();
        getPresenter().loadShareMsg(5);
    }

    /**
     * 初始化views
     */
    private void setupViews() {
        // The role id string is parsed only when logged in; Integer.valueOf throws
        // NumberFormatException if it is not numeric.
        if (App.userStore.isLogin() && Integer.valueOf(UserSession.getLocalUserInfo().getThree_role_id()) >= 10) {
            // The header is added first so it sits at index 0, where updateGiverView and
            // reloadData look for it.
            giverInfoView = new GiverInfoView(context);
            LinearLayout.LayoutParams infoViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parentLayout.addView(giverInfoView, infoViewLayoutParams);
            getPresenter().loadUserData();
            sendGift.setVisibility(View.VISIBLE);
        } else {
            expandView = new ExpandView(context);
            LinearLayout.LayoutParams expandViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parentLayout.addView(expandView, expandViewLayoutParams);
        }

        //免费专区
        freeGoodsZoneView = new SendMoreFreeGoodsZoneView(context);
        LinearLayout.LayoutParams recyclerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerLayoutParams.topMargin = DisplayUtils.dpToPx(15f);
        parentLayout.addView(freeGoodsZoneView, recyclerLayoutParams);

        // A centred 151×22 dp banner image separates the free-goods zone from the goods list.
        ImageView lbzqImg = new ImageView(context);
        lbzqImg.setImageResource(com.solravo.app.R.drawable.icon_lbzq);
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(151f), DisplayUtils.dpToPx(22f));
        imgLp.gravity = Gravity.CENTER_HORIZONTAL;
        imgLp.topMargin = DisplayUtils.dpToPx(16f);
        imgLp.bottomMargin = DisplayUtils.dpToPx(11f);
        parentLayout.addView(lbzqImg, imgLp);
        //初始化列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 spans both grid columns and all other types take one, so [0, 1, 1]
                // gives a full-width row followed by a pair of cards.
                ViewType type = adapter.getData().get(position);
                return type.getViewType() == 0 ? 2 : 1;
            }
        });
        rcy.setLayoutManager(gridLayoutManager);
        rcy.n(new SimpleGridSpacingDecoration(DisplayUtils.dpToPx(10f), DisplayUtils.dpToPx(10f), true));
        // The adapter starts with null data until onVipGoodsLoaded delivers page 1.
        adapter = new SendMoreAdapter(context, null);
        rcy.setAdapter(adapter);

        getPresenter().loadFreeGoods();
        getPresenter().loadVipGoods(pageNum);
    }


    /**
     * The toolbar gets the gradient and a visible title only when the absolute offset reaches the
     * total scroll range (for example -300 with a 300 px range); any smaller offset makes it
     * transparent and hides the title.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0)  {
            toolbarLl.setBackgroundResource(com.solravo.app.R.color.color_tran);
            titleTv.setVisibility(View.INVISIBLE);
        }
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // Collapsed
            toolbarLl.setBackground(GradientFactory.instance.createGradient("#FFFF246C", "#FFFF035B", GradientDrawable.Orientation.LEFT_RIGHT));
            titleTv.setVisibility(View.VISIBLE);
        } else  {
            toolbarLl.setBackgroundResource(com.solravo.app.R.color.color_tran);
            titleTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests the next page; the callback later resets pageNum to the page actually returned.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        getPresenter().loadVipGoods(pageNum);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    /**
     * Restarts at page 1, and refreshes user data only while the giver header occupies index 0,
     * because setUserData writes into it.
     */
    private void reloadData(){
        pageNum = 1;
        if (parentLayout.getChildAt(0) instanceof GiverInfoView) {
            getPresenter().loadUserData();
        }
        getPresenter().loadFreeGoods();
        getPresenter().loadVipGoods(pageNum);
    }

    @Override
    public void onMessageEvent(EventMessage message) {
        super.onMessageEvent(message);
        if ("sdd_update_data".equals(message.getEventType())) {
            getPresenter().loadUserData();
        }
        LoopLog.logMessageOnly("sdd收到消息：" + message.toString());
        // A finished purchase of goods type 8 shows the giver header whatever the role id, then
        // reloads all sections from page 1.
        if ("buy_complete".equals(message.getEventType()) && 8 == message.getGoodsType()) {
            updateGiverView(true);
            getPresenter().loadUserData();
            getPresenter().loadFreeGoods();
            pageNum = 1;
            getPresenter().loadVipGoods(pageNum);
        }
        // updateGiverView checks the login state itself: logout brings back the ExpandView, and
        // login shows the giver header only for role id 10 or more.
        if ("Login_out".equals(message.getEventType())
                || "Login_success".equals(message.getEventType())) {
            updateGiverView(false);
            getPresenter().loadFreeGoods();
            pageNum = 1;
            getPresenter().loadVipGoods(pageNum);
        }
    }


    @Override
    public void initImmersionBar() {
        g_2.b2(this)
                .C0(false)
                .v0();
    }

    /**
     * Replaces the view at index 0 with the giver panel or the ExpandView, reusing cached
     * instances, and returns early when the right one is already present. isBuySuccess skips the
     * role-id check; a logged-in user below 10 with no purchase keeps the current header.
     */
    public void updateGiverView(boolean isBuySuccess) {
        boolean isLogin = App.userStore.isLogin();
        View giver = parentLayout.getChildAt(0);
        if (isLogin) {
            if (giver instanceof GiverInfoView) return;
            if (isBuySuccess || (Integer.valueOf(UserSession.getLocalUserInfo().getThree_role_id()) >= 10)) {
                // Removing the old header first keeps the free-goods zone at index 1 after the
                // insert.
                parentLayout.removeViewAt(0);
                if (giverInfoView == null) {
                    giverInfoView = new GiverInfoView(context);
                    LinearLayout.LayoutParams infoViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    parentLayout.addView(giverInfoView, 0, infoViewLayoutParams);
                } else {
                    // A reused view still carries its earlier layout params, so none are passed.
                    parentLayout.addView(giverInfoView, 0);
                }
                sendGift.setVisibility(View.VISIBLE);
                getPresenter().loadUserData();
            }
        } else {
            if (giver instanceof ExpandView) return;
            parentLayout.removeViewAt(0);
            if (expandView == null) {
                expandView = new ExpandView(context);
                LinearLayout.LayoutParams expandViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parentLayout.addView(expandView, 0, expandViewLayoutParams);
            } else {
                parentLayout.addView(expandView, 0);
            }
            sendGift.setVisibility(View.GONE);
        }
    }

    public void setFreeGoodsData(SddFreeGoodsList data) {
        freeGoodsZoneView.setGoodsData(data);
    }

    private void onShareDialogDismissed(DialogInterface dialog) {
        dismissLoading();
    }

    /**
     * The loading indicator is dismissed when the dialog is shown, because the handler is
     * registered as its show listener.
     */
    public void showShareDialog(ShareMsg shareMsg) {
        ShareDialog shareDialog = new ShareDialog(context, null, shareMsg, 2);
        shareDialog.setOnShowListener(this::onShareDialogDismissed);
        shareDialog.show();
    }

    /**
     * Page 1 replaces the adapter's data and later pages are appended, each followed by calls on
     * the refresh layout. When current_page equals last_page, one more call is made on it, for
     * example once page 3 of 3 arrives. pageNum follows current_page, so the next load-more
     * requests current_page + 1.
     */
    public void onVipGoodsLoaded(BaseList<ViewType<SddVipGoodsInfo>> data) {
        if (data.getCurrent_page() == 1) {
            adapter.setNewData(data.getData());
            smartRefreshLayout.k(true);
            smartRefreshLayout.a(false);
        }else {
            adapter.addData(data.getData());
            smartRefreshLayout.K(true);
        }
        LoopLog.logMessageOnly("ss:  " + data.getCurrent_page() + "         " + data.getLast_page());
        if (data.getCurrent_page() == data.getLast_page()){
            smartRefreshLayout.u();
        }
        pageNum = data.getCurrent_page();
    }

    /**
     * Writes into giverInfoView, which exists only after the giver branch of setupViews or
     * updateGiverView has run.
     */
    public void setUserData(SddUserData result) {
        giverInfoView.setUserData(result);
    }
}
