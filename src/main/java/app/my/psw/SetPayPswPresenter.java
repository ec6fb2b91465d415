package app.my.psw;

import android.text.TextUtils;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.ui.my.psw.SetPayPswFragment;
import app.util2.ToastUtil;
import com.solravo.app.util2.crypto.Encryptor;

import j.c.a.j.a;
import j.c.a.j.c_2;
import j.c.a.j.j_2;

public class SetPayPswPresenter extends UserInfoPresenter<SetPayPswFragment> {


    public SetPayPswPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Only the encrypted password is sent; an empty encryption result is reported as failure
     * before any request is made.
     */
    public void setPayPassword(String psw) {
        String encode = Encryptor.encrypt(psw);
        if (TextUtils.isEmpty(encode)) {
            e().onSetPswResult(false);
            ToastUtil.showToast("密码设置失败，请重试");
            return;
        }
        ApiClient.getCachedService()
                .setPayPassword(encode)
                .v0(e().x())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<c_2>(getErrorHandler()) {
                    // Reports failure to the fragment; the error message itself is left to the
                    // shared error handler.
                    @Override
                    public void d(a error) {
                        SetPayPswPresenter.this.e().onSetPswResult(false);
                    }

                    @Override
                    public void e(c_2 response) {
                        SetPayPswPresenter.this.e().onSetPswResult(true);
                    }
                });
    }
}
