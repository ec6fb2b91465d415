/*
 * Bundles one SddGoodsInfo with nickname, headimgurl, state, order and type fields, plus a
 * BaseList of further SddGoodsInfo entries.
 */
package com.solravo.app.model.sdd

import com.solravo.app.model.BaseList
import java.io.Serializable

/**
 * Java serialization of an instance works only if SddGoodsInfo and BaseList are serializable too.
 */
data class SddFreeGoodsData(
    val goods: SddGoodsInfo,
    val nickname: String,
    val headimgurl: String,
    val stateDesc: String,
    val orderId: String,
    val type: Int,
    val list: BaseList<SddGoodsInfo>
) : Serializable
