/*
 * Presenter for SetPayPswActivity; it forwards the AppState to ActivityPresenter and defines no
 * requests of its own.
 */
package app.my.psw;

import app.base.ActivityPresenter;
import app.base.AppState;
import com.solravo.app.ui.my.psw.SetPayPswActivity;

public class SetPayPswActivityPresenter extends ActivityPresenter<SetPayPswActivity> {

    public SetPayPswActivityPresenter(AppState state) {
        super(state);
    }
}
