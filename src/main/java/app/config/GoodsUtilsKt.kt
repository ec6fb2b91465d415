/*
 * Extension helpers for product screens: number strings are truncated, shortened with a "w" suffix
 * for multiples of 10,000, and styled with spans; badge views are shown or hidden by type and
 * login state; URLs are downloaded into DCIM. The number helpers chain together: saveDecimal1 and
 * saveDecimal2 truncate, removeTrim and removeDecimalPoint strip zeros, and compare picks the
 * branch. The span helpers assume the receiver is one leading character, then the current price,
 * then one separator, then trailing text. Every span offset is computed from goodsPrice under that
 * layout.
 */
package app.config

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity

import app.callback.FileCallback
import app.net.http.ApiCall
import app.util2.AppUtils
import app.util2.DateUtils
import app.util2.FileDownloader
import app.util2.ResourceUtils
import app.util2.ToastUtil
import app.util2.UserSession
import app.util2.wechat.WeChatHelper

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * Requests both storage permissions, then hands the receiver string to FileDownloader.downloadFile
 * with a target of DCIM/video_<timestamp>.mp4. The loading indicator is shown only when the
 * permission result is true.
 */
fun String.saveVideo(activity: BaseActivity<*>){
    AppUtils.requestStoragePermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe { aBoolean ->
            if (aBoolean) {
                activity.showLoading()
            }
            FileDownloader.downloadFile("""${Environment.getExternalStorageDirectory().path}/DCIM/video_${DateUtils.getTimestampNow()}.mp4""", this@saveVideo, object : FileCallback {
                override fun onFileReady(path: File) {
                    activity.hideLoading()
                    // 通知媒体扫描
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.setData(Uri.fromFile(path))
                    // The ACTION_MEDIA_SCANNER_SCAN_FILE broadcast asks the media scanner to index
                    // the new file so gallery apps list it.
                    activity.sendBroadcast(intent)
                    "保存成功".showToast()
                }
            })
        }
}

/**
 * Same download as saveVideo, but completion calls WeChatHelper.openWx before the scan broadcast
 * and shows no success toast.
 */
fun String.saveVideoAndOpenWx(activity: BaseActivity<*>){
    AppUtils.requestStoragePermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe { aBoolean ->
            if (aBoolean) {
                activity.showLoading()
            }
            FileDownloader.downloadFile("""${Environment.getExternalStorageDirectory().path}/DCIM/video_${DateUtils.getTimestampNow()}.mp4""", this@saveVideoAndOpenWx, object : FileCallback {
                override fun onFileReady(file: File) {
                    activity.hideLoading()
                    WeChatHelper.openWx(activity)
                    // 通知媒体扫描
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.setData(Uri.fromFile(file))
                    activity.sendBroadcast(intent)
                }
            })
        }
}

/**
 * Empty or whitespace-only text is dropped without a toast.
 */
fun String.showToast(){
    this.strFilter{it.isNotEmpty() && it.isNotBlank()}?.let {
        ToastUtil.showCenterToast(it)
    }
}
/**
 * Returns the receiver if the predicate accepts it, otherwise null, so results chain with ?.let.
 */
fun String.strFilter(str:(String)-> Boolean):String?{
    return if (str(this)) this else null
}


