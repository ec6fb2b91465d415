/*
 * Empty-state view from a replaceable layout, by default item_live_empty, whose image and text can
 * be overridden before binding. bindView applies a stored image resource and message only when
 * they were set, then hands the whole inflated view to the listener. The setters return this for
 * chaining.
 */
package ui.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.app.R;

public class EmptyState extends StateView {
  private OnEmptyShowListener listener;
  /**
   * -1 means no override, so the layout's own image is kept.
   */
  private int imageResId = -1;
  private String message;
  private int layoutId = R.layout.item_live_empty;

  @Override
  public void release() {

  }

  public interface OnEmptyShowListener {
    void showView(View view);
  }

  public EmptyState() {
    super();
  }

  public EmptyState(int layoutId) {
    this.layoutId = layoutId;
  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }

  private TextView textView;
  private ImageView imageView;
  private View contentView2;
  private TextView messageView;

  @Override
  public void bindView(View view) {
    TextView emptyText = view.findViewById(R.id.item_empty_tv);
    ImageView emptyImage = view.findViewById(R.id.bg_empty);
    if (imageResId != -1) {
      emptyImage.setImageResource(imageResId);
    }

    // A null or empty message leaves the layout's default text in place.
    if (!TextUtils.isEmpty(message)) {
      emptyText.setText(message);
    }

    if (listener != null) listener.showView(view);
  }

  public EmptyState setMessage(String message) {
    this.message = message;
    return this;
  }

  public EmptyState setImageResId(int imageResId) {
    this.imageResId = imageResId;
    return this;
  }

  public EmptyState setListener(OnEmptyShowListener listener) {
    this.listener = listener;
    return this;
  }
}
