/*
 * Second page of the transfer flow: shows the chosen payee, takes an amount and checks it against
 * the loaded balance on every keystroke. A press of the transfer button opens a confirmation
 * dialog, then a password dialog, whose full-length entry sends the transfer to the presenter.
 * Shared fields carry state across these steps: balance from the last showBalance, payee from the
 * arguments, and amount from the button press. showResultPage moves the pager to page 2, and
 * resetForm clears the input and returns to page 0.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiannianai.app.R;
import com.solravo.app.base.App;
import app.base.BaseFragment2;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.my.PayeeInfo;
import app.presenter.transfer.TransferPresenter;
import app.ui.dialog.PasswordDialog;
import app.ui.dialog.TransferDialog;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.ImageLoadHelper;
import app.util2.LoopLog;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.ToastUtil;
import app.util2.MoneyInputFilter;
import com.solravo.app.widget.CircleImageView;
import com.solravo.app.widget.EditTextAndDel;
import com.solravo.app.widget.PasswordView_1;

import com.jakewharton.rxbinding3.widget.RxTextView;

public class TransferFragment extends BaseFragment2<TransferPresenter> {
    private PasswordDialog passwordDialog;
    private TransferDialog confirmDialog;
    private PayeeInfo payee;
    /**
     * Captured when the button is pressed and used later by the password listener, so edits made
     * after that press are not sent.
     */
    private String amount;

    @BindView(com.solravo.app.R.id.user_head_iv)
    public CircleImageView mCircleImageView;
    @BindView(com.solravo.app.R.id.user_name)
    public TextView mUserNameTv;
    @BindView(com.solravo.app.R.id.user_account)
    public TextView mUserAccount;
    @BindView(com.solravo.app.R.id.submit_all)
    public TextView mSubmitAllTv;
    @BindView(com.solravo.app.R.id.tv_tip)
    public TextView mTipTv;
    @BindView(R.id.et_money)
    public EditTextAndDel mEditTextAndDel;
    @BindView(R.id.transfer)
    public Button mButton;
    /**
     * Null until the first showBalance; each amount check compares against whatever value is
     * stored here.
     */
    private String balance;

    @Override
    public TransferPresenter createPresenter() {
        return new TransferPresenter(App.userStore);
    }

    @BindView(com.solravo.app.R.id.subtitle)
    public TextView mSubtitle;


    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.fm_transfer_money;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSubmitAllTv.setVisibility(View.GONE);
        mSubtitle.setText("转账金额");
        // Decimal flag plus MoneyInputFilter shape the allowed amount text; the raw input type
        // below only picks the numeric keyboard.
        mEditTextAndDel.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        mEditTextAndDel.setEditFilters(new InputFilter[]{new MoneyInputFilter()});
        mEditTextAndDel.setCursorColor(com.solravo.app.R.drawable.cursor);
        mEditTextAndDel.setTypeface(AppUtils.getDinTypeface());
        mEditTextAndDel.setClearButtonSize(DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(16.0F));
        mEditTextAndDel.getEditText().setRawInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        // textChanges emits the current text as soon as it subscribes, so onMoneyChanged first
        // runs with empty text and leaves the button disabled.
        RxTextView.textChanges(mEditTextAndDel.getEditText()).subscribe(charSequence -> onMoneyChanged(charSequence));
        // The balance is requested once here; a failed transfer requests it again in
        // onTransferResult.
        getPresenter().loadBalance();
    }


    private void onMoneyChanged(CharSequence charSequence) throws Exception {
        // Empty input restores the balance tip and disables the button, so an empty amount can
        // never be submitted.
        if (TextUtils.isEmpty(charSequence.toString())) {
            showBalance(balance);
            mButton.setEnabled(false);
            return;
        }
        String money = charSequence.toString();
        // With balance "100.00", typing "150" shows the red over-balance message and disables the
        // button. Typing "80" restores the grey balance tip and enables the button.
        if (!AppUtils.isGreaterOrEqual(balance, money)) {
            showError("转账金额超过可提现余额");
            mButton.setEnabled(false);
        } else {
            showBalance(balance);
            mButton.setEnabled(true);
        }
    }

    /**
     * The pager hands the visible hint to its pages; the amount page is set up each time it is
     * shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed guard skips setup when the hint comes before the fragment is resumed.
        if (isVisibleToUser && isResumed()) {
            onLazyLoad();
        }
    }

    public void onLazyLoad() {
        // Requires passPayee to have set the arguments first; otherwise the later payee calls hit
        // a null.
        payee = getArguments().getParcelable("data");
        LoopLog.logMessageOnly("结果: " + payee);
        ImageLoadHelper.getInstance().displayImage(context, payee.getHeadimgurl(), mCircleImageView);
        mUserNameTv.setText(payee.getNickname());
        mUserAccount.setText(payee.getMobile());
    }

    @OnClick({R.id.transfer})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.transfer) {
            // Trimmed text is stored and also written onto the payee, so the confirmation dialog
            // shows the same amount that will be sent. A zero value stops here with a toast.
            amount = mEditTextAndDel.getEditText().getText().toString().trim();
            if (SpanUtils.isZeroValue(amount)) {
                ToastUtil.showToast("转账金额不能为0");
                return;
            }
            payee.setMoney(amount);
            showConfirmDialog();
        }
    }

    public void showConfirmDialog() {
        // The dialog and its callback are created once; setPayee before each show makes it display
        // the current payee and amount.
        if (confirmDialog == null) {
            confirmDialog = new TransferDialog(context);
            confirmDialog.setCallback(() -> onPayConfirmed());
        }
        confirmDialog.setPayee(payee);
        confirmDialog.show();
    }

    private void onPayConfirmed() {
        showPasswordDialog();
    }

    public void showResultPage() {
        // Assumes the password dialog exists, which holds only after showPasswordDialog has run.
        dismissLoading();
        passwordDialog.dismiss();
        ((TransferActivity) context).setPage(2);
    }

    public void showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = new PasswordDialog(context);
            passwordDialog.setListener(new PasswordView_1.PasswordTextListener() {
                @Override
                public void onMaxLengthReached(CharSequence password) {
                    // The transfer fires as soon as the password reaches its maximum length; there
                    // is no separate submit step.
                    getPresenter().transfer(payee.getId(), amount, password.toString());
                }

                @Override
                public void onInputChanged(CharSequence password) {

                }
            });
        }
        passwordDialog.show();
    }

    public void onTransferResult(boolean suc, String msg) {
        // The outcome is always shown in the dialog. On failure the dialog closes and the balance
        // is reloaded; on success it stays open until showResultPage or resetForm dismisses it.
        passwordDialog.showError(suc, msg);
        if (!suc) {
            passwordDialog.dismiss();
            this.getPresenter().loadBalance();
        }
    }

    /**
     * Clearing the text sends empty input through onMoneyChanged, which disables the button again.
     * The null checks let this run even if the password dialog never opened or the views are
     * already unbound.
     */
    public void resetForm() {
        dismissLoading();
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        if (mEditTextAndDel != null) {
            mEditTextAndDel.getEditText().setText("");
        }
        ((TransferActivity) context).setPage(0);
    }

    public void onBalanceLoaded(MyRemainMoneyInfo data) {
        showBalance(data.getMoney());
    }

    public void showBalance(String money) {
        dismissLoading();
        // Stored so later amount checks use the fresh value; onMoneyChanged also calls this with
        // the stored value to switch the tip back from an error.
        balance = money;
        mTipTv.setText("可提现余额 ¥" + money);
        mTipTv.setTextColor(ResourceUtils.getColor2(com.solravo.app.R.color.color_balk_444444));
    }

    public void showError(String msg) {
        // Shows the error in red in place of the balance tip; the next valid amount or empty input
        // restores it through showBalance.
        mSubmitAllTv.setVisibility(View.GONE);
        mTipTv.setTextColor(ResourceUtils.getColor2(com.solravo.app.R.color.color_FA0C07));
        mTipTv.setText(msg);
    }
}
