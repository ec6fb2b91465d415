/*
 * Collects the new pay password in two rounds on one PasswordView_1 and sends it. firstPsw holds
 * the first round, and onPasswordEntered compares the second round with it, then either calls
 * setPayPassword or starts over. The presenter answers in onSetPswResult. On success it calls
 * fetchUserInfo, and onUserInfoLoaded then finishes the host.
 */
package com.solravo.app.ui.my.psw;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.widget.PasswordView_1;

import app.base.BaseFragment2;
import app.my.psw.SetPayPswPresenter;
import app.util2.KeyboardScrollUtils;
import app.util2.ToastUtil;

/**
 * Step 1 of SetPayPswActivity: the new pay password is typed twice and sent once both entries
 * match. After a success the user info is reloaded, so the session knows a pay password is set,
 * and the host closes.
 */
public class SetPayPswFragment extends BaseFragment2<SetPayPswPresenter> {

    /**
     * These views are not assigned in this class; they must be set before initData uses them.
     */
    public TextView titleTv;
    public TextView subtitleTv;
    public PasswordView_1 mPasswordView;
    public TextView resultTv;
    public LinearLayout ll;

    /**
     * The first entry, kept while the user types it again; null while the first entry is awaited.
     */
    private String firstPsw;

    @Override
    public int getLayoutId() {
        return R.layout.fm_input_psw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        KeyboardScrollUtils.bindKeyboardScroll(ll, mPasswordView);
        mPasswordView.updateTypeface();
        mPasswordView.setTextSize(45);
        showFirstEntry();
        mPasswordView.setTextChangedListener(new PasswordView_1.PasswordTextListener() {
            @Override
            public void onMaxLengthReached(CharSequence ch) {
                // Handled after the text change has finished, because it may clear the input.
                final String psw = ch.toString();
                // post queues the check on the view's message queue, so it runs after the listener
                // has returned.
                mPasswordView.post(() -> onPasswordEntered(psw));
            }

            @Override
            public void onInputChanged(CharSequence ch) {
                // Any new keystroke hides the previous mismatch message.
                resultTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showFirstEntry() {
        // Setting firstPsw back to null makes the next full entry count as the first round again.
        firstPsw = null;
        titleTv.setText("设置支付密码");
        subtitleTv.setText("请输入6位数字支付密码");
        mPasswordView.clearText();
    }

    private void onPasswordEntered(String psw) {
        // For example, 123456 followed by 123456 sends 123456. 123456 followed by 654321 restarts
        // at the first round and shows the mismatch message.
        if (firstPsw == null) {
            firstPsw = psw;
            titleTv.setText("确认支付密码");
            subtitleTv.setText("请再次输入支付密码");
            // Cleared so that the second round starts empty.
            mPasswordView.clearText();
        } else if (firstPsw.equals(psw)) {
            showLoading();
            getPresenter().setPayPassword(psw);
        } else {
            showFirstEntry();
            resultTv.setText("两次输入的密码不一致，请重新设置");
            // Made visible after showFirstEntry, whose clearText may fire onInputChanged, which
            // hides resultTv.
            resultTv.setVisibility(View.VISIBLE);
        }
    }

    public void onSetPswResult(boolean success) {
        dismissLoading();
        if (success) {
            ToastUtil.showToast("支付密码设置成功");
            getPresenter().fetchUserInfo();
        } else {
            // A failed save restarts from the first round without showing a message here.
            showFirstEntry();
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        super.onUserInfoLoaded(userInfo);
        // The host closes only once the refreshed user info has arrived.
        context.finish();
    }

    @Override
    public SetPayPswPresenter createPresenter() {
        return new SetPayPswPresenter(App.userStore);
    }
}
