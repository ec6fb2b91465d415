/*
 * Loads recommended goods for a given type and passes them to a RecommendGoodsFragment. The
 * request uses the cached API service and goes through the shared result and thread transformers.
 * The observer then shows the error's detail text as a toast, or passes the data to the fragment
 * if the fragment is still present.
 */
package app.circle;

import com.solravo.app.model.cicle.CircleReommendGoodsData;

import app.net.api.ApiException;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import app.circle2.RecommendGoodsFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

public class CircleGoodsPresenter extends UserInfoPresenter<RecommendGoodsFragment> {

    public CircleGoodsPresenter(AppState appState) {
        super(appState);
    }

    /**
     * With no network, resetRefreshState is called so the refresh state ends, and no request is
     * sent.
     */
    public void loadRecommendGoods(final long type) {
        if (NetworkUtils.isNetworkUnavailable(getView().getActivity())) {
            getView().resetRefreshState();
            return;
        }
        ApiClient.getCachedService()
                .getGoodsRecommend(type)
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new app.net.api.ApiObserver<CircleReommendGoodsData>() {
                    @Override
                    public void onFailure(ApiException error) {
                        // The error's message text is shown as a toast, so the
                        // server wording is what the user sees.
                        ToastUtil.showToast(error.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(CircleReommendGoodsData circleReommendGoodsData) {
                        // The view is read again when the callback runs because the fragment may
                        // have gone away while the request was in flight. A null view means the
                        // result is dropped.
                        RecommendGoodsFragment view = CircleGoodsPresenter.this.getView();
                        if (view == null) {
                            return;
                        }
                        view.showRecommendGoods(circleReommendGoodsData);
                    }
                });
    }

}