fun String.youmiGoodsPrice(goodsPrice:String,youmiTextSize:Float=0.55f): SpannableString {
    val youmiPrice =  this
    val wholeString = SpannableString(youmiPrice)
    wholeString.setSpan(RelativeSizeSpan(0.53f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Example: receiver "¥12.50 ¥20", goodsPrice "12.50". The dot sits at 2 in goodsPrice, so the
    // span starts at 3, which is the receiver's dot. Without a dot in goodsPrice, it starts at the
    // receiver's first space.
    wholeString.setSpan(RelativeSizeSpan(0.65f), if (goodsPrice.contains(".")) goodsPrice.indexOf(".") + 1 else youmiPrice.indexOf(" "), youmiPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // goodsPrice.length + 2 skips the leading character, the price and the separator, so the
    // colour covers "¥20" from index 7.
    wholeString.setSpan(ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_balk_999999)), goodsPrice.length + 2, wholeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return wholeString
}


fun String.compare(value: String): Boolean {
    return this.toDouble() >= value.toDouble()
}

/**
 * Values of 10,000 or more are divided by 10,000, truncated to at most two decimals and given a
 * "w" suffix. For example, "123456" becomes 12.3456, then "12.34w", and "10000" becomes "1.0",
 * then "1w".
 */
fun String.saleNum():String{
    var str = this
    var isW = false
    if (str.toDouble() >= 10_000) {
        str = (str.toDouble() / 10_000).toString()
        val decimalLength = str.length - (str.indexOf(".") + 1)
        str= if (decimalLength  >= 2) {
            str.substring(0, str.indexOf(".") + 3)
        } else {
            str.substring(0, str.indexOf(".") + 2)
        }
        isW = true
    }
    str = str.removeDecimalPoint()
    str += if (isW) "w" else ""
    return  str
}
/**
 * An empty receiver returns before the clipboard is touched, so no toast appears.
 */
fun String.copyClipboard(context: Context, toast: String = "文字复制成功") {
    if (this.isEmpty()){
        return
    }
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Label", this)
    clipboard.setPrimaryClip(clip)
    toast.showToast()
}

/**
 * Above 1000 the value is shown in km, otherwise in m, truncated to two decimals with trailing
 * zeros removed. For example, 1234.567 gives "1.23km" and exactly 1000.0 gives "1000m".
 */
fun Double.formatDistance(): String {
    return if (this > 1000) {
        "${(this / 1000).toString().saveDecimal2().removeTrim()}km"
    } else {
        "${this.toString().saveDecimal2().removeTrim()}m"
    }
}
fun Float.formatDistance(): String {
    return if (this > 1000) {
        "${(this / 1000).toString().saveDecimal2().removeTrim()}km"
    } else {
        "${this.toString().saveDecimal2().removeTrim()}m"
    }
}
/**
 * Every code except 401 shows message as a toast.
 */
fun <T> ApiCall<out T>.error() {
    if (code != 401) {
        ToastUtil.showToast(message)
    }
}

/**
 * Keeps one truncated decimal and appends "w+" from 10,000 up. For example, "15678" gives "1.5w+"
 * and "20000" gives "2w+".
 */
fun String.formatNum(): String {
    var str = this
    var isW = false
    if (str.toDouble() >= 10_000) {
        str = (str.toDouble() / 10_000).toString()
        str = str.substring(0, str.indexOf(".") + 2)
        isW = true
    }
    str = str.removeDecimalPoint()
    str += if (isW) "w+" else ""
    return str
}
/**
 * From 100,000 up, "123456" gives "12.34w". From 10,000 up, only the integer part is kept, so
 * "56789.5" gives "56789". Below that, only trailing zeros go, so "12.50" gives "12.5".
 */
fun String.formatNum1(): String {
    var num = this
    if (num.compare("100000")) {
        num = "${(num.toDouble() / 10000).toString().saveDecimal2().removeTrim()}w"
    } else if (num.compare("10000")) {
        val dotIndex = num.indexOf(".")
        if (dotIndex > 0) {
            num = num.substring(0, dotIndex)
        }
    } else {
        num = num.removeTrim()
    }
    return num
}

/**
 * From 100,000 up, one decimal is kept, so "123456" gives "12.3w". Smaller values come back
 * untouched.
 */
fun String.formatNum2(): String {
    return if (this.compare("100000")) {
        "${(this.toDouble() / 10000).toString().saveDecimal1().removeTrim()}w"
    } else {
        this
    }
}

fun String.formatNumWithOutAdd(): String {
    var str = this
    var isW = false
    if (str.toDouble() >= 10_000) {
        str = (str.toDouble() / 10_000).toString()
        str = str.substring(0, str.indexOf(".") + 2)
        isW = true
    }
    str = str.removeDecimalPoint()
    str += if (isW) "w" else ""
    return str
}
fun Context.getColorRef(@ColorRes res:Int): Int {
    return ContextCompat.getColor(this,res)
}
fun Context.getDrawableRef(@DrawableRes res:Int): Drawable? {
    return ContextCompat.getDrawable(this,res)
}

/**
 * An empty goodsPrice returns the text with no spans. Otherwise the span from the dot (or the
 * separator) to the end is set to 65%, and the trailing text is tinted and optionally struck
 * through.
 */
fun String.goodsPrice(goodsPrice:String, showUnderLine:Boolean=true, endColorResId:Int = R.color.color_balk_999999): SpannableString {
    val wholeString = SpannableString(this)
    if (goodsPrice.isEmpty()){
        return wholeString
    }
    wholeString.setSpan(RelativeSizeSpan(0.53f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    wholeString.setSpan(RelativeSizeSpan(0.65f), (if(goodsPrice.contains(".")) goodsPrice.indexOf(".") else goodsPrice.length) + 1, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    wholeString.setSpan(ForegroundColorSpan(ResourceUtils.getColor2(endColorResId)), goodsPrice.length + 2, wholeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (showUnderLine){
        wholeString.setSpan(StrikethroughSpan(), goodsPrice.length + 2, wholeString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    return wholeString
}
/**
 * Here the 65% span covers only the price's decimal part, the trailing text gets oldPriceSize, and
 * there is no empty-goodsPrice return. Passing oldPriceSize selects this overload.
 */
fun String.goodsPrice(goodsPrice:String,showUnderLine:Boolean=true,endColorResId: Int = R.color.color_balk_999999,oldPriceSize:Float=0.65f): SpannableString {
    val wholeString = SpannableString(this)
    wholeString.setSpan(RelativeSizeSpan(0.53f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // With "¥12.50 ¥20" the span covers ".50", from 3 to 6. If goodsPrice has no dot, the span is
    // empty.
    wholeString.setSpan(RelativeSizeSpan(0.65f), (if(goodsPrice.contains(".")) goodsPrice.indexOf(".") else goodsPrice.length) + 1, goodsPrice.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    wholeString.setSpan(RelativeSizeSpan(oldPriceSize), goodsPrice.length + 2, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    wholeString.setSpan(ForegroundColorSpan(ResourceUtils.getColor2(endColorResId)), goodsPrice.length + 2, wholeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (showUnderLine){
        wholeString.setSpan(StrikethroughSpan(), goodsPrice.length + 2, wholeString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return wholeString
}
// 其他 type 不改变当前可见性
fun View.goodsShowCoupon(couponValue: String,type:Int){
    // The view is shown in these cases: type 1 needs a non-zero coupon; type 2 also needs login
    // and a role id above 7; type 3 needs login and a non-zero role id; types 4 and 5 need login.
    // Otherwise it is hidden with GONE.
    when(type){
        1 -> this.visibility = if(!couponValue.isEmptyOr0()) View.VISIBLE else View.GONE
        2 -> this.visibility = if (App.userStore.isLoggedIn()
                && UserSession.getRoleId() > 7
                && !couponValue.isEmptyOr0()) View.VISIBLE else View.GONE
        3 -> this.visibility = if (App.userStore.isLoggedIn()
                && UserSession.getRoleId() != 0
                && !couponValue.isEmptyOr0()) View.VISIBLE else View.GONE
        4,5 -> {
            if (App.userStore.isLoggedIn()
                && !couponValue.isEmptyOr0())
            {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }
}
// 其他 type 不改变当前可见性
fun View.goodsShowYoumi(youmiValue: String,type:Int){
    // Types 2 to 5 share one test, a non-zero youmi value.
    when(type){
        2 -> this.visibility = if(!youmiValue.isEmptyOr0()) View.VISIBLE else View.GONE
        3,4,5 -> {
                if (!youmiValue.isEmptyOr0()){
                    this.visibility = View.VISIBLE
                }else {
                    this.visibility = View.GONE
                }
        }
    }
}

/**
 * Only these exact strings count as zero. "0.000" or " 0" counts as non-zero.
 */
fun String.isEmptyOr0(): Boolean {
    return this.isEmpty() || "0" == this || "0.0" == this|| "0.00" == this
}
/**
 * GONE rather than INVISIBLE, so a hidden view frees its layout space.
 */
fun View.isVisible(visible:Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 在String类添加拓展函数，获取URL中的参数
 * @param key 要获取的参数的key
 * @return String 参数值，如果没有找到则返回空字符串
 */
fun String.paramFromUrl(key: String="id"): String {
    // The lookbehind requires "?" or "&" before key=, so "pid=1" misses key "id". The lazy match
    // stops at the next "&" or the end, so "a?id=5&x=1" gives "5". Only the first match is
    // returned, and key is used as regex text.
    val pattern = "(?<=(\\?|&)$key=).*?(?=&|$)".toPattern()

    val matcher = pattern.matcher(this)
    if (matcher.find()) {
        return matcher.group()
    }
    return ""
}




/**
 * 打印json数据
 * @param tag String
 */
fun String.printJson(tag: String) {
    val line = System.getProperty("line.separator")
    val str = when {
        // Text starting with "{" or "[" is re-indented by four spaces. Malformed JSON makes the
        // constructor throw JSONException.
        this.startsWith("{") -> JSONObject(this).toString(4)
        this.startsWith("[") -> JSONArray(this).toString(4)
        else -> this
    }

    str.split(line!!)
        .forEach {
            "\u2551 $it"
        }
}
/**
 * Strips at most one zero suffix: "12.00" gives "12", "12.50" gives "12.5", but "12.500" gives
 * only "12.50".
 */
fun String.removeDecimalPoint(): String {
    return when {
        this.isNull() -> ""
        this.endsWith(".00") -> this.substring(0, this.length - 3)
        this.endsWith(".0") -> this.substring(0, this.length - 2)
        this.contains(".") && this.endsWith("0") -> this.substring(0, this.length - 1)
        else -> this
    }
}

/**
 * Runs only when the dot is after position 0. All trailing zeros go, then a dangling dot, so
 * "1000.0" gives "1000" while "1000" stays.
 */
fun String.removeTrim(): String {
    var result = this
    if (result.indexOf(".") > 0) {
        result = result.replace("0+?$".toRegex(), "")// 去掉多余的0
        result = result.replace("[.]$".toRegex(), "")// 如最后一位是. 则去掉
    }
    return  result
}
/**
 * Truncates without rounding, so "12.3456" gives "12.3". "12." comes back unchanged.
 */
fun String.saveDecimal1():String{
    return if (this.contains(".")){
        if (this.indexOf(".").let { this.length - it } >= 2){
            this.substring(0, this.indexOf(".") + 2)
        } else {
            this
        }
    } else this
}

/**
 * Keeps two decimals when at least two exist, so "1.2345" gives "1.23". "1.5" comes back
 * unchanged.
 */
fun String.saveDecimal2():String {
    return if (this.contains(".")){
        if (this.indexOf(".").let { this.length - it } >= 3){
            this.substring(0, this.indexOf(".") + 3)
        } else {
            this
        }
    } else this

}

fun Any.isNull() = this == null

//打印数据
fun  String.showLog(type: String) {
}
