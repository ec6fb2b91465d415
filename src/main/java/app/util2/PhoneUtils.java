package app.util2;

import android.text.TextUtils;

public class PhoneUtils {

    /**
     * 校验手机号
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Checks only for length 11 and a leading "1"; the other characters are not checked for
        // digits.
        if (phone.length() == 11 && phone.startsWith("1")) {
            return true;
        }
        return false;
    }

}
