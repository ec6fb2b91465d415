/*
 * Fills the invite poster from the local user session plus an optional theme image, and every path
 * ends in one createBitmap call. Unlike the course poster it never returns early: missing or
 * wrongly typed data only means the default background. The QR content is INVITATION_URL with the
 * invite code appended.
 */
package app.common.core.ui.share.poster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.api.AppUrls
import app.common.core.mvp.view.ShareHelper
import app.util2.ImageLoadHelper
import app.util2.QrCodeUtil
import app.util2.UserSession
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.WriterException
import com.solravo.app.R
import com.solravo.app.model.my.InviteFriend

/**
 * Invite-friends poster: the first theme image of get_invite_souece as background, the user, the
 * invite code and a QR code of the invitation page.
 */
class InviteShareView(context: Context, parent: ViewGroup) : ShareHelper(context, parent, R.layout.view_invite_poster) {

    private val background: ImageView = contentView.findViewById(R.id.poster_bg)
    private val userPhoto: ImageView = contentView.findViewById(R.id.user_photo)
    private val userName: TextView = contentView.findViewById(R.id.user_name)
    private val inviteCode: TextView = contentView.findViewById(R.id.invite_code)
    private val qrCode: ImageView = contentView.findViewById(R.id.poster_qr)

    override fun bindData(data: Any?) {
        // This is null when data is not an InviteFriend, or when its data list is null or empty;
        // only the first entry is used.
        val info = (data as? InviteFriend)?.data?.firstOrNull()
        val user = UserSession.getLocalUserInfo()
        userName.text = user.nickname
        ImageLoadHelper.getInstance().displayImageContext(context, user.headimgurl, userPhoto)
        val code = UserSession.getInviteCode()
        // The same code is shown here and appended to the QR link below.
        inviteCode.text = "邀请码：$code"
        try {
            qrCode.setImageBitmap(QrCodeUtil.encodeQrCode(AppUrls.INVITATION_URL + code, Color.BLACK))
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        // With no theme image the default background is used and the poster is captured at once.
        if (info == null || TextUtils.isEmpty(info.img_url)) {
            background.setImageResource(R.drawable.default_invite_friend)
            createBitmap()
            return
        }
        Glide.with(context).asBitmap().load(info.img_url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                background.setImageBitmap(resource)
                createBitmap()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // The same fallback applies when the theme image fails to load, so the poster
                // never lacks a background.
                background.setImageResource(R.drawable.default_invite_friend)
                createBitmap()
            }
        })
    }
}
