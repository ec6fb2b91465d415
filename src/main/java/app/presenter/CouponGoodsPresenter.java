/*
 * Requests one page of coupon goods for a category and passes the result to the attached view. The
 * response goes through the lifecycle binding, the result transformer and the io-thread
 * transformer, then into an observer that closes the loading indicator on both success and
 * failure.
 */
package app.presenter;

import com.solravo.app.model.home.HaoDanKuData;
import com.solravo.app.ui.CouponGoodsActivity;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;

public class CouponGoodsPresenter
        extends ActivityPresenter<CouponGoodsActivity> {
    public CouponGoodsPresenter(AppState appState) {
        super(appState);
    }
    public void loadHaoDanKuList(String cat, int page, int limit, long learn_id, String sid) {
        // The first argument is always "0", and cat, the method's first parameter, is passed last,
        // so the service's argument order differs from this method's.
        ApiClient.getCachedService().getHaoDanKuNew("0", page, limit,
                learn_id, sid, cat)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HaoDanKuData>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException err) {
                        // The response can arrive after the screen is gone, so the view is touched
                        // only while attached.
                        if (isViewAttached()) {
                            getView().dismissLoading();

                        }
                    }

                    @Override
                    public void onSuccess(HaoDanKuData dataList) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // Loading is dismissed before the goods are handed over.
                            getView().onGoodsLoaded(dataList);
                        }
                    }
                });
    }
}
