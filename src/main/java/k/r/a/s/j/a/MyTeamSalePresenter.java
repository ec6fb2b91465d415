/*
 * loadTeamSale passes the date and page straight to getTeamSale with a page size of 20 and hands
 * the reply's data list to showSaleList. The screen owns both the month and the page counter,
 * since nothing is kept here between calls.
 */
package k.r.a.s.j.a;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import com.solravo.app.model.bean.MyTeamSaleBean;
import com.solravo.app.ui.my.MyTeamSaleActivity;

/**
 * The team's sales of one month (yyyyMM), 20 a page.
 */
public class MyTeamSalePresenter extends ActivityPresenter<MyTeamSaleActivity> {

    public MyTeamSalePresenter(AppState appState) {
        super(appState);
    }

    public void loadTeamSale(int page, String date) {
        // The date goes first and is sent unchanged, so the caller must already have it in the
        // service's format.
        ApiClient.getCachedService().getTeamSale(date, page, 20)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<MyTeamSaleBean>(getErrorHandler()) {
                    @Override
                    public void onSuccess(MyTeamSaleBean bean) {
                        // The view is checked because the reply may land after the screen has
                        // detached.
                        if (isViewAttached()) {
                            getView().showSaleList(bean.data);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                    }
                });
    }
}
