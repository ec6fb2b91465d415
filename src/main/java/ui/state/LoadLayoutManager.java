/*
 * Switches a LoadLayout between registered state views such as content, empty, error and loading.
 * The Builder gathers states keyed by their exact class, then build hands them to the layout and
 * shows the content state straight away. Each show call only passes a class key to the layout.
 */
package ui.state;

import android.content.Context;
import android.view.ViewGroup;

import com.solravo.app.widget.state.LoadLayout;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

import app.util2.LoopLog;
import app.util2.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoadLayoutManager {
  private final LoadLayout loadLayout;
  private boolean animate;

  public static class Builder {
    private final LoadLayout loadLayout;
    private ArrayMap<Class<? extends StateView>, StateView> states = new ArrayMap<>();
    private boolean animate;

    public Builder(Context context) {
      loadLayout = new LoadLayout(context);
      loadLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Builder addState(StateView stateView) {
      LoopLog.logMessageOnly("YOM   class:" + stateView.getClass());
      // Keyed by runtime class, so adding a second state of the same class replaces the first. An
      // ErrorState is stored apart from a LayoutState even though it extends it.
      states.put(stateView.getClass(), stateView);
      return this;
    }

    public LoadLayoutManager build() {
      return new LoadLayoutManager(loadLayout, states, animate);
    }

    public Builder setAnimate(boolean animate) {
      this.animate = animate;
      return this;
    }

    public Builder(LoadLayout loadLayout) {
      this.loadLayout = loadLayout;
    }
  }

  private LoadLayoutManager(LoadLayout loadLayout, ArrayMap<Class<? extends StateView>, StateView> status, boolean animate) {
    this.loadLayout = loadLayout;
    this.animate = animate;
    loadLayout.setStates(status, animate);
    showContent();
  }

  public void addState(StateView stateView) {
    // Uses the animate flag fixed at build time.
    loadLayout.addState(stateView, animate);
  }

  public void showContent() {
    loadLayout.showState(LayoutState.class);
  }

  public void showEmpty() {
    loadLayout.showState(EmptyState.class);
  }

  public void showState(Class<? extends StateView> clazz) {
    loadLayout.showState(clazz);
  }

  public void showError() {
    loadLayout.showState(ErrorState.class);
  }

  public void showLoading() {
    loadLayout.showState(LoadingState.class);
  }

  public void showContentDelayed() {
    // When the network type code is 1, the switch waits 300 ms on a timer and then runs on the
    // main thread; any other code switches at once.
    if (NetworkUtils.getNetworkType() == 1) {
      Observable.timer(300L, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::onDelayElapsed);
    } else {
      showContent();
    }
  }

  public LoadLayout getLoadLayout() {
    return loadLayout;
  }

  private void onDelayElapsed(Object o) throws Exception {
    showContent();
  }
}
