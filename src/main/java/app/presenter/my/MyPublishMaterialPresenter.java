package app.presenter.my;

import com.solravo.app.model.cicle.CicleRecommendInfo;
import com.solravo.app.ui.my.MyPublishMaterialActivity;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的发布素材.
 *
 */
public class MyPublishMaterialPresenter extends ActivityPresenter<MyPublishMaterialActivity> {

    public MyPublishMaterialPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Loads one page of recommendations for a tag, 20 per page. Without network only load-more is
     * finished, so the footer does not spin forever.
     */
    public void loadRecommendations(int tag, int pageNo) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(e())) {
            e().finishLoadMore();
            return;
        }
        ApiClient.getCachedService()
                .getRecommendations(tag, pageNo, 20)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<CicleRecommendInfo>() {
                    @Override
                    public void e(CicleRecommendInfo data) {
                        MyPublishMaterialPresenter.this.e().onDataLoaded(data);
                    }

                    @Override
                    public void d(a apiError) {
                        // Every failure shows the same fixed text, whatever the cause.
                        ToastUtil.showToast("error");
                    }
                });
    }
}
