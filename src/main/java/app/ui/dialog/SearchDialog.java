/*
 * Shows a bottom dialog with a scrollable block of text, a search button and a cancel button. The
 * search button forwards the click to a caller-set ViewClickListener and does not dismiss, while
 * cancel and outside taps close the dialog. setContent and setListener return the dialog for
 * chaining, and content can be set before or after the view exists.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;

import app.listener.ViewClickListener;

public class SearchDialog extends BaseBottomDialog implements View.OnClickListener {

    private String content;
    private TextView contentText;
    private TextView sureText;
    private ViewClickListener listener;

    public SearchDialog(@NonNull Context context) {
        this(context, 0);
    }

    public SearchDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public SearchDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_search,null);
        contentText = view.findViewById(R.id.dialog_search_content);
        contentText.setText(content);
        // ScrollingMovementMethod lets the TextView scroll long content within its own bounds
        // instead of growing the dialog.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        sureText = view.findViewById(R.id.item_sure);
        sureText.setText("搜索");
        sureText.setOnClickListener(this);
        view.findViewById(R.id.item_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_sure:
                // The dialog stays open; the listener decides whether to dismiss it.
                if (listener != null) listener.onClick(v);
                break;
            case R.id.item_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public String getContent() {
        return content;
    }

    /**
     * Stores the content and shows it at once if the view exists. Otherwise createContentView
     * applies it when inflating.
     */
    public SearchDialog setContent(String content) {

        this.content = content;
        if (contentText != null) contentText.setText(content);
        return this;
    }

    public SearchDialog setListener(ViewClickListener listener) {
        this.listener = listener;
        return this;
    }

}
