/*
 * Collects the payee's phone number on the first page of the transfer pager, checks it locally and
 * passes it to the presenter's queryPayeeByPhone. onPayeeSelected takes a payee and checks that it
 * belongs to the signed-in user's company. A payee that passes is handed to the hosting
 * TransferActivity, and the pager moves to page 1. The binding class fills the view fields before
 * initData configures the input.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import app.base.BaseFragment2;
import com.solravo.app.model.my.PayeeInfo;
import app.presenter.transfer.InputTelPresenter;
import app.ui.dialog.TipDialog;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.KeyboardScrollUtils;
import app.util2.PhoneUtils;
import app.util2.ResourceUtils;
import app.util2.ToastUtil;
import app.util2.UserSession;
import com.solravo.app.widget.EditTextAndDel;

public class InputTelFragment extends BaseFragment2<InputTelPresenter> {
    private TipDialog errorDialog;
    /**
     * Set before the company check, so it also holds a payee that was rejected; that payee is
     * never passed on.
     */
    private PayeeInfo payee;

    @BindView(R.id.parent_view)
    public LinearLayout ll;
    @BindView(R.id.telInput)
    public EditTextAndDel mEditTextAndDel;
    @BindView(com.qiannianai.app.R.id.sure)
    public TextView mNextTv;

    @Override
    public void initData(Bundle savedInstanceState) {
        KeyboardScrollUtils.bindKeyboardScroll(ll, mNextTv);
        mEditTextAndDel.setCursorColor(R.drawable.cursor);
        mEditTextAndDel.setTypeface(AppUtils.getDinTypeface());
        mEditTextAndDel.setInputType(InputType.TYPE_CLASS_NUMBER);
        // With numeric input and a cap of 11 characters, PhoneUtils only ever sees up to 11
        // digits.
        mEditTextAndDel.setMaxLength(11);
        mEditTextAndDel.setClearButtonSize(DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(16.0F));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public InputTelPresenter createPresenter() {
        return new InputTelPresenter(App.userStore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_transfer_input_tel;
    }

    public void onPayeeSelected(PayeeInfo payee) {
        this.payee = payee;
        // A payee from another company gets only the tip dialog; the pager stays on page 0, so the
        // user can enter another number.
        if (payee.getCompany_id() != UserSession.getCompanyId()) {
            showTipDialog("账号错误", "只能转账给团队其他成员", "确认");
            return;
        }
        // Assumes the host is TransferActivity; any other host throws ClassCastException here.
        // passPayee runs before setPage(1) so the amount page already has its arguments when it
        // becomes visible and reads them.
        TransferActivity act = (TransferActivity) context;
        act.passPayee(payee);
        act.setPage(1);
    }

    public void showTipDialog(String title, String content, String cancelText) {
        // The dialog is built once and reused; each call rewrites title, content and cancel text,
        // so earlier messages never linger.
        if (errorDialog == null) {
            errorDialog = new TipDialog(context);
        }
        errorDialog
                .setTitleText(title).setContent(content)
                .setCancelText(cancelText)
                .setCancelTextColor(ResourceUtils.getColor2(R.color.color_orange))
                .show();
    }

    @OnClick({com.qiannianai.app.R.id.sure})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.qiannianai.app.R.id.sure) {
            // Checks run in order (empty, format, own number) and the first failure toasts and
            // returns. Only a number that passes all three reaches the presenter. Trimming makes a
            // spaces-only entry count as empty.
            String tel = mEditTextAndDel.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(tel)) {
                ToastUtil.showToast("请输入收款人手机号码");
                return;
            }
            if (!PhoneUtils.isValidPhone(tel)) {
                ToastUtil.showToast(getString(R.string.error_phone_toast));
                return;
            }
            // Exact string match against the session's mobile, so the same number written
            // differently would not be caught here.
            if (tel.equals(UserSession.getMobile())) {
                ToastUtil.showToast("不能向自己账号转账");
                return;
            }
            getPresenter().queryPayeeByPhone(tel);
        }
    }
}
