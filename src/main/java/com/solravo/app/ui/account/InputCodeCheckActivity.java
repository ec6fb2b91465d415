/*
 * Shows the number a code was sent to, starts the presenter's resend countdown, and submits the
 * entered code. A login click branches on the "type" extra. Type 2 verifies with the stored
 * "open_id", type 9 submits the GuiMI data with submitGuiMiCode, and any other type verifies with
 * an empty openid. The presenter drives the screen back through showCountdown, resetCodeTime,
 * onCodeVerified and goInvitationCode. Successful users go to LoginNavigator, and a
 * "Login_success" event closes the screen.
 */
package com.solravo.app.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.GuiMiResult;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import app.navigation.ActivityRouter;
import app.ui.account.presenter.InputCodeCheckPresenter;
import app.util2.EditTextWatcher;
import app.util2.LoginNavigator;
import app.util2.ToastUtil;

/**
 * @Action -- 输入验证码界面
 */
public class InputCodeCheckActivity extends BaseActivity<InputCodeCheckPresenter> {

    @BindView(R.id.et_check_code)
    public EditText etCheckCode;
    @BindView(R.id.code_time)
    public TextView codeTime;
    @BindView(R.id.login)
    public Button login;
    @BindView(R.id.tv_check_phone)
    public TextView tvCheckPhone;

    private EditTextWatcher inputHelper;
    private String phone;
    /**
     * From the "type" extra, -1 when absent; BindingPhoneActivity sends either 2 or 9.
     */
    private int type;
    /**
     * Read only in the type 9 branch, where it holds the activation code passed through
     * BindingPhoneActivity.
     */
    private String data;

    /**
     * An empty trimmed code shows the hint toast and stops; otherwise the code, the phone from the
     * intent and the given openid go to the presenter.
     */
    private void verifyCode(String openid) {
        String code = etCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            getToastHelper().show(this.getString(R.string.input_check_code_hint));
            return;
        }
        getPresenter().submitCode(code, phone, openid);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", -1);
        data = getIntent().getStringExtra("data");
        tvCheckPhone.setText(getString(R.string.yi_send_phone) + phone);
        // Only the countdown starts here; no code is requested from this method.
        getPresenter().startCountdown();
        inputHelper = new EditTextWatcher(etCheckCode, login);
        inputHelper.setMinLength(4);
        inputHelper.attachWatcher();
    }

    public void showCountdown(int remainingSeconds) {
        // Example: 30 remaining seconds shows "30" followed by the hint text. The view stays
        // disabled until resetCodeTime re-enables it.
        codeTime.setText(remainingSeconds + getString(R.string.send_code_time_hint));
        codeTime.setEnabled(false);
    }

    public void onCodeVerified(GuiMiResult guiMiResult) {
        saveUser(guiMiResult.getUser());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_check_code;
    }

    @Override
    public InputCodeCheckPresenter createPresenter() {
        return new InputCodeCheckPresenter(App.userStore);
    }

    public void goInvitationCode() {
        // Detaches the watcher before leaving and opens InvitationCodeActivity with no extras.
        inputHelper.detachWatcher();
        ActivityRouter.from(context).setTargetClass(InvitationCodeActivity.class).start();
    }

    public void resetCodeTime() {
        codeTime.setText("重新发送");
        codeTime.setEnabled(true);
    }


    public void saveUser(UserInfo userInfo) {
        LoginNavigator.LoginLauncher.handleLogin(this,userInfo);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown first, then detaches the watcher, before the base teardown.
        getPresenter().disposeCountdown();
        inputHelper.detachWatcher();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        inputHelper.attachWatcher();
    }


    @OnClick({R.id.code_time, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_time:
                // The countdown starts before the request, so the resend view is disabled at once.
                getPresenter().startCountdown();
                getPresenter().sendCode(phone);
                break;

            case R.id.login:
                switch (type) {
                    case 2:
                        // Reads "open_id" from shared preferences, falling back to an empty string
                        // when none is stored.
                        String open = SharedPref.getInstance(App.getAppContext()).getString("open_id", "");
                        verifyCode(open);
                        break;
                    case 9:
                        // Example: with type 9 and a code of "1234", the presenter gets data,
                        // phone and "1234" in that order. An empty code shows the hint toast
                        // instead.
                        String code = etCheckCode.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.showToast(getString(R.string.input_check_code_hint));
                            return;
                        }

                        getPresenter().submitGuiMiCode(data, phone, code);
                        return;
                    default:
                        // Any type other than 2 or 9, including -1, verifies with an empty openid.
                        verifyCode("");
                        break;
                }

                break;
        }
    }


    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        // Any login success, including one handled through saveUser, closes this screen.
        if ("Login_success".equals(eventMessage.getEventType())) {
                finish();
        }
    }

}
