/*
 * Loads one free-buy activity's details by id and hands them to the activity. The request runs on
 * the cached service and is bound to the activity's lifecycle before the result and thread
 * transformers are applied. Both callbacks check isViewAttached because the reply can arrive after
 * the activity has detached.
 */
package app.freebuy;

import com.solravo.app.act.NewFreeBuyActivity;
import com.solravo.app.model.home.FreeActList;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

public class NewFreeBuyPresenter extends ActivityPresenter<NewFreeBuyActivity> {
    public NewFreeBuyPresenter(AppState appState) {
        super(appState);
    }

    /**
     * 加载免单活动详情
     */
    public void loadFreeBuyList(String id) {
        ApiClient.getCachedService()
                .getFreeList(id)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<FreeActList>(getErrorHandler()) {
                    @Override
                    public void onSuccess(FreeActList freeActList) {
                        if (isViewAttached()) {
                            getView().onFreeActLoaded(freeActList);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Only the loading and refresh indicators are stopped here; the shown list
                        // is not touched.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }
}
