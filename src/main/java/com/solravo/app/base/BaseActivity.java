/*
 * Base for the app's activities, adding login handling, dialogs, toasts, load-state switching and
 * lifecycle wiring on top of XActivity. onCreate restores the saved user into App.userStore,
 * starts push when the consent flag is set, registers with EventBus and ActivityStack, wires the
 * optional title bar and applies the immersive bar; onDestroy undoes the EventBus and
 * ActivityStack registration. initData calls loadUserInfo, whose result goes to updateUserInfo,
 * which either stores the user and broadcasts an update event or sends the user to login. EventBus
 * messages close the activity on logout or show and hide one network-error dialog.
 */
package com.solravo.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.solravo.app.R;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import app.net.api.HttpClientManager;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.LifecycleTransformer;

import app.base.ActivityPresenter;
import app.api.ApiClient;
import app.ui.popup.CommonDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.NetErrorDialog;
import ui.state.LoadLayoutManager;
import app.util2.ActivityStack;
import app.util2.LoginNavigator;
import app.util2.LoopLog;
import app.util2.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends ActivityPresenter> extends XActivity<P>  {
    /**
     * 当前activity的名字
     */
    public String activityName = getClass().getSimpleName();
    public LoadLayoutManager loadLayoutManager;
    private TextView titleView;
    private LoadingDialog loadingDialog;
    private NetErrorDialog netErrorDialog;
    /**
     * Read in onCreate from the stored consent flag; it gates the push start there and the share
     * release in onDestroy.
     */
    public boolean permissionAgreed;

    private void initTitleBar(){
        View view;
        view = findViewById(R.id.title_layout);
        // Layouts without title_layout skip this, leaving titleView null so setTitleText does
        // nothing.
        if (view != null) {
            ImageView ivLeftBack = view.findViewById(com.qiannianai.app.R.id.iv_back_left);
            titleView = view.findViewById(com.qiannianai.app.R.id.tv_center);
            ivLeftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Subclasses return false to skip setupImmersiveBar in onCreate.
     */
    public boolean isImmersiveEnabled() {
        return true;
    }

    public void setupImmersiveBar() {
        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).navigationBarColor(R.color.colorPrimary).init();
    }

    @Override
    public void initData(Bundle state) {
        loadUserInfo();
    }

    public int getExtraLayoutId() {
        return 0;
    }

    /**
     * 设置titleBar
     *
     * @param titleText title内容
     */
    public void setTitleText(String titleText) {
        if (titleView != null)
            titleView.setText(titleText);
    }


    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    public void updateUserInfo(UserInfo data) {
        dismissLoading();
        // A null user is treated as signed out: the login screen opens and this activity closes.
        if (data == null) {
            LoginNavigator.LoginLauncher.startLogin(this);
            finish();
        } else {
            // Writes the user to the shared store and UserSession, then posts update_user_info so
            // other EventBus subscribers can refresh.
            App.userStore.currentUser.userInfo=data;
            UserSession.updateUserInfo(data);
            EventMessage msg = new EventMessage();
            msg.setEventType("update_user_info");
            EventBus.getDefault().post(msg);
        }

    }

    public void showToast(String msg) {
        getToastHelper().show(msg);
    }

    public void showErrorToast(String msg) {
        getToastHelper().showError(msg);
    }

    public void showContentState(){
        if (loadLayoutManager!=null){
            loadLayoutManager.showContent();
        }
    }

    public CommonDialog showCommonDialog(String toptip, String suretext, String cancelText, CommonDialog.CancelListener listener){
        // Returns the dialog so callers can keep or dismiss it; showTipDialog builds the dialog
        // with type 1 instead and returns nothing.
        CommonDialog commonDialog=new CommonDialog(context, 6);
        commonDialog.setTopTipText(toptip);
        commonDialog.setSureText(suretext);
        commonDialog.setCancelText(cancelText);
        commonDialog.setCancelListener(listener);
        commonDialog.show();
        return commonDialog;
    }
    public CommonDialog showCommonDialogWithName(String toptip,String name, String suretext, String cancelText, CommonDialog.CancelListener listener){
        CommonDialog commonDialog=new CommonDialog(context, 6);
        commonDialog.setTopTipText(toptip);
        commonDialog.setSureText(suretext);
        commonDialog.setCancelText(cancelText);
        LoopLog.logMessageOnly("name1: "+name);
        commonDialog.setInputText(name);
        commonDialog.setCancelListener(listener);
        commonDialog.show();
        return commonDialog;
    }

    public void showEmptyState(){
        if (loadLayoutManager!=null){
            loadLayoutManager.showEmpty();
        }
    }

    public void showErrorState(){
        if (loadLayoutManager!=null){
            loadLayoutManager.showError();
        }
    }

    public void showLoading(){
        // One LoadingDialog is created lazily and reused for the activity's lifetime;
        // dismissLoading hides it only while it is showing.
        if (loadingDialog==null){
            loadingDialog=new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void showWarningToast(String msg) {
        getToastHelper().showWarning(msg);
    }

    public void setNetErrorVisible(boolean visible){
        // The error dialog is created on first use and kept; show() is skipped while it is already
        // visible.
        if (netErrorDialog==null){
            netErrorDialog=new NetErrorDialog(context);
        }
        if (visible){
            if (!netErrorDialog.isShowing()){
                netErrorDialog.show();
            }

        }else {
            netErrorDialog.dismiss();
        }
    }
    public void showLoadingState(){
        if (loadLayoutManager!=null){
            loadLayoutManager.showLoading();
        }
    }

    public void showTipDialog(String toptip, String tip, String suretext, String canceltext, CommonDialog.CancelListener cancelListener){
        CommonDialog commonDialog=new CommonDialog(context, 1);
        commonDialog.setTopTipText(toptip);
        commonDialog.setTipText(tip);
        commonDialog.setSureText(suretext);
        commonDialog.setCancelText(canceltext);
        commonDialog.setCancelListener(cancelListener);
        commonDialog.show();
    }

    /**
     * Builds the same dialog as showTipDialog, with tip taken before toptip in the parameter list.
     */
    public void showTopTipDialog(String tip, String toptip, String suretext, String canceltext, CommonDialog.CancelListener cancelListener){
        CommonDialog commonDialog=new CommonDialog(context, 1);
        commonDialog.setTipText(tip);
        commonDialog.setTopTipText(toptip);
        commonDialog.setSureText(suretext);
        commonDialog.setCancelText(canceltext);
        commonDialog.setCancelListener(cancelListener);
        commonDialog.show();
    }

    public void showMessageToast(String msg) {
        getToastHelper().showTip(msg);
    }

    public void loadUserInfo() {
        if (App.userStore.isLoggedIn()){
            // Fetches nothing unless userStore reports a login; the response passes through
            // HttpClientManager's result and thread transformers, and both outcomes dismiss any
            // loading dialog.
            ApiClient.getCachedService().getUserInfo().compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer()).subscribe(new app.net.api.ApiObserver<UserInfo>() {
                @Override
                public void onFailure(app.net.api.ApiException e) {
                    dismissLoading();
                }

                @Override
                public void onSuccess(UserInfo data) {
                    // updateUserInfo already dismisses the dialog, and dismissLoading checks
                    // isShowing, so this second call has no effect.
                    BaseActivity.this.updateUserInfo(data);
                    dismissLoading();
                }
            });
        }
    }

    @Override
    public void showError(app.net.api.ApiException e) {
        // A 401 ends the session through onLogout, opens login and closes this activity; other
        // errors show their detail message as a tip toast, or nothing when it is empty.
        if (e.getCode() != 401) {
            if (!TextUtils.isEmpty(e.getDetailMessage())) showMessageToast(e.getDetailMessage());
        } else {
            LoginNavigator.LoginLauncher.onLogout();
            LoginNavigator.LoginLauncher.startLogin(this);
            this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts back the user saved under user_info by onSaveInstanceState, since static state in
        // App does not survive the process being recreated.
        if (savedInstanceState != null) {
            App.userStore.currentUser.userInfo = (UserInfo) (savedInstanceState.getSerializable("user_info"));
        }
        permissionAgreed = SharedPref.getInstance(this).getBoolean("show_user_permission_tip", false);
        if (permissionAgreed) {
            PushAgent.getInstance(context).onAppStart();
        }
        // Undone in onDestroy; because onEventMessage is sticky, an EventMessage already posted as
        // sticky is delivered as soon as this registers.
        EventBus.getDefault().register(this);
        ActivityStack.getInstance().pushActivity(this);
        initTitleBar();
        if (isImmersiveEnabled()) {
            setupImmersiveBar();
        }
    }

    @Override
    public void onDestroy() {
        ActivityStack.getInstance().finishActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Uses the flag read in onCreate, so share resources are released only if consent was
        // given when this activity was created.
        if (permissionAgreed) {
            UMShareAPI.get(this).release();
        }
        // ImmersionBar 3.x releases its state by itself when the activity is destroyed.
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Uses the user_info key written by onSaveInstanceState; the platform calls this method
        // only when there is saved state, so the bundle is not null.
        App.userStore.currentUser.userInfo = (UserInfo) (savedInstanceState.getSerializable("user_info"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the shared user so onCreate and onRestoreInstanceState can restore it after
        // recreation.
        outState.putSerializable("user_info", App.userStore.currentUser.userInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The platform calls this two-argument overload just for persistable activities.
        outState.putSerializable("user_info", App.userStore.currentUser.userInfo);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    public void dismissLoading(){
        if (loadingDialog!=null&& loadingDialog.isShowing()){
           loadingDialog.dismiss();
        }
    }

    public void hideLoading(){
        dismissLoading();
    }

    /**
     * Public wrapper over the base class's bindToLifecycle so code outside the activity can tie Rx
     * streams to its lifecycle.
     */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }
    /**
     * Runs on the main thread because it touches dialogs and finishes the activity; sticky
     * delivery lets the latest event reach activities created after it was posted.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg){
        // The checks are separate ifs, so a Login_out message still reaches the log line and the
        // later comparisons.
        if ("Login_out".equals(msg.getEventType())){
            this.finish();
        }
        LoopLog.logMessageOnly("BaseActivity收到消息");
        if ("show_net_dialog".equals(msg.getEventType())){
            setNetErrorVisible(true);
            LoopLog.logMessageOnly("BaseActivity收到消息：显示网络弹窗");
        }
        if ("net_dialog_dismiss".equals(msg.getEventType())){
            setNetErrorVisible(false);
            LoopLog.logMessageOnly("BaseActivity收到消息：取消网络弹窗");
        }
    }
}
