/*
 * Wraps a PosterShareView that receives the goods detail at construction, passes URLs given to
 * shareUrl on to it, and forwards each finished bitmap to onPicMakeListener.
 */
package app.goods.share

import android.content.Context
import android.graphics.Bitmap
import com.solravo.app.model.bean.GoodsDetail

/**
 * 生成商品分享图片
 */
class GoodsShareHelper(val context: Context, val goodsDetail: GoodsDetail) {
    private val privateGoodsShareView: PosterShareView = PosterShareView(context)
    var onPicMakeListener: (Bitmap) -> Unit = {}

    init {
        bindShareView()
    }

    private fun bindShareView() {
        privateGoodsShareView.setGoodsDetail(goodsDetail)
        // The lambda reads onPicMakeListener when the view calls back, so a listener assigned
        // after construction still receives the bitmap.
        privateGoodsShareView.setPicMakeCallback { onPicMakeListener.invoke(it) }
    }

    fun shareUrl(url: String) {
        privateGoodsShareView.setUrl(url)
    }
}
