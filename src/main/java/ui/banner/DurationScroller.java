/*
 * A Scroller whose scrolls always last the configured duration, 1000 ms unless setDuration changes
 * it, whatever duration the caller asks for.
 */
package ui.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

  private int duration = 1000;

  public DurationScroller(Context context) {
    super(context);
  }

  public DurationScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
    super(context, interpolator, flywheel);
  }

  public int getScrollDuration() {
    return duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    // The caller's duration argument is ignored in favor of the field, so the speed set through
    // setDuration applies even to explicit-duration scrolls.
    super.startScroll(startX, startY, dx, dy, this.duration);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy) {
    super.startScroll(startX, startY, dx, dy, duration);
  }
}
