package app.config

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import app.util2.ResourceUtils
import app.util2.ToastUtil
import com.solravo.app.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Shows msg as a centred toast; null, empty and blank messages show nothing.
 */
fun showToast(msg: String?) {
    if (msg != null && msg.isNotBlank()) {
        ToastUtil.showCenterToast(msg)
    }
}

/**
 * For "¥<price> ¥<old price>" with price as given: the "¥" and the decimals of the price are
 * drawn smaller, and a trailing old price is grey, small and struck through. "¥<price> " alone
 * gets only the price styling.
 */
fun String.buildPriceSpan(price: String): SpannableString {
    val span = SpannableString(this)
    if (price.isEmpty() || this.length < 2) {
        return span
    }
    span.setSpan(RelativeSizeSpan(0.53f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    val decimalStart = (if (price.contains(".")) price.indexOf(".") else price.length) + 1
    if (decimalStart < this.length) {
        span.setSpan(RelativeSizeSpan(0.65f), decimalStart, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    styleOldPrice(span, price.length + 2)
    return span
}

/**
 * Like buildPriceSpan, but the decimals of the price and the old price are sized separately; the
 * old price is drawn at oldPriceSize.
 */
fun String.buildPriceSpanWithSize(price: String, oldPriceSize: Float = 0.65f): SpannableString {
    val span = SpannableString(this)
    if (price.isEmpty() || this.length < 2) {
        return span
    }
    span.setSpan(RelativeSizeSpan(0.53f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    val decimalStart = (if (price.contains(".")) price.indexOf(".") else price.length) + 1
    val priceEnd = minOf(price.length + 1, this.length)
    if (decimalStart < priceEnd) {
        span.setSpan(RelativeSizeSpan(0.65f), decimalStart, priceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    val oldStart = price.length + 2
    if (oldStart < this.length) {
        span.setSpan(RelativeSizeSpan(oldPriceSize), oldStart, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    styleOldPrice(span, oldStart)
    return span
}

fun buildPriceSpanWithSize(text: String, price: String): SpannableString = text.buildPriceSpanWithSize(price)

private fun styleOldPrice(span: SpannableString, start: Int) {
    if (start >= span.length) {
        return
    }
    span.setSpan(ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_balk_999999)), start, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    span.setSpan(StrikethroughSpan(), start, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
}

/**
 * Counts of 10000 or more are shown in units of 10000 with one decimal cut (not rounded) and "w+",
 * e.g. "15678" gives "1.5w+"; smaller counts only lose trailing decimal zeros.
 */
fun formatNumWithPlus(num: String): String = formatCount(num, "w+")

/**
 * As formatNumWithPlus, with "w" instead of "w+".
 */
fun formatNumWithoutSuffix(num: String): String = formatCount(num, "w")

private fun formatCount(num: String, suffix: String): String {
    var str = num
    var isW = false
    if (str.toDouble() >= 10_000) {
        str = (str.toDouble() / 10_000).toString()
        str = str.substring(0, str.indexOf(".") + 2)
        isW = true
    }
    str = when {
        str.endsWith(".00") -> str.substring(0, str.length - 3)
        str.endsWith(".0") -> str.substring(0, str.length - 2)
        str.contains(".") && str.endsWith("0") -> str.substring(0, str.length - 1)
        else -> str
    }
    return if (isW) str + suffix else str
}

/**
 * Rounds half up to two decimals: "3.456" gives "3.46", "2" gives "2.00".
 */
fun keepTwoDecimals(value: String): String = BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

/**
 * The value of query parameter key in url, or "" when it is absent.
 */
fun getUrlParam(url: String, key: String): String {
    val matcher = "(?<=(\\?|&)$key=).*?(?=&|$)".toPattern().matcher(url)
    return if (matcher.find()) matcher.group() else ""
}
