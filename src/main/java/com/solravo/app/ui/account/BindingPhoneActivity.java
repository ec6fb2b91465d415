/*
 * Takes a phone number, checks it and the agreement checkbox, asks the presenter to send a code,
 * then leads on to InputCodeCheckActivity. The "key" and "data" extras read in initData decide
 * what requestSmsCode forwards. The number read on the send click is kept in a field for that
 * later step. The input watcher is detached before leaving and in onDestroy, and re-attached on
 * each resume. A "Login_success" event closes the screen.
 */
package com.solravo.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.SelectView;

import app.navigation.ActivityRouter;
import app.ui.account.presenter.BindingPhonePresenter;
import app.util2.EditTextWatcher;
import app.util2.PhoneUtils;
import app.util2.ToastUtil;

public class BindingPhoneActivity extends BaseActivity<BindingPhonePresenter> {

    @BindView(R.id.act_bind_phone_send_code)
    public Button sendCode;
    @BindView(R.id.tv_phone)
    public EditText mEditText;
    private EditTextWatcher inputHelper;
    @BindView(R.id.iv_delete)
    public ImageView mImageView;
    @BindView(R.id.checkView)
    public SelectView checkView;
    /**
     * Assigned on every send click before validation, so requestSmsCode forwards the last value
     * read here.
     */
    private String phone;
    /**
     * Read from the "key" extra, or -1 when it is absent. GuiMIHuiLoginActivity sends 9, which
     * keeps its data flowing through to code checking.
     */
    private int type;

    private String data;

    /**
     * Adds no extras, so type becomes -1 and data null, and requestSmsCode later forwards type 2.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BindingPhoneActivity.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("key", -1);
        data = getIntent().getStringExtra("data");
        // Links the phone field, the send button and the delete icon, with a minimum length of 11.
        inputHelper = new EditTextWatcher(mEditText, sendCode);
        inputHelper.setMinLength(11);
        inputHelper.setClearIcon(mImageView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public BindingPhonePresenter createPresenter() {
        return new BindingPhonePresenter(App.userStore);
    }

    public void requestSmsCode() {
        inputHelper.detachWatcher();
        // Example: with type 9 it forwards the phone, 9 and data. With -1 from start() it skips
        // this block and forwards the phone with type 2 and no data.
        if (type == 9) {
            ActivityRouter.from(context).setTargetClass(InputCodeCheckActivity.class)
                    .putString2("phone", phone)
                    .putInt2("type", type)
                    .putString2("data", data)
                    .start();
            return;
        }

        ActivityRouter.from(context).setTargetClass(InputCodeCheckActivity.class).putString2("phone", phone).putInt2("type", 2).start();
    }

    @Override
    public void onDestroy() {
        inputHelper.detachWatcher();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the field on each resume means that coming back from the code screen shows an
        // empty field.
        mEditText.setText("");
        inputHelper.attachWatcher();
    }

    @OnClick({R.id.act_bind_phone_send_code, R.id.iv_delete, R.id.tv_protocol, R.id.privacyAgreementTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_bind_phone_send_code:
                // Each failed check shows a toast and returns before the presenter is called:
                // empty first, then format, then the agreement checkbox.
                phone = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    getToastHelper().show(this.getString(R.string.input_phone_num));
                    return;
                } else if (!PhoneUtils.isValidPhone(phone)) {
                    getToastHelper().show("请输入正确的11位手机号吗");
                    return;
                }
                if (!checkView.isSelected()) {
                    ToastUtil.showCenterToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                getPresenter().sendCode(phone);

                break;
            case R.id.tv_protocol:
                ActivityRouter.from(this).setTargetClass(WebViewActivity.class).putInt2("type", 13).start();
                break;
            case R.id.privacyAgreementTv:
                ActivityRouter.from(this).setTargetClass(WebViewActivity.class).putInt2("type", 23).start();
                break;
            case R.id.iv_delete:
                // Sets the icon and button straight to their empty-input state, hidden and
                // disabled.
                mEditText.setText("");
                mImageView.setVisibility(View.GONE);
                sendCode.setEnabled(false);
                break;
        }
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        // The base handler runs first; a login finished on another screen then closes this one
        // too.
        if ("Login_success".equals(eventMessage.getEventType())) {
            finish();
        }
    }
}
