/*
 * Builds a scrolling page whose header is assembled in code inside parentLayout: index 0 holds
 * either a GiverInfoView (logged-in users with role id 10 or more) or an ExpandView, followed by
 * the free-goods zone and a banner image, above a two-column RecyclerView of VIP goods. The
 * presenter loads user data, free goods, paged VIP goods and share messages, and calls back into
 * setUserData, setFreeGoodsData, onVipGoodsLoaded and showShareDialog. pageNum is shared by the
 * load-more and refresh handlers and by the load callback, which overwrites it with the page the
 * server reports. Event-bus messages about purchases, login and logout swap the header at index 0
 * and reload the lists from page 1.
 */
package com.solravo.app.ui.pelnotix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.BaseList;
import com.solravo.app.model.ViewType;
import com.solravo.app.model.sdd.SddFreeGoodsList;
import com.solravo.app.model.sdd.SddUserData;
import com.solravo.app.model.sdd.SddVipGoodsInfo;
import com.solravo.app.model.sdd.ShareMsg;
import app.pelnotix.SendMoreActivityPresenter;
import com.solravo.app.module.pelnotix.SendMoreAdapter;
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

public class SendMoreActivity extends BaseActivity<SendMoreActivityPresenter> {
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
    @BindView(R.id.iv_back_left)
    public ImageView back;
    @BindView(R.id.tv_center)
    public TextView title;
    /**
     * Next VIP goods page to request: starts at 1, is incremented before each load-more request,
     * and is reset to 1 on refresh and on purchase or login events.
     */
    private int pageNum = 1;
    private SendMoreAdapter adapter;
    private GiverInfoView giverInfoView;
    private ExpandView expandView;
    private SendMoreFreeGoodsZoneView freeGoodsZoneView;

    @Override
    public SendMoreActivityPresenter createPresenter() {
        return new SendMoreActivityPresenter(App.userStore);
    }

