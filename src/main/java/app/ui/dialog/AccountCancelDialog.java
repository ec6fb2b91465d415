/*
 * Shows a centred confirmation dialog with cancel and confirm buttons. The caller passes an
 * OnConfirmListener at construction. onCreate inflates the layout, wires both buttons to onClick
 * and sizes the window to 80 percent of App.screenWidth. Confirm runs the listener, or logs when
 * there is none, and then dismisses; cancel only dismisses.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import com.solravo.app.base.App;

import app.util2.ResourceUtils;
import app.util2.LoopLog;

public class AccountCancelDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnConfirmListener listener;
    private int mode = -1;
    private int stockType = -1;

    public AccountCancelDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    public void setStockType(int stockType) {
        // Stores what ResourceUtils.getColor2 returns for the argument, not the argument itself.
        this.stockType = ResourceUtils.getColor2(stockType);

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Button cancelButton;
    public Button confirmButton;

    @Override
    public void onClick(View v) {
        // On confirm the listener runs before dismiss(), so the dialog is still showing while the
        // callback executes.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                if (listener != null) {
                    listener.confirm();
                } else {
                    LoopLog.logTagMessage("Dialog", "没有设置mOnCloseListener");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_account_cancel, null);
        root.findViewById(R.id.cancel).setOnClickListener(this);
        root.findViewById(R.id.confirm).setOnClickListener(this);
        setContentView(root);
        // Outside touches do not close the dialog, so only the buttons or the back key do.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80 percent of App.screenWidth, truncated to an int: a value of 1080 gives 864.
        params.width = (int) (App.screenWidth * 0.80);
        getWindow().setAttributes(params);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface OnConfirmListener {
        void confirm();
    }

}
