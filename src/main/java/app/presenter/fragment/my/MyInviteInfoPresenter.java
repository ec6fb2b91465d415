/*
 * Loads pages of the user's invitations for its fragment, filtered by the caller's arguments, and
 * passes each result to showInviteData. Failures end in a fixed toast, and nothing is stored
 * between calls.
 */
package app.presenter.fragment.my;

import com.solravo.app.model.my.MyInviteBean;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.ui.fragment.my.MyInviteFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的邀请.
 */
public class MyInviteInfoPresenter extends XPresent<MyInviteFragment> {

    /**
     * type, keyword and status go to getInvite unchanged, and no page size is sent from here. When
     * offline, the view's markRefreshAndLoadMoreEnabled is called before returning; that is the
     * only view callback on this path.
     */
    public void loadInviteList(int page, int type, String keyword, String status) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(getView().getActivity())) {
            getView().markRefreshAndLoadMoreEnabled();
            return;
        }
        ApiClient.getCachedService()
                .getInvite(page, type, keyword, status)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyInviteBean>() {
                    @Override
                    public void onSuccess(MyInviteBean data) {
                        MyInviteInfoPresenter.this.getView().showInviteData(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        ToastUtil.showToast("error");
                    }
                });
    }
}
