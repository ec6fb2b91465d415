package app.ui.account.presenter;

import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.ui.account.BindingPhoneActivity;

import app.base.AppState;
import app.base.BindPhonePresenter;

import j.c.a.j.a;
import j.c.a.j.b;

/**
 * Presenter for the phone binding screen; it only asks the view to request an SMS code once the
 * bind call succeeds.
 */
public class BindingPhonePresenter extends BindPhonePresenter<BindingPhoneActivity> {

    private static final String TAG = "BindingPhonePresent";

    public BindingPhonePresenter(AppState appState) {
        super(appState);
    }

    public void sendCode(String mobile) {
        // The area code is fixed to "86" here, unlike the login screen, which passes the chosen
        // area code through.
        bindPhone(mobile, "86").g6(new b<BingPhoneBean>(f()) {

            @Override
            public void d(a errorInfo) {
                j.c.a.h.b.a(TAG, "error:" + errorInfo.getMessage());
            }

            @Override
            public void e(BingPhoneBean bingPhoneBean) {
                BindingPhonePresenter.this.e().requestSmsCode();
            }
        });

    }
}
