package app.util2;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money held as decimal strings, computed with BigDecimal and kept to two places, e.g. "12.50" x 3
 * gives "37.50". The strings must be valid decimals.
 */
public class MoneyUtils {

    public static String multiply(String amount, int count) {
        return new BigDecimal(amount).multiply(new BigDecimal(count)).setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * True when a is strictly greater than b.
     */
    public static boolean greaterThan(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b)) > 0;
    }

    public static boolean isGreater(String a, String b) {
        return greaterThan(a, b);
    }

    public static boolean isLess(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b)) < 0;
    }

    /**
     * True when a covers b (a >= b), e.g. a balance against a price.
     */
    public static boolean compare(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b)) >= 0;
    }

    public static boolean isEnough(String balance, String price) {
        return compare(balance, price);
    }
}
