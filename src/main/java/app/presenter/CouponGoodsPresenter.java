package app.presenter;

import com.solravo.app.model.home.HaoDanKuData;
import com.solravo.app.ui.CouponGoodsActivity;

import j.c.a.j.j_2;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;

public class CouponGoodsPresenter
        extends ActivityPresenter<CouponGoodsActivity> {
    public CouponGoodsPresenter(AppState appState) {
        super(appState);
    }
    public void loadHaoDanKuList(String cat, int page, int limit, long learn_id, String sid) {
        // The first argument is always "0" and cat goes last, so the parameter order differs from
        // this method's signature.
        ApiClient.getService().getHaoDanKuData("0", page, limit,
                learn_id, sid, cat)
                .v0(getView().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<HaoDanKuData>(getErrorHandler()) {
                    @Override
                    public void d(j.c.a.j.a err) {
                        // The view may be gone by the time the response arrives, so each callback
                        // checks attachment before touching it.
                        if (isViewAttached()) {
                            getView().dismissLoading();

                        }
                    }

                    @Override
                    public void e(HaoDanKuData dataList) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // Loading is dismissed before results are delivered, so the view sees
                            // the spinner gone even if it shows an empty list.
                            getView().onGoodsLoaded(dataList);
                        }
                    }
                });
    }
}
