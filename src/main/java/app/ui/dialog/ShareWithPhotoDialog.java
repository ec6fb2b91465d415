/*
 * Shows a bottom sheet with three share choices and a cancel item. It reports the choice as 1, 2
 * or 3 through the listener without closing itself; cancel only dismisses. The third choice can be
 * hidden with setPhotoVisible, which stores the flag so that a call made before the view exists is
 * applied when createContentView builds it.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;

public class ShareWithPhotoDialog extends BaseBottomDialog implements View.OnClickListener {

    public ShareWithPhotoDialog(@NonNull Context context) {
        this(context, 0);
    }

    private boolean photoVisible = true;
    private LinearLayout photoLayout;

    @Override
    public View createContentView() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        root.findViewById(com.qiannianai.app.R.id.item_share_wx).setOnClickListener(this);
        root.findViewById(com.qiannianai.app.R.id.item_share_dynamic).setOnClickListener(this);
        photoLayout = root.findViewById(com.qiannianai.app.R.id.item_share_photo);
        photoLayout.setOnClickListener(this);
        // Reapplies the stored flag now that photoLayout exists.
        setPhotoVisible(photoVisible);
        root.findViewById(R.id.cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.BOTTOM);
        setWidthRatio(1);
        return root;
    }

    /**
     * The themeResId value is not used; R.style.dialog_2 is always applied.
     */
    public ShareWithPhotoDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public ShareWithPhotoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private OnShareItemListener listener;

    public void setOnShareListener(OnShareItemListener listener) {
        this.listener = listener;
    }

    public void setPhotoVisible(boolean isVisible) {
        this.photoVisible = isVisible;
        if (photoLayout != null) {
            photoLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Left at 0 for any other id, and 0 then reaches the listener.
        int option = 0;
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                return;
            case com.qiannianai.app.R.id.item_share_wx:
                option = 1;
                break;
            case com.qiannianai.app.R.id.item_share_dynamic:
                option = 2;
                break;
            case com.qiannianai.app.R.id.item_share_photo:
                option = 3;
                break;
        }
        // The sheet stays showing after a share choice, and the caller decides when to dismiss it.
        if (listener != null) {
            listener.onShareItem(option);
        }
    }


    public interface OnShareItemListener {
        void onShareItem(int type);
    }
}
