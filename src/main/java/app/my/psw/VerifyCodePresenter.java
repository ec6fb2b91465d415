package app.my.psw;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.ui.my.psw.VerifyCodeFragment;
import app.util2.ToastUtil;

import j.c.a.j.a;
import j.c.a.j.c_2;
import j.c.a.j.j_2;

/**
 * Handles sending and checking the verification code used before a pay password is set.
 */
public class VerifyCodePresenter extends UserInfoPresenter<VerifyCodeFragment> {

    public VerifyCodePresenter(AppState appState) {
        super(appState);
    }

    /**
     * A failed send hides the loading state and shows a fixed failure message in addition to the
     * shared error handler.
     */
    public void sendVerifyCode() {
        ApiClient.getCachedService()
                .sendVerifyCode()
                .v0(e().x())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<c_2>(getErrorHandler()) {
                    @Override
                    public void d(a error) {
                        VerifyCodePresenter.this.e().hideLoading();
                        ToastUtil.showToast("发送失败");
                    }

                    // The fragment is told the code went out only after a success response, so any
                    // resend countdown starts then.
                    @Override
                    public void e(c_2 response) {
                        ToastUtil.showToast("发送成功");
                        VerifyCodePresenter.this.e().onCodeSent();
                    }
                });
    }

    /**
     * On failure only the loading state is hidden; the message is left to the shared error
     * handler.
     */
    public void checkVerifyCode(String code) {
        ApiClient.getCachedService()
                .checkVerifyCode(code)
                .v0(e().x())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<c_2>(getErrorHandler()) {
                    @Override
                    public void d(a error) {
                        VerifyCodePresenter.this.e().hideLoading();
                    }

                    @Override
                    public void e(c_2 response) {
                        VerifyCodePresenter.this.e().onCodeVerified();
                    }
                });
    }
}
