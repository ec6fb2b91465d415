/*
 * Shows a bottom payment dialog offering balance, WeChat, Alipay and offline methods, and reports
 * the choice to PaySelectListener as four 0/1 flags plus a cancel flag. Setters store the balance,
 * amount, payInfo and blend mode and update views that already exist; createContentView reads the
 * stored values when it inflates. Which methods are visible comes from the payInfo flags and the
 * WeChat install check. refreshSelection picks a default, and selectPayWay keeps the selectors
 * consistent as the user toggles them. payInfo must be set before the view is created, because
 * refreshSelection reads it without a null check.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.widget.SelectView;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.view.RxView;
import app.util2.AppUtils;
import app.util2.SpanUtils;
import app.util2.wechat.WeChatHelper;

import kotlin.Unit;

public class PayDialog2 extends BaseBottomDialog implements View.OnClickListener {

    private TextView moneyText;
    private SelectView wxSelect;
    private SelectView aliSelect;
    private SelectView offlineSelect;
    private SelectView moneySelect;
    private ImageView moneyIcon;
    private TextView moneyTitle;
    private LinearLayout moneyWayLayout;
    private PaySelectListener listener;
    private LinearLayout aliPayLayout;
    private LinearLayout wxPayLayout;
    private LinearLayout offlineLayout;
    /**
     * These codes tell selectPayWay which selector changed.
     */
    private final int typeBalance = 1;
    private final int typeWx = 2;
    private final int typeAli = 3;
    private final int typeOffline = 4;
    private final int typeOther = 5;
    private final int typeMoney = 6;
    private TextView remainText;
    private String balance = "";
    private String amount = "";
    private LinearLayout payMoneyLayout;
    private TextView balanceText;
    private boolean checked;
    private boolean moneyEnabled = true;
    public AppInterfaceInfo payInfo;
    private boolean payMoneyVisible = true;
    private TextView nameText;
    private TextView phoneText;
    /**
     * When true, balance and the online methods are mutually exclusive in selectPayWay. When false
     * and payInfo.blendPay is non-zero, tapping an online method leaves balance as it was, so the
     * two can be combined.
     */
    private boolean blendEnabled;
    private boolean wxInstalled;

    /**
     * Each flag is 1 when that SelectView reports isSelected. For example, balance plus WeChat
     * gives (1, 1, 0, 0, isCancel).
     */
    private void submit(boolean isCancel) {
        if (listener != null)
            listener.onSelect(moneySelect.isSelected() ? 1 : 0,
                    wxSelect.isSelected() ? 1 : 0,
                    aliSelect.isSelected() ? 1 : 0,
                    offlineSelect.isSelected() ? 1 : 0, isCancel);
    }

    /**
     * A balance that SpanUtils.isZeroValue treats as zero disables the balance option, and
     * moneyEnabled=false stops selectPayWay and refreshSelection from checking it. The null check
     * covers setBalance being called before inflation. moneyTitle and moneyIcon are found in the
     * same pass as moneySelect, so they are set whenever it is.
     */
    private void updateMoneyState() {
        if (moneySelect != null) {
            if (SpanUtils.isZeroValue(balance)) {
                moneyEnabled = false;
                moneySelect.setUnClickSelect(R.drawable.icon_unselect_gray);
                moneyTitle.setEnabled(false);
                moneyIcon.setEnabled(false);
            } else {
                moneyEnabled = true;
                moneySelect.setEnabled(true);
                moneyTitle.setEnabled(true);
                moneyIcon.setEnabled(true);
            }
        }
    }

    public interface PaySelectListener {
        void onSelect(int balancePay, int wxPay, int aliPay, int offlinePay, boolean isCancel);
    }

    /**
     * online gates both online methods. Within it, WeChat needs wxPay==1 and an installed app, and
     * Alipay needs zfbPay==1. Offline depends only on payInfo.offline. For example, online=1,
     * wxPay=1, zfbPay=0 with WeChat not installed hides both online rows.
     */
    private void bindInfo() {
        if (payInfo == null) return;

        if (payInfo.online == 1) {
            aliPayLayout.setVisibility(View.VISIBLE);
            wxPayLayout.setVisibility(View.VISIBLE);
            if (payInfo.wxPay == 1) {
                if (!wxInstalled) {
                    wxPayLayout.setVisibility(View.GONE);
                } else {
                    wxPayLayout.setVisibility(View.VISIBLE);
                }
            } else {
                wxPayLayout.setVisibility(View.GONE);

            }
            if (payInfo.zfbPay == 1) {
                aliPayLayout.setVisibility(View.VISIBLE);
            } else {
                aliPayLayout.setVisibility(View.GONE);
            }
        } else {
            aliPayLayout.setVisibility(View.GONE);
            wxPayLayout.setVisibility(View.GONE);
        }
        if (payInfo.offline == 1) {
            offlineLayout.setVisibility(View.VISIBLE);
        } else {
            offlineLayout.setVisibility(View.GONE);
        }
        if (nameText != null) nameText.setText(payInfo.nickname);
        if (phoneText != null) phoneText.setText(payInfo.mobile);
    }

    public PayDialog2(@NonNull Context context) {
        this(context, 0);
    }

    public PayDialog2(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    @Override
    public View createContentView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null, false);

        // throttleFirst drops repeat taps within one second, so a cancel is not reported twice
        // from rapid taps.
        RxView.clicks(view.findViewById(com.qiannianai.app.R.id.close)).throttleFirst(1,
                TimeUnit.SECONDS).subscribe(unit -> onCloseClick(unit));

        view.findViewById(com.qiannianai.app.R.id.pay).setOnClickListener(this);
        //微信
        wxInstalled = WeChatHelper.WxInstallChecker.isInstalled((Activity) mContext);
        if (!wxInstalled) {
            view.findViewById(com.qiannianai.app.R.id.wx_pay_ll).setVisibility(View.GONE);
        }


        aliPayLayout = view.findViewById(com.qiannianai.app.R.id.aLiPayLl);
        offlineLayout = view.findViewById(R.id.ll_offline);
        wxPayLayout = view.findViewById(com.qiannianai.app.R.id.wx_pay_ll);


        moneyText = view.findViewById(com.qiannianai.app.R.id.pay_money);
        remainText = view.findViewById(com.qiannianai.app.R.id.useing_remain);

        remainText.setText("(剩余¥" + balance + ")");

        payMoneyLayout = view.findViewById(R.id.pay_money_ll);
        // hideMoneyOption only sets a flag, so it takes effect only when called before the view is
        // created.
        payMoneyLayout.setVisibility(payMoneyVisible ? View.VISIBLE : View.GONE);

        moneyIcon = view.findViewById(com.qiannianai.app.R.id.icon_money_pay);
        moneyTitle = view.findViewById(com.qiannianai.app.R.id.icon_money_pay_title);
        moneySelect = view.findViewById(com.qiannianai.app.R.id.item_pay_money);
        moneyWayLayout = view.findViewById(R.id.ll_money_way);
        balanceText = view.findViewById(R.id.tv_balance);

        balanceText.setText(balance + "元");

        updateMoneyState();

        moneyText.setText(amount);

        wxSelect = view.findViewById(R.id.item_pay_wx);
        aliSelect = view.findViewById(R.id.item_pay_ali);
        offlineSelect = view.findViewById(R.id.item_offline);

        nameText = view.findViewById(R.id.tv_name);
        phoneText = view.findViewById(R.id.tv_phone);


        // The offline detail panel is captured by each selector lambda, so any selection can show
        // or hide it.
        LinearLayout wayLayout = view.findViewById(R.id.ll_offline_way);

        moneySelect.setOnSelectChangeListener((v, isSelected) -> onMoneyClick(wayLayout, v, isSelected));
        wxSelect.setOnSelectChangeListener((v, isSelected) -> onWxClick(wayLayout, v, isSelected));
        aliSelect.setOnSelectChangeListener((v, isSelected) -> onAliClick(wayLayout, v, isSelected));
        offlineSelect.setOnSelectChangeListener((v, isSelected) -> onOfflineClick(wayLayout, v, isSelected));

        setWidthRatio(1);
        setHeightRatio(0.65);
        setGravity(Gravity.BOTTOM);

        refreshSelection();

        // bindInfo sets row visibility from payInfo. refreshSelection then applies the default
        // choice, which depends on the same payInfo flags and on wxInstalled.
        bindInfo();
        refreshSelection();

        return view;
    }

    private void onCloseClick(Unit unit) throws Exception {
        dismiss();
        submit(true);
    }

    /**
     * Choosing balance clears offline and swaps the offline panel for the balance panel.
     */
    private void onMoneyClick(LinearLayout wayLayout, View v, boolean isSelected) {
        offlineSelect.setChecked(false);
        wayLayout.setVisibility(View.GONE);
        moneyWayLayout.setVisibility(View.VISIBLE);
        selectPayWay(typeBalance, isSelected);
    }

    private void onWxClick(LinearLayout wayLayout, View view, boolean b) {
        wayLayout.setVisibility(View.GONE);
        moneyWayLayout.setVisibility(View.GONE);
        selectPayWay(typeWx, b);
    }

    private void onAliClick(LinearLayout wayLayout, View view, boolean b) {
        wayLayout.setVisibility(View.GONE);
        moneyWayLayout.setVisibility(View.GONE);
        selectPayWay(typeAli, b);
    }

    /**
     * Offline shows its own panel and hides the balance panel, and selectPayWay unchecks every
     * other method.
     */
    private void onOfflineClick(LinearLayout wayLayout, View view, boolean b) {
        wayLayout.setVisibility(View.VISIBLE);
        moneyWayLayout.setVisibility(View.GONE);
        selectPayWay(typeOffline, b);
    }

    /**
     * Offline always clears the other three. For the other methods, the path depends on
     * blendEnabled and payInfo.blendPay, and payInfo must be non-null here. For example, with
     * blendEnabled=false, blendPay=1 and balance checked, tapping WeChat sets wx=true, ali=false
     * and offline=false but leaves balance checked. With blendEnabled=true, the same tap also
     * unchecks balance when moneyEnabled is true. In the second branch a balance tap returns
     * before touching the others.
     */
    private void selectPayWay(int type, boolean b) {
        if (type == typeOffline) {
            wxSelect.setChecked(false);
            aliSelect.setChecked(false);
            moneySelect.setChecked(false);
        } else {
            if (blendEnabled || payInfo.blendPay == 0) {
                if (moneyEnabled) moneySelect.setChecked(type == typeBalance);
                wxSelect.setChecked(type == typeWx);
                aliSelect.setChecked(type == typeAli);
                offlineSelect.setChecked(false);
            } else {
                if (type == typeBalance) return;
                wxSelect.setChecked(type == typeWx);
                aliSelect.setChecked(type == typeAli);
                offlineSelect.setChecked(false);
            }


        }
    }

    /**
     * Returns early until the views exist, so setBlendPay before inflation only stores the flag.
     * Priority goes to WeChat when offered and installed, then Alipay when offered, then the
     * balance-based branches. For example, wxPay=0 and zfbPay=1 checks only Alipay.
     */
    private void refreshSelection() {
        if (moneySelect == null) return;
        if (wxSelect == null || aliSelect == null || offlineSelect == null) return;
        if (payInfo.wxPay == 1 && wxInstalled) {
            wxSelect.setChecked(true);
            moneySelect.setChecked(false);
            aliSelect.setChecked(false);
            offlineSelect.setChecked(false);
        } else if (payInfo.zfbPay == 1) {
            wxSelect.setChecked(false);
            moneySelect.setChecked(false);
            aliSelect.setChecked(true);
            offlineSelect.setChecked(false);
        } else if (blendEnabled && moneySelect != null) {
            moneySelect.setChecked(moneyEnabled);
            wxSelect.setChecked(false);
            aliSelect.setChecked(false);
        } else if (!blendEnabled && moneySelect != null && wxSelect != null) {
            if (moneyEnabled) moneySelect.setChecked(true);

            if (wxInstalled) {
                wxSelect.setChecked(payInfo.wxPay == 1);
                aliSelect.setChecked(false);
            } else {
                aliSelect.setChecked(payInfo.zfbPay == 1);
            }
        }
    }

    public void setListener(PaySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.qiannianai.app.R.id.pay) {
            // isFastDoubleClick guards against a double tap reporting the selection twice. The
            // dialog stays open after paying.
            if (AppUtils.isFastDoubleClick()) return;
            submit(false);
        }
    }

    /**
     * Back is swallowed, so only the close button or the caller can dismiss this dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public void setBalance(String balance) {
        this.balance = balance;
        if (remainText != null)
            remainText.setText("(剩余¥" + balance + ")");

        if (balanceText != null)
            balanceText.setText(balance + "元");

        updateMoneyState();
    }

    public void setMoney(String money) {
        this.amount = money;
        if (moneyText != null)
            moneyText.setText(money);
    }

    /**
     * Updates row visibility only if the views exist. The default selection is not recomputed
     * here.
     */
    public void setPayInfo(AppInterfaceInfo payInfo) {
        this.payInfo = payInfo;
        if (aliPayLayout != null && wxPayLayout != null && offlineLayout != null) {
            bindInfo();
        }
    }

    public void hideMoneyOption() {
        payMoneyVisible = false;
    }

    /**
     * Recomputes the default selection with the new blend mode once the views exist.
     */
    public void setBlendPay(boolean blendEnabled) {
        this.blendEnabled = blendEnabled;
        refreshSelection();
    }
}