    /**
     * Starts the page with a plain Intent and no extras, so everything it shows comes from login
     * state and presenter loads.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SendMoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.act_send_more;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title.setText("送多多");
        back.setOnClickListener(this::onBackClicked);
        setupViews();
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        sendGift.setOnClickListener(this::onSendGiftClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSendGiftClicked(View view) {
        // The loading indicator stays up until the share dialog is shown (see showShareDialog); 5
        // is passed unchanged to loadShareMsg.
        showLoading();
        getPresenter().loadShareMsg(5);
    }

    /**
     * 初始化views
     */
    private void setupViews() {
        // Thanks to short-circuit &&, the role id is read only when logged in; Integer.valueOf
        // parses the stored role id string and throws NumberFormatException if it is not numeric.
        if (App.userStore.isLoggedIn() && Integer.valueOf(UserSession.getLocalUserInfo().getThree_role_id()) >= 10) {
            // Added first so the header sits at index 0 of parentLayout; updateGiverView and
            // reloadData find it there with getChildAt(0).
            giverInfoView = new GiverInfoView(context);
            LinearLayout.LayoutParams infoViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parentLayout.addView(giverInfoView, infoViewLayoutParams);
            getPresenter().loadUserData();
            sendGift.setVisibility(View.VISIBLE);
        } else {
            // In this branch the ExpandView takes index 0 instead, and the send-gift button's
            // visibility is left as it is.
            expandView = new ExpandView(context);
            LinearLayout.LayoutParams expandViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parentLayout.addView(expandView, expandViewLayoutParams);
        }

        //免费专区
        freeGoodsZoneView = new SendMoreFreeGoodsZoneView(context);
        LinearLayout.LayoutParams recyclerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerLayoutParams.topMargin = DisplayUtils.dpToPx(15f);
        parentLayout.addView(freeGoodsZoneView, recyclerLayoutParams);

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
                // Items of view type 0 span both columns and all others take one, so types [0, 1,
                // 1, 1] lay out as one full-width row, then a pair of cards, then a single card.
                ViewType type = adapter.getData().get(position);
                return type.getViewType() == 0 ? 2 : 1;
            }
        });
        rcy.setLayoutManager(gridLayoutManager);
        rcy.addItemDecoration(new SimpleGridSpacingDecoration(DisplayUtils.dpToPx(10f), DisplayUtils.dpToPx(10f), true));
        // The adapter starts with null data; onVipGoodsLoaded fills it once page 1 arrives.
        adapter = new SendMoreAdapter(context, null);
        rcy.setAdapter(adapter);

        getPresenter().loadFreeGoods();
        getPresenter().loadVipGoods(pageNum);
    }


    /**
     * Shows a transparent toolbar with a hidden title until the bar is fully collapsed, which is
     * when the absolute offset reaches the total scroll range. With a range of 300 px, an offset
     * of -300 gives the gradient and a visible title, and -120 gives a transparent toolbar and a
     * hidden title.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            toolbarLl.setBackgroundResource(com.solravo.app.R.color.color_tran);
            titleTv.setVisibility(View.INVISIBLE);
        }
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // Collapsed
            toolbarLl.setBackground(GradientFactory.instance.createGradient("#FFFF246C", "#FFFF035B", GradientDrawable.Orientation.LEFT_RIGHT));
            titleTv.setVisibility(View.VISIBLE);
        } else {
            toolbarLl.setBackgroundResource(com.solravo.app.R.color.color_tran);
            titleTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks for the page after the current one; onVipGoodsLoaded appends it and then sets pageNum
     * to the page the server returned.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        getPresenter().loadVipGoods(pageNum);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    /**
     * Reloads everything from page 1, and reloads user data only while the giver header is at
     * index 0, because setUserData writes into that view.
     */
    private void reloadData() {
        pageNum = 1;
        if (parentLayout.getChildAt(0) instanceof GiverInfoView) {
            getPresenter().loadUserData();
        }
        getPresenter().loadFreeGoods();
        getPresenter().loadVipGoods(pageNum);
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        if ("sdd_update_data".equals(message.getEventType())) {
            getPresenter().loadUserData();
        }
        LoopLog.logMessageOnly("sdd收到消息：" + message.toString());
        // A finished purchase of goods type 8 forces the giver header even if the role id is still
        // below 10, then reloads every section from page 1.
        if ("buy_complete".equals(message.getEventType()) && 8 == message.getGoodsType()) {
            updateGiverView(true);
            getPresenter().loadUserData();
            getPresenter().loadFreeGoods();
            pageNum = 1;
            getPresenter().loadVipGoods(pageNum);
        }
        // updateGiverView(false) reads the login state itself. After logout it restores the
        // ExpandView; after login it shows the giver header only when the role id is 10 or more.
        if ("Login_out".equals(message.getEventType())
                || "Login_success".equals(message.getEventType())) {
            updateGiverView(false);
            getPresenter().loadFreeGoods();
            pageNum = 1;
            getPresenter().loadVipGoods(pageNum);
        }
    }


    /**
     * Swaps the view at index 0 between the giver panel and the ExpandView, reusing an earlier
     * instance when one exists. It returns early when the right view is already there, so repeated
     * events do not remove and re-add it. isBuySuccess bypasses the role-id threshold; a logged-in
     * user below 10 with no purchase keeps the current header.
     */
    public void updateGiverView(boolean isBuySuccess) {
        boolean isLogin = App.userStore.isLoggedIn();
        View giver = parentLayout.getChildAt(0);
        if (isLogin) {
            if (giver instanceof GiverInfoView) return;
            if (isBuySuccess || (Integer.valueOf(UserSession.getLocalUserInfo().getThree_role_id()) >= 10)) {
                // Removing the old header before inserting at index 0 keeps the free-goods zone at
                // index 1.
                parentLayout.removeViewAt(0);
                if (giverInfoView == null) {
                    giverInfoView = new GiverInfoView(context);
                    LinearLayout.LayoutParams infoViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    parentLayout.addView(giverInfoView, 0, infoViewLayoutParams);
                } else {
                    // A reused view keeps the layout params it had when first added, so none are
                    // passed here.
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
            // When logged out, the send-gift button is hidden with GONE, so it takes no space.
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
     * The handler is registered with setOnShowListener, so the loading indicator from
     * onSendGiftClicked goes away as soon as the dialog appears; null and 2 are passed to
     * ShareDialog unchanged.
     */
    public void showShareDialog(ShareMsg shareMsg) {
        ShareDialog shareDialog = new ShareDialog(context, null, shareMsg, 2);
        shareDialog.setOnShowListener(this::onShareDialogDismissed);
        shareDialog.show();
    }

    /**
     * Page 1 replaces the adapter data, ends the refresh and re-enables loading more; later pages
     * are appended and end the load-more. When current_page equals last_page, further loading is
     * turned off: with last_page 3 it stops after page 3, and page 1 of 1 both replaces the data
     * and stops. pageNum then follows the server, so the next load-more asks for current_page + 1.
     */
    public void onVipGoodsLoaded(BaseList<ViewType<SddVipGoodsInfo>> data) {
        if (data.getCurrent_page() == 1) {
            adapter.setNewData(data.getData());
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.setNoMoreData(false);
        } else {
            adapter.addData(data.getData());
            smartRefreshLayout.finishLoadMore(true);
        }
        LoopLog.logMessageOnly("ss:  " + data.getCurrent_page() + "         " + data.getLast_page());
        if (data.getCurrent_page() == data.getLast_page()) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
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
