/*
 * Shows a full-width bottom dialog for entering a payment password through PasswordView_1,
 * forwarding its text events to a caller-supplied listener and offering a forgot-password link.
 * setListener must be called before the content view is created, because createContentView hands
 * the listener to the password view only once. show forces the soft keyboard open and focuses the
 * input, and showError resets the input after a failed attempt.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;
import com.solravo.app.ui.my.psw.SetPayPswActivity;
import com.solravo.app.widget.PasswordView_1;

public class PasswordDialog extends BaseBottomDialog {

    private PasswordView_1 passwordView;
    private PasswordView_1.PasswordTextListener listener;
    private TextView errorText;


    public PasswordDialog(@NonNull Context context) {
        this(context, 0);
    }

    public PasswordDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public PasswordDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_psw_input, null, false);
        setGravity(Gravity.BOTTOM);
        setWidthRatio(1d);
        passwordView = view.findViewById(R.id.psw);
        errorText = view.findViewById(R.id.psd_error);
        // The forgot link notifies the listener, if any, and then opens SetPayPswActivity in every
        // case.
        view.findViewById(R.id.forget_psw).setOnClickListener(v -> onForgetClick(v));
        passwordView.setTextChangedListener(listener);
        return view;
    }

    private void onForgetClick(View v) {
        if (listener != null) listener.onForgetPassword();
        SetPayPswActivity.start(mContext);
    }

    public void setListener(PasswordView_1.PasswordTextListener listener) {
        this.listener = listener;
    }

    /**
     * The error view uses INVISIBLE rather than GONE, so the layout keeps its space. Entered text
     * is always cleared and focus is restored, even when visible is false. Needs the content view
     * to exist, since errorText and passwordView are dereferenced directly.
     */
    public void showError(boolean visible, String msg) {
        errorText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) errorText.setText(msg);
        passwordView.clearText();
        passwordView.requestFocus();
        passwordView.setFocusableInTouchMode(true);
    }

    @Override
    public void show() {
        super.show();
        // Clearing these window flags lets the dialog take focus and keyboard input, and the soft
        // input mode asks for the keyboard to stay visible. This runs after super.show() so the
        // window and views exist.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        passwordView.requestFocus();
        passwordView.setFocusableInTouchMode(true);
    }
}
