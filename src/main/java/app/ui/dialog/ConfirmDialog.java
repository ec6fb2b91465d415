/*
 * Shows a centred confirmation dialog with a title, main text, optional sub text, an optional
 * icon, and confirm and cancel buttons. Setters called before show keep their values in fields.
 * onCreate inflates the layout, sizes the window and then copies those fields into the views, so
 * settings made early still appear. Confirm calls the ConfirmListener given to the constructor and
 * then dismisses, while cancel only dismisses. Icons are loaded from a URL with Glide.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.base.App;

import app.util2.LoopLog;

import com.bumptech.glide.Glide;

import app.util2.ResourceUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private ConfirmListener listener;


    private String contentValue;
    private String subContentValue;
    private String titleValue;

    /**
     * A value of -1 marks size and colour as unset, so onCreate leaves the layout defaults.
     */
    private int contentTextSize=-1;
    private int contentTextColor=-1;

    private String iconUrl;

    public TextView contentView;
    private TextView subContentView;
    public TextView titleView;
    public Button confirmButton;
    public Button cancelButton;
    public ImageView iconView;

    private Unbinder unbinder;

    public ConfirmDialog(@NonNull Context context, ConfirmListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Works both before and after onCreate: the view is updated if it exists, and the value is
     * kept for onCreate.
     */
    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
        contentValue = content;
    }

    /**
     * Stores the value ResourceUtils.getColor2 returns for the given id, and onCreate applies it
     * to the content text.
     */
    public void setContentColor(int colorId){
        this.contentTextColor= ResourceUtils.getColor2(colorId);
    }


    /**
     * Only read in onCreate, so a call made after the dialog was first shown does not change the
     * text size.
     */
    public void setContentSize(int size){
        this.contentTextSize=size;
    }

    public void setSubContent(String subContent) {
        if (subContentView != null) {
            subContentView.setText(subContent);
        }
        subContentValue = subContent;
    }

    /**
     * A null URL is stored but never loaded, and onCreate then hides the icon. A non-null URL is
     * loaded at once if the view exists.
     */
    public void setIconUrl(String url) {
        if (iconView != null && url != null) {
            iconView.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(iconView);
        }
        iconUrl = url;
    }

    /**
     * A String argument is more specific than CharSequence, so String calls land here instead of
     * Dialog.setTitle and the window title is left alone. The text reaches titleView only in
     * onCreate.
     */
    public void setTitle(String content) {
        titleValue = content;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The listener runs before dismiss, so it runs while the dialog is still showing.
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
        // Gravity and width are set on the window here because the window only exists once the
        // dialog is created.
        getWindow().setGravity(Gravity.CENTER);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.coustom_dialog, null);
        contentView = (TextView) root.findViewById(R.id.tv_content);
        subContentView = (TextView) root.findViewById(R.id.tv_content_1);
        iconView = (ImageView) root.findViewById(R.id.iv_head);
        titleView = root.findViewById(com.qiannianai.app.R.id.tv_title);

        View view=  root.findViewById(R.id.cancel);
        view.setOnClickListener(this);
        root.findViewById(R.id.confirm).setOnClickListener(this);
        setContentView(root);
        // With outside taps disabled, the on-screen buttons and the back key are the ways to close
        // the dialog.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is 72% of App.screenWidth. For example, a 1080 px screen gives 777.6, which
        // the cast truncates to 777 px.
        layoutParams.width = (int) (App.screenWidth * 0.72);
        getWindow().setAttributes(layoutParams);

        titleView.setText(titleValue);
        contentView.setText(contentValue);
        // The sub text view is made visible only when there is text; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(subContentValue)) {
            subContentView.setText(subContentValue);
            subContentView.setVisibility(View.VISIBLE);
        }

        if(contentTextSize!=-1){
            contentView.setTextSize(contentTextSize);
        }

        if(contentTextColor!=-1){
            contentView.setTextColor(contentTextColor);
        }

        // The icon is shown only when a URL was stored, and hidden otherwise.
        if (iconUrl != null) {
            iconView.setVisibility(View.VISIBLE);
            Glide.with(context).load(iconUrl).into(iconView);
        } else {
            iconView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onStop() {
        super.onStop();

    }


    public interface ConfirmListener {
        void confirm();
    }


}
