/*
 * Only forwards the AppState to ActivityPresenter's constructor; it keeps no fields and starts no
 * requests.
 */
package core.app.mvp.ui.my.presenter;

import app.base.ActivityPresenter;
import app.base.AppState;

import com.solravo.app.ui.my.BalanceActivity;

/**
 * Presenter of the balance screen; the screen asks it for nothing beyond the base presenter.
 */
public class BalancePresenter extends ActivityPresenter<BalanceActivity> {

    public BalancePresenter(AppState state) {
        super(state);
    }
}
