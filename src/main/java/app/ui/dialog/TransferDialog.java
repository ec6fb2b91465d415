/*
 * Shows a bottom sheet that confirms a transfer to one payee. The amount, nickname, mobile number
 * and avatar come from PayeeInfo, and the confirm button calls TransferCallback.onSure and then
 * closes the dialog. setPayee can be called before or after the view is built, and bindPayee
 * writes the payee into the views in either case.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;
import com.solravo.app.model.my.PayeeInfo;
import app.util2.ImageLoadHelper;
import com.solravo.app.widget.CircleImageView;

public class TransferDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView moneyView, nameView, accountView;

    private CircleImageView headView;

    /**
     * Null until setPayee is called; createContentView binds it only when it is present.
     */
    private PayeeInfo payee;

    public TransferDialog(@NonNull Context context) {
        this(context, 0);
    }

    // the theme argument is ignored; dialog_2 is always used
    public TransferDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public TransferDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_info, null, false);
        setWidthRatio(1.0);
        setHeightRatio(0.65);
        setGravity(Gravity.BOTTOM);
        view.findViewById(R.id.sure_transfer).setOnClickListener(this);
        moneyView = view.findViewById(R.id.transfer_money);
        headView = view.findViewById(R.id.user_head_iv);
        nameView = view.findViewById(R.id.user_name);
        accountView = view.findViewById(R.id.user_account);
        if (payee != null) {
            bindPayee();
        }
        return view;
    }

    /**
     * Requires payee and all four views to be non-null. If getMoney gives 100, the amount line
     * reads "转账金额 ¥100".
     */
    private void bindPayee() {
        moneyView.setText("转账金额 ¥" + payee.getMoney());
        nameView.setText(payee.getNickname());
        accountView.setText(payee.getMobile());
        ImageLoadHelper.getInstance().displayImageContext(context, payee.getHeadimgurl(), headView);
    }

    public interface TransferCallback {
        void onSure();
    }

    public TransferCallback callback;

    public void setCallback(TransferCallback callback) {
        this.callback = callback;
    }

    public void setPayee(PayeeInfo payee) {
        this.payee = payee;
        // accountView is assigned in createContentView together with the other views, so a
        // non-null value means the layout exists and can be filled now.
        if (accountView != null) {
            bindPayee();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure_transfer) {
            // The dialog closes only after the callback runs. With no callback set, the tap
            // neither calls back nor closes the dialog.
            if (this.callback != null) {
                this.callback.onSure();
                dismiss();
            }
        }
    }
}
