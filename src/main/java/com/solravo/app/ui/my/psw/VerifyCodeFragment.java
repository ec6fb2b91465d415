/*
 * Sends a verification code to the user's mobile and checks the code typed into a password-style
 * input. Tapping the countdown button starts sending, and filling the input starts checking; both
 * show a loading state. The presenter is expected to end that state through resetTimer or
 * gotoSetPayPsw, which dismiss loading and then restart the countdown or move the host activity to
 * step 1.
 */
package com.solravo.app.ui.my.psw;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import app.base.BaseFragment2;
import app.my.psw.VerifyCodePresenter;
import app.util2.AppUtils;
import app.util2.KeyboardScrollUtils;
import app.util2.UserSession;
import com.solravo.app.widget.DownTimeButton;
import com.solravo.app.widget.PasswordView_1;

public class VerifyCodeFragment extends BaseFragment2<VerifyCodePresenter> {

    @BindView(R.id.fm_verify_code_show_tel)
    public TextView mTel;
    @BindView(R.id.fm_verify_code_down_time)
    public DownTimeButton mTimeButton;
    @BindView(R.id.psw)
    public PasswordView_1 mPasswordView;
    @BindView(R.id.parent_view)
    public LinearLayout parentView;



    @Override
    public int getLayoutId() {
        return R.layout.fm_verify_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keeps the code input visible above the soft keyboard by scrolling parentView.
        KeyboardScrollUtils.bindKeyboardScroll(parentView, mPasswordView);
        mTel.setText("验证码发送至" + UserSession.getMobile());
        mPasswordView.updateTypeface();
        mPasswordView.setTextSize(45);
        mPasswordView.setTextChangedListener(new PasswordView_1.PasswordTextListener() {
            @Override
            public void onMaxLengthReached(CharSequence ch) {
                showLoading();
                getPresenter().checkVerifyCode(ch.toString());
            }

            @Override
            public void onInputChanged(CharSequence ch) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it does not keep running after the view is gone; the null check
        // covers fields that were never bound or are already cleared.
        if (mTimeButton != null) {
            mTimeButton.cancelTimer();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.fm_verify_code_down_time)
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.fm_verify_code_down_time == id) {
            // A second guard on top of the binding's debounced listener, so repeated taps do not
            // request several codes.
            if (!AppUtils.isFastDoubleClick()) {
                showLoading();
                getPresenter().sendVerifyCode();
            }
        }
    }

    @Override
    public VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter(App.userStore);
    }


    public void resetTimer() {
        dismissLoading();
        mTimeButton.startTimer();
    }

    public void gotoSetPayPsw() {
        dismissLoading();
        ((SetPayPswActivity) context).showStep(1);
    }
}
