/*
 * Requests a page of community entries for a RecommendGoodsFragment, with a fixed first argument
 * of 0 and twenty items per page, using XPresent as the base instead of the app's presenter base.
 * The success callback is empty, so a loaded page reaches no view.
 */
package app.circle;

import com.solravo.app.model.cicle.CicleRecommendInfo;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import app.net.api.ApiException;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.circle2.RecommendGoodsFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

public class RecommendInfoPresenter extends XPresent<RecommendGoodsFragment> {
    /**
     * With no network, the fragment's refresh state is reset and no request is made.
     */
    public void loadRecommendInfo(int page) {
        if (NetworkUtils.isNetworkUnavailable(getView().getContext())) {
            getView().resetRefreshState();
            return;
        }
        ApiClient.getCachedService()
                .getCommunityList(0, page, 20)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new app.net.api.ApiObserver<CicleRecommendInfo>() {
                    @Override
                    public void onFailure(ApiException error) {
                        ToastUtil.showToast("error");
                    }

                    @Override
                    public void onSuccess(CicleRecommendInfo cicleRecommendInfo) {

                    }
                });
    }

}
