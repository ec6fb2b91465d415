/*
 * Error-state view on the layout_error layout. Its retry button gets a solid background from
 * GradientFactory plus the click listener, and its error text gets a top margin given in dp.
 */
package ui.state;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.app.R;

import app.util2.DisplayUtils;
import app.util2.GradientFactory;

public class ErrorState extends LayoutState {

  public ErrorState() {
    super(R.layout.layout_error);
  }

  public ErrorState(View.OnClickListener retryListener) {
    super(R.layout.layout_error);
    this.retryListener = retryListener;
  }

  private View.OnClickListener retryListener;
  private int marginTop;

  @Override
  public void bindView(View view) {
    TextView retry = view.findViewById(R.id.retry);
    retry.setBackground(GradientFactory.instance.createSolid(R.color.color_5CB331, 23F));
    // A null listener clears any click handling on the retry button.
    retry.setOnClickListener(retryListener);

    TextView errorTv = view.findViewById(R.id.errorTv);
    ((LinearLayout.LayoutParams)errorTv.getLayoutParams()).topMargin = DisplayUtils.dpToPx(marginTop);
  }

  public ErrorState setRetryListener(View.OnClickListener retryListener) {
    this.retryListener = retryListener;
    return this;
  }

  public ErrorState setMarginTop(int marginTop) {
    this.marginTop = marginTop;
    return this;
  }
}
