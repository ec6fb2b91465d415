/*
 * Screen for binding a phone number to a third-party login. initData takes the third-party profile
 * (openid, nickname, headimgurl, sex) from the launching Intent and sets up the phone input
 * checks. The send button validates the phone and asks the presenter for a code with the current
 * country code, and the login button sends that code, the phone and the profile to bindLogin. The
 * public methods that update the send button, show the area picker or open follow-up screens are
 * not called within this class. A Login_success event closes the screen, and the share SDK is fed
 * activity results and released in onDestroy.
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
import com.solravo.app.model.bean.AreaInfo;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import java.util.List;

import com.app.core.mvp.account.LoginBindPresenter;
import app.navigation.ActivityRouter;
import app.ui.dialog.AreaPickerDialog;
import app.util2.AppUtils;
import app.util2.EditTextWatcher;
import app.util2.LoginNavigator;
import app.util2.PhoneUtils;

public class LoginBindActivity extends BaseActivity<LoginBindPresenter> {


    @BindView(com.solravo.app.R.id.tv_phone)
    public EditText evPhone;
    @BindView(R.id.tv_code)
    public EditText evCode;
    @BindView(com.solravo.app.R.id.send_code)
    public TextView sendCode;
    @BindView(com.solravo.app.R.id.tv_login)
    public Button tvLogin;
    @BindView(com.solravo.app.R.id.tv_weichat)
    public TextView tvWeichat;
    @BindView(com.solravo.app.R.id.iv_delete)
    public ImageView iv_delete;

    @BindView(R.id.iv_back_left)
    public ImageView backIv;

    @BindView(com.solravo.app.R.id.tv_pre)
    public TextView tvArea;

    private EditTextWatcher inputHelper;
    private String phone;
    /**
     * Default dialing code. showAreaPicker replaces it, and each sendCode call uses the value
     * current at that moment.
     */
    private String countryCode = "86";
    /**
     * Kept in a field so the selection callback can dismiss the same dialog.
     */
    public AreaPickerDialog areaDialog;

    private String openId;
    private String nickname;
    private String headImgUrl;
    private int sex;
    private String wechatUnionId;

    /**
     * Adds no extras, so when started this way initData reads null for openid, nickname and
     * headimgurl and 0 for sex.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginBindActivity.class);
        //使用绑定手机号界面
        context.startActivity(starter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        openId = getIntent().getStringExtra("openid");
        nickname = getIntent().getStringExtra("nickname");
        headImgUrl = getIntent().getStringExtra("headimgurl");
        sex = getIntent().getIntExtra("sex", 0);
        // Built on evPhone and tvLogin; its getText result is what the click handler takes as the
        // phone number.
        inputHelper = new EditTextWatcher(evPhone, tvLogin);
        // The EditTextWatcher is given length 11 while the filter allows 12 characters, so the two limits
        // differ by one.
        inputHelper.setMinLength(11);
        inputHelper.setClearIcon(iv_delete);
        evPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        inputHelper.reattachWatcher();
    }


    @Override
    public LoginBindPresenter createPresenter() {
        return new LoginBindPresenter(App.userStore);
    }

    @OnClick({com.solravo.app.R.id.send_code, com.solravo.app.R.id.tv_login, com.solravo.app.R.id.tv_weichat, com.solravo.app.R.id.iv_delete, com.solravo.app.R.id.tv_pre, com.solravo.app.R.id.tv_guimihui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.solravo.app.R.id.tv_pre://选择国家区号
                getPresenter().loadAreaList();
                break;
            case com.solravo.app.R.id.send_code://发送验证码
                // phone is also stored in the field, so goToInvitationCodeWithBinding can pass it
                // on later.
                phone = inputHelper.getText();
                if (TextUtils.isEmpty(phone)) {
                    getToastHelper().show(getString(com.solravo.app.R.string.input_phone_num));
                    return;
                }

                // Empty input gets one toast and malformed input another. Only input that passes
                // both checks reaches the double-click guard and the request.
                if (!PhoneUtils.isValidPhone(phone)) {
                    getToastHelper().show(getString(com.solravo.app.R.string.error_phone_toast));
                    return;
                }

                if (AppUtils.isFastDoubleClick()) return;

                // This loading indicator is closed by dismissLoading in the navigation methods and
                // in onDestroy.
                showLoading();
                getPresenter().sendCode(phone, countryCode);
                break;
            case com.solravo.app.R.id.tv_login://绑定登录
                // The phone is read again from the watcher, so edits made after sending the code
                // are what get bound. Only the code is checked for emptiness here.
                phone = inputHelper.getText();
                String check = evCode.getText().toString().trim();
                if (TextUtils.isEmpty(check)) {
                    getToastHelper().showTip(getString(com.solravo.app.R.string.input_check_code_hint));
                    return;
                }
                getPresenter().bindLogin(check, phone, openId, nickname, headImgUrl, sex);
                break;
            case com.solravo.app.R.id.iv_delete: //清除输入框内容
                evPhone.setText("");
                break;
            case com.solravo.app.R.id.tv_weichat://使用微信登录
                getPresenter().thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                break;
            case com.solravo.app.R.id.tv_guimihui: //切换登录方式
                ActivityRouter.from(this).setTargetClass(GuiMIHuiLoginActivity.class).start();
                break;
            default:
                break;
        }
    }


    private void onAreaCodeChanged(String code) {
    }


    public void onNothing() {

    }

    /**
     * Shows the remaining count before the hint text; for example, 59 gives "59" followed by the
     * hint. The button stays disabled with the alternate background until resetSendCode restores
     * it.
     */
    public void startCountdown(int num) {
        sendCode.setText(num + getString(com.solravo.app.R.string.send_code_time_hint));
        sendCode.setEnabled(false);
        sendCode.setBackgroundResource(com.solravo.app.R.drawable.bg_blue1);
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        String msg = message.getEventType();

        // Any other event type gets only the base class handling.
        if ("Login_success".equals(msg)) {
            finish();
        }
    }

    public void showAreaPicker(List<AreaInfo> items) {
        // A new dialog is built on each call with the given list.
        areaDialog = new AreaPickerDialog(context);
        areaDialog.setAreas(items);
        areaDialog.setOnAreaSelectedListener(new AreaPickerDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(String area) {
                // The chosen code is shown with a plus prefix, so 852 becomes +852, and the next
                // sendCode call uses it.
                countryCode = area;
                tvArea.setText("+" + area);
                areaDialog.dismiss();
            }
        });
        areaDialog.show();

    }
    public void resetSendCode() {
        sendCode.setText("重新发送");
        sendCode.setEnabled(true);
        sendCode.setBackgroundResource(com.solravo.app.R.drawable.bg_blue);
    }

    public void goToInvitationCode() {
        getPresenter().dismissLoading();
        ActivityRouter.from(this).setTargetClass(InvitationCodeActivity.class).start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results also go to the share SDK, which completes third-party login callbacks from them.
        super.onActivityResult(requestCode, resultCode, data);
        //回调结果
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Loading is dismissed and the phone watcher detached before the base teardown, and the
        // share SDK is released after it.
        getPresenter().dismissLoading();
        inputHelper.detachWatcher();
        super.onDestroy();
        //释放UmengSDK
        UMShareAPI.get(this).release();
    }

    /**
     * Detaches the phone watcher before opening the phone-binding screen, as onDestroy also does.
     */
    public void goToBindingPhone() {
        getPresenter().dismissLoading();
        inputHelper.detachWatcher();
        ActivityRouter.from(context).setTargetClass(BindingPhoneActivity.class).start();
    }

    public void handleUserInfo(UserInfo userInfo) {
        LoginNavigator.LoginLauncher.handleLogin(this, userInfo);
    }

    /**
     * Same as handleUserInfo, but closes the loading indicator first.
     */
    public void handleUserInfoAndHideLoading(UserInfo userInfo) {
        getPresenter().dismissLoading();
        LoginNavigator.LoginLauncher.handleLogin(this, userInfo);
    }


    /**
     * Passes the phone stored by the last click as "phone" and the argument as "binding".
     */
    public void goToInvitationCodeWithBinding(String phone) {
        ActivityRouter.from(context).setTargetClass(InvitationCodeActivity.class).putString2("phone", this.phone).putString2("binding", phone).start();
    }


    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.activity_login_bind;
    }
}
