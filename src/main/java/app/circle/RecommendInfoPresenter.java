package app.circle;

import com.solravo.app.model.cicle.CicleRecommendInfo;

import j.c.a.i.h_2;
import j.c.a.j.a;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.circle2.RecommendGoodsFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * Unlike its neighbours this presenter takes no AppState in a constructor.
 */
public class RecommendInfoPresenter extends h_2<RecommendGoodsFragment> {
    public void loadRecommendInfo(int page) {
        // Refresh state is reset here so a pull-to-refresh spinner does not stay running when
        // nothing is sent.
        if (NetworkUtils.isNetworkUnavailable(e().getHostContext())) {
            e().resetRefreshState();
            return;
        }
        ApiClient.getCachedService()
                .getCircleRecommendInfo(0, page, 20)
                .v0(e().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<CicleRecommendInfo>() {
                    @Override
                    public void d(a error) {
                        ToastUtil.showToast("error");
                    }

                    @Override
                    public void e(CicleRecommendInfo cicleRecommendInfo) {

                    }
                });
    }

}
