/*
 * Binds the VIP order activity to ActivityPresenter through its AppState and adds no other
 * behaviour.
 */
package app.presenter.my;

import com.solravo.app.ui.my.MyVipOrderActivity;

import app.base.ActivityPresenter;
import app.base.AppState;

public class MyVipOrderPresenter extends ActivityPresenter<MyVipOrderActivity> {
    public MyVipOrderPresenter(AppState appState) {
        super(appState);
    }
}
