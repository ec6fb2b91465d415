/*
 * Binds one order row per OrderInfo: a fixed icon in goodsFlag, the order id, picture, title, date
 * and price, with couponView hidden and the income text in awardView. A status of 5 shows the
 * statusBg view and the failure mipmap; any other status hides statusBg and clears statusIv.
 */
package com.solravo.app.ui.order.list

import android.widget.ImageView
import app.util2.ImageLoadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.bean.OrderInfo
import com.solravo.app.widget.CouponView
import com.solravo.app.widget.CustomRoundAngleImageView

class JDOrderAdapter : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_order_1, null) {
    override fun convert(helper: BaseViewHolder?, item: OrderInfo?) {
        helper?.getView<ImageView>(R.id.goodsFlag)?.setImageResource(
                R.drawable.icon_jd)
        helper?.setText(R.id.orderNum, "订单：${item?.id}")
        ImageLoadHelper.getInstance().displayImageContext(mContext, item?.item_picture, helper?.getView<CustomRoundAngleImageView>(R.id.goodsPic))
        helper?.setText(R.id.goodsTitle, item?.item_title)
        helper?.setGone(com.qiannianai.app.R.id.couponView, false)
        // When item or its user_income is null, the award text is cleared so a row without income
        // data still binds.
        helper?.getView<CouponView>(com.qiannianai.app.R.id.awardView)?.text = item?.user_income ?: ""
        helper?.setText(R.id.orderDate, item?.ctime)
        helper?.setText(R.id.orderPrice, item?.price)
        // statusBg is shown only when item is non-null and its status is 5; a null item or any
        // other status hides it.
        helper?.setGone(R.id.statusBg, (item != null) && (5 == item.status))
        helper?.getView<ImageView>(R.id.statusIv)?.apply {
            // Resource id 0 clears the image, so a recycled row that last showed a failed order
            // doesn't keep the failure icon.
            setImageResource(if (item != null && item.status == 5) R.mipmap.failure else 0)
        }
    }
}
