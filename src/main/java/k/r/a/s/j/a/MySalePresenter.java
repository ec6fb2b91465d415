/*
 * loadSaleInfo sends no arguments, so the period is chosen by the server. Once the result is
 * unwrapped, it passes the whole SaleBean to showSaleInfo.
 */
package k.r.a.s.j.a;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import com.solravo.app.model.bean.SaleBean;
import com.solravo.app.ui.my.MySaleActivity;

/**
 * This month's sales summary: own and team sales and the bond.
 */
public class MySalePresenter extends ActivityPresenter<MySaleActivity> {

    public MySalePresenter(AppState appState) {
        super(appState);
    }

    public void loadSaleInfo() {
        ApiClient.getCachedService().getMySale()
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<SaleBean>(getErrorHandler()) {
                    @Override
                    public void onSuccess(SaleBean bean) {
                        // The reply may come after the screen has detached; onFailure does
                        // nothing, so after an error the screen keeps what it already showed.
                        if (isViewAttached()) {
                            getView().showSaleInfo(bean);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                    }
                });
    }
}
