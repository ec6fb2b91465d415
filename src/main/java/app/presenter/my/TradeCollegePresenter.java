/*
 * Ties the trade college activity to ActivityPresenter with the given AppState, with no requests
 * or fields here.
 */
package app.presenter.my;

import com.solravo.app.ui.my.TradeCollegeActivity;

import app.base.ActivityPresenter;
import app.base.AppState;

/**
 * 交易学院.
 */
public class TradeCollegePresenter extends ActivityPresenter<TradeCollegeActivity> {

    public TradeCollegePresenter(AppState appState) {
        super(appState);
    }
}
