package app.presenter.fragment.my;

import com.solravo.app.model.my.MyHistoryIncomeInfo;

import j.c.a.i.h_2;
import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.ui.fragment.my.MyHistoryIncomeFragment;
import app.util2.ToastUtil;

/**
 * 我的历史收入.
 */
public class MyHistoryIncomePresenter extends h_2<MyHistoryIncomeFragment> {


    /**
     * Loads one page of income history, 20 per page. There is no network check here, unlike the
     * sibling presenters, so offline failures surface through d().
     */
    public void loadIncomeHistory(int pageNo) {
        ApiClient.getCachedService()
                .getIncomeHistory(pageNo, 20)
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyHistoryIncomeInfo>() {
                    @Override
                    public void e(MyHistoryIncomeInfo data) {
                        MyHistoryIncomePresenter.this.e().showIncomeInfo(data);
                    }

                    @Override
                    public void d(a apiError) {
                        ToastUtil.showToast("error");
                    }
                });
    }
}
