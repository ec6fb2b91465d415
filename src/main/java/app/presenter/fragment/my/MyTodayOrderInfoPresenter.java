package app.presenter.fragment.my;

import android.text.TextUtils;
import android.view.View;

import com.solravo.app.model.my.MyTodayOrderInfo;

import j.c.a.i.h_2;
import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import java.util.List;

import app.api.ApiClient;
import app.ui.fragment.my.MyOrderFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的今日订单.
 */
public class MyTodayOrderInfoPresenter extends h_2<MyOrderFragment> {


    /**
     * Loads one page of today's orders, 20 per page. Offline, it only re-enables refresh and
     * load-more.
     */
    public void loadTodayOrders(int i, int pageNo) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(e().getActivity())) {
            e().markRefreshAndLoadMoreEnabled();
            return;
        }
        ApiClient.getCachedService()
                .getTodayOrders(i, pageNo, 20)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyTodayOrderInfo>() {
                    @Override
                    public void e(MyTodayOrderInfo data) {
                        MyTodayOrderInfoPresenter.this.e().showTodayOrderInfo(data);
                    }

                    @Override
                    public void d(a apiError) {
                        ToastUtil.showToast("error");
                    }
                });
    }


    /**
     * Fetches tags for s and shows them anchored at the given view. A server message is toasted
     * only when one is present and non-empty.
     */
    public void loadTags(View view, String s) {
        ApiClient.getCachedService()
                .getTags(s)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<List<String>>() {
                    @Override
                    public void e(List<String> data) {
                        MyTodayOrderInfoPresenter.this.e().showJoinedTips(view, data);
                    }

                    @Override
                    public void d(a apiError) {
                        MyTodayOrderInfoPresenter.this.e().dismissLoading();
                        if (apiError != null && !TextUtils.isEmpty(apiError.b())) {
                            ToastUtil.showCenterToast(apiError.b());
                        }
                    }
                });
    }

}
