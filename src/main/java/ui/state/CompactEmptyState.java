/*
 * Empty-state view built from a replaceable layout, by default layout_empty_3, whose emptyTv text
 * can take a custom message and height. The setters only store values, so changes take effect the
 * next time bindView runs. The listener then receives the whole inflated view.
 */
package ui.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solravo.app.R;

public class CompactEmptyState extends StateView {
  private OnCompactEmptyShowListener listener;
  private String message;
  /**
   * -3 marks the height as unset, leaving room for the MATCH_PARENT (-1) and WRAP_CONTENT (-2)
   * constants.
   */
  private int height = -3;
  private int layoutId = R.layout.layout_empty_3;

  @Override
  public void release() {

  }

  public interface OnCompactEmptyShowListener {
    void showView(View view);
  }

  public CompactEmptyState() {
    super();
  }

  public CompactEmptyState(int layoutId) {
    this.layoutId = layoutId;
  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }

  @Override
  public void bindView(View view) {
    TextView textView = view.findViewById(R.id.emptyTv);

    // Requires emptyTv to sit directly inside a FrameLayout, or this cast throws.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)textView.getLayoutParams();
    if (height != -3) {
      params.height = height;
    }
    if (!TextUtils.isEmpty(message)) {
      textView.setText(message);
    }

    if (listener != null) listener.showView(view);
  }

  public CompactEmptyState setMessage(String message) {
    this.message = message;
    return this;
  }

  public CompactEmptyState setListener(OnCompactEmptyShowListener listener) {
    this.listener = listener;
    return this;
  }

  public CompactEmptyState setHeight(int height) {
    this.height = height;
    return this;
  }
}
