/*
 * Loads the user's coin information for YouMiActivity. The getCoin reply is unwrapped to a YouMI
 * object and passed to showCoin when the view is attached, and a failure hides the loading
 * indicator. The observer also receives the presenter's error handler.
 */
package app.presenter.youmi;

import app.base.ActivityPresenter;
import app.base.AppState;
import app.api.ApiClient;
import com.solravo.app.model.my.YouMI;
import com.solravo.app.ui.my.youmi.YouMiActivity;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

public class YouMiPresenter extends ActivityPresenter<YouMiActivity> {

    public YouMiPresenter(AppState appState) {
        super(appState);
    }

    /**
     * getView() is used without a check to bind the lifecycle, so this must be called while the
     * activity is present.
     */
    public void loadYouMi() {
        ApiClient.getCachedService().getCoin()
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<YouMI>(getErrorHandler()) {

                    @Override
                    public void onSuccess(YouMI youMI) {
                        if (isViewAttached()) {
                            getView().showCoin(youMI);
                        }
                    }
                    @Override
                    public void onFailure(ApiException codeError) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
