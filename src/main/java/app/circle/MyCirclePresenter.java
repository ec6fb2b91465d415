/*
 * Loads a page of posts into MyCircleActivity and ends the refresh state when there is no network
 * or the request fails. The request is bound to the activity lifecycle, and the presenter's error
 * handler is passed into the ApiObserver constructor.
 */
package app.circle;

import com.solravo.app.model.cicle.CicleInfo;
import com.solravo.app.ui.fragment.my.MyCircleActivity;

import app.net.api.ApiException;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;

public class MyCirclePresenter extends ActivityPresenter<MyCircleActivity> {
    public MyCirclePresenter(AppState appState) {
        super(appState);
    }


    public void loadMyCircle(final int page){
        if(NetworkUtils.isNetworkUnavailable(getView())){
            getView().refreshFinished();
            return;
        }

        ApiClient.getCachedService().getMyCircle(page)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new app.net.api.ApiObserver<CicleInfo>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        // Failure only ends the refresh state. On success the whole CicleInfo goes
                        // to showCircleList, and refreshFinished is not called here.
                        MyCirclePresenter.this.getView().refreshFinished();
                    }

                    @Override
                    public void onSuccess(CicleInfo cicleInfo) {
                        MyCirclePresenter.this.getView().showCircleList(cicleInfo);
                    }
                });
    }


}
