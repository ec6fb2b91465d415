/*
 * Both public loaders go through load, so the request, the page size and the view update are
 * shared and only the type argument differs. Each call fetches one page for the given month and
 * passes the reply's data list to showIncomeList, keeping no paging state.
 */
package k.r.a.s.j.a;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import com.solravo.app.model.my.MyIncomeBean;
import com.solravo.app.ui.my.MyIncomeDetailActivity;

/**
 * One month's income records, 20 a page: loadIncomeDetail those of income type 6, loadIncomeDetail2 of type 7.
 */
public class MyIncomeDetailPresenter extends ActivityPresenter<MyIncomeDetailActivity> {

    public MyIncomeDetailPresenter(AppState appState) {
        super(appState);
    }

    public void loadIncomeDetail(int page, String month) {
        load(6, page, month);
    }

    public void loadIncomeDetail2(int page, String month) {
        load(7, page, month);
    }

    /**
     * Arguments go in getIncomeDetail's order (type, month, page, size), and month is sent exactly
     * as the caller gave it.
     */
    private void load(int type, int page, String month) {
        ApiClient.getCachedService().getIncomeDetail(type, month, page, 20)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<MyIncomeBean>(getErrorHandler()) {
                    @Override
                    public void onSuccess(MyIncomeBean bean) {
                        // Skips the view if it detached while the request ran.
                        if (isViewAttached()) {
                            getView().showIncomeList(bean.data);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                    }
                });
    }
}
