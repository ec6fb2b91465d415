/*
 * Binds each free-goods order row: it loads the avatar from headimgurl into the round image and
 * styles the status label by apply_state. State 0 shows an enabled "确认" button and registers it
 * for child clicks, so the host can react through the adapter's child-click listener. Every other
 * state shows a disabled grey label with no background.
 */
package com.solravo.app.ui.list

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo

import de.hdodenhof.circleimageview.CircleImageView

import app.util2.ImageLoadHelper
import app.util2.ResourceUtils

class ReceiverListAdapter(data: MutableList<SddFreeGoodsOrderInfo>?) : BaseQuickAdapter<SddFreeGoodsOrderInfo, BaseViewHolder>(R.layout.item_receiver, data) {

    override fun convert(helper: BaseViewHolder?, item: SddFreeGoodsOrderInfo?) {
        ImageLoadHelper.getInstance()
                .displayImageContext(mContext, item?.headimgurl, helper?.getView<CircleImageView>(R.id.userPic))
        val tvStatus = helper?.getView<TextView>(com.qiannianai.app.R.id.statusTv)
        // A null item also lands here, because its null apply_state is not equal to 0, and it is
        // labelled 已超时.
        if (item?.apply_state != 0) {
            tvStatus?.setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999))
            tvStatus?.isEnabled = false
            tvStatus?.background = null
            // 1 maps to 已领取, 2 to 已拒绝, and any other non-zero value to 已超时.
            tvStatus?.text = when (item?.apply_state) {
                1 -> "已领取"
                2 -> "已拒绝"
                else -> "已超时"
            }
            (tvStatus?.layoutParams as LinearLayout.LayoutParams).height = LinearLayout.LayoutParams.WRAP_CONTENT
        } else {
            tvStatus?.setTextColor(ResourceUtils.getColor2(R.color.color_FF035B))
            tvStatus?.background = ResourceUtils.getDrawable2(R.drawable.bg_border_ff035b)
            tvStatus?.text = "确认"
            tvStatus?.isEnabled = true
            // statusTv is registered for child clicks only in the pending state, so finished rows
            // do not report clicks for it.
            helper?.addOnClickListener(com.qiannianai.app.R.id.statusTv)
        }

    }
}
