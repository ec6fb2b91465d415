/*
 * Builds a share poster by inflating a fixed layout and filling in the user name, goods title,
 * claim count and styled price right away, then starting three Glide image loads. Each load
 * callback, whether it succeeds or fails, sets its own flag and calls saveWhenReady. Once all
 * three flags are set, saveWhenReady renders the view to a Bitmap and hands the view and bitmap to
 * makeViewListener. The listener has to be assigned before the last load finishes, and the flags
 * are never cleared.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.formatNumWithOutAdd
import app.util2.DisplayUtils
import app.util2.ImageUtils
import app.util2.ResourceUtils
import app.util2.SpanUtils
import app.util2.UserSession
import com.solravo.app.R
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.sdd.ShareMsg
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 分享海报视图
 */

class SharePosterView(val context: Context) {
    val view = LayoutInflater.from(context).inflate(R.layout.sdd_share_ad_1, null, false)

    val userPhoto = view.findViewById<CircleImageView>(R.id.userPhoto)
    val userName = view.findViewById<TextView>(R.id.userName)
    val goodsPic = view.findViewById<ImageView>(R.id.goodsPic)
    val goodsName = view.findViewById<TextView>(R.id.goodsName)
    val size = view.findViewById<TextView>(R.id.size)
    val price = view.findViewById<TextView>(com.qiannianai.app.R.id.price)
    val qrCode = view.findViewById<ImageView>(R.id.QRCode)

    /**
     * These flags mean the load finished, not that it succeeded, because the failure handlers set
     * them too.
     */
    var userPhotoSuccess = false
    var goodsPicSuccess = false
    var qrCodeSuccess = false

    /**
     * The default does nothing, so a poster completed before a real listener is assigned is
     * discarded.
     */
    var makeViewListener: ((View, Bitmap) -> Unit) = { _, _ -> }

    private fun saveWhenReady() {
        // Measuring runs on every callback, even before all images are in, so the view has its
        // fixed 375×620 dp size before capture.
        ImageUtils.measureViewExact(view, DisplayUtils.dpToPx(375f), DisplayUtils.dpToPx(620f))
        // Callback order does not matter, because whichever load finishes last is the one that
        // triggers the capture.
        if(userPhotoSuccess && goodsPicSuccess && qrCodeSuccess){
            val bitmap = ImageUtils.viewSaveToImage(view)
            makeViewListener.invoke(view, bitmap)
        }
    }

    fun bind(goodsDetail: GoodsDetail, msg: ShareMsg){
        userName.text = UserSession.getLocalUserInfo().name
        goodsName.text = goodsDetail.title

        size.text = "${goodsDetail.volume.toString().formatNumWithOutAdd()}人已领取"

        val formatPrice = SpanUtils.trimTrailingZeros(goodsDetail.reserve_price)
        val isZeroPrice = SpanUtils.isZeroValue(formatPrice)

        // For example, reserve_price trimmed to "12.5" gives "¥0 ¥12.5" (length 8), and a zero
        // value gives just "¥0".
        val priceStr = if(isZeroPrice){
            "¥" + "0"
        }else{
            "¥0 ¥" + formatPrice
        }
        val priceSpan = SpannableString(priceStr)

        //首个¥符号缩放
        val sizeSpan = RelativeSizeSpan(0.5f)
        // Index 0 is the leading ¥ in both branches, so this half-size span applies whatever the
        // price is.
        priceSpan.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        if(!isZeroPrice) {

            //真实的价格缩放
            val relativeSizeSpan = RelativeSizeSpan(0.5f)
            // From index 2, the space, to the end: in "¥0 ¥12.5" this shrinks " ¥12.5", leaving
            // "0" at full size.
            priceSpan.setSpan(
                relativeSizeSpan,
                2,
                priceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Colour covers the same tail from index 2, while the bold span below starts at 3 and
            // skips the space, bolding "¥12.5" in the example.
            priceSpan.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_balk_333333)),
                2,
                priceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            //字体加粗
            priceSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                3,
                priceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        price.text = priceSpan


        // The three loads run independently; a failed image counts as done, so the poster is still
        // produced without it.
        Glide.with(context)
            .asBitmap()
            .load(UserSession.getLocalUserInfo().headimgurl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    userPhoto.setImageBitmap(resource)
                    userPhotoSuccess = true
                    saveWhenReady()
                }

                // On failure the layout's own userPhoto content stays, but the flag is still set
                // so the capture is not held up.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    userPhotoSuccess = true
                    saveWhenReady()
                }
            })

        Glide.with(context)
            .asBitmap()
            .load(goodsDetail.pict_url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    goodsPic.setImageBitmap(resource)
                    goodsPicSuccess = true
                    saveWhenReady()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    goodsPicSuccess = true
                    saveWhenReady()
                }

            })

        // msg.url is loaded directly as the QR code bitmap.
        Glide.with(context)
            .asBitmap()
            .load(msg.url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    qrCode.setImageBitmap(resource)
                    qrCodeSuccess = true
                    saveWhenReady()
                }

                // A failed QR load still lets the poster be produced, without the code image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    qrCodeSuccess = true
                    saveWhenReady()
                }
            })

    }
}
