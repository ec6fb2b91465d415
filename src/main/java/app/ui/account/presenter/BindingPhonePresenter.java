/*
 * Presenter for the phone-binding screen: sendCode asks the inherited bindPhone request to send a
 * verification code and, on success, tells the view to go on to requesting the SMS code.
 */
package app.ui.account.presenter;

import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.ui.account.BindingPhoneActivity;

import app.base.AppState;
import app.base.BindPhonePresenter;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.util2.LoopLog;

public class BindingPhonePresenter extends BindPhonePresenter<BindingPhoneActivity> {

    private static final String TAG = "BindingPhonePresent";

    public BindingPhonePresenter(AppState appState) {
        super(appState);
    }

    public void sendCode(String mobile) {
        // The area code is always "86" here, and failures are only logged under TAG.
        bindPhone(mobile, "86").subscribe(new ApiObserver<BingPhoneBean>(getErrorHandler()) {

            @Override
            public void onFailure(ApiException errorInfo) {
                LoopLog.logTagMessage(TAG, "error:" + errorInfo.getMessage());
            }

            @Override
            public void onSuccess(BingPhoneBean bingPhoneBean) {
                BindingPhonePresenter.this.getView().requestSmsCode();
            }
        });

    }
}
