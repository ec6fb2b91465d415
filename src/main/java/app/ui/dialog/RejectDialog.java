/*
 * Shows a centered dialog that collects a rejection reason in a text field and passes it to
 * ReasonListener on confirm. The view is inflated in onCreate, so the public view fields stay null
 * until the dialog is first shown. An empty reason shows a toast and keeps the dialog open;
 * otherwise the listener receives the text and the dialog closes.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.base.App;

import app.util2.ResourceUtils;
import app.util2.ToastUtil;
import app.util2.LoopLog;

public class RejectDialog extends Dialog implements View.OnClickListener {
    private Unbinder unbinder;
    public TextView titleText;
    public EditText reasonEdit;
    public Button cancelButton;
    public Button confirmButton;
    private Context context;
    private ReasonListener listener;
    private String reason;
    private int limit = -1;
    private int reasonType = -1;
    private String title;
    private String subtitle;
    private String extraText;

    public RejectDialog(@NonNull Context context, ReasonListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * reasonEdit is null before the first show, so the text is written to the field only once the
     * view exists.
     */
    public void setReason(String reason) {
        if (reasonEdit != null) reasonEdit.setText(reason);
        this.reason = reason;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = ResourceUtils.getColor2(reasonType);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // TextUtils.isEmpty rejects only an empty string, so whitespace-only input passes
                // this check.
                String des = reasonEdit.getText().toString();
                if (TextUtils.isEmpty(des)) {
                    ToastUtil.showToast("请填写驳回原因");
                    return;
                }
                if (listener != null) {
                    listener.confirm(des);
                } else {
                    // With no listener the reason is only logged, and the dialog still dismisses.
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
        View view = LayoutInflater.from(context).inflate(R.layout.reject_dialog, null);
        reasonEdit = view.findViewById(R.id.tv_content);
        titleText = view.findViewById(com.qiannianai.app.R.id.tv_title);

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        setContentView(view);

        // Outside taps do not close the dialog, so the reason can only be dropped through cancel
        // or back.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 88% of App.screenWidth, truncated to an int. For example, 1080 becomes 950.
        params.width = (int) (App.screenWidth * 0.88);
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


    public interface ReasonListener {
        void confirm(String reason);
    }

}
