/*
 * Loads the share details for one product and hands them to GoodsShareActivity, showing a loading
 * state while the request runs.
 */
package app.share.presenter;

import com.solravo.app.model.bean.GoodsShareInfo;
import com.solravo.app.share.ui.GoodsShareActivity;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.util2.NetworkUtils;

public class GoodsSharePresenter extends ActivityPresenter<GoodsShareActivity> {
  public GoodsSharePresenter(AppState appState) {
    super(appState);
  }

  public void shareGoods(String goodsId, int type) {
    // With no network the method returns before showLoading, so no loading state is shown.
    if (NetworkUtils.isNetworkUnavailable(getView())) {
      return;
    }
    getView().showLoading();
    // The request is bound to the view's lifecycle, unwrapped by resultTransformer and scheduled
    // by ioThreadTransformer before the observer sees it.
    ApiClient.getCachedService().getShareDetail(goodsId, type)
        .compose(getView().bindLifecycle())
        .compose(HttpClientManager.resultTransformer())
        .compose(HttpClientManager.ioThreadTransformer())
        .subscribe(new ApiObserver<GoodsShareInfo>() {
          @Override
          public void onSuccess(GoodsShareInfo result) {
            getView().showGoodsInfo(result);
          }

          @Override
          public void onFailure(ApiException exception) {
            // A failure closes the screen through onBackPressed and then hides the loading state.
            // onSuccess does not call hideLoading itself.
            getView().onBackPressed();
            getView().hideLoading();
          }
        });
  }
}
