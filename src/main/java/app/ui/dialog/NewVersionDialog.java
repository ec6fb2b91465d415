/*
 * Shows an app-update prompt with version name, size and release notes, a confirm button and,
 * unless the update is forced, a cancel button. Each chained setter stores its value and also
 * writes it to the view if the view already exists, so it works before or after createContentView
 * builds the layout. forceUpdate controls three things together: the cancel button and divider,
 * closing by outside touch, and closing by the back key. Confirm only calls ConfirmListener with
 * true, and the dialog stays open until the listener acts.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;
import app.util2.DisplayUtils;

public class NewVersionDialog extends BaseBottomDialog implements View.OnClickListener {


    private ConfirmListener listener;

    /**
     * When true, the user cannot close the dialog from its own controls: there is no cancel
     * button, outside touches do nothing and the back key is ignored.
     */
    private boolean forceUpdate = false;
    private TextView nameView;


    /**
     * Kept so that values set before the view exists are applied when createContentView runs.
     */
    private String sizeText;
    private String contentText;
    private String nameText;

    private TextView contentView;

    private TextView sizeView, cancelView;
    private View dividerView;

    public NewVersionDialog(@NonNull Context context) {
        this(context, 0);
    }

    // the theme argument is ignored; dialog_2 is always used
    public NewVersionDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public NewVersionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_version, null);
        sizeView = view.findViewById(R.id.dialog_new_version_size);
        contentView = view.findViewById(R.id.dialog_new_version_content);
        nameView = view.findViewById(R.id.dialog_new_version_name);
        // The name view's background must be a GradientDrawable, because the next line casts it to
        // round its corners by 15dp.
        Drawable drawable = nameView.getBackground();
        ((GradientDrawable) drawable).setCornerRadius(DisplayUtils.dpToPx(15));
        sizeView.setText(sizeText);
        contentView.setText(contentText);
        nameView.setText(nameText);
        // Lets long release notes scroll inside the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancelView = view.findViewById(R.id.item_cancel);
        dividerView = view.findViewById(R.id.item_line);
        cancelView.setOnClickListener(this);
        view.findViewById(R.id.item_sure).setOnClickListener(this);
        setCanceledOnTouchOutside(!forceUpdate);
        if (!forceUpdate) {
            view.findViewById(R.id.item_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.item_line).setVisibility(View.GONE);
        }
        // These lines set the final state of the cancel button and divider, whatever the lines
        // above did: gone when forceUpdate is true, visible otherwise.
        int visibility = forceUpdate ? View.GONE : View.VISIBLE;
        cancelView.setVisibility(visibility);
        dividerView.setVisibility(visibility);
        return view;
    }

    public NewVersionDialog setName(String name) {
        if (nameView != null) {
            nameView.setText(name);
        }
        this.nameText = name;
        return this;
    }

    public NewVersionDialog setSize(String size) {
        this.sizeText = size;
        if (sizeView != null) {
            sizeView.setText(size);
        }
        return this;
    }

    public NewVersionDialog setContent(String content) {
        this.contentText = content;
        if (contentView != null) {
            contentView.setText(content);
        }
        return this;
    }

    /**
     * Can be called after the view exists. A non-null cancelView is taken to mean dividerView is
     * set too, since createContentView assigns both together.
     */
    public NewVersionDialog setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        setCanceledOnTouchOutside(!forceUpdate);
        int visibility = forceUpdate ? View.GONE : View.VISIBLE;
        if (cancelView != null) {
            cancelView.setVisibility(visibility);
            dividerView.setVisibility(visibility);
        }
        return this;
    }

    public NewVersionDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The back key only closes the dialog when the update is optional.
     */
    @Override
    public void onBackPressed() {
        if (!forceUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_cancel: {
                dismiss();
            }
            break;
            case R.id.item_sure: {
                if (listener != null) {
                    // Always passes true. The cancel path dismisses and never calls the listener.
                    listener.onConfirm(true);
                }
            }
            break;
        }
    }

    public interface ConfirmListener {
        void onConfirm(boolean update);
    }
}
