/*
 * Sends a new pay password to the server in encrypted form and reports the outcome to
 * SetPayPswFragment through onSetPswResult.
 */
package app.my.psw;

import android.text.TextUtils;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.ui.my.psw.SetPayPswFragment;
import app.util2.ToastUtil;
import app.util2.crypto.Encryptor;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

public class SetPayPswPresenter extends UserInfoPresenter<SetPayPswFragment> {


    public SetPayPswPresenter(AppState appState) {
        super(appState);
    }

    public void setPayPassword(String psw) {
        // An empty encryption result stops the call before any request: the fragment gets false
        // and a failure toast.
        String encode = Encryptor.encrypt(psw);
        if (TextUtils.isEmpty(encode)) {
            getView().onSetPswResult(false);
            ToastUtil.showToast("密码设置失败，请重试");
            return;
        }
        // The encrypted value, not the raw password, goes to setWithdrawPassword. onSuccess
        // reports true and onFailure reports false, so the fragment hears one result per request
        // that reaches a callback.
        ApiClient.getCachedService()
                .setWithdrawPassword(encode)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        SetPayPswPresenter.this.getView().onSetPswResult(false);
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        SetPayPswPresenter.this.getView().onSetPswResult(true);
                    }
                });
    }
}
