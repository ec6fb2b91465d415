/*
 * Loads pages of VIP orders by type for its fragment and hands each result to showVipData. A
 * failed request shows a fixed toast. Nothing is kept between calls.
 */
package app.presenter.fragment.my;

import com.solravo.app.model.my.MyVipBean;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.ui.fragment.my.MyVipFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的VIP.
 */
public class MyVipInfoPresenter extends XPresent<MyVipFragment> {


    /**
     * Sends page, type and a fixed page size of 20. When offline it returns at once without
     * calling the view, so nothing on screen changes.
     */
    public void loadVipList(int page, int type) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(getView().getActivity())) {
            return;
        }
        ApiClient.getCachedService()
                .getVipOrder(page, type, 20)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyVipBean>() {
                    @Override
                    public void onSuccess(MyVipBean data) {
                        MyVipInfoPresenter.this.getView().showVipData(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        ToastUtil.showToast("error");
                    }
                });
    }
}
