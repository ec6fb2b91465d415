package app.presenter.transfer;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.my.PayeeInfo;
import com.solravo.app.ui.my.remain.transfer.InputTelFragment;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

public class InputTelPresenter extends UserInfoPresenter<InputTelFragment> {

    public InputTelPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Looks up the payee by phone number and passes the result to the fragment; it is delivered
     * only while the fragment is still attached.
     */
    public void queryPayeeByPhone(String tel) {
        ApiClient.getCachedService().getPayeeInfo(tel)
                .v0(getView().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<PayeeInfo>() {
                    @Override
                    public void e(PayeeInfo payeeInfo) {
                        if (hasView()) {
                            getView().onPayeeSelected(payeeInfo);
                        }
                    }

                    @Override
                    public void d(a codeError) {
                        // 提示账号不存在
                        if (codeError.a() == 4002) {
                            // Only error code 4002 gets a dialog here; every other error code is
                            // ignored without any message.
                            getView().showTipDialog("账号不存在", "请确认手机号码是否正确", "确认");
                        }
                    }
                });
    }

}
