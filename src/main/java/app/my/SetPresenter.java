/*
 * Presenter for SetActivity that only passes the AppState to ActivityPresenter and adds no
 * behaviour.
 */
package app.my;

import app.base.ActivityPresenter;
import app.base.AppState;
import com.solravo.app.ui.my.SetActivity;

public class SetPresenter extends ActivityPresenter<SetActivity> {

    public SetPresenter(AppState state) {
        super(state);
    }
}
