/*
 * Base for dialogs whose content view comes from the subclass's createContentView. Setters record
 * layout choices in fields. onCreate runs when the dialog is first shown: it builds the content,
 * turns those fields into window width, height and gravity, and then calls the onContentReady
 * hook. Subclasses may call the setters inside createContentView, because it runs before the
 * fields are read.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.AppUtils;

public abstract class BaseBottomDialog extends Dialog {

    /**
     * Its returned view is passed straight to setContentView before any window attribute is
     * changed.
     */
    public abstract View createContentView();

    /**
     * context and mContext both hold the constructor's context.
     */
    public Context context;
    public Context mContext;
    public BaseBottomDialog(@NonNull Context context) {
        this(context, 0);
    }

    private int gravity = Gravity.CENTER;

    public BaseBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.mContext = context;
    }

    public BaseBottomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.mContext = context;
    }


    private int getScreenHeight(){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private int getScreenWidth(){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A ratio of -1 leaves that dimension at the window's default size. widthRatio starts at 0.75
     * and heightRatio at -1, so by default only the width is set.
     */
    private double widthRatio = 0.75;
    private double heightRatio = -1;
    private boolean wrapContent = false;
    private boolean matchParent = false;
    private int margin = 0;

    public void setMatchParent(boolean match){
        this.matchParent = match;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setMargin(int left){
        this.margin = left;
    }

    public void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setWrapContent() {
        this.wrapContent = true;
    }

    /**
     * Unlike the other setters, this writes to the window attributes at once instead of waiting
     * for onCreate.
     */
    public void setPosition(int x, int y) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.y = y;
        attrs.x = x;
        getWindow().setAttributes(attrs);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    /**
     * Back always dismisses, whatever the cancelable flag, and does not go through cancel().
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    /**
     * Empty hook that onCreate calls last, after the window attributes are applied.
     */
    public void onContentReady(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // wrapContent is checked first, so it wins when both it and matchParent are set.
        if(wrapContent){
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else if(matchParent){
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            // Example: on a 1080 by 2340 portrait screen, widthRatio 0.75 gives a width of 810. In
            // landscape the short side is still 1080, so the width stays 810. A heightRatio of 0.5
            // gives 1170 in both orientations.
            int width = getScreenWidth();
            int height = getScreenHeight();

            // 宽按屏幕短边比例，高按屏幕长边比例
            if (widthRatio != -1)
                params.width = (int) (width < height ? width * widthRatio : height * widthRatio);

            if (heightRatio != -1)
                params.height = (int) (width < height ? height * heightRatio : width * heightRatio);
        }
        params.gravity = gravity;
        window.setAttributes(params);
        onContentReady();
    }

    @Override
    public void show() {
        // Shows only when the dialog is not already showing and AppUtils.isAppInBackground returns
        // false.
        if(!this.isShowing() && !AppUtils.isAppInBackground(getContext())){
            super.show();
        }
    }
}
