/*
 * Holds one lazily created, synchronized singleton that builds a UrlShareView from the given data,
 * shows it, and hands the view and bitmap it reports to onPicMakeListener after scheduling on the
 * Android main thread. Each shareWith call replaces the previous shareView.
 */
package app.goods.share

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.util2.LoopLog
import com.google.zxing.WriterException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class ShareViewManager {
    companion object {

        const val MeiTuan = 1

        val instance
            get() = instanceDelegate.value

        private val instanceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ::ShareViewManager)
    }

    private lateinit var shareView: ShareView

    var onPicMakeListener: (View, Bitmap) -> Unit = { _, _ -> }


    @Throws(WriterException::class)
    fun shareWith(context: Context, type: Int = MeiTuan, data: Any): ShareViewManager {
        LoopLog.logMessageOnly("开始选择相应VIew")
        // Every type value, MeiTuan or not, yields a UrlShareView, and data must be a String or
        // the cast throws ClassCastException.
        shareView = when (type) {
            1 -> {
                UrlShareView(context, data as String)
            }
            else -> {
                UrlShareView(context, data as String)
            }
        }
        // The callback is registered before show(), so the view already has it when shown.
        shareView.setShareCallback { view, bitmap ->
            LoopLog.logMessageOnly("回调到管理器")
            // 切换到主线程后再回调
            Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Int> {

                override fun accept(t: Int?) {
                    onPicMakeListener.invoke(view, bitmap)
                }
            })
        }
        shareView.show()
        return this
    }

}
