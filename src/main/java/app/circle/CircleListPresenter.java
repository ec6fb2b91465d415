package app.circle;

import com.solravo.app.model.cicle.CicleInfo;

import j.c.a.j.a;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import app.circle2.CircleListFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * Presenter for the circle list screen; every request here reads the list twenty items per page.
 */
public class CircleListPresenter extends UserInfoPresenter<CircleListFragment> {

    public CircleListPresenter(AppState appState) {
        super(appState);
    }

    public void loadCircleList(final int page) {
        // With no network the load is dropped silently, so the fragment keeps whatever it showed
        // before.
        if(NetworkUtils.isNetworkUnavailable(e().getHostContext())){
            return;
        }

        ApiClient.getCachedService()
                .getCircleList(page, 20)
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<CicleInfo>() {
                    @Override
                    public void d(a error) {
                        // Any failure shows the same fixed toast; the error object is not read.
                        ToastUtil.showToast("error");
                    }

                    @Override
                    public void e(CicleInfo cicleInfo) {
                        CircleListPresenter.this.e().showCircles(cicleInfo);
                    }
                });
    }

}
