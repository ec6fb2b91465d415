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

  /**
   * Returns before showing loading when there is no network, so no loading state is left open.
   */
  public void shareGoods(String goodsId, int type) {
    if (NetworkUtils.isNetworkUnavailable(getView())) {
      return;
    }
    getView().showLoading();
    ApiClient.getCachedService().getGoodsShareInfo(goodsId, type)
        .v0(getView().bindLifecycle())
        .v0(HttpClientManager.resultTransformer())
        .v0(HttpClientManager.ioThreadTransformer())
        .g6(new ApiObserver<GoodsShareInfo>(getAppState()) {
          @Override
          public void onSuccess(GoodsShareInfo result) {
            getView().showGoodsShareInfo(result);
          }

          @Override
          public void onFailure(ApiException exception) {
            getView().onBackPressed();
            getView().hideLoading();
          }
        });
  }
}
