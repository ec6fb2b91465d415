package app.presenter.fragment.my;

import com.solravo.app.model.my.MyMonthOrderInfo;

import j.c.a.i.h_2;
import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.ui.fragment.my.MyMonthOrderFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的月份订单.
 */
@Deprecated
public class MyMonthOrderInfoPresenter extends h_2<MyMonthOrderFragment> {

    /**
     * pageNo is accepted but not sent, so this always requests with size 20 and no page.
     * loadMonthOrdersByPage sends the page.
     */
    public void loadMonthOrders(int i, int pageNo) {
        ApiClient.getCachedService()
                .getMonthOrders(i, 20)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyMonthOrderInfo>() {
                    @Override
                    public void e(MyMonthOrderInfo data) {
                        MyMonthOrderInfoPresenter.this.e().showMonthOrderInfo(data);
                    }

                    @Override
                    public void d(a apiError) {
                        ToastUtil.showToast("error");
                        MyMonthOrderInfoPresenter.this.e().dismissLoading();
                    }
                });
    }

    /**
     * Paged variant, 20 per page. Offline, it only re-enables refresh and load-more.
     */
    public void loadMonthOrdersByPage(int i, int pageNo) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(e().getActivity())) {
            e().markRefreshAndLoadMoreEnabled();
            return;
        }
        ApiClient.getCachedService()
                .getMonthOrdersByPage(i, pageNo, 20)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyMonthOrderInfo>() {
                    @Override
                    public void e(MyMonthOrderInfo data) {
                        MyMonthOrderInfoPresenter.this.e().showMonthOrderInfo(data);
                    }

                    @Override
                    public void d(a apiError) {
                        ToastUtil.showToast("error");
                    }
                });
    }
}
