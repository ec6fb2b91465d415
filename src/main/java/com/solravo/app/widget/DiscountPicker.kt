/*
 * Maps interval tick counts to list entries round-robin.
 */
package com.solravo.app.widget

import app.util2.LoopLog
import com.solravo.app.model.oil.OilDiscount
import io.reactivex.functions.Function

class DiscountPicker(val discounts: List<OilDiscount>) : Function<Long, OilDiscount> {
    override fun apply(it: Long): OilDiscount {
        LoopLog.logMessageOnly("时间：$it")
        // Tick 8 on a 3-item list gives index 2; an empty list makes the modulo throw
        // ArithmeticException.
        val index = (it % discounts.size).toInt()
        LoopLog.logMessageOnly("计算的位置: $index")
        return discounts.get(index)
    }
}
