/*
 * Connects LoginBindActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's public fields, then routes clicks on six views to
 * onViewClicked through debounced listeners. Clicked views are also kept in this object so unbind
 * can remove their listeners. unbind clears the activity's fields and those listeners and may run
 * only once, since a second call throws. Both constructors are marked for the UI thread.
 */
package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginBindActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how unbind detects a repeated call.
     */
    private LoginBindActivity target;

    /**
     * Held only so unbind can clear each view's click listener.
     */
    private View sendCodeView;
    private View tvLoginView;
    private View tvWeichatView;
    private View ivDeleteView;
    private View tvAreaView;
    private View guimihuiView;

    @UiThread
    public LoginBindActivity_ViewBinding(LoginBindActivity loginBindActivity) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(loginBindActivity, loginBindActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.evPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'evPhone'", EditText.class);
        target.evCode = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.tv_code, "field 'evCode'", EditText.class);
        // Lookup and cast are split because the untyped view is also needed for the click listener
        // and for unbind.
        View sendCode = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = Utils.castView(sendCode, R.id.send_code, "field 'sendCode'", TextView.class);
        sendCodeView = sendCode;
        // DebouncingOnClickListener drops clicks that come too close together, on top of
        // AppUtils.isFastDoubleClick's guard for sending a code.
        sendCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvLogin = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(tvLogin, R.id.tv_login, "field 'tvLogin'", Button.class);
        this.tvLoginView = tvLogin;
        tvLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvWeichat = Utils.findRequiredView(source, R.id.tv_weichat, "field 'tvWeichat' and method 'onViewClicked'");
        target.tvWeichat = Utils.castView(tvWeichat, R.id.tv_weichat, "field 'tvWeichat'", TextView.class);
        tvWeichatView = tvWeichat;
        tvWeichat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View ivDelete = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
        target.iv_delete = Utils.castView(ivDelete, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        ivDeleteView = ivDelete;
        ivDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // backIv is bound with no click handler.
        target.backIv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.iv_back_left, "field 'backIv'", ImageView.class);
        View tvArea = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(tvArea, R.id.tv_pre, "field 'tvArea'", TextView.class);
        tvAreaView = tvArea;
        tvArea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_guimihui has no field on the activity; only its click is wired.
        View guimihui = Utils.findRequiredView(source, R.id.tv_guimihui, "method 'onViewClicked'");
        this.guimihuiView = guimihui;
        guimihui.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginBindActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a second call sees null and throws before touching any
            // field.
            this.target = null;
            target.evPhone = null;
            target.evCode = null;
            target.sendCode = null;
            target.tvLogin = null;
            target.tvWeichat = null;
            target.iv_delete = null;
            target.backIv = null;
            target.tvArea = null;
            // Listeners are removed from the held views so they no longer call into the activity.
            this.sendCodeView.setOnClickListener(null);
            this.sendCodeView = null;
            this.tvLoginView.setOnClickListener(null);
            this.tvLoginView = null;
            this.tvWeichatView.setOnClickListener(null);
            this.tvWeichatView = null;
            this.ivDeleteView.setOnClickListener(null);
            this.ivDeleteView = null;
            this.tvAreaView.setOnClickListener(null);
            this.tvAreaView = null;
            this.guimihuiView.setOnClickListener(null);
            this.guimihuiView = null;
        }
    }

}
