/*
 * Handles the SMS code step before setting a pay password. One call asks the server to send a
 * code. The other checks the entered code and, if it is accepted, moves VerifyCodeFragment on
 * through gotoSetPayPsw. Both use checkResultTransformer, so the callbacks receive the raw
 * HttpResult, and both pass getErrorHandler() to the observer.
 */
package app.my.psw;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.ui.my.psw.VerifyCodeFragment;
import app.util2.ToastUtil;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

public class VerifyCodePresenter extends UserInfoPresenter<VerifyCodeFragment> {

    public VerifyCodePresenter(AppState appState) {
        super(appState);
    }

    public void sendVerifyCode() {
        // On success a toast is shown and the fragment's resetTimer is called. On failure loading
        // is hidden and a send-failed toast is shown.
        ApiClient.getCachedService()
                .sendWithdrawSms()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        VerifyCodePresenter.this.getView().hideLoading();
                        ToastUtil.showToast("发送失败");
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        ToastUtil.showToast("发送成功");
                        VerifyCodePresenter.this.getView().resetTimer();
                    }
                });
    }

    public void checkVerifyCode(String code) {
        // The code string is sent as given. Only a successful check calls gotoSetPayPsw; a
        // rejected one just hides loading.
        ApiClient.getCachedService()
                .verifyWithdrawCode(code)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        VerifyCodePresenter.this.getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        VerifyCodePresenter.this.getView().gotoSetPayPsw();
                    }
                });
    }
}
