/*
 * Sorts by ascending distance; both items are cast to OilStationData first.
 */
package app.oil.station.listing

import com.solravo.app.model.oil.OilStationData

class DistanceSorter<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OilStationData).distance, (o2 as OilStationData).distance)
    }
}
