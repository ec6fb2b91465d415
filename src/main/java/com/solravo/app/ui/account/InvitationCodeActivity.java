/*
 * Collects an invite code and enables the bind button once the text is at least 6 characters. A
 * click queries the inviter through the presenter, and onInviteInfo shows the inviter's name and
 * avatar in a reusable confirm dialog. Confirming binds the stored code with the phone from the
 * intent, and onBindSuccess passes the user to LoginNavigator. The loading indicator is shown
 * before each presenter call and hidden in these callbacks. A "Login_success" event closes the
 * screen.
 */
package com.solravo.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.InvitePeopleInfoBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import com.jakewharton.rxbinding3.widget.RxTextView;

import app.ui.account.presenter.InvitationCodePresenter;
import app.ui.dialog.ConfirmDialog;
import app.util2.LoginNavigator;
import app.util2.ToastUtil;

public class InvitationCodeActivity extends BaseActivity<InvitationCodePresenter> {

    @BindView(R.id.et_invite_code)
    public EditText et_invite_code;
    @BindView(R.id.binding)
    public Button binding;

    private String phone;
    /**
     * Captured on each click and used later when the dialog is confirmed, so the bound code is the
     * one queried, not whatever the field holds then.
     */
    private String inviteCode;
    private ConfirmDialog dialog;


    @Override
    public void initData(Bundle savedInstanceState) {
        setupInputListener();
    }

    private void setupInputListener() {
        // Set from the "phone" extra that start(context, phone) supplies.
        phone = getIntent().getStringExtra("phone");

        // RxBinding's textChanges emits the current text on subscribe, so the button state is
        // correct from the start, not only after the first edit.
        RxTextView.textChanges(et_invite_code).subscribe(charSequence ->
                updateButtonState(charSequence));
    }

    private void updateButtonState(CharSequence charSequence) throws Exception {
        // Example: 5 characters leaves the button disabled; 6 or more enables it.
        binding.setEnabled(charSequence.length() >= 6);
    }


    private void bindInvitationCode() {
        showLoading();
        getPresenter().bindInvitationCode(phone, inviteCode);
    }

    public void onBindSuccess(UserInfo userInfo) {
        hideLoading();
        userInfo.setToken(userInfo.getToken());
        // Hands the user to LoginNavigator's login handling, the same path InputCodeCheckActivity
        // uses.
        LoginNavigator.LoginLauncher.handleLogin(this,userInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public InvitationCodePresenter createPresenter() {
        return new InvitationCodePresenter(App.userStore);

    }

    private void showInviteDialog(String inviteName, String imgUrl, String inviterUserId) {
        // The dialog and its listener are built once; later calls only refresh the shown fields.
        if (dialog == null) {
            dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    // Reads phone and inviteCode when the user confirms, then calls the presenter.
                    bindInvitationCode();
                }
            });
        }
        dialog.setContent(inviteName);
        dialog.setTitle(getString(R.string.Invite_people));
        dialog.setIconUrl(imgUrl);
        dialog.show();
    }

    public void onInviteInfo(InvitePeopleInfoBean infoBean) {
        hideLoading();
        // Example: with an empty nickname the mobile number is shown instead. The third value is
        // passed along but showInviteDialog does not display it.
        showInviteDialog((TextUtils.isEmpty(infoBean.getNickname())?
                infoBean.getMobile():infoBean.getNickname()), infoBean.getHeadimgurl(), infoBean.getIvcode());
    }


    @OnClick(R.id.binding)
    public void onClick() {
        inviteCode = et_invite_code.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtil.showToast("请输入邀请码");
            return;
        }
        // Loading is shown here and hidden again in onInviteInfo.
        showLoading();
        getPresenter().queryInvitedPeople(inviteCode);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        dialog = null;
    }


    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        if ("Login_success".equals(eventMessage.getEventType())) {
                finish();
        }
    }


    /**
     * The only starter here that supplies the "phone" extra read in setupInputListener.
     */
    public static void start(Context context, String phone) {
            Intent intent = new Intent(context, InvitationCodeActivity.class);
            intent.putExtra("phone", phone);
            context.startActivity(intent);
    }

}
