package com.solravo.app.model.oil

/**
 * One pump gun of a fuel product, with its selection state in the picker.
 */
data class OilGunNum(
    val num: Int,
    var select: Boolean
)
