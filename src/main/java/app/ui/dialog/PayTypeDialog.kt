/*
 * Shows a bottom sheet where the user pays an order from the special balance row
 * (firstTypesPaySv), the account balance row (item_pay_money), or both, and reports the choice
 * through payTypeChangeListener. bindOrderingInfo stores the amounts as strings. refreshPayState
 * compares them through AppUtils to choose default selections, lock rows and possibly disable the
 * pay button. onContentReady wires the close, pay and check listeners once the layout from
 * createContentView exists. Both paths call refreshPayState, so binding may happen before or after
 * the content is ready.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.ViewCheckedListener
import app.util2.AppUtils
import app.util2.ResourceUtils
import app.util2.SpanUtils
import com.solravo.app.R
import com.solravo.app.model.order.OrderingInfo
import com.solravo.app.widget.SelectView

/**
 * The first two constructors both apply R.style.dialog_2; the third passes the cancel settings to
 * the base class with no theme.
 */
class PayTypeDialog : BaseBottomDialog {
    constructor(context: Context) : super(context, R.style.dialog_2)
    constructor(context: Context, themeResId: Int) : super(context, R.style.dialog_2)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    /**
     * Codes sent to payTypeChangeListener and updatePaySelection; the pay handler also sends 3
     * when both rows are checked and -1 when neither is.
     */
    private val OTHER_APY: Int = 1//其他支付
    private val MONEY_PAY: Int = 2//余额支付

    /**
     * Set only by bindOrderingInfo; refreshPayState waits for that call before reading them.
     */
    private lateinit var mOrderPayMoney: String// 需支付金额
    private lateinit var mUserAccountBalance: String// 用户账户余额
    private lateinit var mUserOtherBalance: String// 用户其他用途余额

    /**
     * The default does nothing, so a pay tap is lost until a caller assigns this.
     */
    var payTypeChangeListener: (Int) -> Unit = {}

