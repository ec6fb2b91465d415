/*
 * Wraps an Android Dialog built from one shared layout, where an integer style picks which parts
 * are visible, and exposes setters for its texts, colors and close icon. Each constructor stores
 * its argument and then calls initView. initView sizes the window from the display, looks up every
 * view and wires the buttons. Style and cancelable are read only inside initView, so they must be
 * given through a constructor. The two confirm buttons report to different listeners and the
 * cancel button to a third method, and each button closes the dialog through dismiss2, which also
 * stops any loading frame animation before dismissing.
 */
package app.ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravo.app.R;

import app.util2.LoopLog;

public class CommonDialog {
    private LinearLayout dialogLayout;
    private LinearLayout topTipLayout;
    private LinearLayout loadingLayout;
    private LinearLayout selectLayout;
    private Dialog dialog;
    private Context context;
    private View lineView;

    private ImageView loadingIcon;
    private ImageView closeIcon;

    private TextView cancelText, confirmText, tipText, sureText, topTipText;
    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    /**
     * Read only by initView; changing touch-outside behaviour later goes through
     * setCanceledOnTouchOutside.
     */
    private boolean cancelable = true;
    private DismissListener dismissListener;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;
    /**
     * Only cancelled here, by cancelAnimation; while it is null that method does nothing.
     */
    public Animation rotateAnimation;
    private EditText inputEdit;
    /**
     * Copied into the editor by setInputText; initView copies it as well, but only when it is
     * non-empty.
     */
    private String inputText;
    /**
     * Defaults to STYLE_TWO for the constructors that take no style; initView reads it once.
     */
    private int style = 2;
    /**
     * Values understood by initView; STYLE_FIVE and any unlisted value leave the layout's own
     * visibilities unchanged, and STYLE_FOUR also makes the window shorter.
     */
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;
    public static final int STYLE_THREE = 3;
    public static final int STYLE_FOUR = 4;
    public static final int STYLE_FIVE = 5;
    public static final int STYLE_INPUT = 6;

    public CommonDialog(Context context) {
        this.context = context;
        initView();
    }

    public CommonDialog(Context context, int style) {
        this.context = context;
        this.style = style;
        initView();
    }
    /**
     * Keeps the default style STYLE_TWO; cancelable is set before initView runs, which passes it
     * to setCanceledOnTouchOutside.
     */
    public CommonDialog(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        initView();
    }

