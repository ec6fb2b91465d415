/*
 * Builds styled SpannableStrings for price and label text and formats numeric strings for display.
 * The span methods wrap the text once and attach size, color, image, bold or strikethrough spans
 * over fixed or caller-given character ranges. Color arguments go through ResourceUtils.getColor2,
 * and image sizes in dp go through DisplayUtils.dpToPx. Outside makeSmallPrefixAndDecimal, text
 * too short for a span's range makes setSpan throw IndexOutOfBoundsException. The string helpers
 * trim zeros and shorten large counts to a ten-thousands form with a w suffix.
 */
package app.util2;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import java.math.BigDecimal;

public class SpanUtils {

    public static SpannableString makeSmallPrefixAndDecimal(String priceText) {
        SpannableString ss = new SpannableString(priceText);
        // Empty or single-character text gets no spans. Otherwise the first character is halved,
        // and if the text contains a dot, the last two characters are halved too, so "¥12.50"
        // shrinks "¥" and "50".
        if (!TextUtils.isEmpty(priceText) && priceText.length() != 1) {
            ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (priceText.contains(".")) {
                ss.setSpan(new RelativeSizeSpan(0.5f), priceText.length() - 2, priceText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    public static SpannableString colorDecimal(String priceText, int color) {
        SpannableString ss = new SpannableString(priceText);
        // Needs at least two characters. The last two characters are both halved and colored.
        ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.5f), priceText.length() - 2, priceText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor2(color)), priceText.length() - 2,
                priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString withImageAndColor(String text,
            int drawableRes, int imageStart, int imageEnd, int w, int h, int color, int colorStart,
            int colorEnd) {
        // A leading space is added before the spans are set. imageStart/imageEnd and
        // colorStart/colorEnd therefore index the padded text, where the original text begins at
        // 1.
        text = " " + text;
        SpannableString ss = new SpannableString(text);
        ss.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor2(color)), colorStart,
                colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable storeIcon = ResourceUtils.getDrawable2(drawableRes);
        // w and h are in dp. The drawable's bounds are changed in place before it is wrapped in
        // the ImageSpan.
        storeIcon.setBounds(0, 0, DisplayUtils.dpToPx(w), DisplayUtils.dpToPx(h));
        ss.setSpan(new ImageSpan(storeIcon), imageStart,
                imageEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString withLeadingIcon(String text, Drawable drawable) {
        text = " " + text;
        SpannableString ss = new SpannableString(text);
        // The caller's drawable is resized to 24x14 dp, and the ImageSpan replaces the added space
        // at index 0.
        drawable.setBounds(0, 0, DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(14));
        ss.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
    public static SpannableString colorAndSizeRange(String text,
            int color, int colorStart, int colorEnd, int spStart, int spEnd) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan(0.65f), spStart, spEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor2(color)), colorStart,
                colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString shrinkFirstChar(String text) {
        SpannableString ss = new SpannableString(text);
        // Text must be non-empty, since the span covers index 0 to 1. The same holds for
        // scaleFirstChar.
        ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
    public static SpannableString scaleFirstChar(String text,float size) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan(size), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

     public  static Spannable strikethroughFrom(String text,int start) {
        SpannableString mSpannableString = new SpannableString(text);
        // Strikes through from start to the end of the text. start must lie between 0 and the
        // length.
        mSpannableString.setSpan(
                new StrikethroughSpan(),
                start,
                mSpannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    public static SpannableString boldWithIcon(String text, Drawable icon) {
        SpannableString ss = new SpannableString(text);
        // Needs at least three characters. Characters 0 and 1 are bold, the icon is drawn in place
        // of character 1, and characters from 2 up to but not including the last are at 0.7 size.
        // For "A#123", that range is "12", while "3" stays full size.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.7f), 2, text.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ImageSpan(icon), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 去除末尾多余的0
     */
    public static String trimTrailingZeros(String thirdPrice) {
        // An empty string or zero in any of the three forms becomes "". Otherwise at most one
        // suffix is trimmed: "12.00" gives "12", "12.50" gives "12.5", "12.500" gives "12.50", and
        // "10" stays "10" because it has no dot.
        if (TextUtils.isEmpty(thirdPrice) || "0".equals(thirdPrice) || "0.0".equals(thirdPrice)
                || "0.00".equals(thirdPrice)) {
            return "";
        }
        if (thirdPrice.endsWith(".00")) {
            thirdPrice = thirdPrice.substring(0, thirdPrice.length() - 3);
        } else if (thirdPrice.endsWith(".0")) {
            thirdPrice = thirdPrice.substring(0, thirdPrice.length() - 2);
        } else if (thirdPrice.contains(".") && (thirdPrice.endsWith("0"))) {
            thirdPrice = thirdPrice.substring(0, thirdPrice.length() - 1);
        }
        return thirdPrice;
    }

    public static SpannableString shrinkLastTwo(String text) {
        SpannableString ss = new SpannableString(text);
        // Needs at least two characters; only the last two are scaled to 0.75.
        ss.setSpan(new RelativeSizeSpan(0.75f), text.length() -2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static boolean isZeroValue(String text) {
        return TextUtils.isEmpty(text) || "0".equals(text) || "0.0".equals(text)
                       || "0.00".equals(text);
    }

    public static double multiply2(double d1, double d2) {
        // Going through Double.toString multiplies the decimal strings exactly, so 0.1 × 3 gives
        // 0.3 rather than 0.30000000000000004. The product is then converted back to a double.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).doubleValue();
    }

    public static SpannableString colorRange(String text,
            int color, int colorStart, int colorEnd) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor2(color)), colorStart,
                colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }



    /**
     * 数量显示，达到一万时以w+显示
     */
    public static String formatCount(double value) {
        if (value >= 10000) {

            // Values of 10000 or more are divided by 10000, cut (not rounded) to one decimal, and
            // a trailing .0 is dropped, so 15678 gives "1.5w+" and 20000 gives "2w+". Smaller
            // values lose any fraction, so 9999.9 gives "9999".
            String valueString = String.valueOf(value / 10000);
            if (valueString.length() - valueString.indexOf(".") - 1 >= 2) {
                valueString = valueString.substring(0, valueString.indexOf(".") + 2);
            }
            if (valueString.endsWith(".0")) {
                valueString = valueString.substring(0, valueString.length() - 2);
            }

            return valueString + "w+";
        } else {
            return String.valueOf((long) value);
        }
    }

    public static String formatWan(String text) {
        // Non-numeric text makes parseDouble throw NumberFormatException. Below 10000, the
        // original text is returned with a trailing .0 or .00 removed, so "12.50" stays as it is.
        // At 10000 or more, the value gets formatCount's one-decimal cut.
        double value = Double.parseDouble(text);
        if (value >= 10000) {

            String valueString = String.valueOf(value / 10000);

            if (valueString.length() - valueString.indexOf(".") - 1 >= 2) {
                valueString = valueString.substring(0, valueString.indexOf(".") + 2);
            }
            if (valueString.endsWith(".0")) {
                valueString = valueString.substring(0, valueString.length() - 2);
            }

            return valueString + "w+";
        } else {
            if (text.endsWith(".0")) {
                text = text.substring(0, text.length() - 2);
            } else if (text.endsWith(".00")) {
                text = text.substring(0, text.length() - 3);
            }
            return text;
        }
    }

    public static String formatWanPrecise(String text) {
        double value = Double.parseDouble(text);
        // Like formatWan, but keeps up to two decimals, cut rather than rounded, and uses a plain
        // w suffix. For example, 123456 gives "12.34w", 15000 gives "1.5w" and 10000 gives "1w".
        if (value >= 10000) {

            String valueString = String.valueOf(value / 10000);

            if (valueString.length() - valueString.indexOf(".") - 1 >= 3) {
                valueString = valueString.substring(0, valueString.indexOf(".") + 3);
            }
            if (valueString.endsWith(".0")) {
                valueString = valueString.substring(0, valueString.length() - 2);
            }

            return valueString + "w";
        } else {
            if (text.endsWith(".0")) {
                text = text.substring(0, text.length() - 2);
            } else if (text.endsWith(".00")) {
                text = text.substring(0, text.length() - 3);
            }
            return text;
        }
    }

}
