/*
 * Binds one MyOrderBean to an item_my_order row in a BaseQuickAdapter list. The type given at
 * construction picks the row style: type 1 shows a platform icon chosen from order_source, and any
 * other type shows the product name and a picture from image_url. Every row also shows the
 * nickname, the order number, the income passed through SpanUtils.trimTrailingZeros, an avatar,
 * the date and a status badge.
 */
package com.solravo.app.ui.my.teamallowance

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
import app.util2.ImageLoadHelper
import app.util2.ResourceUtils
import app.util2.SpanUtils
import com.solravo.app.widget.CircleImageView

/**
 * type is a var, so changing it affects only rows bound after the change, since convert reads it
 * on each bind.
 */
class TeamAllowanceOrderAdapter(data: List<MyOrderBean>?, var type: Int) :
    BaseQuickAdapter<MyOrderBean, BaseViewHolder>(R.layout.item_my_order, data) {
    override fun convert(helper: BaseViewHolder?, item: MyOrderBean?) {
        helper?.setText(R.id.tv_name, item?.nickname)
        // The number shown depends on order_source. With an empty or null source the row shows sn,
        // otherwise order_id; for example, a source with order_id 88 shows the order-number label
        // followed by 88.
        if (TextUtils.isEmpty(item?.order_source)) {
            (helper?.getView<View>(R.id.tv_order_num) as TextView).text =
                ResourceUtils.getStringById(R.string.my_order_num) + item?.sn
        } else {
            (helper?.getView<View>(R.id.tv_order_num) as TextView).text =
                ResourceUtils.getStringById(R.string.my_order_num) + item?.order_id
        }
        if (1 != type) {
            val goodsName = helper.getView<TextView>(R.id.item_order_goods_name)
            goodsName.text = item?.product_name
            goodsName.visibility = View.VISIBLE
        }
        (helper.getView<View>(com.qiannianai.app.R.id.tv_money) as TextView).text =
            "" + SpanUtils.trimTrailingZeros(item?.user_income)
        val options = RequestOptions()
        options.placeholder(R.drawable.goods_default)
        // With no avatar URL no load is started and the view is reset to the placeholder.
        if (!TextUtils.isEmpty(item?.headimgurl)) {
            Glide.with(App.getAppContext()).load(Uri.parse(item?.headimgurl)).apply(options)
                .into(helper.getView<View>(com.qiannianai.app.R.id.iv_photo) as CircleImageView)
        } else {
            val photoIv = helper.getView<View>(com.qiannianai.app.R.id.iv_photo) as CircleImageView
            // Clearing first cancels any load still pending for this recycled view, so an avatar
            // from an earlier row cannot arrive after the placeholder is set.
            Glide.with(App.getAppContext()).clear(photoIv)
            photoIv.setImageResource(R.drawable.goods_default)
        }

        // item_order_img st
        val flagIv = helper.getView<ImageView>(R.id.iv_st)

        // Only the five listed source names get an icon; any other source, including null, hides
        // the flag view.
        if (1 == type) {
            flagIv.visibility = View.VISIBLE
            if ("淘宝" == item?.order_source) {
                flagIv.setImageResource(R.mipmap.tb)
            } else if ("天猫" == item?.order_source) {
                flagIv.setImageResource(R.mipmap.tmall)
            } else if ("聚划算" == item?.order_source) {
                flagIv.setImageResource(R.mipmap.juhuasuan)
            } else if ("航旅" == item?.order_source) {
                flagIv.setImageResource(R.mipmap.feizhu)
            } else if ("天猫国际" == item?.order_source) {
                flagIv.setImageResource(R.mipmap.tmall_guoji)
            } else
                flagIv.visibility = View.GONE
        } else {
            // Types other than 1 reuse the same flag view for the product picture, and hide it
            // when image_url is empty or null.
            if (TextUtils.isEmpty(item?.image_url))
                flagIv.visibility = View.GONE
            else {
                flagIv.visibility = View.VISIBLE
                val imgLoad = ImageLoadHelper.getInstance()
                imgLoad.displayImageContext(flagIv.context, item?.image_url, flagIv)
            }
        }
        // item_order_img et


        val failView = helper.getView<View>(R.id.item_my_order_fail)
        // Status 0 hides both the fail overlay and the badge. Status 1 shows them with the settled
        // badge, and status 2 shows them with the failure badge.
        when (item?.status) {
            0 -> {
                failView.visibility = View.GONE
                helper.getView<View>(R.id.iv_status).visibility = View.GONE
            }
            1 -> {
                failView.visibility = View.VISIBLE
                helper.getView<View>(R.id.iv_status).visibility = View.VISIBLE
                (helper.getView<View>(R.id.iv_status) as ImageView).setImageResource(R.mipmap.already_settled)
            }
            2 -> {
                failView.visibility = View.VISIBLE
                helper.getView<View>(R.id.iv_status).visibility = View.VISIBLE
                (helper.getView<View>(R.id.iv_status) as ImageView).setImageResource(R.mipmap.failure)
            }
        }
        helper?.setText(R.id.tv_date, item?.ctime)
    }
}
