/*
 * Orders items by ascending price, casting each to OilStationData; other types throw.
 */
package app.oil.station.listing

import com.solravo.app.model.oil.OilStationData

class PriceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OilStationData).price, (o2 as OilStationData).price)
    }
}
