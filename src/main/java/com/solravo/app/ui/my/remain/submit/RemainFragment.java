/*
 * Runs the withdrawal amount form: it loads the available balance and validates each edit of the
 * amount. On submit it runs a fee query, an optional fee confirmation and a payment-password
 * dialog, then asks the presenter to withdraw. The presenter reports back through showBalance,
 * showServiceFee, onPasswordSuccess and handleVerifyResult, and the balance and submitted amount
 * stay in fields between those calls. On success the host RemainActivity switches to its result
 * page.
 */
package com.solravo.app.ui.my.remain.submit;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.qiannianai.app.R;
import com.solravo.app.base.App;
import app.base.BaseFragment2;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.my.MyServicePrecent;
import app.my.remain.RemainPresenter;
import app.ui.dialog.PasswordDialog;
import app.ui.popup.CommonDialog;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.MoneyInputFilter;
import com.solravo.app.widget.EditTextAndDel;
import com.solravo.app.widget.PasswordView_1;

public class RemainFragment extends BaseFragment2<RemainPresenter> {

    @BindView(com.solravo.app.R.id.tv_tip)
    public TextView mTipTv;
    @BindView(R.id.et_money)
    public EditTextAndDel mEditTextAndDel;
    @BindView(com.solravo.app.R.id.submit_all)
    public TextView mSubmitAllTv;
    @BindView(R.id.btn_submit)
    public Button mButton;


    /**
     * Holds the last balance passed to showAvailableBalance. checkInput compares amounts against
     * it, and the submit-all link copies it into the input.
     */
    private String balance;

    private PasswordDialog passwordDialog;

    /**
     * Captured when submit is pressed; the password dialog's listener withdraws this value, not
     * whatever the input holds later.
     */
    private String submitMoney;

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.fm_remain;
    }

    /**
     * Upper bound for one withdrawal, used both in the check and in its error text.
     */
    private int maxDailyLimit = 5000;

    // Checks the entered amount against the minimum, the balance and the per-withdrawal limit
    private void checkInput(CharSequence ch) throws Exception {
        // An empty input resets the tip to the balance and disables submit without showing an
        // error.
        if (TextUtils.isEmpty(ch.toString())) {
            showAvailableBalance(balance);
            mButton.setEnabled(false);
            return;
        }
        String money = ch.toString();
        // Checks run in a fixed order and return at the first failure, so only one message shows.
        // An amount that is both over the balance and over the limit reports the balance message.
        if (!AppUtils.isGreaterOrEqual(money, "2")) {
            showError("提现金额必须大于2元");
            mButton.setEnabled(false);
            return;
        }
        if (!AppUtils.isGreaterOrEqual(balance, money)) {
            showError("提现金额超过可提现余额");
            mButton.setEnabled(false);
            return;
        }
        if (!AppUtils.isGreaterOrEqual(String.valueOf(maxDailyLimit), money)) {
            showError("微信零钱提现每日每次限额¥" + maxDailyLimit);
            mButton.setEnabled(false);
            return;
        }
        // All checks passed, so this restores the normal tip, which also brings back the
        // submit-all link that showError hid.
        showAvailableBalance(balance);
        mButton.setEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mEditTextAndDel.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEditTextAndDel.setEditFilters(new InputFilter[]{new MoneyInputFilter()});
        mEditTextAndDel.setCursorColor(com.solravo.app.R.drawable.cursor);
        mEditTextAndDel.setTypeface(AppUtils.getDinTypeface());
        mEditTextAndDel.setClearButtonSize(DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(16.0F));
        mEditTextAndDel.getEditText().setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // textChanges also emits the current text on subscribe, so the button starts disabled
        // while the input is empty.
        RxTextView.textChanges(mEditTextAndDel.getEditText())
                .subscribe(ch -> checkInput(ch));
        getPresenter().loadRemainMoney();

    }

    @OnClick({R.id.btn_submit, com.solravo.app.R.id.submit_all})
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_submit == id) {
            submitMoney = mEditTextAndDel.getEditText().getText().toString().trim();
            getPresenter().loadServicePrecent(submitMoney);
        } else if (com.solravo.app.R.id.submit_all == id) {
            // Setting the text fires textChanges, so the copied balance is validated like typed
            // input.
            mEditTextAndDel.getEditText().setText(balance);
        }
    }

    @Override
    public RemainPresenter createPresenter() {
        return new RemainPresenter(App.userStore);
    }

    public void onSubmitSuccess() {
        dismissLoading();
        context.finish();
    }


    public void showBalance(MyRemainMoneyInfo info) {
        showAvailableBalance(info.getMoney());
    }

    public void showAvailableBalance(String balance) {
        dismissLoading();
        if (mSubmitAllTv.getVisibility() != View.VISIBLE)
            mSubmitAllTv.setVisibility(View.VISIBLE);
        this.balance = balance;
        mTipTv.setText("可提现余额 ¥" + balance + "，");
        mTipTv.setTextColor(ResourceUtils.getColor2(com.solravo.app.R.color.color_balk_444444));
    }

    public void showError(String tip) {
        mSubmitAllTv.setVisibility(View.GONE);
        mTipTv.setTextColor(ResourceUtils.getColor2(com.solravo.app.R.color.color_FA0C07));
        mTipTv.setText(tip);
    }

    public void showServiceFee(MyServicePrecent data) {

        // A zero fee skips the confirmation and opens the password dialog at once; otherwise the
        // user must accept the fee text first.
        if (SpanUtils.isZeroValue(data.getPrecent())) {
            showPasswordDialog();
        } else {
            String left = "提现需收取平台运营管理费用" + data.getPrecent() + "%，本次实际到账金额" + data.getLeft() + "元";
            showSelectDialog(ResourceUtils.getStringById(com.solravo.app.R.string.my_tip), left, ResourceUtils.getStringById(com.solravo.app.R.string.my_sure_get), "取消", new CommonDialog.CancelListener() {
                @Override
                public boolean cancel() {
                    return false;
                }

                @Override
                public void onSure() {
                    showPasswordDialog();
                }
            });
        }

    }


    public void onPasswordSuccess() {
        dismissLoading();
        passwordDialog.dismiss();
        ((RemainActivity) context).switchFragment(1);
    }

    public void showPasswordDialog() {
        // Created once and reused, so later submits share this listener, which reads submitMoney
        // at the time the password is complete.
        if (passwordDialog == null) {
            passwordDialog = new PasswordDialog(context);
            passwordDialog.setListener(new PasswordView_1.PasswordTextListener() {
                @Override
                public void onMaxLengthReached(CharSequence ch) {
                    showLoading();
                    getPresenter().withdraw(submitMoney, ch.toString());
                }

                @Override
                public void onInputChanged(CharSequence ch) {

                }
            });
        }
        passwordDialog.show();
    }

    public void handleVerifyResult(boolean result, String msg) {
        // passwordDialog is only created in showPasswordDialog, so that must have run before this.
        // A failed result closes the dialog and reloads the balance.
        passwordDialog.showError(result, msg);
        if (!result) {
            passwordDialog.dismiss();
            getPresenter().loadRemainMoney();
        }

    }
}
