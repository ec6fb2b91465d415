/*
 * Loads pages of the user's past income for its fragment and passes each page to showIncomeInfo. A
 * failed request shows a fixed toast. No state is held, and the caller supplies the page number on
 * every call.
 */
package app.presenter.fragment.my;

import com.solravo.app.model.my.MyHistoryIncomeInfo;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.ui.fragment.my.MyHistoryIncomeFragment;
import app.util2.ToastUtil;

/**
 * 我的历史收入.
 */
public class MyHistoryIncomePresenter extends XPresent<MyHistoryIncomeFragment> {


    /**
     * Loads one page of income history, 20 per page. There is no network check here, unlike the
     * sibling presenters, so offline failures surface through onFailure.
     */
    public void loadIncomeHistory(int pageNo) {
        // The page size is fixed at 20, so pageNo indexes blocks of 20 records, and the caller
        // decides when to ask for the next one.
        ApiClient.getCachedService()
                .getHistoryIncome(pageNo, 20)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<MyHistoryIncomeInfo>() {
                    @Override
                    public void onSuccess(MyHistoryIncomeInfo data) {
                        MyHistoryIncomePresenter.this.getView().showIncomeInfo(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        // The toast text is fixed; apiError's details are neither shown nor logged
                        // here.
                        ToastUtil.showToast("error");
                    }
                });
    }
}
