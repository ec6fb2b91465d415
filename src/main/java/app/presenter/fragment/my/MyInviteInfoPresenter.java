package app.presenter.fragment.my;

import com.solravo.app.model.my.MyInviteBean;

import j.c.a.i.h_2;
import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.ui.fragment.my.MyInviteFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的邀请.
 */
public class MyInviteInfoPresenter extends h_2<MyInviteFragment> {

    /**
     * Invite list query. keyword and status are passed through unchanged, and no page size is
     * sent. Offline, it only re-enables refresh and load-more.
     */
    public void loadInviteList(int i, int pageNo, String keyword, String status) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(e().getActivity())) {
            e().markRefreshAndLoadMoreEnabled();
            return;
        }
        ApiClient.getCachedService()
                .getInviteList(i, pageNo, keyword, status)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyInviteBean>() {
                    @Override
                    public void e(MyInviteBean data) {
                        MyInviteInfoPresenter.this.e().showInviteData(data);
                    }

                    @Override
                    public void d(a apiError) {
                        ToastUtil.showToast("error");
                    }
                });
    }
}
