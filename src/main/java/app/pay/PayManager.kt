/*
 * A single shared instance sends a payment to a handler chosen by goodsType. setup stores the
 * activity and the type. payWithOrderPayInfo hands type 8 to ThirdPartyPayTask, and
 * payWithOrderingInfo hands type 7 to OrderPayer, each with payResultListener. reset clears this
 * state.
 */
package app.pay

import com.solravo.app.base.BaseActivity
import com.solravo.app.model.order.OrderingInfo

class PayManager {

    private var context: BaseActivity<*>? = null

    private var goodsType: Int = -1

    /**
     * lateinit, so a pay call that reaches a handler before this is assigned throws; reset
     * replaces it with a no-op.
     */
    lateinit var payResultListener: (PayResult) -> Unit

    companion object {
        /**
         * Created once on first access. Its state stays in place across callers until reset.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PayManager()
        }
    }

    fun setup(context: BaseActivity<*>, goodsType: Int): PayManager {
        this.context = context
        this.goodsType = goodsType
        return this
    }

    fun reset() {
        this.context = null
        this.goodsType = -1
        this.payResultListener = {}
    }

    fun payWithOrderPayInfo(orderPayInfo: OrderPayInfo): PayManager {
        // Returns without paying when setup was never called or reset has run; any goodsType other
        // than 8 also does nothing.
        val context = context ?: return this
        val goodsType = goodsType
        if (goodsType == -1) return this

        if (goodsType == 8) {
            ThirdPartyPayTask(context, payResultListener).pay(orderPayInfo)
        }

        return this
    }

    fun payWithOrderingInfo(orderingInfo: OrderingInfo): PayManager {
        val context = context ?: return this
        val goodsType = goodsType
        if (goodsType == -1) return this
        if (goodsType == 7) {
            OrderPayer(context, payResultListener).pay(orderingInfo)
        }
        return this
    }


}
