/*
 * Base for share posters that render themselves. The callback starts as a no-op, so calling show()
 * before setShareCallback discards the result.
 */
package app.goods.share

import android.content.Context
import android.graphics.Bitmap
import android.view.View

/**
 * A share poster: show() builds it off screen and hands the view and its bitmap to the share
 * callback.
 */
abstract class ShareView(val context: Context) {

    protected var callback: (View, Bitmap) -> Unit = { _, _ -> }

    fun setShareCallback(callback: (View, Bitmap) -> Unit) {
        this.callback = callback
    }

    abstract fun show()
}
