/*
 * Shows a dialog holding one ad image and a close button, built on BaseBottomDialog. Callers set
 * options through setters, most of which return this so calls can be chained. Those values sit in
 * fields until createContentView inflates the layout and applies them. setImageUrl also reloads
 * the image at once if the view already exists.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;

import app.util2.ImageLoadHelper;

public class AdDialog extends BaseBottomDialog {
  private View.OnClickListener closeListener;
  private View.OnClickListener adClickListener;
  private ImageView adImage;
  private ImageView cancelView;
  private boolean backCancelable = true;
  private boolean outsideCancelable = true;
  private String imageUrl;
  /**
   * A value of -1 in either size field means no explicit size, so createContentView keeps the
   * layout's own width and height.
   */
  private int imageWidth = -1;
  private int imageHeight = -1;

  public AdDialog(@NonNull Context context) {
    this(context, 0);
  }

  public AdDialog(@NonNull Context context, int themeResId) {
    super(context, R.style.dialog_2);
  }

  public AdDialog(@NonNull Context context, boolean cancelable,
      @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);

  }

  private void onCancelClick(View view) {

    dismiss();
  }

  @Override public View createContentView() {
    View conteneView = LayoutInflater.from(context).inflate(R.layout.dialog_system_1, null);

    adImage = conteneView.findViewById(R.id.bg_ad);

    // Both sizes must be set. The cast assumes the image's parent is a LinearLayout, and the
    // params object is edited in place before the view is attached.
    if (imageWidth != -1 && imageHeight != -1) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adImage.getLayoutParams();
      params.width = imageWidth;
      params.height = imageHeight;
    }
    // Loads whatever URL setImageUrl stored before the view was built.
    ImageLoadHelper.getInstance().displayImageContext(context, imageUrl, adImage);

    cancelView = conteneView.findViewById(R.id.cancel);
    cancelView.setOnClickListener(this::onCancelClick);

    setCanceledOnTouchOutside(outsideCancelable);

    return conteneView;
  }

  /**
   * Stores the URL and, once adImage exists, loads it immediately. Before that point,
   * createContentView picks it up.
   */
  public AdDialog setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    if (adImage != null) {
      ImageLoadHelper.getInstance().displayImageContext(context, this.imageUrl, adImage);
    }
    return this;
  }

  public AdDialog setAdClickListener(View.OnClickListener adClickListener) {
    this.adClickListener = adClickListener;
    return this;
  }

  /**
   * When backCancelable is false the back key is swallowed and the dialog stays open.
   */
  @Override public void onBackPressed() {
    if (backCancelable) {
      super.onBackPressed();
    }
  }

  /**
   * Only read in createContentView, so this must be called before the view is built to have any
   * effect.
   */
  public void setImageSize(int imageWidth, int imageHeight) {
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
  }

  public AdDialog setCloseListener(View.OnClickListener closeListener) {
    this.closeListener = closeListener;
    return this;
  }

  public AdDialog setOutsideCancelable(boolean outsideCancelable) {
    this.outsideCancelable = outsideCancelable;
    return this;
  }
}
