/*
 * Fills the course poster. For valid data it ends in exactly one createBitmap call: at once when
 * there is no share image, otherwise after Glide loads the image or fails to. Null data, or data
 * of any other type, returns before anything is drawn, so no bitmap is produced.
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
import app.common.core.mvp.view.ShareHelper
import app.util2.QrCodeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.WriterException
import com.solravo.app.R
import com.solravo.app.model.colleage.SubjectShareInfo

/**
 * Course poster from course_share/{id}: the share image, the share text and a QR code of the course
 * link.
 */
class CourseShareView(context: Context, parent: ViewGroup) : ShareHelper(context, parent, R.layout.view_course_poster) {

    private val poster: ImageView = contentView.findViewById(R.id.poster_bg)
    private val shareText: TextView = contentView.findViewById(R.id.poster_text)
    private val qrCode: ImageView = contentView.findViewById(R.id.poster_qr)

    override fun bindData(data: Any?) {
        val info = data as? SubjectShareInfo ?: return
        shareText.text = info.share_txt
        // A QR encoding failure is only logged; the poster is still produced without the code.
        try {
            qrCode.setImageBitmap(QrCodeUtil.encodeQrCode(info.url, Color.BLACK))
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(info.share_img)) {
            // There is no image to wait for, so the poster is captured now with poster_bg as the
            // layout left it.
            createBitmap()
            return
        }
        Glide.with(context).asBitmap().load(info.share_img).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                poster.setImageBitmap(resource)
                createBitmap()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A failed image still yields a poster, just without the share image.
                createBitmap()
            }
        })
    }
}
