/*
 * Drives the phone-number login screen, where the user enters a phone number and an SMS code or
 * logs in through WeChat. Send-code, login and WeChat clicks are all refused unless the agreement
 * checkbox is selected. Clicks arrive through onViewClicked, which checks the input and hands the
 * work to LoginPresenter. The presenter then calls the public methods here to run the resend
 * countdown, show the area list or navigate after login. The phone number read at click time and
 * the chosen area code are kept in fields, so later callbacks such as goToInvitationCode can reuse
 * them.
 */
package com.solravo.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiannianai.app.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.bean.AreaInfo;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.SelectView;

import java.util.List;

import app.navigation.ActivityRouter;
import app.ui.account.presenter.LoginPresenter;
import app.util2.AppUtils;
import app.util2.EditTextWatcher;
import app.util2.LoginNavigator;
import app.util2.PhoneUtils;
import app.util2.ToastUtil;
import app.ui.dialog.AreaPickerDialog;

/**
 *
 * <p><b>描述</b>:登录
 * <br>
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {
    @BindView(R.id.tv_code)
    public EditText evCode;

    @BindView(com.solravo.app.R.id.tv_phone)
    public EditText evPhone;

    @BindView(com.solravo.app.R.id.send_code)
    public TextView sendCode;

    @BindView(com.solravo.app.R.id.tv_login)
    public Button tvLogin;

    @BindView(com.solravo.app.R.id.tv_weichat)
    public TextView tvWeichat;

    @BindView(com.solravo.app.R.id.tv_protocol)
    public TextView tv_protocol;

    @BindView(com.solravo.app.R.id.iv_delete)
    public ImageView iv_delete;

    @BindView(R.id.iv_back_left)
    public ImageView backIv;

    @BindView(com.solravo.app.R.id.checkView)
    public SelectView checkView;

    @BindView(com.solravo.app.R.id.tv_pre)
    public TextView tvArea;

    public AreaPickerDialog areaPicker;

    /**
     * Built in initData around evPhone and tvLogin; its getText supplies the phone number that
     * both the send-code and login branches submit.
     */
    private EditTextWatcher phoneInputHelper;

    private String lastInput;

    /**
     * Phone number last read on a send-code or login click; goToInvitationCode forwards it as the
     * "phone" extra, so it is null if neither click has run yet.
     */
    private String phone;

    /**
     * Dialling prefix sent with the send-code request, stored without "+"; starts as 86 and
     * changes only through a selection in the area picker.
     */
    private String areaCode = "86";

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        phoneInputHelper = new EditTextWatcher(evPhone, tvLogin);
        // The helper gets a minimum of 11 while the filter below caps the field at 12 characters;
        // setFilters replaces any filters already on the field.
        phoneInputHelper.setMinLength(11);
        phoneInputHelper.setClearIcon(iv_delete);
        evPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        phoneInputHelper.reattachWatcher();

    }



    /**
     * Takes the seconds left, e.g. 42 shows "42" followed by the hint string; the button stays
     * disabled with the bg_blue1 background until resetSendCode re-enables it.
     */
    public void showCountdown(int resttime) {
        sendCode.setText(resttime + getString(com.solravo.app.R.string.send_code_time_hint));
        sendCode.setEnabled(false);
        sendCode.setBackgroundResource(com.solravo.app.R.drawable.bg_blue1);

    }

    private void handleText(String s) {

    }

    public void onTimeout() {

    }

    /**
     * Builds a new dialog on every call and replaces the previous reference. A selection stores
     * the bare code and shows it with a plus sign, so a result of 852 sets areaCode to "852" and
     * the label to "+852", then closes the dialog.
     */
    public void showAreaPicker(List<AreaInfo> areaList) {
        areaPicker = new AreaPickerDialog(context);
        areaPicker.setAreas(areaList);
        areaPicker.setOnAreaSelectedListener(result -> {
            areaCode = result;
            tvArea.setText("+" + result);
            areaPicker.dismiss();
        });
        areaPicker.show();
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(App.userStore);
    }

    /**
     * Carries the phone captured by the last send-code or login click to the invitation-code
     * screen.
     */
    public void goToInvitationCode() {
        ActivityRouter.from(context)
                .setTargetClass(InvitationCodeActivity.class)
                .putString2("phone", phone)
                .start();
    }

    /**
     * Restores the send-code button that showCountdown disabled, with the normal bg_blue
     * background.
     */
    public void resetSendCode() {
        sendCode.setText("重新发送");
        sendCode.setEnabled(true);
        sendCode.setBackgroundResource(com.solravo.app.R.drawable.bg_blue);
    }

    public void goToInvitationCodeAfterLogin() {
        // Stops the presenter's countdown before leaving, as onDestroy also does; this path starts
        // the next screen without passing the phone number.
        getPresenter().disposeCountdown();

        ActivityRouter.from(this)
                .setTargetClass(InvitationCodeActivity.class)
                .start();
    }

    /**
     * 跳转到绑定手机号页面
     */
    public void goToBindingPhone() {
        getPresenter().disposeCountdown();
        phoneInputHelper.detachWatcher();

        ActivityRouter.from(context)
                .setTargetClass(BindingPhoneActivity.class)
                .start();
    }

    /**
     * Hands the user straight to LoginNavigator; unlike dismissAndGoHome it does not call
     * disposeCountdown first.
     */
    public void goHomeWithUser(UserInfo info) {
        LoginNavigator.LoginLauncher
                .handleLogin(this, info);
    }

    public void dismissAndGoHome(UserInfo info) {
        getPresenter().disposeCountdown();
        LoginNavigator.LoginLauncher
                .handleLogin(this, info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so it can finish the WeChat login
        // started by loginWithShareMedia.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Countdown and watcher are released before super.onDestroy; the share API is released
        // last, after the base class has finished.
        getPresenter().disposeCountdown();
        phoneInputHelper.detachWatcher();
        super.onDestroy();
        UMShareAPI.get(this).release();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({com.solravo.app.R.id.send_code, com.solravo.app.R.id.tv_login, com.solravo.app.R.id.tv_weichat,com.solravo.app.R.id.tv_protocol,com.solravo.app.R.id.iv_delete,com.solravo.app.R.id.tv_pre,
            com.solravo.app.R.id.privacyAgreementTv,com.solravo.app.R.id.tv_guimihui})
    public void onViewClicked(View v) {
        // Each id handled here must also appear in the @OnClick list above, or its clicks never
        // reach this method.
        switch (v.getId()) {
            case com.solravo.app.R.id.tv_guimihui:{
                ActivityRouter.from(this)
                        .setTargetClass(GuiMIHuiLoginActivity.class)
                        .start();
                break;
            }
            case com.solravo.app.R.id.tv_pre: {
                getPresenter().loadAreaList();
                break;
            }
            case com.solravo.app.R.id.iv_delete: {
                evPhone.setText("");
                break;
            }
            case com.solravo.app.R.id.tv_protocol: {
                // tv_protocol and privacyAgreementTv open the same WebViewActivity and differ only
                // in the integer "type" extra, 13 versus 23.
                ActivityRouter.from(this)
                        .setTargetClass(WebViewActivity.class)
                        .putInt2("type", 13)
                        .start();
                break;
            }
            case com.solravo.app.R.id.privacyAgreementTv: {
                ActivityRouter.from(this)
                        .setTargetClass(WebViewActivity.class)
                        .putInt2("type", 23)
                        .start();
                break;
            }
            //发送验证码
            case com.solravo.app.R.id.send_code:
                // Checks run in a fixed order: empty phone, phone format, agreement checkbox, then
                // the double-click guard. Because the guard runs last, error toasts appear on
                // every tap and only valid requests are throttled.
                phone = phoneInputHelper.getText();
                if (TextUtils.isEmpty(phone)) {
                    getToastHelper().showError(getString(com.solravo.app.R.string.input_phone_num));
                    return;
                }
                if (!PhoneUtils.isValidPhone(phone)) {
                    getToastHelper().showError(getString(com.solravo.app.R.string.error_phone_toast));
                    return;
                }if(!checkView.isSelected()){
                    ToastUtil.showCenterToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }

                // The loading indicator is shown before the request, and the current areaCode is
                // sent along with the phone.
                showLoading();

                getPresenter().sendCode(phone,areaCode);
                break;
            case com.solravo.app.R.id.tv_login:
                // The checkbox is checked before anything else. Only the code is required here,
                // and it is trimmed first, so a code of only spaces counts as empty.
                if(!checkView.isSelected()){
                    ToastUtil.showCenterToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                phone = phoneInputHelper.getText();

                String ecode = evCode.getText().toString().trim();

                if (TextUtils.isEmpty(ecode)) {
                    getToastHelper().showTip(getString(com.solravo.app.R.string.input_check_code_hint));
                    return;
                }

                // The third argument is always an empty string from this screen.
                getPresenter().loginWithPhone(ecode, phone,"");

                break;
            case com.solravo.app.R.id.tv_weichat:

                if(!checkView.isSelected()){
                    ToastUtil.showCenterToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }

                // The WeChat result arrives back through onActivityResult above.
                getPresenter().loginWithShareMedia(SHARE_MEDIA.WEIXIN);
                break;

        }
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // Closes this screen when a "Login_success" event is posted, whichever screen completed
        // the login.
        if ("Login_success".equals(message.getEventType())) {
            finish();
        }
    }
}
