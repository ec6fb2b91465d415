/*
 * Runs one order payment through a chain of dialogs and a single network call. Before
 * showPayDialog is called, payInfo must be set and context must be non-null. If the user picks
 * balance only, the flow goes through a password dialog, or through a prompt to set a password
 * when none exists; any other choice goes straight to sendPayRequest. sendPayRequest reports each
 * outcome to payResultListener as a numeric state, and for third-party payment it passes the
 * returned data to PayUtils. Each dialog is built once and reused until release clears it.
 */
package app.pay

import app.api.ApiClient
import app.ui.dialog.PasswordDialog
import app.ui.dialog.PayDialog2
import app.ui.popup.CommonDialog
import app.util2.LoopLog
import app.util2.ResourceUtils
import app.util2.ToastUtil
import app.util2.UserSession
import app.util2.crypto.Encryptor
import com.solravo.app.R
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.order.PayResultInfo
import com.solravo.app.ui.my.psw.SetPayPswActivity
import com.solravo.app.widget.PasswordView_1
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

@Deprecated("仅用于商学院课程支付。如商学院课程支付有改变，则使用PayUtilsManager")
class PayController(context: BaseActivity<*>?) {
    /**
     * Nullable so release can drop it; the response callbacks use safe calls, so a reply arriving
     * after release skips the loading and UI work.
     */
    var context: BaseActivity<*>? = null
    private var payDialog: PayDialog2? = null
    private var pswInputDialog: PasswordDialog? = null
    private var tipDialog: CommonDialog? = null
    /**
     * Must be assigned before showPayDialog; every dialog callback reads the current value when it
     * fires.
     */
    lateinit var payInfo: PayInfo
    /**
     * Defaults to a no-op, so results are silently dropped until a caller assigns a listener.
     */
    var payResultListener: (PayResult) -> Unit = {}


    init {
        this.context = context
    }

    /**
     * Call only when the flow is finished; any later show call reaches context!! and throws while
     * context is null.
     */
    fun release() {
        context = null
        payDialog = null
        tipDialog = null
        pswInputDialog = null
    }

    /**
     * The listener is attached only when the dialog is first built, but balance, money and
     * blendPay are pushed from payInfo on every call.
     */
    fun showPayDialog() {
        if (payDialog == null) {
            payDialog = PayDialog2(context!!)
            payDialog!!.setListener(object : PayDialog2.PaySelectListener {
                override fun onSelect(balanceWay: Int, wxWay: Int, aliWay: Int, offlineWay: Int, isCancel: Boolean) {
                    payDialog?.dismiss()

                    // When the dialog was cancelled the selection is dropped after it closes, with
                    // no request sent.
                    if (isCancel) return
                    if (balanceWay == 0 && wxWay == 0 && aliWay == 0) {
                        ToastUtil.showToast("请选择支付方式")
                    } else {
                        // Only pure balance payment needs a password. For example, balance=1,
                        // wx=0, ali=0 takes this branch, but balance=1, wx=1 goes straight to a
                        // request with no password.
                        if (balanceWay == 1 && wxWay == 0 && aliWay == 0) {
                            if (UserSession.isWithdrawPass()) {
                                showPswInputDialog()
                            } else {
                                showSetPswTip()
                            }
                        } else {
                            context?.showLoading()
                            // Mixed or third-party payment sends the account amount only if
                            // balance is also ticked, otherwise "0", and always sends an empty
                            // password.
                            sendPayRequest(payInfo.id, wxWay, aliWay, if (balanceWay == 1) payInfo.account else "0",
                                    payInfo.orderType, "", payInfo.yoMoneyNot)
                        }

                    }

                }
            })
        }

        payDialog!!.setBalance(payInfo.balance) //设置余额
        payDialog!!.setMoney(payInfo.money) //设置充值总金额
        payDialog!!.setBlendPay(payInfo.blendPay)
        payDialog!!.show()
    }

    private fun showPswInputDialog() {
        if (pswInputDialog == null) {
            pswInputDialog = PasswordDialog(context!!)
            pswInputDialog!!.setListener(object : PasswordView_1.PasswordTextListener() {
                fun onClose() {
                    pswInputDialog?.dismiss()
                }

                override fun onInputChanged(changeText: CharSequence) {

                }

                // Each time the full length is typed, a balance-only request is sent with wx and
                // ali set to 0 and the password encrypted before it is sent.
                override fun onMaxLengthReached(text: CharSequence) {
                    context?.showLoading()
                    val id = payInfo.id
                    val account = payInfo.account
                    val orderType = payInfo.orderType
                    val psw = Encryptor.encrypt(text.toString())
                    sendPayRequest(id, 0, 0, account,
                            orderType, psw, payInfo.yoMoneyNot)
                }
            })
        }
        pswInputDialog!!.show()
    }

