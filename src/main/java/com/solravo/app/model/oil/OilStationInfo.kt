package com.solravo.app.model.oil

/**
 * A gas station as the detail screen shows it: its data and its fuel products grouped by category.
 */
data class OilStationInfo(
    val gasId: String?,
    val gasName: String?,
    val gasType: String?,
    val address: String,
    val type: Int,
    val lng: Double,
    val lat: Double,
    val logo: String?,
    val distance: Double,
    val types: List<OilType>
)
