/*
 * Limits a quantity field to digits, refuses a lone 0 typed into an empty field, and refuses any
 * value above maxQuantity (50 unless changed). Android calls filter on each edit: returning ""
 * cancels the inserted text, while returning the source keeps it. Each rejection except for
 * non-digits reports its reason through the optional ResultListener.
 */
package app.util2;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 购买数量输入过滤，默认最大数量不能大于50件
 */
public class NumberInputFilter implements InputFilter {
    private int maxQuantity = 50;
    private ResultListener resultListener;

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public NumberInputFilter setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
        return this;
    }

    /**
     * Matches digit-only text, so any character other than 0 to 9 rejects the whole insertion.
     */
    public Pattern NUMBER_PATTERN = Pattern.compile("([0-9])*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // An empty source is a deletion, and returning "" keeps it a deletion.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = NUMBER_PATTERN.matcher(source);
        if (!matcher.matches()) {
            return "";
        }
        //不允许首位输入0
        if (TextUtils.isEmpty(destText) && sourceText.equals("0")) {
            if (resultListener != null) {
                resultListener.onResult("购买数量不能小于1");
            }
            return "";
        }
        //限制最大数量
        String newText = destText.substring(0, dstart) + sourceText.substring(start, end) + destText.substring(dend);
        if (new BigInteger(newText).compareTo(BigInteger.valueOf(maxQuantity)) > 0) {
            if (resultListener != null) {
                resultListener.onResult("购买数量不能大于" + maxQuantity);
            }
            return "";
        }
        return sourceText;
    }

    public interface ResultListener {
        void onResult(String text);
    }
}
