/*
 * Binds GiveMoreIncomeDetail records into the order list item layout. The adapter's type decides
 * whether the tip icon and the submit button appear. Both views are registered with
 * addOnClickListener, so their taps go to the adapter's child-click listener and not to a handler
 * here. The avatar and product images are loaded from the record's URLs.
 */
package com.solravo.app.ui.my.songdudouo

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
import com.solravo.app.model.my.GiveMoreIncomeDetail
import com.solravo.app.widget.CircleImageView
import app.util2.ImageLoadHelper

/**
 * type defaults to 2 and is a var, so changing it affects every row bound after the change.
 */
class GiveMoreIncomeAdapter(data: List<GiveMoreIncomeDetail>?, var type: Int = 2) :
    BaseQuickAdapter<GiveMoreIncomeDetail, BaseViewHolder>(R.layout.item_my_order, data) {


    override fun convert(helper: BaseViewHolder?, item: GiveMoreIncomeDetail?) {
        // setGone shows the view when its second argument is true, so the tip icon appears only in
        // type 2.
        helper?.setGone(R.id.tipIv, 2 == type)
        helper?.addOnClickListener(R.id.tipIv)
        helper?.setText(R.id.tv_order_num, "订单：${item?.sn}")
        helper?.setGone(R.id.iv_st, false)

        val photoIv = helper?.getView<CircleImageView>(com.qiannianai.app.R.id.iv_photo)
        val options = RequestOptions()
        options.placeholder(R.drawable.goods_default)
        val headImgUrl = item?.headimgurl
        // With no avatar URL no load is started, and the placeholder is only used by a load that
        // starts here.
        if (!headImgUrl.isNullOrEmpty()) {
            Glide.with(App.getAppContext()).load(Uri.parse(item?.headimgurl))
                .apply(options).into(photoIv!!)
        }
        helper?.setText(R.id.tv_name, item?.nickname)

        val giftIv = helper?.getView<ImageView>(R.id.iv_st)
        // The gift image is hidden when its URL is null or empty.
        if (TextUtils.isEmpty(item?.image_url)) {
            giftIv?.visibility = View.GONE
        } else {
            giftIv?.visibility = View.VISIBLE
            ImageLoadHelper.getInstance()
                .displayImageContext(giftIv?.context, item?.image_url, giftIv)
        }
        val nameTv = helper?.getView<TextView>(R.id.item_order_goods_name)
        nameTv?.text = item?.product_name
        nameTv?.visibility = View.VISIBLE
        helper?.setText(R.id.tv_date, item?.ctime)
        helper?.setText(com.qiannianai.app.R.id.tv_money, item?.user_income)
        val statusIv = helper?.getView<ImageView>(R.id.iv_status)
        // Status 1 shows the settled badge, while 0 and any other value hide it.
        when (item?.status) {
            0 -> {
                statusIv?.visibility = View.GONE
            }
            1 -> {
                statusIv?.visibility = View.VISIBLE
                statusIv?.setImageResource(R.mipmap.already_settled)
            }
            else -> {
                statusIv?.visibility = View.GONE
            }
        }

        // The submit button needs both conditions. For example, type 1 never shows it, and type 2
        // with status 1 hides it.
        helper?.setGone(R.id.submitTv,2 == type && item?.status == 0)
        helper?.addOnClickListener(R.id.submitTv)
    }
}
