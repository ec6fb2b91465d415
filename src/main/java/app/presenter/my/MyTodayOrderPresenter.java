/*
 * Connects today's order activity to ActivityPresenter using the given AppState, with no requests
 * or state of its own.
 */
package app.presenter.my;

import com.solravo.app.ui.my.MyTodayOrderActivity;

import app.base.ActivityPresenter;
import app.base.AppState;

/**
 * 我的今日订单.
 *
 */
public class MyTodayOrderPresenter extends ActivityPresenter<MyTodayOrderActivity> {

    public MyTodayOrderPresenter(AppState appState) {
        super(appState);
    }

}
