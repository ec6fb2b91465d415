/*
 * Shows invite-friend ad rows as a Glide bitmap plus a title. The bitmap comes from img_url when
 * defaultResource is 0, otherwise from that local resource. CroppedBitmapTarget then trims it to
 * the screen width before display.
 */
package com.solravo.app.adapter.my

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.my.InviteFriend.InviteFriendInfo
import kotlin.math.min

class InviteFriendAdAdapter(list: ArrayList<InviteFriendInfo>?) :
    BaseQuickAdapter<InviteFriendInfo, BaseViewHolder>(R.layout.item_invite_friend_bg, list) {
    override fun convert(holder: BaseViewHolder?, info: InviteFriendInfo?) {
        val adIv = holder?.getView<ImageView>(R.id.ad_iv)
        // A null info falls into the else branch and loads info?.defaultResource, which is null.
        if (info != null && info.defaultResource == 0) {
            Glide.with(mContext).asBitmap().load(info.img_url).into(CroppedBitmapTarget(adIv))
        } else
            Glide.with(mContext).asBitmap().load(info?.defaultResource)
                .into(CroppedBitmapTarget(adIv))
        holder?.getView<TextView>(R.id.ad_des)?.text = info?.title
    }


    private class CroppedBitmapTarget(private val imageView: ImageView?) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // 计算裁剪尺寸
            val cropWidth = min(App.screenWidth, resource.width)
            val cropHeight = min(App.screenWidth, resource.height)
            // 执行裁剪
            val croppedBitmap = Bitmap.createBitmap(resource, 0, 0, cropWidth, cropHeight)
            // 设置到 ImageView
            imageView?.setImageBitmap(croppedBitmap)
        }
    }
}
