package app.presenter.fragment.my;

import com.solravo.app.model.my.MyVipBean;

import j.c.a.i.h_2;
import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.ui.fragment.my.MyVipFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的VIP.
 */
public class MyVipInfoPresenter extends h_2<MyVipFragment> {


    /**
     * Loads one page of the VIP list, 20 per page. Without network it returns without touching the
     * view.
     */
    public void loadVipList(int i, int pageNo) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(e().getActivity())) {
            return;
        }
        ApiClient.getCachedService()
                .getVipList(i, pageNo, 20)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyVipBean>() {
                    @Override
                    public void e(MyVipBean data) {
                        MyVipInfoPresenter.this.e().showVipData(data);
                    }

                    @Override
                    public void d(a apiError) {
                        ToastUtil.showToast("error");
                    }
                });
    }
}