    private fun sendPayRequest(id: String, wx: Int, alipay: Int, account: String, orderType: Int, psw: String,
                               yoMoneyNot: Int) {
        // The password is masked here so it never reaches the log.
        LoopLog.logMessageOnly(
                "支付金额: \n" +
                        "id:$id \n" +
                        "wx:$wx \n" +
                        "ali:$alipay \n" +
                        "account:$account \n" +
                        "orderType:$orderType \n" +
                        "psw:*** \n" +
                        "yo_money_not:$yoMoneyNot")
        ApiClient.getCachedService().multiplePay(id, wx, alipay, account, orderType, psw, yoMoneyNot.toString())
                .compose(context?.bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<PayResultInfo>() {
                    override fun onSuccess(payResultInfo: PayResultInfo) {
                        context?.dismissLoading()
                        // A pay_type of "accountpay" means the balance covered the whole amount,
                        // so state 2 is posted and no client is launched.
                        if ("accountpay" == payResultInfo.pay_type) {  //全额支付
                            pswInputDialog?.dismiss()
                            postPayResult(2)
                        } else {
                            // State 5 is posted before the client opens, passing the pay type and
                            // out_trade_no so the caller can query the order later. Any pay_type
                            // other than "wxpay" is treated as Alipay.
                            postPayResult(5, payResultInfo.pay_type, payResultInfo.out_trade_no)
                            if ("wxpay" == payResultInfo.pay_type) {
                                PayUtils.wxPay(payResultInfo.data)
                            } else {
                                context?.let { PayUtils.aliPay(it, payResultInfo.data.alipay_order) }
                            }
                        }
                    }

                    override fun onFailure(error: ApiException) {
                        context?.dismissLoading()
                        // With 4003 the password dialog stays open and shows an error so the user
                        // can retry, and no result is posted. With 4004 the dialog closes, also
                        // without posting a result.
                        if (error.code == 4003) {
                            pswInputDialog?.showError(true, ResourceUtils.getStringById(R.string.psw_error))
                        } else if (error.code == 4004) {
                            ToastUtil.showToast( ResourceUtils.getStringById(R.string.balance_poor))
                            pswInputDialog?.dismiss()
                        } else if (error.code == 6001) {
                            ToastUtil.showToast(error.detailMessage)
                            pswInputDialog?.dismiss()
                            context?.showLoading()
                            postPayResult(4)
                        } else {
                            // The dialog is reused rather than cleared after dismiss, so once it
                            // has been created, errors show in it instead of in a toast, even on
                            // later non-password payments.
                            if (pswInputDialog != null) {
                                pswInputDialog!!.showError(false, "")
                            } else {
                                ToastUtil.showToast(error.detailMessage)
                            }
                            postPayResult(3)
                        }
                    }
                })
    }

    /**
     * 全额（余额支付）支付成功 2； 支付失败 3； 发二次请求参数 5
     */
    private fun postPayResult(payState: Int, payType: String = "", queryOrderId: String = "") {
        // The empty-string defaults cover states 2, 3 and 4, which carry no pay type or order id.
        payResultListener.invoke(PayResult(payState, payType, queryOrderId))
    }

    /**
     * The prompt only opens SetPayPswActivity; nothing resumes the payment afterwards, so the user
     * must start it again.
     */
    private fun showSetPswTip() {
        if (tipDialog == null) {
            tipDialog = CommonDialog(context, 1)
            tipDialog!!.setTopTipText(ResourceUtils.getStringById(R.string.my_tip))
            tipDialog!!.setTipText("为确保余额资金安全，请先设置星河支付密码")
            tipDialog!!.setSureText("马上设置")
            tipDialog!!.setCancelText("取消")
            tipDialog!!.setCancelListener(object : CommonDialog.CancelListener {
                override fun onSure() {
                    SetPayPswActivity.start(context)
                }

                override fun cancel(): Boolean {
                    return false
                }
            })

        }

        tipDialog!!.show()
    }

}
