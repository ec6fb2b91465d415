/*
 * Shows a network error prompt. Its button opens the system network settings through NetworkUtils
 * and then closes the dialog, and outside taps also close it. Dismissing clears the stored
 * context.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;
import app.util2.NetworkUtils;

public class NetErrorDialog extends BaseBottomDialog {

    public NetErrorDialog(@NonNull Context context) {
        this(context, 0);
    }

    // the theme argument is ignored; the plain dialog style is always used
    public NetErrorDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog);
    }

    public NetErrorDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_net_error, null);
        view.findViewById(R.id.dialog_net_btn).setOnClickListener(this::onRetryClicked);
        setCanceledOnTouchOutside(true);
        return view;
    }

    private void onRetryClicked(View view) {
        // Settings open before dismiss because dismiss sets context to null, and
        // openSystemSettings needs it.
        NetworkUtils.openSystemSettings(context);
        dismiss();
    }

    @Override
    public void dismiss() {
        // After this the dialog holds no context, so anything that later reads context here,
        // including the inflater in createContentView, gets null.
        context = null;
        super.dismiss();
    }
}
