/*
 * Top-level helpers for toasts and amounts. keepTwoDecimals throws NumberFormatException for text
 * that is not a number and rounds negatives away from zero, so "-1.005" gives "-1.01".
 */
package app.config

import app.util2.ToastUtil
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
 * Rounds half up to two decimals: "3.456" gives "3.46", "2" gives "2.00".
 */
fun keepTwoDecimals(value: String): String = BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()
