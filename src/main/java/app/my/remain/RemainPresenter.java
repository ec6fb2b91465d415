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
import com.solravo.app.util2.crypto.Encryptor;

import j.c.a.j.a;
import j.c.a.j.j_2;

/**
 * Loads balance data and performs withdrawals and transfers for the remaining money screen.
 */
public class RemainPresenter extends UserInfoPresenter<RemainFragment> {

    public RemainPresenter(AppState state) {
        super(state);
    }

    public void loadRemainMoney() {
        ApiClient.getCachedService()
                .getRemainMoney()
                .v0(e().x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<MyRemainMoneyInfo>() {
                    // Server messages are shown as they are, with no empty check, unlike the pick
                    // goods presenter.
                    @Override
                    public void d(a error) {
                        ToastUtil.showToast(error.b());
                    }

                    @Override
                    public void e(MyRemainMoneyInfo info) {
                        RemainPresenter.this.e().setRemainMoney(info);
                    }
                });
    }

    public void loadAgentMoney() {
        ApiClient.getCachedService()
                .getRemainMoneyAgent()
                .v0(e().x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<MyRemainMoneyAgentInfo>() {
                    @Override
                    public void d(a error) {
                        ToastUtil.showToast(error.b());
                    }

                    // The agent money result is received but not passed to the screen.
                    @Override
                    public void e(MyRemainMoneyAgentInfo info) {

                    }
                });
    }

    public void loadServicePrecent(String type) {
        ApiClient.getCachedService()
                .getServicePrecent(type)
                .v0(e().x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<MyServicePrecent>() {
                    @Override
                    public void d(a error) {
                        ToastUtil.showToast(error.b());
                    }

                    @Override
                    public void e(MyServicePrecent precent) {
                        RemainPresenter.this.e().setServicePrecent(precent);
                    }
                });
    }

    public void loadServiceFee(String money) {
        ApiClient.getCachedService()
                .getServiceFee(money)
                .v0(e().x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<MyServicePrecent>() {
                    @Override
                    public void d(a error) {
                        ToastUtil.showToast(error.b());
                    }

                    // The fee response is received but not passed to the screen.
                    @Override
                    public void e(MyServicePrecent precent) {
                    }
                });
    }

    /**
     * Money is wrapped as a JSON object and encrypted together, and the password is encrypted
     * separately; if either result is empty the request is skipped.
     */
    public void withdraw(String money, String password) {
        JSONObject object = new JSONObject();
        object.put("money", money);
        String param1 = Encryptor.encrypt(object.toJSONString());
        // Reassigns the parameter, so from here on password holds the encrypted form, not the
        // typed text.
        password = Encryptor.encrypt(password);
        if (TextUtils.isEmpty(param1) || TextUtils.isEmpty(password)) {
            e().onWithdrawFailed();
            ToastUtil.showToast("提现失败，请重试");
            return;
        }
        ApiClient.getCachedService()
                .withdraw(param1,password)
                .v0(e().x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<Object>() {
                    @Override
                    public void d(a error) {
                        RemainPresenter.this.e().hideLoading();
                        // Error code 4003 is shown as a wrong password on the password input;
                        // every other error clears that mark and toasts the server message.
                        if (error.a() == 4003) {
                            RemainPresenter.this.e().showPswError(true, ResourceUtils.getStringById(R.string.psw_error));
                        } else {
                            RemainPresenter.this.e().showPswError(false, "");
                            ToastUtil.showToast(error.b());
                        }
                    }

                    @Override
                    public void e(Object o) {
                        RemainPresenter.this.e().onWithdrawSuccess();
                    }
                });
    }

    public void transferMoney(String money) {
        ApiClient.getCachedService()
                .transferMoney(money)
                .v0(e().x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<Object>() {
                    @Override
                    public void d(a error) {
                        RemainPresenter.this.e().hideLoading();
                        ToastUtil.showToast(error.b());
                    }

                    @Override
                    public void e(Object data) {
                        // The success message reads "withdrawal succeeded" even though this is the
                        // transfer call; the screen receives no other callback.
                        ToastUtil.showToast("提现成功");
                    }
                });
    }
}
