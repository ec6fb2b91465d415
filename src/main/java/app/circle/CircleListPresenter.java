/*
 * Fetches one page of circle posts, twenty per page, and passes them to a CircleListFragment. With
 * no network it returns silently, any failure shows a generic toast, and a success reaches the
 * fragment only while getView() is non-null.
 */
package app.circle;

import com.solravo.app.model.cicle.CicleInfo;

import app.net.api.ApiException;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import app.circle2.CircleListFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

public class CircleListPresenter extends UserInfoPresenter<CircleListFragment> {

    public CircleListPresenter(AppState appState) {
        super(appState);
    }

    /**
     * The page number goes straight to the service with a fixed page size of 20. Unlike the goods
     * presenter, nothing resets the fragment's refresh state on the offline path.
     */
    public void loadCircleList(final int page) {
        if(NetworkUtils.isNetworkUnavailable(getView().getActivity())){
            return;
        }

        ApiClient.getCachedService()
                .getCircle(page, 20)
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new app.net.api.ApiObserver<CicleInfo>() {
                    @Override
                    public void onFailure(ApiException error) {
                        ToastUtil.showToast("error");
                    }

                    @Override
                    public void onSuccess(CicleInfo cicleInfo) {
                        CircleListFragment view = CircleListPresenter.this.getView();
                        if (view != null) {
                            view.showCircles(cicleInfo);
                        }
                    }
                });
    }

}
