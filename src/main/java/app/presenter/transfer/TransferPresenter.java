package app.presenter.transfer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.solravo.app.R;
import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.ui.my.remain.transfer.TransferFragment;
import app.util2.ToastUtil;
import app.util2.ResourceUtils;
import com.shop.app.util.crypto.Encryptor;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.c_2;
import j.c.a.j.j_2;

public class TransferPresenter extends UserInfoPresenter<TransferFragment> {

    public TransferPresenter(AppState appState) {
        super(appState);
    }

    public void loadBalance() {
        ApiClient.getCachedService().getRemainMoney()
                .v0(getView().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyRemainMoneyInfo>() {
                    @Override
                    public void e(MyRemainMoneyInfo myRemainMoneyInfo) {
                        getView().onBalanceLoaded(myRemainMoneyInfo);
                    }

                    @Override
                    public void d(a codeError) {
                        ToastUtil.showToast(codeError.b());
                    }
                });
    }

    public void transfer(String tUid, String money, String psw) {
        JSONObject data = new JSONObject();
        data.put("t_uid", tUid);
        data.put("money", money);
        // Both the payload and the password are encrypted separately, and the request is sent only
        // if both results are non-empty.
        String encryptData = Encryptor.encrypt(data.toJSONString());
        String encryptPsw = Encryptor.encrypt(psw);
        // An empty result from the encryptor means encryption failed, so the form is reset and no
        // request is sent.
        if (TextUtils.isEmpty(encryptData) || TextUtils.isEmpty(encryptPsw)) {
            getView().resetForm();
            ToastUtil.showToast("转账失败，请重试");
            return;
        }
        ApiClient.getCachedService().transferMoney(encryptData, encryptPsw)
                .v0(getView().bindLifecycle())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(new b<c_2>() {
                    @Override
                    public void e(c_2 ret) {
                        // On success the view moves to the result page; the loading indicator is
                        // only dismissed explicitly on the error path.
                        getView().showResultPage();
                    }

                    @Override
                    public void d(a codeError) {
                        getView().dismissLoading();
                        // Code 4003 marks a wrong payment password and shows the inline error; any
                        // other code clears that error and shows the server message as a toast
                        // instead.
                        if (codeError.a() == 4003) {
                            getView().showPswError(true, ResourceUtils.getStringById(R.string.psw_error));
                        } else {
                            getView().showPswError(false, "");
                            ToastUtil.showToast(codeError.b());
                        }
                    }
                });
    }

}
