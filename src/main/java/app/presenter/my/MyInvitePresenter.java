/*
 * Connects the invite activity to ActivityPresenter through the given AppState and adds nothing
 * further.
 */
package app.presenter.my;

import com.solravo.app.ui.my.MyInviteActivity;

import app.base.ActivityPresenter;
import app.base.AppState;

public class MyInvitePresenter extends ActivityPresenter<MyInviteActivity> {

    public MyInvitePresenter(AppState appState) {
        super(appState);
    }

}
