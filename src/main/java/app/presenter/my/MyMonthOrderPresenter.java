/*
 * Binds the monthly order activity to ActivityPresenter with its AppState and defines no requests
 * or fields.
 */
package app.presenter.my;

import com.solravo.app.ui.my.MyMonthOrderActivity;

import app.base.ActivityPresenter;
import app.base.AppState;

/**
 * 我的月订单.
 *
 */
public class MyMonthOrderPresenter extends ActivityPresenter<MyMonthOrderActivity> {

    public MyMonthOrderPresenter(AppState appState) {
        super(appState);
    }

}
