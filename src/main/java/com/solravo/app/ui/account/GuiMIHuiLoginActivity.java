/*
 * Logs in by a typed ID. The bind button sends the trimmed ID to the presenter's loginWithGuiMi.
 * The presenter can call back showBindDialog, which shows the account in a reusable confirm
 * dialog. Confirming detaches the input watcher and opens BindingPhoneActivity with key 9 and the
 * activation code. onLoginSuccess saves the user and opens MainActivity. The screen closes when a
 * "Login_success" event arrives. The "type" extra can disable the system back key.
 */
package com.solravo.app.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiannianai.app.R;
import com.umeng.socialize.UMShareAPI;
import com.solravo.app.MainActivity;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.GuiMIHuiBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import app.navigation.ActivityRouter;
import app.ui.account.presenter.GuiMIHuiLoginPresenter;
import app.ui.dialog.ConfirmDialog;
import app.util2.EditTextWatcher;
import app.util2.UserSession;

public class GuiMIHuiLoginActivity extends BaseActivity<GuiMIHuiLoginPresenter> {

    @BindView(com.solravo.app.R.id.act_guimihui_id_tv)
    public EditText idEt;
    @BindView(com.solravo.app.R.id.act_gmh_bind)
    public Button bindBtn;
    @BindView(com.solravo.app.R.id.iv_delete)
    public ImageView iv_delete;
    private EditTextWatcher inputHelper;
    @BindView(R.id.iv_back_left)
    public ImageView backIv;
    /**
     * Read from the "type" extra, 4 by default; a value of 5 makes onBackPressed ignore the key.
     */
    private int type;
    private ConfirmDialog confirmDialog;
    // bean shown by the dialog at the moment; the listener is created only once
    private GuiMIHuiBean pendingBean;

    /**
     * Static accessor for the watcher field, used by the dialog listener built in showBindDialog.
     */
    public static EditTextWatcher getInputHelper(GuiMIHuiLoginActivity activity) {
        return activity.inputHelper;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 4);
        inputHelper = new EditTextWatcher(idEt, bindBtn);
        // A minimum length of 1 means a single character is enough input.
        inputHelper.setMinLength(1);
        inputHelper.setClearIcon(iv_delete);
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.act_guimihui_login;
    }

    @Override
    public GuiMIHuiLoginPresenter createPresenter() {
        return new GuiMIHuiLoginPresenter(App.userStore);
    }


    public  void showBindDialog(GuiMIHuiBean data){
        // Example: a first call with bean A builds the dialog; a later call with bean B reuses it,
        // and confirming then forwards B's activation code, not A's.
        pendingBean = data;
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    getInputHelper(GuiMIHuiLoginActivity.this).detachWatcher();
                    // With key 9 and this data, BindingPhoneActivity passes both on to
                    // InputCodeCheckActivity, which submits them through submitGuiMiCode.
                    ActivityRouter.from(GuiMIHuiLoginActivity.this).setTargetClass(BindingPhoneActivity.class)
                            .putInt2("key", 9)
                            .putString2("data", pendingBean.getActivation_code())
                            .start();
                }

            });
            confirmDialog.setTitle("请确认你的瑰秘汇ID");
            confirmDialog.setCanceledOnTouchOutside(true);
        }
        // Nickname, avatar and activation code are refreshed on every call; title and
        // outside-touch cancelling were set once when the dialog was created.
        confirmDialog.setContent(data.getNickname());
        confirmDialog.setIconUrl(data.getHeadimgurl());
        confirmDialog.setSubContent(data.getActivation_code());
        confirmDialog.show();
    }


//   登陆成功跳转首页
    public void onLoginSuccess(UserInfo userInfo) {
        // Saves the user with the true flag, then opens MainActivity. This activity does not
        // finish here; it closes on the "Login_success" event.
        UserSession.saveUser(userInfo,true);
        ActivityRouter.from(context).setTargetClass(MainActivity.class).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI, so results of activities started by the share
        // library reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With type 5 the key press is swallowed and the screen stays open; the back arrow still
        // finishes through onViewClicked. The default 4 behaves normally.
        if (5 != type) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        inputHelper.detachWatcher();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        inputHelper.attachWatcher();
    }

    @OnClick({com.solravo.app.R.id.act_gmh_bind, R.id.iv_back_left, com.solravo.app.R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.solravo.app.R.id.act_gmh_bind:
                // Trimmed before the check, so an ID of only spaces counts as empty.
                String guiMiHui = idEt.getText().toString().trim();
                if (TextUtils.isEmpty(guiMiHui)) {
                    showToast("请输入瑰秘汇ID");
                    return;
                }
                getPresenter().loginWithGuiMi(guiMiHui);
                break;
            case R.id.iv_back_left: {
                finish();
                break;
            }
            case com.solravo.app.R.id.iv_delete:
                // Only the text is cleared here, whereas BindingPhoneActivity also hides its icon
                // and disables its button.
                idEt.setText("");
                break;
        }
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        if ("Login_success".equals(eventMessage.getEventType())) {
                finish();
        }
    }
}
