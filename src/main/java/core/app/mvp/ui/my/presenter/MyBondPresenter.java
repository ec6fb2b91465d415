/*
 * getBondList asks for one page, runs the call through HttpClientManager's thread and result
 * transformers tied to the view's lifecycle, and hands the page's entries to showBondList. The
 * caller owns paging: each call fetches just the page it is given, and nothing here counts pages
 * or merges them.
 */
package core.app.mvp.ui.my.presenter;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import com.solravo.app.model.BaseList;
import com.solravo.app.model.my.BondInfo;
import com.solravo.app.ui.my.MyBondDetailActivity;

/**
 * The bond's movements, 20 a page.
 */
public class MyBondPresenter extends ActivityPresenter<MyBondDetailActivity> {

    public MyBondPresenter(AppState appState) {
        super(appState);
    }

    public void getBondList(int page) {
        ApiClient.getCachedService().getBondList(page, 20)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<BaseList<BondInfo>>(getErrorHandler()) {
                    @Override
                    public void onSuccess(BaseList<BondInfo> list) {
                        // The reply may arrive after the screen has detached, so the view is
                        // checked before use.
                        if (isViewAttached()) {
                            getView().showBondList(list.getData());
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                    }
                });
    }
}
