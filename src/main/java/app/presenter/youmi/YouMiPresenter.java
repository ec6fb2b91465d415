package app.presenter.youmi;

import app.base.ActivityPresenter;
import app.base.AppState;
import app.api.ApiClient;
import com.solravo.app.model.my.YouMI;
import com.solravo.app.ui.my.youmi.YouMiActivity;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

public class YouMiPresenter extends ActivityPresenter<YouMiActivity> {

    public YouMiPresenter(AppState appState) {
        super(appState);
    }

    /**
     * The error handler passed to the subscriber is given to the base class; this callback only
     * hides the loading indicator while the activity is attached.
     */
    public void loadYouMi() {
        ApiClient.getCachedService().getYouMi()
                .v0(getView().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<YouMI>(getErrorHandler()) {

                    @Override
                    public void e(YouMI youMI) {
                        if (hasView()) {
                            getView().showCoin(youMI);
                        }
                    }
                    @Override
                    public void d(a codeError) {
                        if (hasView()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
