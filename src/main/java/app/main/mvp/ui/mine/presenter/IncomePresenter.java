/*
 * Two independent requests feed MyIncomeActivity: the summary and a paged list of one type. Each
 * is bound to the activity lifecycle and unwrapped from the reply envelope. Results reach the view
 * only while it is still attached. The observers do nothing of their own on failure, so errors are
 * left entirely to the shared error handler.
 */
package app.main.mvp.ui.mine.presenter;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import com.solravo.app.model.bean.IncomeBean;
import com.solravo.app.model.my.MyIncomeBean;
import com.solravo.app.ui.my.MyIncomeActivity;

/**
 * The income screen: the summary of every income type and one page (20 rows) of one type.
 */
public class IncomePresenter extends ActivityPresenter<MyIncomeActivity> {

    public IncomePresenter(AppState appState) {
        super(appState);
    }

    public void loadIncomeSummary() {
        ApiClient.getCachedService().getIncome()
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<IncomeBean>(getErrorHandler()) {
                    @Override
                    public void onSuccess(IncomeBean bean) {
                        // This check stops a reply that arrives after the activity has detached
                        // from touching the view.
                        if (isViewAttached()) {
                            getView().showIncomeSummary(bean);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                    }
                });
    }

    /**
     * The page size is fixed at 20 and the caller chooses page and type. Only the list inside the
     * reply (bean.data) is passed on; the rest of MyIncomeBean is not.
     */
    public void loadIncomeList(int page, int type) {
        ApiClient.getCachedService().getIncomeList(type, page, 20)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<MyIncomeBean>(getErrorHandler()) {
                    @Override
                    public void onSuccess(MyIncomeBean bean) {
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
