/*
 * Requests one page of daily income within a given month for its fragment and hands the result to
 * showMonthInfo. A failed request shows a fixed toast, and no state is kept between calls.
 */
package app.presenter.fragment.my;

import com.solravo.app.model.my.MyHistoryMonthInfo;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.ui.fragment.my.MyHistoryMonthFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的历史月收入.
 */
public class MyHistoryMonthInfoPresenter extends XPresent<MyHistoryMonthFragment> {

    /**
     * Sends page, month and a fixed page size of 20. When the network is unavailable it returns
     * before any request and without calling the view, so the fragment gets no callback at all on
     * that path.
     */
    public void loadMonthHistory(int page, int month) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(getView().getActivity())) {
            return;
        }
        ApiClient.getCachedService()
                .getHistoryIncomeByDay(page, month, 20)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<MyHistoryMonthInfo>() {
                    @Override
                    public void onSuccess(MyHistoryMonthInfo data) {
                        MyHistoryMonthInfoPresenter.this.getView().showMonthInfo(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        ToastUtil.showToast("error");
                    }
                });
    }
}
