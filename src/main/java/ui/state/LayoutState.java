/*
 * Plain state wrapping either a layout resource or an existing content view; LoadLayoutManager
 * shows it as the content state.
 */
package ui.state;

import android.view.View;

public class LayoutState extends StateView {

  private int layoutId = 0;

  public LayoutState(int layoutId) {
    super();
    this.layoutId = layoutId;
  }

  public LayoutState(View contentView) {
    super(contentView);

  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }

  @Override
  public void bindView(View view) {

  }

  @Override
  public void release() {

  }
}
