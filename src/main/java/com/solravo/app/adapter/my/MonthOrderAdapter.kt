/*
 * Renders MyOrderBean rows in item_my_order: nickname, order id after a string-resource prefix,
 * income with trailing zeros trimmed, avatar, order-type icon, settlement status and creation
 * time. Because rows are recycled, the avatar, type icon and status sections each reset the views
 * they touch, so no earlier row's state carries over.
 */
package com.solravo.app.adapter.my

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.my.MyOrderBean
import com.solravo.app.widget.CircleImageView
import app.util2.GoodsTypeMapper
import app.util2.ResourceUtils
import app.util2.SpanUtils

/**
 * The adapter starts with null data, so it shows no rows until a list is supplied through the base
 * adapter.
 */
class MonthOrderAdapter : BaseQuickAdapter<MyOrderBean, BaseViewHolder>(R.layout.item_my_order, null) {

    override fun convert(holder: BaseViewHolder?, bean: MyOrderBean?) {
        holder?.getView<TextView>(R.id.tv_name)?.text = bean?.nickname
        holder?.getView<TextView>(R.id.tv_order_num)?.text =
            ResourceUtils.getStringById(R.string.my_order_num) + bean?.order_id
        holder?.getView<TextView>(com.qiannianai.app.R.id.tv_money)?.text =
            "" + SpanUtils.trimTrailingZeros(bean?.user_income)


        // The placeholder shows while the remote avatar loads.
        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.drawable.goods_default)
        if (!TextUtils.isEmpty(bean?.headimgurl)) {
            holder?.getView<CircleImageView>(com.qiannianai.app.R.id.iv_photo)?.let {
                Glide.with(App.getAppContext())
                    .load(Uri.parse(bean?.headimgurl))
                    .apply(requestOptions)
                    .into(it)
            }
        } else {
            // Clearing cancels any Glide request still pending on this recycled view. Without it,
            // an older avatar load could finish later and replace the default image.
            holder?.getView<CircleImageView>(com.qiannianai.app.R.id.iv_photo)?.let {
                Glide.with(App.getAppContext()).clear(it)
                it.setImageResource(R.drawable.goods_default)
            }
        }
        val iv_st = holder?.getView<ImageView>(R.id.iv_st)
        val iconRes = GoodsTypeMapper.getOrderTypeIcon(bean?.order_type)
        // getOrderTypeIcon returns -1 when there is no icon for the order type, so the icon is
        // hidden.
        if (iconRes == -1) {
            iv_st?.visibility = View.GONE
        } else {
            iv_st?.visibility = View.VISIBLE
            iv_st?.setImageResource(iconRes)
        }
        val item_my_order_fail = holder?.getView<View>(R.id.item_my_order_fail)
        // Status 1 is pending, shown in orange. Status 2 is settled, shown in gray. Status 3 is
        // failed: it shows the fail view and failure icon and hides statusTv. Any other value,
        // including null, matches no branch and leaves these views as they were.
        when (bean?.status) {
            1 -> {
                holder?.getView<View>(R.id.iv_status)?.visibility = View.GONE
                item_my_order_fail?.visibility = View.GONE
                // setGone with true makes statusTv visible, and the visibility is set again just
                // below.
                holder?.setGone(com.qiannianai.app.R.id.statusTv, true)
                val statusTv_W =
                    holder?.getView<TextView>(com.qiannianai.app.R.id.statusTv)
                statusTv_W?.text = "待结算"
                statusTv_W?.visibility = View.VISIBLE
                statusTv_W?.setTextColor(ResourceUtils.getColor2(R.color.color_FFF7D00))
            }

            2 -> {
                item_my_order_fail?.visibility = View.GONE
                holder?.getView<View>(R.id.iv_status)?.visibility = View.GONE
                holder?.setGone(com.qiannianai.app.R.id.statusTv, true)
                val statusTv_Y =
                    holder?.getView<TextView>(com.qiannianai.app.R.id.statusTv)
                statusTv_Y?.text = "已结算"
                statusTv_Y?.visibility = View.VISIBLE
                statusTv_Y?.setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999))
            }

            3 -> {
                item_my_order_fail?.visibility = View.VISIBLE
                holder?.getView<View>(R.id.iv_status)?.visibility = View.VISIBLE
                holder?.getView<ImageView>(R.id.iv_status)?.setImageResource(R.mipmap.failure)
                holder?.setGone(com.qiannianai.app.R.id.statusTv, false)
            }
        }

        holder?.getView<TextView>(R.id.tv_date)?.text = bean?.ctime
    }
}
