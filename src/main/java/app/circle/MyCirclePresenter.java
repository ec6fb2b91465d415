package app.circle;

import com.solravo.app.model.cicle.CicleInfo;
import com.solravo.app.ui.fragment.my.MyCircleActivity;

import j.c.a.j.a;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;

/**
 * Loads the signed-in user's own circle posts page by page.
 */
public class MyCirclePresenter extends ActivityPresenter<MyCircleActivity> {
    public MyCirclePresenter(AppState appState) {
        super(appState);
    }


    public void loadMyCircle(final int page){
        if(NetworkUtils.isNetworkUnavailable(e())){
            // Ends the refresh state even when offline so the list does not stay stuck refreshing.
            e().refreshFinished();
            return;
        }

        ApiClient.getCachedService().getMyCircleList(page)
                .v0(e().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<CicleInfo>(f()) {
                    @Override
                    public void d(a error) {

                    }

                    @Override
                    public void e(CicleInfo cicleInfo) {
                        MyCirclePresenter.this.e().showCircleList(cicleInfo);
                    }
                });
    }


}
