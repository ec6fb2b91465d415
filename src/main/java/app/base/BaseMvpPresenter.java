/*
 * Base presenter that keeps the shared AppState and one error consumer for API calls; the consumer
 * forwards each ApiException to the attached view's showError and drops it when no view is
 * attached.
 */
package app.base;

import app.net.api.ApiException;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import io.reactivex.functions.Consumer;

public abstract class BaseMvpPresenter<V extends IView> extends XPresent<V> {
    public AppState appState;
    private final Consumer<ApiException> errorHandler =
            this::onError;

    public BaseMvpPresenter(AppState appState) {
        this.appState = appState;
    }

    private void onError(ApiException error) throws Exception {
        if (getView() != null) {
            getView().showError(error);
        }
    }

    public Consumer<ApiException> getErrorHandler() {
        return errorHandler;
    }

}
