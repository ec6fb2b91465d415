package app.util2;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数点后最多两位
 */
public class MoneyInputFilter implements InputFilter {

    private static final Pattern MONEY_PATTERN = Pattern.compile("[0-9]*(\\.[0-9]{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // An edit that would leave anything but an amount is dropped.
        if (!MONEY_PATTERN.matcher(result).matches()) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
