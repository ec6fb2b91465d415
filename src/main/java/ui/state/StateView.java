/*
 * Base for the views a loading layout switches between. A state either wraps a ready content view
 * or, given only a layout id, attaches a ViewStub that inflateView expands on first use.
 * inflateView applies an optional status-bar offset once and calls bindView every time it runs.
 * For layout-id states, attachTo must come before inflateView.
 */
package ui.state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.util2.DisplayUtils;

public abstract class StateView {
  private View contentView;
  private ViewStub viewStub;
  private boolean fitStatusBar;
  private boolean statusBarMarginPending = true;

  public StateView() {

  }

  public StateView(ViewGroup rootLayout, Context context) {
    attachTo(rootLayout, context, false);
  }

  public StateView(View contentView) {
    this.contentView = contentView;
  }


  public void removeFrom(ViewGroup rootLayout) {
    // Before inflation only the stub is in the layout, so the stub is the view to remove.
    if (contentView == null && viewStub != null) {
      rootLayout.removeView(viewStub);
      return;
    }

    if (contentView != null) {
      rootLayout.removeView(contentView);
    }
  }

  public abstract void release();

  public void attachTo(ViewGroup rootLayout, Context context, boolean   fitStatusBar) {
    this.fitStatusBar = fitStatusBar;

    if (contentView == null) {
      viewStub = new ViewStub(context);
      viewStub.setLayoutResource(getLayoutId());
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      rootLayout.addView(viewStub, layoutParams);
      return;
    }

    // Skips adding when a view with the same id is already in the tree, so a repeated attach does
    // not add it twice.
    if (rootLayout.findViewById(contentView.getId()) == null) {
      rootLayout.addView(contentView);
    }
  }

  public abstract int getLayoutId();

  public abstract void bindView(View view);

  public View inflateView() {
    if (contentView == null && viewStub != null) {
      contentView = viewStub.inflate();
    }

    // The flag limits the offset to one pass, because each pass adds the status-bar height onto
    // the existing top margin.
    if (fitStatusBar && statusBarMarginPending) {
      statusBarMarginPending = false;
      // 这里需要让跟布局的上面偏移，措施跟布局上面为status栏的高度
      ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
      mlp.setMargins(mlp.leftMargin, mlp.topMargin + DisplayUtils.getStatusBarHeight(contentView.getContext()),
              mlp.rightMargin, mlp.bottomMargin);
      contentView.setLayoutParams(mlp);
    }

    bindView(contentView);
    return contentView;
  }
}
