/*
 * Shows a bottom payment sheet that pays from a balance. The caller sets the amount with
 * setMoneyText and the balance with setRemainMoney, and refreshPayState enables or greys out the
 * balance option and the pay button depending on whether AppUtils.isGreaterOrEqual(remainMoney,
 * moneyText) holds. Both pay and close report to PayListener through notifyPay: the first value is
 * 1 when the balance option is selected and 0 otherwise, and the second says whether the report
 * came from closing. Close is throttled to one event per second, pay is guarded by
 * AppUtils.isFastDoubleClick, and the back key does nothing.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import app.util2.AppUtils;
import app.util2.ResourceUtils;
import com.solravo.app.widget.SelectView;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.view.RxView;

import kotlin.Unit;

public class PayDialog extends BaseBottomDialog implements View.OnClickListener {

    private PayListener listener;

    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    private final int modeFour = 4;
    private final int modeFive = 5;

    private SelectView selectViewS;
    private SelectView selectViewT;
    private TextView payMoneyView;

    private LinearLayout moneyLayout;
    private TextView payButton;
    private ImageView moneyIcon;
    private TextView moneyTitle;


    private SelectView paySelect;
    private TextView remainView;


    /**
     * Both amounts are empty strings until the caller supplies values.
     */
    private String remainMoney = "";
    private String moneyText = "";
    /**
     * Together with payEnabledFlag, gates onSelectChanged: when either flag is false, selection
     * changes are not re-applied.
     */
    private boolean selectedFlag = true;
    /**
     * Written only by refreshPayState; true when the comparison there holds.
     */
    private boolean payEnabledFlag = true;
    private boolean enabled;


    /**
     * Read only in createContentView, so hideMoneyLayout must be called before the view is built
     * to have any effect.
     */
    private boolean moneyVisible = true;

    public PayDialog(@NonNull Context context) {
        this(context, 0);
    }

    // the theme argument is ignored; dialog_2 is always used
    public PayDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);

    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null, false);
        ImageView close = view.findViewById(com.qiannianai.app.R.id.close);
        // throttleFirst passes the first close tap and drops further taps within the next second.
        // A quick double tap therefore reports fromClose true only once.
        RxView.clicks(close)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> onCloseClicked(unit));
        payButton = view.findViewById(com.qiannianai.app.R.id.pay);
        payButton.setOnClickListener(this);
        // Both other payment rows are always hidden, leaving the balance option as the only
        // choice.
        view.findViewById(com.qiannianai.app.R.id.wx_pay_ll).setVisibility(View.GONE);
        view.findViewById(com.qiannianai.app.R.id.aLiPayLl).setVisibility(View.GONE);
        payMoneyView = view.findViewById(com.qiannianai.app.R.id.pay_money);
        remainView = view.findViewById(com.qiannianai.app.R.id.useing_remain);
        remainView.setText("(剩余¥"+remainMoney+")");
        moneyLayout = view.findViewById(R.id.pay_money_ll);
        moneyLayout.setVisibility(moneyVisible ? View.VISIBLE : View.GONE);
        moneyIcon = view.findViewById(com.qiannianai.app.R.id.icon_money_pay);
        moneyTitle = view.findViewById(com.qiannianai.app.R.id.icon_money_pay_title);
        paySelect = view.findViewById(com.qiannianai.app.R.id.item_pay_money);
        // Must run after paySelect, moneyTitle, moneyIcon and payButton are found above, because
        // refreshPayState uses all of them.
        refreshPayState();
        payMoneyView.setText(moneyText);
        paySelect.setOnCheckedListener(this::onSelectChange);
        setWidthRatio(1.0);
        setHeightRatio(0.55);
        setGravity(Gravity.BOTTOM);
        updateLayout();
        return view;
    }

    private void updateLayout() {
    }


    public void hideMoneyLayout() {
        moneyVisible = false;
    }

    @Override
    public void onBackPressed() {
        //禁止返回键
    }


    /**
     * The only caller passes id 1, so while both flags are true any change from the selector sets
     * it back to checked. The checked argument is not read.
     */
    private void onSelectChanged(int id, boolean checked) {
        if (!selectedFlag || !payEnabledFlag) {
            return;
        }
        paySelect.setChecked(id == 1);
    }

    private void onSelectChange(View v, boolean isSelected) {
        onSelectChanged(1, isSelected);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.qiannianai.app.R.id.pay) {
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            notifyPay(false);
        }
    }

    private void notifyPay(boolean fromClose) {
        if (listener != null) {
            // Channel is 1 when the balance option is selected and 0 otherwise, read from
            // isSelected at the moment of the report.
            listener.onPay(paySelect.isSelected() ? 1 : 0, fromClose);
        }
    }

    private void onCloseClicked(Unit unit) throws Exception {
        // The dialog closes before the listener hears of it, so the listener receives fromClose
        // true for a dismissed dialog.
        dismiss();
        notifyPay(true);
    }

    public void setRemainMoney(String remainMoney) {
        this.remainMoney = remainMoney;
        if (remainView != null) {
            remainView.setText("(剩余¥"+remainMoney+")");
        }
        // Rechecks the balance against the current moneyText. setMoneyText does not do this, so
        // when changing both after the view exists, set the amount before the balance.
        refreshPayState();
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    public void setMoneyText(String moneyText) {
        this.moneyText = moneyText;
        if (payMoneyView != null) {
            payMoneyView.setText(moneyText);
        }
    }

    private void refreshPayState() {
        if (paySelect == null) {
            return;
        }
        // When the AppUtils comparison holds, the balance option is enabled and checked and the
        // pay button is coloured orange. Otherwise the option shows the grey unselected icon, and
        // the pay button is disabled and coloured the lighter orange.
        if (AppUtils.isGreaterOrEqual(remainMoney, moneyText)) {
            payEnabledFlag = true;
            paySelect.setEnabled(true);
            paySelect.setChecked(true);
            moneyTitle.setEnabled(true);
            moneyIcon.setEnabled(true);
            // payButton's background must be a GradientDrawable for this cast to succeed, in both
            // branches.
            GradientDrawable drawable = (GradientDrawable) payButton.getBackground();
            drawable.setColor(ResourceUtils.getColor2(R.color.color_orange));
            payButton.setEnabled(true);
        } else {
            payEnabledFlag = false;
            paySelect.setUnClickSelect(R.drawable.icon_unselect_gray);
            moneyTitle.setEnabled(false);
            moneyIcon.setEnabled(false);
            GradientDrawable drawable = (GradientDrawable) payButton.getBackground();
            drawable.setColor(ResourceUtils.getColor2(R.color.color_orange_80));
            payButton.setEnabled(false);
        }
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
        updateLayout();
    }

    public interface PayListener {
        void onPay(int payChannel, boolean fromCancel);
    }
}
