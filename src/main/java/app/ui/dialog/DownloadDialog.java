/*
 * Shows download progress with a size label and a retry button, and blocks the back key and
 * outside touches so only code can close it. setSizeText and setRetryEnabled store their values
 * and also update the views when they exist, so they work before and after the views are built.
 * setProgress only reaches an existing bar. A retry tap calls the listener and leaves the dialog
 * open.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;

/**
 * 安装包下载进度
 */
public class DownloadDialog extends BaseBottomDialog implements View.OnClickListener {
    public DownloadDialog(@NonNull Context context) {
        this(context, 0);
    }

    private TextView sizeText;
    private TextView retryButton;
    private ProgressBar progressBar;
    private String sizeLabel;
    private boolean retryEnabled = false;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_apk_download, null, false);

        retryButton = view.findViewById(R.id.dialog_net_tip_btn);
        retryButton.setOnClickListener(this);
        // Applies a retry state recorded before the view existed; the button starts disabled.
        retryButton.setEnabled(retryEnabled);

        progressBar = view.findViewById(R.id.dialog_net_tip_progressbar);
        sizeText = view.findViewById(R.id.dialog_net_tip_size);
        sizeText.setText(sizeLabel);
        // The bar starts at 0 each time the content is built, and progress set before that is not
        // kept.
        progressBar.setProgress(0);
        setCanceledOnTouchOutside(false);
        return view;
    }

    public void setRetryEnabled(boolean enabled) {
        this.retryEnabled = enabled;
        if (retryButton != null) {
            retryButton.setEnabled(enabled);
        }
    }

    private OnRetryListener listener;

    public void setOnRetryListener(OnRetryListener listener) {
        this.listener = listener;
    }

    public void setProgress(int value) {
        if (progressBar != null)
            progressBar.setProgress(value);
    }

    public void setSizeText(String text) {
        this.sizeLabel = text;
        if (sizeText != null)
            sizeText.setText(text);
    }

    /**
     * The themeResId value is not used; the style is always R.style.dialog_2.
     */
    public DownloadDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public DownloadDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_net_tip_btn:
                if (listener != null) {
                    listener.onRetry();
                }
                break;
        }
    }

    /**
     * Left empty, so the back key neither dismisses nor cancels this dialog.
     */
    @Override
    public void onBackPressed() {

    }

    public interface OnRetryListener {
        void onRetry();
    }
}
