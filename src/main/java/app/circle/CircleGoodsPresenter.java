package app.circle;

import com.solravo.app.model.cicle.CircleReommendGoodsData;

import j.c.a.j.a;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import app.circle2.RecommendGoodsFragment;
import app.util2.NetworkUtils;
import app.util2.SpanUtils;

/**
 * Loads the recommended goods for one type into the recommend fragment.
 */
public class CircleGoodsPresenter extends UserInfoPresenter<RecommendGoodsFragment> {

    public CircleGoodsPresenter(AppState appState) {
        super(appState);
    }

    public void loadRecommendGoods(final long type) {
        if (NetworkUtils.isNetworkUnavailable(e().getHostContext())) {
            // The refresh indicator is reset before returning, or it would keep spinning with no
            // request in flight.
            e().resetRefreshState();
            return;
        }
        ApiClient.getCachedService()
                .getCircleRecommendGoods(type)
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<CircleReommendGoodsData>() {
                    @Override
                    public void d(a error) {
                        // The error's message text goes to SpanUtils rather than a toast, so the
                        // server wording is what the user sees.
                        SpanUtils.handleMessage(error.b());
                    }

                    @Override
                    public void e(CircleReommendGoodsData circleReommendGoodsData) {
                        CircleGoodsPresenter.this.e().showRecommendGoods(circleReommendGoodsData);
                    }
                });
    }

}