    /**
     * Builds an endless spin about the view's center, turning 0 to 359 degrees each second at
     * constant speed and restarting after each turn.
     */
    private Animation createRotateAnimation() {
        Animation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    private void initView() {
        dialog = new Dialog(context, R.style.translucentDialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common);
        dialog.setCanceledOnTouchOutside(cancelable);

        // The context is cast to Activity to reach its display, so every constructor requires an
        // Activity context or fails with ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();

        /**
         * 宽度为屏宽 / 1.38，高度为屏高的 1/7（STYLE_FOUR）或 1/3，居中显示
         */
        int width = (int) (d.getWidth() / 1.38);
        // Example on a 1080x1920 display: width is 1080 / 1.38, truncated to 782; height is 1920 /
        // 7 = 274 for STYLE_FOUR, otherwise 1920 / 3 = 640.
        int height = 0;
        if (style == STYLE_FOUR) {
            height = d.getHeight() / 7;
        } else {
            height = d.getHeight() / 3;
        }
        p.width = width;
        p.height = height;
        window.setGravity(Gravity.CENTER);
        contentLayout = (RelativeLayout) dialog.findViewById(R.id.rl_content);
        inputEdit = dialog.findViewById(R.id.et);
        LoopLog.logMessageOnly("etContent: "+inputText);
        // Null or empty text leaves whatever text the layout gave the editor.
        if (!TextUtils.isEmpty(inputText)) {
            inputEdit.setText(inputText);
        }
        loadingLayout = (LinearLayout) dialog.findViewById(R.id.ll_loading);
        rootLayout = (RelativeLayout) dialog.findViewById(R.id.rl_root);
        closeIcon =  dialog.findViewById(R.id.tagIv);
        // The close icon dismisses directly rather than through dismiss2; the dismiss listener
        // registered below still fires.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogLayout = (LinearLayout) dialog.findViewById(R.id.ll_dialog);
        topTipLayout = (LinearLayout) dialog.findViewById(R.id.topTipLin);
        topTipText = (TextView) dialog.findViewById(R.id.topTipTv);
        loadingIcon = (ImageView) dialog.findViewById(R.id.iv_loading);
        cancelText = (TextView) dialog.findViewById(R.id.cancleTv);
        sureText = (TextView) dialog.findViewById(R.id.sureTv);
        tipText = (TextView) dialog.findViewById(com.qiannianai.app.R.id.tipTv);
        confirmText = (TextView) dialog.findViewById(R.id.tv_sure);

        // The bottom confirm button notifies dismissListener, not cancelListener, and then closes
        // via dismiss2.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (dismissListener != null) {
                    dismissListener.onSure();
                }
                dismiss2();
            }
        });

        // This sure button reports to cancelListener.onSure, so it shares its listener with the
        // cancel button.
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (cancelListener != null) {
                    cancelListener.onSure();
                }
                dismiss2();
            }
        });

        // The boolean returned by cancel is not read; the dialog closes whatever it returns.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (cancelListener != null) {
                    cancelListener.cancel();
                }
                dismiss2();
            }
        });

        // Fires on every dismissal, whether from a button, the close icon, dismiss2 or a touch
        // outside, so confirmListener learns of any close.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (confirmListener != null) {
                    confirmListener.onDismissed();
                }
            }
        });
        sureText.setBackgroundResource(R.drawable.dialog_r_bg);
        confirmText.setBackgroundResource(R.drawable.dialog_bottom_corner_bg);
        cancelText.setBackgroundResource(R.drawable.dialog_l_bg);
        lineView = dialog.findViewById(R.id.lineView);
        selectLayout = (LinearLayout) dialog.findViewById(R.id.selectLin);
        // Each branch only toggles visibilities. STYLE_TWO hides the divider and the two-button
        // row, and STYLE_ONE shows them. STYLE_THREE hides the row and shows the single confirm
        // button, STYLE_FOUR hides the close icon, and STYLE_INPUT shows the editor in place of
        // the content area.
        if (style == STYLE_TWO) {
            lineView.setVisibility(View.GONE);
            selectLayout.setVisibility(View.GONE);
        } else if (style == STYLE_ONE) {
            lineView.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
        } else if (style == STYLE_THREE) {
            selectLayout.setVisibility(View.GONE);
            confirmText.setVisibility(View.VISIBLE);
        } else if (style == STYLE_FOUR) {
            closeIcon.setVisibility(View.GONE);
        } else if (style == STYLE_INPUT) {
            lineView.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    public void setCancelText(String cancelText) {
        this.cancelText.setText(cancelText);
    }


    /**
     * Any exception from Dialog.show, such as one raised when the host Activity's window is gone,
     * is printed and swallowed, so the caller gets no signal that nothing appeared.
     */
    public void show() {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    /**
     * A null drawable casts without error and is skipped by the check. A drawable that is not an
     * AnimationDrawable makes the cast throw, and the empty catch absorbs that, so the dismissal
     * below always happens.
     */
    public void dismiss2() {
        try {
            AnimationDrawable drawable = (AnimationDrawable) (loadingIcon.getDrawable());
            if (drawable != null) {
                drawable.stop();
            }
        } catch (Exception e) {

        }
        dialog.dismiss();
    }

    /**
     * Reads the editor's current content, so text typed by the user is returned rather than the
     * value last passed to setInputText.
     */
    public String getInputText() {
        return inputEdit.getText().toString();
    }

    /**
     * Hides the window without dismissing, so the dismiss listener does not fire and show can
     * display the dialog again.
     */
    public void hide() {
        dialog.hide();
    }

    public boolean isShowing() {
        if (dialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Overrides, after construction, the value that initView passed to the dialog from the
     * cancelable field.
     */
    public void setCanceledOnTouchOutside(boolean cancan) {
        dialog.setCanceledOnTouchOutside(cancan);
    }

    public void setCancelTextColor(int color) {
        cancelText.setTextColor(color);
    }

    /**
     * Receives clicks on the bottom confirm button.
     */
    public interface DismissListener {
        void onSure();
    }

    /**
     * Receives the cancel button through cancel and the other sure button through onSure.
     */
    public interface CancelListener {
        boolean cancel();

        void onSure();
    }

    /**
     * Called whenever the dialog is dismissed, by any route.
     */
    public interface ConfirmListener {
        void onDismissed();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Stores the text and also pushes it into the editor, which the constructor has already looked
     * up.
     */
    public void setInputText(String inputText) {
        this.inputText = inputText;
        if (inputEdit != null) {
            inputEdit.setText(inputText);
        }
    }

    /**
     * Sets both confirm buttons because which one is visible depends on the style.
     */
    public void setSureSpannableText(SpannableString confirmText) {
        this.confirmText.setText(confirmText);
        this.sureText.setText(confirmText);
    }

    public void setSureText(String confirmText) {
        this.confirmText.setText(confirmText);
        this.sureText.setText(confirmText);
    }

    /**
     * Colors both confirm buttons; setCancelTextColor touches only the cancel button.
     */
    public void setSureTextColor(int color) {
        sureText.setTextColor(color);
        confirmText.setTextColor(color);
    }

    public void setCloseIcon(int resource){
        closeIcon.setImageResource(resource);
    }

    public void setCloseBackground(Drawable drawable){
        closeIcon.setBackgroundDrawable(drawable);
    }


    public void setTipSpannableText(SpannableString tipText) {
        this.tipText.setText(tipText);
    }

    public void setTipText(String tipText) {
        this.tipText.setText(tipText);
    }

    public void setTopTipText(String topTipText) {
        this.topTipText.setText(topTipText);
    }

    public void setCancelSpannableText(SpannableString cancelText) {
        this.cancelText.setText(cancelText);
    }
}
