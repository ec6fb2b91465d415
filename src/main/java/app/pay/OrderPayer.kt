/*
 * Takes an order through a chain of dialogs to a signed pay request. pay shows a pay-type picker.
 * Picking a type opens a password dialog when UserSession.isWithdrawPass() is true, and otherwise
 * a prompt to set a pay password. Once the password view reaches its maximum length, the password,
 * pay type and order id are signed and sent through payStarOrder. context must be non-null
 * whenever pay or the password dialog runs.
 */
package app.pay

import com.solravo.app.R
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.order.OrderingInfo
import com.solravo.app.ui.my.psw.SetPayPswActivity
import com.solravo.app.widget.PasswordView_1

import app.api.ApiClient
import app.api.ParamSigner
import app.ui.dialog.PasswordDialog
import app.ui.dialog.PayTypeDialog
import app.ui.popup.CommonDialog
import app.util2.LoopLog
import app.util2.ResourceUtils
import app.util2.ToastUtil
import app.util2.UserSession

import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class OrderPayer(
        var context: BaseActivity<*>?,
        var payResultListener: (PayResult) -> Unit) {

    fun pay(orderingInfo: OrderingInfo) {
        // Force-unwrapped, so this throws if context was cleared before pay is called.
        val context = context!!
        val payTypeDialog = PayTypeDialog(context)
        payTypeDialog.bindOrderingInfo(orderingInfo)
        // Receives the picked type as it and passes it on to the password dialog; the picker is
        // dismissed on both branches.
        payTypeDialog.payTypeChangeListener = {
            if (UserSession.isWithdrawPass()) {
                showPasswordDialog(orderingInfo, it)
            } else {
                showSetPayPswDialog()
            }
            payTypeDialog.dismiss()
        }
        payTypeDialog.show()
    }

    private fun requestPay(orderingInfo: OrderingInfo, pwd: String, payType: Int) {
        val orderId = orderingInfo.orderInfo.id
        // All values are sent as strings; for example, payType 1 becomes "1".
        val params = hashMapOf(
                Pair("pay_type", "$payType"),
                Pair("pay_pwd", pwd),
                Pair("order_id", orderId)
        )
        val encryptedParams = ParamSigner.sign(params)
        // The plain map is logged with the pay_pwd key removed, next to the signed result.
        LoopLog.logMessageOnly("支付参数：" + (params - "pay_pwd").toString() + " \n 加密后: " + encryptedParams)
        ApiClient.getCachedService().payStarOrder(encryptedParams).compose(context?.bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<HttpResult<*>>() {

                    override fun onFailure(e: ApiException?) {
                        // Closes the loading shown in onMaxLengthReached; onSuccess does the same,
                        // so loading ends on either outcome.
                        context?.dismissLoading()
                        ToastUtil.showToast(e?.detailMessage)
                    }

                    override fun onSuccess(response: HttpResult<*>?) {
                        context?.dismissLoading()
                        // The listener is only called on success; a failure shows a toast and
                        // nothing more.
                        payResultListener.invoke(PayResult(2))
                    }
                })
    }

    private fun showPasswordDialog(orderingInfo: OrderingInfo, psyType: Int) {
        val context = context!!
        val dialog = PasswordDialog(context)
        dialog.setListener(object : PasswordView_1.PasswordTextListener() {

            override fun onInputChanged(changeText: CharSequence) {


            }

            // Called once the full password has been typed. Loading is shown before requestPay so
            // that the dismissLoading calls in its callbacks have something to close.
            override fun onMaxLengthReached(text: CharSequence) {
                this@OrderPayer.context?.showLoading()
                dialog.dismiss()
                requestPay(orderingInfo, text.toString(), psyType)

            }
        })
        dialog.show()
    }


    //第一次支付提醒
    private fun showSetPayPswDialog() {
        // context is passed here as the nullable property, unlike the force-unwrapped value used
        // by the other dialogs.
        val dialog = CommonDialog(context, 1)
        dialog.setTopTipText(ResourceUtils.getStringById(R.string.my_tip))
        dialog.setTipText("为确保余额资金安全，请先设置千年艾支付密码")
        dialog.setSureText("马上设置")
        dialog.setCancelText("取消")
        dialog.setCancelListener(object : CommonDialog.CancelListener {

            override fun cancel(): Boolean {
                return false
            }

            override fun onSure() {
                // Only opens the password-setting screen; this class does nothing more after that.
                SetPayPswActivity.start(context)
            }
        })
        dialog.show()

    }
}
