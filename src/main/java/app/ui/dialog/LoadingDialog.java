/*
 * Shows a centered, wrap-content progress spinner with no buttons, which the back key cannot
 * close. The code that shows it must therefore also call dismiss itself. While the view is built,
 * the spinner's indeterminate drawable gets a white MULTIPLY color filter.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.solravo.app.R;

public class LoadingDialog extends BaseBottomDialog {

    public LoadingDialog(@NonNull Context context) {
        this(context, 0);
    }

    // the theme argument is ignored; dialog_1 is always used
    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_1);
    }

    public LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load, null, false);
        ContentLoadingProgressBar progressBar = view.findViewById(R.id.dialog_load_pb);
        // The color filter below changes the drawable this bar already holds, so it affects only
        // how this bar draws its spinner.
        Drawable drawable = progressBar.getIndeterminateDrawable();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        setGravity(Gravity.CENTER);
        setWrapContent();
        return view;
    }

    @Override
    public void onBackPressed() {
        //不允许返回键关闭
    }
}
