/*
 * Orders items by ascending price, casting both to OilStationData, so any other element type
 * throws ClassCastException.
 */
package com.solravo.app.ui.yijiayou

import com.solravo.app.model.oil.OilStationData
import java.util.Comparator

class PriceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OilStationData).price, (o2 as OilStationData).price)
    }
}
