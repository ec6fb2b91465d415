package com.solravo.app.model.oil

/**
 * One fuel category (petrol, diesel, gas) with its products and whether it holds the chosen one.
 */
data class OilType(
    val id: Int,
    val name: String,
    val oilNum: MutableList<OilNum>,
    var select: Boolean
)
