/*
 * Only hands the AppState to ActivityPresenter and declares no methods or fields of its own for
 * WebViewSqActivity to call.
 */
package lib.common.app.presenter;

import com.solravo.app.taobao.WebViewSqActivity;

import app.base.ActivityPresenter;
import app.base.AppState;

/**
 * Presenter of the Taobao authorization page; the page makes its requests itself.
 */
public class AuthPresenter extends ActivityPresenter<WebViewSqActivity> {

    public AuthPresenter(AppState appState) {
        super(appState);
    }
}
