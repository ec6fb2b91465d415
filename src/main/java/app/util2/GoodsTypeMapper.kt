package app.util2

import com.solravo.app.R

/**
 * Maps goods and order codes to the detail-screen type Navigator.openGoodsDetail takes
 * (1 Taobao, 2 gift, 3 爆品, 4 优品, 5 star store, 21 coupon goods) and to platform icons.
 * Source code 1 means Tmall, any other Taobao. Icon lookups return -1 when there is no icon.
 */
object GoodsTypeMapper {
    @JvmField
    val instance: GoodsTypeMapper = this

    @JvmField
    val Companion: GoodsTypeMapper = this

    /**
     * good_type 1 is a Taobao item (coupon goods keep 21); good_type 2 is an own-mall item whose
     * product_type picks gift (0, 1), 爆品 (2), 优品 (3) or star store (5). Anything else gives -1.
     */
    @JvmStatic
    fun resolveType(goodType: Int, productType: Int, currentType: Int): Int {
        return when (goodType) {
            1 -> if (currentType == 21) 21 else 1
            2 -> when (productType) {
                0, 1 -> 2
                2 -> 3
                3 -> 4
                5 -> 5
                else -> -1
            }
            else -> -1
        }
    }

    /**
     * A product type of "1" is a Taobao item; every other one opens as an own-mall item.
     */
    @JvmStatic
    fun mapType(type: String?): Int = if ("1" == type) 1 else 2

    @JvmStatic
    fun getShopTypeIcon(shopType: Int): Int = platformIcon(shopType)

    @JvmStatic
    fun getGoodsTypeIcon(type: Int): Int = platformIcon(type)

    @JvmStatic
    fun getSourceIconRes(source: Int): Int = platformIcon(source)

    @JvmStatic
    fun mapWithStyle(source: Int): Int = platformIcon(source)

    @JvmStatic
    fun getTypeIcon(source: String?): Int = if ("1" == source) R.mipmap.tmall else R.mipmap.tb

    /**
     * Order sources come as platform names.
     */
    @JvmStatic
    fun getSourceIcon(orderSource: String?): Int {
        return when (orderSource) {
            "淘宝" -> R.mipmap.tb
            "天猫" -> R.mipmap.tmall
            "聚划算" -> R.mipmap.juhuasuan
            "航旅" -> R.mipmap.feizhu
            "天猫国际" -> R.mipmap.tmall_guoji
            else -> -1
        }
    }

    @JvmStatic
    fun getOrderTypeIcon(orderType: String?): Int = getSourceIcon(orderType)

    private fun platformIcon(code: Int): Int = if (code == 1) R.mipmap.tmall else R.mipmap.tb
}
