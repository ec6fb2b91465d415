/*
 * refresh forwards to onRefresh, which does nothing here unless a subclass overrides it.
 */
package app.presenter.refresh;

import app.base.ActivityPresenter;
import app.base.AppState;

public class RefreshPresenter extends ActivityPresenter {
  public RefreshPresenter(AppState appState) {
    super(appState);
  }

  public void refresh() {
    onRefresh();
  }

  public void onRefresh() {

  }
}
