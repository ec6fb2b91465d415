/*
 * Renders a QR code of url onto a detached poster view and hands the view and its bitmap to the
 * share callback. show() first encodes the code, then measures and lays out the view at fixed
 * sizes, because a view that is never attached gets no size otherwise, and then draws it into a
 * new bitmap. If encoding throws WriterException, show() stops before the callback.
 */
package app.goods.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.util2.DisplayUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.solravo.app.R

/**
 * Poster with the QR code of one url, drawn at 375x620 dp like the other share posters.
 */
class UrlShareView(context: Context, private val url: String) : ShareView(context) {

    /**
     * Inflated without a parent: it is measured and drawn by hand, never attached.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.share_url_poster, null, false)

    /**
     * Nullable for layouts without that id; the poster is then drawn without a code.
     */
    private val qrCode: ImageView? = view.findViewById(R.id.QRCode)

    @Throws(WriterException::class)
    override fun show() {
        qrCode?.setImageBitmap(encodeQrCode(url, DisplayUtils.dpToPx(180f)))
        val width = DisplayUtils.dpToPx(375f)
        val height = DisplayUtils.dpToPx(620f)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        callback.invoke(view, bitmap)
    }

    @Throws(WriterException::class)
    private fun encodeQrCode(content: String, size: Int): Bitmap {
        // The matrix is requested at size by size, and the loops below read exactly that range.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                // Pixels are stored row by row: pixel (x, y) is at index y*size+x, so x=2, y=1
                // with a size of 180 is index 182.
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
