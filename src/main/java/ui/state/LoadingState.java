/*
 * Loading state shown from the layout_progress layout; it binds nothing and has nothing to
 * release.
 */
package ui.state;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.solravo.app.R;

public class LoadingState extends StateView {
  private AnimationDrawable animation;
  @Override
  public int getLayoutId() {
    return R.layout.layout_progress;
  }

  @Override
  public void bindView(View view) {
  }

  @Override
  public void release() {
  }
}
