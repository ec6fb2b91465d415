/*
 * Checks a mobile number against the server's checkGuiMiCode endpoint and, on success, hands the
 * returned bean to the view's bind dialog. Nothing is sent while the network is unavailable, and
 * the request is tied to the view's lifecycle, unwrapped by resultTransformer and scheduled by
 * ioThreadTransformer.
 */
package app.ui.account.presenter;

import com.solravo.app.model.bean.GuiMIHuiBean;
import com.solravo.app.ui.account.GuiMIHuiLoginActivity;

import app.api.ApiClient;
import app.base.AppState;
import app.base.BindPhonePresenter;
import app.util2.NetworkUtils;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

public class GuiMIHuiLoginPresenter extends BindPhonePresenter<GuiMIHuiLoginActivity>{

    public GuiMIHuiLoginPresenter(AppState appState) {
        super(appState);
    }

    public void loginWithGuiMi(String mobile) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }
        ApiClient.getCachedService().checkGuiMiCode(mobile).compose(getView().bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer()).subscribe(new ApiObserver<GuiMIHuiBean>(getErrorHandler()) {

            @Override
            public void onSuccess(GuiMIHuiBean bindBean) {
                GuiMIHuiLoginPresenter.this.getView().showBindDialog(bindBean);
            }

            // Left empty because this method shows no loading state, so there is nothing to undo
            // on failure.
            @Override
            public void onFailure(ApiException errorInfo) {

            }
        });
    }
}
