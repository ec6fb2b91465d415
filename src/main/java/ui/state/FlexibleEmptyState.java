/*
 * Empty-state view whose message target is the emptyTv child or, when there is none, the inflated
 * root itself as a TextView. Unlike the sibling empty states it keeps that TextView, so calling
 * setMessage after binding updates the shown text at once. The listener receives the TextView
 * rather than the root.
 */
package ui.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solravo.app.R;

import app.util2.LoopLog;

public class FlexibleEmptyState extends StateView {
  private OnFlexibleEmptyShowListener listener;
  private String message;
  private int height = -3;
  private int layoutId = R.layout.layout_empty_4;

  @Override
  public void release() {

  }

  public interface OnFlexibleEmptyShowListener {
    void showView(View view);
  }

  public FlexibleEmptyState() {
    super();
  }

  public FlexibleEmptyState(int layoutId) {
    this.layoutId = layoutId;
  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }

  private TextView messageView;

  @Override
  public void bindView(View view) {
    LoopLog.logMessageOnly("EV: " + view);
    messageView = view.findViewById(R.id.emptyTv);
    if (messageView == null)
      messageView = (TextView)view;

    LoopLog.logMessageOnly("EV: " + messageView);


    // This cast needs the TextView's parent to be a FrameLayout.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)messageView.getLayoutParams();
    if (height != -3) {
      params.height = height;
    }
    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
    }

    if (listener != null) listener.showView(messageView);
  }

  public FlexibleEmptyState setMessage(String message) {
    this.message = message;
    // Here even a null or empty message is written, while bindView skips those.
    if (messageView != null) {
      messageView.setText(message);
    }
    return this;
  }

  public FlexibleEmptyState setListener(OnFlexibleEmptyShowListener listener) {
    this.listener = listener;
    return this;
  }

  public FlexibleEmptyState setHeight(int height) {
    this.height = height;
    return this;
  }
}