    override fun onContentReady() {
        // Only the first pay-type row is shown; the wx_pay_ll and aLiPayLl rows stay hidden.
        findViewById<LinearLayout>(R.id.firstTypesPayLl).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.wx_pay_ll).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.aLiPayLl).setVisibility(View.GONE)

        /*
         * 当前页面分为两种情况
         * 1.余额足够支付所需金额
         * 2.余额不足以支付所需金额
         *
         * 每种情况下仍然分为两种情况
         *
         * 1.账户余额足够
         * 2.专项余额足够
         * 3.两种余额都足够
         * 4.两种余额都不足够
         */
        refreshPayState()

        findViewById<ImageView>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // Reads the checked states at tap time, so it includes rows that refreshPayState checked
        // and locked; for example, both rows locked on gives 3.
        findViewById<TextView>(R.id.pay).setOnClickListener(View.OnClickListener {
            payTypeChangeListener.invoke(
                    if (findViewById<SelectView>(R.id.firstTypesPaySv).isSelected() and findViewById<SelectView>(R.id.item_pay_money).isSelected()) {
                        3
                    } else if (findViewById<SelectView>(R.id.firstTypesPaySv).isSelected()) {
                        OTHER_APY
                    } else if (findViewById<SelectView>(R.id.item_pay_money).isSelected()) {
                        MONEY_PAY
                    } else {
                        -1
                    }
            )
        })



        // Any check change, on or off, calls updatePaySelection with this row's code, which sets
        // this row checked again if its title is enabled, even after the user unchecked it.
        findViewById<SelectView>(R.id.firstTypesPaySv).setOnCheckedListener(object : ViewCheckedListener {
            override fun onCheckedChanged(view: View, isChecked: Boolean) {
                updatePaySelection(OTHER_APY)
            }
        })

        findViewById<SelectView>(R.id.item_pay_money).setOnCheckedListener(object : ViewCheckedListener {
            override fun onCheckedChanged(view: View, isChecked: Boolean) {
                updatePaySelection(MONEY_PAY)
            }
        })
    }

    /**
     * Full width, 65% of the height, anchored at the bottom; the layout is inflated with no
     * parent.
     */
    override fun createContentView(): View {
        setWidthRatio(1.0)
        setHeightRatio(0.65)
        setGravity(Gravity.BOTTOM)
        var itemView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null, false)
        return itemView
    }

    /**
     * Sets the pay button back to enabled and orange before branching, so a later call can undo
     * the disabled state set by the shortfall branch.
     */
    private fun refreshPayState() {
        // Returns early until the content view exists and the amounts are bound, so bindOrderingInfo
        // may run before or after onContentReady; whichever comes second fills in the amounts and selection.
        if (findViewById<TextView>(R.id.pay_money) == null) return
        if (!::mOrderPayMoney.isInitialized || !::mUserAccountBalance.isInitialized || !::mUserOtherBalance.isInitialized) return

        updateAmountTexts()

        // Both checks compare against the order amount; order 100, other 60 and account 50 gives
        // false and false and falls to the else branch.
        val otherEnough = AppUtils.isGreaterOrEqual(mUserOtherBalance, mOrderPayMoney)
        val balanceEnough = AppUtils.isGreaterOrEqual(mUserAccountBalance, mOrderPayMoney)

        findViewById<TextView>(R.id.pay).setEnabled(true)
        (findViewById<TextView>(R.id.pay).getBackground() as GradientDrawable).setColor(ResourceUtils.getColor2(R.color.color_orange))

        when {
            // When either balance alone covers the order, the special balance is preselected and
            // both rows stay tappable.
            otherEnough and balanceEnough -> {
                findViewById<SelectView>(R.id.firstTypesPaySv).setChecked(true)
                findViewById<SelectView>(R.id.item_pay_money).setChecked(false)
            }
            otherEnough -> {
                // 只有专项余额足够，默认选择专项余额，余额支付不可选
                findViewById<SelectView>(R.id.firstTypesPaySv).setChecked(true)
                findViewById<SelectView>(R.id.item_pay_money).setChecked(false)
                findViewById<SelectView>(R.id.item_pay_money).setUnClickSelect(R.drawable.icon_unselect_gray)
                // Disabling the title and icon marks this row as locked.
                findViewById<TextView>(R.id.icon_money_pay_title).setEnabled(false)
                findViewById<ImageView>(R.id.icon_money_pay).setEnabled(false)
            }
            balanceEnough -> {
                // 余额足够，账户余额足够，查看专项余额是否为0
                if (SpanUtils.isZeroValue(mUserOtherBalance)) {
                    findViewById<SelectView>(R.id.firstTypesPaySv).setUnClickSelect(R.drawable.icon_unselect_gray)
                    findViewById<TextView>(R.id.firstTypesPayTitleTv).setEnabled(false)
                    findViewById<ImageView>(R.id.firstTypesPayIconIv).setEnabled(false)
                } else {
                    findViewById<SelectView>(R.id.firstTypesPaySv).setChecked(true)
                    findViewById<SelectView>(R.id.firstTypesPaySv).setEnabled(false)
                }
                // The account balance alone covers the order, so its row is checked and locked; a
                // non-zero special balance is also checked and locked, so pay then sends 3, while
                // a zero one is greyed out.
                findViewById<SelectView>(R.id.item_pay_money).setChecked(true)
                findViewById<SelectView>(R.id.item_pay_money).setEnabled(false)

            }
            else -> {
                // 两者之和足够的话，双方都选择，并且都不能编辑选择
                val sum = AppUtils.addScaled(mUserOtherBalance, mUserAccountBalance)

                // Neither balance is enough alone; with order 100, other 60 and account 50 the sum
                // is 110, so both rows are checked and locked and pay sends 3. With other 30 the
                // sum of 80 falls short.
                if (AppUtils.isGreaterOrEqual(sum, mOrderPayMoney)) {
                    findViewById<SelectView>(R.id.firstTypesPaySv).setChecked(true)
                    findViewById<SelectView>(R.id.firstTypesPaySv).setEnabled(false)
                    findViewById<SelectView>(R.id.item_pay_money).setChecked(true)
                    findViewById<SelectView>(R.id.item_pay_money).setEnabled(false)
                } else {
                    // 两个都不足，那么提示余额不足
                    findViewById<SelectView>(R.id.firstTypesPaySv).setUnClickSelect(R.drawable.icon_unselect_gray)
                    findViewById<TextView>(R.id.firstTypesPayTitleTv).setEnabled(false)
                    findViewById<ImageView>(R.id.firstTypesPayIconIv).setEnabled(false)
                    findViewById<SelectView>(R.id.item_pay_money).setUnClickSelect(R.drawable.icon_unselect_gray)
                    findViewById<TextView>(R.id.icon_money_pay_title).setEnabled(false)
                    findViewById<ImageView>(R.id.icon_money_pay).setEnabled(false)
                    (findViewById<TextView>(R.id.pay).getBackground() as GradientDrawable).setColor(ResourceUtils.getColor2(R.color.color_orange_80))
                    findViewById<TextView>(R.id.pay).setEnabled(false)

                    showErrorTip("注：账户金额不足，请联系青禾客服进行充值。")
                }
            }
        }
    }

    /**
     * Amounts are shown as received after a ¥ sign, with no reformatting; this must run only after
     * the lateinit fields are set.
     */
    private fun updateAmountTexts() {
        findViewById<TextView>(R.id.pay_money).text = "¥${mOrderPayMoney}"
        findViewById<TextView>(R.id.useing_remain).text = "(剩余¥${mUserAccountBalance})"
        findViewById<TextView>(R.id.firstTypesPayRemainTv).text = "(剩余¥${mUserOtherBalance})"
    }

    private fun showErrorTip(message: String) {
        findViewById<TextView>(R.id.errorTipTv).text = message
        findViewById<TextView>(R.id.errorTipTv).visibility = View.VISIBLE
    }

    /**
     * Gives one-at-a-time selection between rows that are still open: the money row is gated by
     * its SelectView's enabled state and the first row by its title TextView, which the lock
     * branches disable.
     */
    private fun updatePaySelection(selectedType: Int) {
        if (findViewById<SelectView>(R.id.item_pay_money).isEnabled) {
            findViewById<SelectView>(R.id.item_pay_money).setChecked(MONEY_PAY == selectedType)
        }
        if (findViewById<TextView>(R.id.firstTypesPayTitleTv).isEnabled) {
            findViewById<SelectView>(R.id.firstTypesPaySv).setChecked(OTHER_APY == selectedType)
        }
    }

    /**
     * The account balance comes from getAmount and the special balance from getCurrent on the
     * money info. The refreshPayState call at the end fills in the view only if it already exists.
     */
    fun bindOrderingInfo(orderingInfo: OrderingInfo) {
        val order = orderingInfo.getOrderInfo()
        mOrderPayMoney = order.getAmount_paid()

        val vipMoneyInfo = orderingInfo.getMoneyInfo()
        mUserAccountBalance = vipMoneyInfo.getAmount()

        val otherMoneyInfo = orderingInfo.getMoneyInfo()
        mUserOtherBalance = otherMoneyInfo.getCurrent()

        refreshPayState()
    }
}
