/*
 * Shows a full-width promotional dialog with one tappable image and a cancel control. A tap on the
 * image is forwarded to the caller's click listener, and cancel or an outside tap closes the
 * dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;

public class VipTipDialog extends BaseBottomDialog implements View.OnClickListener {


    /**
     * Receives the tapped image view itself. The dialog stays open, so the listener decides
     * whether to close it.
     */
    private View.OnClickListener clickListener;


    public VipTipDialog(@NonNull Context context) {
        this(context, 0);
    }

    // the theme argument is ignored; dialog_2 is always used
    public VipTipDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public VipTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_tip, null);
        view.findViewById(R.id.dialog_vip_tip_iv).setOnClickListener(this);
        view.findViewById(R.id.dialog_vup_tip_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setWidthRatio(1);
        return view;
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Both views send their clicks here, and any other id is ignored.
        switch (v.getId()) {
            case R.id.dialog_vip_tip_iv: {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
            break;
            case R.id.dialog_vup_tip_cancel: {
                dismiss();
            }
            break;
        }
    }
}
