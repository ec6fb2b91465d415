package app.presenter.my;

import com.solravo.app.model.my.MyCollectGoodsBean;
import com.solravo.app.ui.my.MyCollectGoodsActivity;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的收藏.
 *
 */
public class MyCollectGoodsPresenter extends ActivityPresenter<MyCollectGoodsActivity> {

    public MyCollectGoodsPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Fetches one page of collected goods, 20 items per page. Without network it only re-enables
     * refresh and load-more so the list can be pulled again, and no loading indicator is shown.
     */
    public void loadCollects(int i) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(e())) {
            e().enableRefreshAndLoadMore();
            return;
        }
        e().showLoading();
        // The lifecycle binding is applied first so the request ends with the activity and no
        // callback reaches a destroyed view.
        ApiClient.getCachedService().getCollectList(i, 20)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyCollectGoodsBean>(getErrorHandler()) {
                    @Override
                    public void e(MyCollectGoodsBean bean) {
                        MyCollectGoodsPresenter.this.e().showGoods(bean);
                    }

                    // On error the loading indicator is shown again rather than dismissed, so the
                    // view stays in its loading state.
                    @Override
                    public void d(a apiError) {
                        MyCollectGoodsPresenter.this.e().showLoading();
                    }
                });
    }

    /**
     * Deletes one collected item by id. Without network it returns silently and the view is left
     * unchanged.
     */
    public void deleteCollect(String id) {
        if (NetworkUtils.isNetworkUnavailable(e())) {
            return;
        }
        e().showLoading();
        ApiClient.getCachedService().deleteCollect(id)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<Object>(getErrorHandler()) {
                    @Override
                    public void e(Object data) {
                        ToastUtil.showToast("删除成功");
                        // The view chooses which item to remove. The presenter passes no id or
                        // position to it.
                        MyCollectGoodsPresenter.this.e().removeItem();
                    }

                    @Override
                    public void d(a apiError) {
                        MyCollectGoodsPresenter.this.e().dismissLoading();
                    }
                });
    }

}
