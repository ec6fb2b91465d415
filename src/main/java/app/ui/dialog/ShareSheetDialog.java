/*
 * Shows a bottom sheet with two share targets and a cancel item. A tap on a target passes 1 or 2
 * to the listener and leaves the sheet open; cancel dismisses without notifying the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;

public class ShareSheetDialog extends BaseBottomDialog implements View.OnClickListener {

    public ShareSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    @Override
    public View createContentView() {

        View root = LayoutInflater.from(context).inflate(R.layout.item_wx_share_1, null);
        root.findViewById(com.qiannianai.app.R.id.item_share_wx).setOnClickListener(this);
        root.findViewById(com.qiannianai.app.R.id.item_share_dynamic).setOnClickListener(this);
        root.findViewById(R.id.item_share_dialog_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.BOTTOM);
        // Set inside createContentView so the base onCreate applies bottom gravity and the full
        // short-side width.
        setWidthRatio(1);
        return root;
    }

    /**
     * The themeResId value is not used; R.style.dialog_2 is always applied.
     */
    public ShareSheetDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public ShareSheetDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private OnShareTargetListener listener;

    public void setOnShareListener(OnShareTargetListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // An unmatched id leaves 0, which is still passed to the listener.
        int option = 0;
        switch (v.getId()) {
            case R.id.item_share_dialog_cancel:
                dismiss();
                return;
            case com.qiannianai.app.R.id.item_share_wx:
                option = 1;
                break;
            case com.qiannianai.app.R.id.item_share_dynamic:
                option = 2;
                break;
        }
        if (listener != null) {
            listener.onShareTarget(option);
        }
    }


    public interface OnShareTargetListener {
        void onShareTarget(int target);
    }
}
