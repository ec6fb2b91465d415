package com.solravo.app.model.oil

/**
 * One fuel product of a station (e.g. 92#) with its prices, its guns and its selection state.
 */
data class OilNum(
    val name: String?,
    val num: Int,
    val oilType: Int,
    val priceYfq: String?,
    val priceGun: String?,
    var select: Boolean,
    val productId: String?,
    val oilGunNum: MutableList<OilGunNum>
)
