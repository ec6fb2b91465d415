/*
 * Backs the balance transfer screen. loadBalance fetches the remaining money for display, and
 * transfer sends the transfer request in encrypted form. In transfer, the payee id and the amount
 * are packed into one JSON object and encrypted as one string, and the password is encrypted
 * separately; the server receives both ciphertexts. Results are routed to TransferFragment
 * callbacks, and failures become toasts or a password-error message.
 */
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
import app.util2.crypto.Encryptor;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpResult;
import app.net.api.HttpClientManager;

public class TransferPresenter extends UserInfoPresenter<TransferFragment> {

    public TransferPresenter(AppState appState) {
        super(appState);
    }

    /**
     * On success the balance info goes straight to onBalanceLoaded; on failure only a toast with
     * the server's detail message is shown.
     */
    public void loadBalance() {
        ApiClient.getCachedService().getMoneyAgent()
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>() {
                    @Override
                    public void onSuccess(MyRemainMoneyInfo myRemainMoneyInfo) {
                        getView().onBalanceLoaded(myRemainMoneyInfo);
                    }

                    @Override
                    public void onFailure(ApiException codeError) {
                        ToastUtil.showToast(codeError.getDetailMessage());
                    }
                });
    }

    /**
     * tUid and money are taken as strings and stored unchanged under the keys "t_uid" and "money",
     * so the amount is never parsed or checked here.
     */
    public void transfer(String tUid, String money, String psw) {
        JSONObject data = new JSONObject();
        data.put("t_uid", tUid);
        data.put("money", money);
        String encryptData = Encryptor.encrypt(data.toJSONString());
        String encryptPsw = Encryptor.encrypt(psw);
        // If either encryption returns null or an empty string, the form is reset, a retry toast
        // is shown and no request is sent.
        if (TextUtils.isEmpty(encryptData) || TextUtils.isEmpty(encryptPsw)) {
            getView().resetForm();
            ToastUtil.showToast("转账失败，请重试");
            return;
        }
        ApiClient.getCachedService().transfer(encryptData, encryptPsw)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult ret) {
                        getView().showResultPage();
                    }

                    @Override
                    public void onFailure(ApiException codeError) {
                        getView().dismissLoading();
                        // Loading is dismissed first in every failure case. Code 4003 reports
                        // onTransferResult(true, ...) with the psw_error string; any other code
                        // reports onTransferResult(false, "") and also shows the server's detail
                        // message as a toast.
                        if (codeError.getCode() == 4003) {
                            getView().onTransferResult(true, ResourceUtils.getStringById(R.string.psw_error));
                        } else {
                            getView().onTransferResult(false, "");
                            ToastUtil.showToast(codeError.getDetailMessage());
                        }
                    }
                });
    }

}
