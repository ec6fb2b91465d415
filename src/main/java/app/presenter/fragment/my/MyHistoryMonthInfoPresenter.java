package app.presenter.fragment.my;

import com.solravo.app.model.my.MyHistoryMonthInfo;

import j.c.a.i.h_2;
import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.ui.fragment.my.MyHistoryMonthFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的历史月收入.
 */
public class MyHistoryMonthInfoPresenter extends h_2<MyHistoryMonthFragment> {

    /**
     * Loads one page of monthly history, 20 per page. Without network it returns without touching
     * the view, so any refresh state is left running.
     */
    public void loadMonthHistory(int i, int pageNo) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(e().getActivity())) {
            return;
        }
        ApiClient.getCachedService()
                .getMonthHistory(i, pageNo, 20)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyHistoryMonthInfo>() {
                    @Override
                    public void e(MyHistoryMonthInfo data) {
                        MyHistoryMonthInfoPresenter.this.e().showMonthInfo(data);
                    }

                    @Override
                    public void d(a apiError) {
                        ToastUtil.showToast("error");
                    }
                });
    }
}
