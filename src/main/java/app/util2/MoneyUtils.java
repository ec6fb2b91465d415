package app.util2;

import java.math.BigDecimal;

/**
 * Money held as decimal strings, compared with BigDecimal (the sums and products are AppUtils'
 * addScaled and multiplyScaled). The strings must be valid decimals.
 */
public class MoneyUtils {

    /**
     * True when a is strictly greater than b.
     */
    public static boolean greaterThan(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b)) > 0;
    }
}
