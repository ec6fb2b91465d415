/*
 * Converts between dp and px using the system-wide display density from Resources.getSystem(). It
 * also reads the status bar height from the platform's dimen resource.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtils {

    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for positive inputs. At
        // density 2.75, 10 dp is 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float pxToDp(int pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return pxValue / scale;
    }

    public static int dpToPxCompat(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Read once when the instance is created. toPx, toDp and toDpRounded use this copy rather than
     * reading the system metrics again.
     */
    public float density = Resources.getSystem().getDisplayMetrics().density;

    public int toPx(float dpValue) {
        return (int) (dpValue * density + 0.5f); // 1.5 ->2;2.5->3; 四舍五入
    }

    public float toDp(int pxValue) {
        return pxValue / density;

    }

    public int toDpRounded(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * The system's status bar height in px, or 0 when the platform does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }
}
