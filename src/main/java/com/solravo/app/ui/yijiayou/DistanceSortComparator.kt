/*
 * Sorts items by their distance field, smallest first; both arguments are cast to OilStationData,
 * so other element types fail.
 */
package com.solravo.app.ui.yijiayou

import com.solravo.app.model.oil.OilStationData
import java.util.Comparator

class DistanceSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OilStationData).distance, (o2 as OilStationData).distance)
    }
}
