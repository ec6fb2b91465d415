/*
 * Base fragment for XDroidMVP screens that shows a loading dialog, a network-error dialog driven
 * by EventBus messages, and handling for API failures. It registers with the default EventBus in
 * onCreate and unregisters in onDestroy, so sticky EventMessage events arrive on the main thread
 * while the fragment exists. Both dialogs are created lazily from the fragment's context and then
 * reused. The user-info callback and the unauthorized path cast that context to BaseActivity, so
 * the host must be one.
 */
package app.base;

import android.os.Bundle;

import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.ui.dialog.LoadingDialog;
import app.ui.dialog.NetErrorDialog;
import app.ui.popup.CommonDialog;
import ui.state.LoadLayoutManager;
import app.util2.LoginNavigator;
import app.util2.LoopLog;
import app.util2.ToastUtil;
import app.util2.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment2<P extends IPresent> extends XFragment<P> {

    public LoadLayoutManager dialogHelper;
    private LoadingDialog loadingDialog;
    private NetErrorDialog netDialog;

    /**
     * Because onMessageEvent is sticky, registering here delivers the last sticky EventMessage
     * straight away.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册消息订阅
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LoopLog.logMessageOnly("解除绑定消息");
    }

    /**
     * One NetErrorDialog per fragment; two show messages reuse the same dialog instead of stacking
     * a second one.
     */
    private void showNetDialog(boolean show) {                      // 弹出或收起网络异常提醒
        if (netDialog == null) {
            netDialog = new NetErrorDialog(context);
        }

        if (show) {
            netDialog.show();
        } else {
            netDialog.dismiss();
        }
    }

    /**
     * UNAUTHORIZED_CODE clears the session and opens login; code 4001 is swallowed with no
     * feedback; every other code shows its detail message as a toast.
     */
    @Override
    public void showError(app.net.api.ApiException error) {
        switch (error.getCode()) {
            case app.net.api.ApiException.UNAUTHORIZED_CODE:
                LoginNavigator.LoginLauncher.onLogout();
                LoginNavigator.LoginLauncher.startLogin((BaseActivity) context);
                break;
            case 4001:
                break;
            default:
                ToastUtil.showToast(error.getDetailMessage());
                break;
        }
    }

    /**
     * 关闭加载中的弹窗
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Delegates to the inherited bindToLifecycle.
     */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * 消息事件接收处理方法：接收粘性事件，在主线程执行
     *
     * @param event 收到的事件消息对象
     */
    @Subscribe(sticky = true, threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {

        LoopLog.logMessageOnly("BaseFragment收到消息：" + event.getEventType());

        // Calling equals on the literal keeps a null event type from throwing; the two checks are
        // independent, and any other type is only logged.
        if ("show_net_dialog".equals(event.getEventType())) {
            showNetDialog(true);
            LoopLog.logMessageOnly("BaseFragment收到消息：显示网络弹窗");
        }
        if ("net_dialog_dismiss".equals(event.getEventType())) {
            showNetDialog(false);
            LoopLog.logMessageOnly("BaseFragment收到消息：取消网络弹窗");
        }

    }


    /**
     * 显示自定义加载弹窗
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * 处理用户信息加载完成后的回调方法
     *
     * @param userInfo 包含用户信息的对象，可能为null
     */
    public void onUserInfoLoaded(UserInfo userInfo) {
        // Loading is dismissed first in both branches. A null user sends the user to login and
        // finishes the host activity; otherwise the user is stored in App.userStore and mirrored
        // to UserSession.
        dismissLoading();
        if (userInfo == null) {
            LoginNavigator.LoginLauncher.startLogin((BaseActivity) context);
            context.finish();
        } else {
            App.userStore.currentUser.userInfo = userInfo;

            // 更新后，同步到UserSession
            UserSession.updateUserInfo(userInfo);
        }
    }


    /**
     * 显示共通弹窗
     *
     * @param title    标题文本
     * @param message  要显示的消息内容
     * @param yes      确认按钮的文本
     * @param no       取消按钮的文本
     * @param listener 取消按钮的回调
     */
    public void showSelectDialog(String title, String message, String yes, String no,
                                 CommonDialog.CancelListener listener
    ) {
        // Each call builds a new dialog; only the cancel button gets a listener.
        CommonDialog dialog = new CommonDialog(context, 1);
        dialog.setTipText(title);
        dialog.setTipText(message);
        dialog.setSureText(yes);
        dialog.setCancelText(no);
        dialog.setCancelListener(listener);
        dialog.show();
    }
}
