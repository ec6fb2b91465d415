/*
 * Shows a bottom sheet with a close button and a button that opens WeChat through WeChatHelper.
 * The open button leaves the sheet showing, and only close dismisses it.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;

import app.util2.wechat.WeChatHelper;

public class WxCircleShareDialog extends BaseBottomDialog implements View.OnClickListener {
    public WxCircleShareDialog(@NonNull Context context) {
        // The one-argument constructor applies R.style.dialog_2 directly instead of delegating
        // with theme 0.
        super(context, R.style.dialog_2);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_wx_circle_share, null);
        view.findViewById(R.id.dialog_share_close).setOnClickListener(this);
        view.findViewById(R.id.dialog_share_open_wx).setOnClickListener(this);
        // Set before the base onCreate reads them, so the sheet spans the screen's short side at
        // the bottom.
        setWidthRatio(1);
        setGravity(Gravity.BOTTOM);
        return view;
    }

    public WxCircleShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public WxCircleShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_close:
                dismiss();
                break;
            case R.id.dialog_share_open_wx:
                WeChatHelper.WxInstallChecker.openWeChat(context);
                break;
        }
    }
}
