/*
 * Backs the balance withdrawal screen. It loads the balance and the fee percentage into
 * RemainFragment, submits encrypted withdrawals and runs agent transfers. Every request uses
 * resultTransformer, so onSuccess gets the unwrapped data. No observer here is given
 * getErrorHandler(), so each onFailure handles its own errors, mostly by toasting the detail
 * message. transferMoney calls loadRemainMoney after success, so a completed transfer ends with a
 * fresh showBalance.
 */
package app.my.remain;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.solravo.app.R;
import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.my.MyRemainMoneyAgentInfo;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.my.MyServicePrecent;
import com.solravo.app.ui.my.remain.submit.RemainFragment;
import app.util2.ResourceUtils;
import app.util2.ToastUtil;
import app.util2.crypto.Encryptor;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

public class RemainPresenter extends UserInfoPresenter<RemainFragment> {

    public RemainPresenter(AppState state) {
        super(state);
    }

    public void loadRemainMoney() {
        // Fetches the balance from getMoneyAgent and hands it to showBalance. The failure toast is
        // shown without checking whether the detail message is empty.
        ApiClient.getCachedService()
                .getMoneyAgent()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>() {
                    @Override
                    public void onFailure(ApiException error) {
                        ToastUtil.showToast(error.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(MyRemainMoneyInfo info) {
                        RemainPresenter.this.getView().showBalance(info);
                    }
                });
    }

    public void loadAgentMoney() {
        // The getAgentAccount result is received as MyRemainMoneyAgentInfo; a failure toasts its
        // detail message.
        ApiClient.getCachedService()
                .getAgentAccount()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyRemainMoneyAgentInfo>() {
                    @Override
                    public void onFailure(ApiException error) {
                        ToastUtil.showToast(error.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(MyRemainMoneyAgentInfo info) {

                    }
                });
    }

    public void loadServicePrecent(String type) {
        // The type string is passed to getWithdrawServicePercent, and the returned
        // MyServicePrecent goes to showServiceFee.
        ApiClient.getCachedService()
                .getWithdrawServicePercent(type)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyServicePrecent>() {
                    @Override
                    public void onFailure(ApiException error) {
                        ToastUtil.showToast(error.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(MyServicePrecent precent) {
                        RemainPresenter.this.getView().showServiceFee(precent);
                    }
                });
    }

    public void loadServiceFee(String money) {
        // Sends the entered amount to getAgentMoney and reads the reply as MyServicePrecent;
        // failures toast the detail message.
        ApiClient.getCachedService()
                .getAgentMoney(money)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyServicePrecent>() {
                    @Override
                    public void onFailure(ApiException error) {
                        ToastUtil.showToast(error.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(MyServicePrecent precent) {
                    }
                });
    }

    public void withdraw(String money, String password) {
        // The amount is wrapped in a JSON object and the whole string is encrypted. For example,
        // money "100" becomes the plaintext {"money":"100"} before Encryptor.encrypt.
        JSONObject object = new JSONObject();
        object.put("money", money);
        String encryptedMoney = Encryptor.encrypt(object.toJSONString());
        // The password is encrypted separately, and the parameter is reused to hold the
        // ciphertext.
        password = Encryptor.encrypt(password);
        // If either encryption yields an empty result, loading is hidden and a failure toast is
        // shown, with no request sent.
        if (TextUtils.isEmpty(encryptedMoney) || TextUtils.isEmpty(password)) {
            getView().hideLoading();
            ToastUtil.showToast("提现失败，请重试");
            return;
        }
        // userWithdraw takes both encrypted strings. The reply body is read as a plain Object, so
        // only its arrival matters.
        ApiClient.getCachedService()
                .userWithdraw(encryptedMoney,password)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onFailure(ApiException error) {
                        RemainPresenter.this.getView().hideLoading();
                        // Code 4003 goes to handleVerifyResult as true with the psw_error string.
                        // Any other code passes false and "", then toasts the server's detail
                        // message.
                        if (error.getCode() == 4003) {
                            RemainPresenter.this.getView().handleVerifyResult(true, ResourceUtils.getStringById(R.string.psw_error));
                        } else {
                            RemainPresenter.this.getView().handleVerifyResult(false, "");
                            ToastUtil.showToast(error.getDetailMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // onPasswordSuccess is called with no data taken from the reply.
                        RemainPresenter.this.getView().onPasswordSuccess();
                    }
                });
    }

    public void transferMoney(String money) {
        // The amount is sent to agentWithdraw without encryption, unlike withdraw. Failures hide
        // loading and toast the detail message.
        ApiClient.getCachedService()
                .agentWithdraw(money)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onFailure(ApiException error) {
                        RemainPresenter.this.getView().hideLoading();
                        ToastUtil.showToast(error.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The success message reads "withdrawal succeeded" even though this is the
                        // transfer call; the balance is then reloaded for the screen.
                        RemainPresenter.this.getView().hideLoading();
                        ToastUtil.showToast("提现成功");
                        // Reloading issues a separate getMoneyAgent request, and its result
                        // updates the view through showBalance.
                        loadRemainMoney();
                    }
                });
    }
}
