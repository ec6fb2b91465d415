/*
 * Empty-state view from a replaceable layout, by default layout_empty_2, whose emptyTv can take a
 * custom message and height. Values stored by the chained setters are applied only in bindView,
 * after which the listener receives the whole inflated view.
 */
package ui.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solravo.app.R;

public class SimpleEmptyState extends StateView {
  private OnSimpleEmptyShowListener listener;
  private String message;
  /**
   * -3 means unset, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) remain valid heights.
   */
  private int height = -3;
  private int layoutId = R.layout.layout_empty_2;

  @Override
  public void release() {

  }

  public interface OnSimpleEmptyShowListener {
    void showView(View view);
  }

  public SimpleEmptyState() {
    super();
  }

  public SimpleEmptyState(int layoutId) {
    this.layoutId = layoutId;
  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }

  @Override
  public void bindView(View view) {
    TextView textView = view.findViewById(R.id.emptyTv);

    // This cast throws unless emptyTv's parent is a FrameLayout.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)textView.getLayoutParams();
    if (height != -3) {
      params.height = height;
    }
    if (!TextUtils.isEmpty(message)) {
      textView.setText(message);
    }

    if (listener != null) listener.showView(view);
  }

  public SimpleEmptyState setMessage(String message) {
    this.message = message;
    return this;
  }

  public SimpleEmptyState setListener(OnSimpleEmptyShowListener listener) {
    this.listener = listener;
    return this;
  }

  public SimpleEmptyState setHeight(int height) {
    this.height = height;
    return this;
  }
}
