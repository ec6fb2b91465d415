/*
 * Base for share posters that live inside a host layout. The subclass's bindData fills the views,
 * and once all its images are ready it calls createBitmap. That sizes the poster and passes the
 * captured bitmap to the listener set by the host. The listener must be set before the images
 * finish loading, or the bitmap goes to the default no-op.
 */
package app.common.core.mvp.view

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util2.DisplayUtils
import app.util2.ImageUtils

/**
 * A share poster shown inside [parent]. bindData fills it; once its images are in, the poster is
 * drawn at 375x667 dp and handed to the create-bitmap listener.
 */
abstract class ShareHelper(val context: Context, parent: ViewGroup, layoutId: Int) {

    @JvmField
    val contentView: View = LayoutInflater.from(context).inflate(layoutId, parent, false)

    private var createBitmapListener: (Bitmap) -> Unit = {}

    init {
        parent.addView(contentView)
    }

    fun setCreateBitmapListener(listener: (Bitmap) -> Unit) {
        createBitmapListener = listener
    }

    abstract fun bindData(data: Any?)

    protected fun createBitmap() {
        ImageUtils.measureViewExact(contentView, DisplayUtils.dpToPx(375f), DisplayUtils.dpToPx(667f))
        createBitmapListener.invoke(ImageUtils.captureViewBitmap(contentView))
    }
}
