package app.base;

import j.c.a.i.b;
import j.c.a.i.h_2;
import j.c.a.j.a;

import m.a.x0.g_2;

public abstract class BaseMvpPresenter<V extends b> extends h_2<V> {
    public AppState appState;
    /**
     * A single handler instance, built once, is shared by every request of this presenter.
     */
    private final g_2<a> errorHandler =
            this::onError;

    public BaseMvpPresenter(AppState appState) {
        this.appState = appState;
    }

    private void onError(a error) throws Exception {
        // Errors that arrive after the view is detached are dropped instead of throwing.
        if (e() != null) {
            e().b(error);
        }
    }

    public g_2<a> getErrorHandler() {
        return errorHandler;
    }

}
