/*
 * Looks up a transfer payee by phone number for InputTelFragment: the number is sent to
 * getUserBaseInfo, and a PayeeInfo that comes back is passed to the fragment's onPayeeSelected. A
 * failure with code 4002 opens a tip dialog asking the user to check the number, and other failure
 * codes show nothing from this presenter.
 */
package app.presenter.transfer;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.my.PayeeInfo;
import com.solravo.app.ui.my.remain.transfer.InputTelFragment;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

public class InputTelPresenter extends UserInfoPresenter<InputTelFragment> {

    public InputTelPresenter(AppState appState) {
        super(appState);
    }

    /**
     * getView() is used to bind the lifecycle before any attachment check, so this must be called
     * while the fragment is present.
     */
    public void queryPayeeByPhone(String tel) {
        ApiClient.getCachedService().getUserBaseInfo(tel)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<PayeeInfo>() {
                    @Override
                    public void onSuccess(PayeeInfo payeeInfo) {
                        if (isViewAttached()) {
                            getView().onPayeeSelected(payeeInfo);
                        }
                    }

                    @Override
                    public void onFailure(ApiException codeError) {
                        // 提示账号不存在
                        if (codeError.getCode() == 4002) {
                            getView().showTipDialog("账号不存在", "请确认手机号码是否正确", "确认");
                        }
                    }
                });
    }

}
