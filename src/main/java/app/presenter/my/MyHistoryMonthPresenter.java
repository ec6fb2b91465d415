/*
 * Binds the monthly history activity to ActivityPresenter with the given AppState, adding no
 * requests or state.
 */
package app.presenter.my;

import com.solravo.app.ui.my.MyHistoryMonthActivity;

import app.base.ActivityPresenter;
import app.base.AppState;

/**
 * 我的历史月订单.
 *
 */
public class MyHistoryMonthPresenter extends ActivityPresenter<MyHistoryMonthActivity> {

    public MyHistoryMonthPresenter(AppState appState) {
        super(appState);
    }

}
