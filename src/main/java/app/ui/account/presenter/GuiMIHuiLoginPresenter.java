package app.ui.account.presenter;

import com.solravo.app.model.bean.GuiMIHuiBean;
import com.solravo.app.ui.account.GuiMIHuiLoginActivity;

import app.api.ApiClient;
import app.base.AppState;
import app.base.BindPhonePresenter;
import app.util2.NetworkUtils;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

/**
 * Presenter for the GuiMiHui login screen; a successful lookup hands the result to the view as a
 * bind dialog.
 */
public class GuiMIHuiLoginPresenter extends BindPhonePresenter<GuiMIHuiLoginActivity>{

    public GuiMIHuiLoginPresenter(AppState appState) {
        super(appState);
    }

    public void loginWithGuiMi(String mobile) {
        // With no network the call returns silently, so the view gets no callback at all.
        if(NetworkUtils.isNetworkUnavailable(e())){
            return;
        }
        ApiClient.getCachedService().guiMiHuiLogin(mobile).v0(e().x()).v0(j_2.g()).v0(j_2.q()).g6(new b<GuiMIHuiBean>(f()) {

            @Override
            public void e(GuiMIHuiBean bindBean) {
                GuiMIHuiLoginPresenter.this.e().showBindDialog(bindBean);
            }

            @Override
            public void d(a errorInfo) {

            }
        });
    }
}
