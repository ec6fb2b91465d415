/*
 * Settings screen. initData shows the title bar's center and right labels, and onClick routes taps
 * to back, password management, the about page, logout, or account cancellation. Logout and
 * cancellation each check the network first, then call their API through lifecycle binding, the
 * result check and the io-thread transformer. On failure they show the error; on success they run
 * the logout handler and close the screen. Cancellation starts only from AccountCancelDialog's
 * confirm callback.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiannianai.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.ui.my.psw.PswManagerActivity;

import app.navigation.ActivityRouter;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

import app.api.ApiClient;
import app.my.SetPresenter;
import app.util2.LoginNavigator;
import app.util2.NetworkUtils;
import app.util2.ResourceUtils;
import app.ui.dialog.AccountCancelDialog;

public class SetActivity extends BaseActivity<SetPresenter> {
    @BindView(R.id.tv_center)
    public TextView titleTv;
    @BindView(R.id.tv_right)
    public TextView rightTitleTv;

    @BindView(com.solravo.app.R.id.tv_exit)
    public Button txExit;

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.act_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rightTitleTv.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("设置");
        rightTitleTv.setText("注销账号");

        // The right label opens account cancellation, and it is given its own accent color.
        rightTitleTv.setTextColor(ResourceUtils.getColor2(com.solravo.app.R.color.color_FF035B));

    }

    /**
     * 执行点击事件
     *
     * @param view view
     */
    @OnClick(value = {com.solravo.app.R.id.act_set_psw_manager, com.solravo.app.R.id.act_set_about_us,
            com.solravo.app.R.id.tv_exit, R.id.iv_back_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
            case com.solravo.app.R.id.act_set_psw_manager://密码管理
                PswManagerActivity.start(this);
                break;
            case com.solravo.app.R.id.tv_exit://退出登录
                logout2();
                break;
            // Opens WebViewActivity with the int 19 under key "type".
            case com.solravo.app.R.id.act_set_about_us:
                //跳转到关于我们页面
                ActivityRouter.from(this).setTargetClass(WebViewActivity.class)
                        .putInt2("type", 19).start();
                break;
            case R.id.tv_right:
                // Closing the dialog any other way sends no request; only confirm reaches
                // cancelAccount.
                AccountCancelDialog cancelDialog = new AccountCancelDialog(this, new AccountCancelDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        SetActivity.this.cancelAccount();
                    }
                });
                cancelDialog.show();
                break;
            default:
                break;
        }
    }

    private void cancelAccount() {
        // When NetworkUtils reports no network, the method returns without sending a request.
        if (NetworkUtils.isNetworkUnavailable(this))
            return;
        // bindToLifecycle comes first in the chain, so the request stops delivering once the
        // activity's lifecycle ends.
        ApiClient.getCachedService().cancelAccount()
                .compose(bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                    @Override
                    public void onFailure(ApiException error) {
                        SetActivity.this.showError(error);
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        // The logout handler runs before finish, in the same order as in logout2.
                        LoginNavigator.LoginLauncher.onLogout();
                        SetActivity.this.finish();
                    }
                });
    }

    /**
     * 退出登录
     */
    private void logout2() {
        // Same network guard as cancelAccount: with no network, the method returns without sending
        // a request.
        if (NetworkUtils.isNetworkUnavailable(this))
            return;
        ApiClient.getCachedService().logout()
                .compose(bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                    @Override
                    public void onFailure(ApiException error) {
                        SetActivity.this.showError(error);
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        // A successful logout leaves the client the same way as a successful
                        // cancellation: the logout handler runs, then the screen closes.
                        LoginNavigator.LoginLauncher.onLogout();
                        SetActivity.this.finish();
                    }
                });
    }

    @Override
    public SetPresenter createPresenter() {
        return null;
    }
}
