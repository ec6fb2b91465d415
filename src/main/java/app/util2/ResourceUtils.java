/*
 * Reads colors, drawables, dimensions and strings through the application context's Resources, so
 * callers need no Context of their own.
 */
package app.util2;

import android.graphics.drawable.Drawable;

import com.solravo.app.base.App;

public class ResourceUtils {
    public static int getColor2(int resId) {
        return App.getAppContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable2(int resId) {
        return App.getAppContext().getResources().getDrawable(resId);
    }

    public static int getDimensionPixelOffset2(int resId) {
        return App.getAppContext().getResources().getDimensionPixelOffset(resId);
    }

    public static float getDimensionFloat(int resId) {
        // Returns the integer pixel offset widened to a float, so a 10.6 px dimension gives 10.0.
        return App.getAppContext().getResources().getDimensionPixelOffset(resId);
    }

    public static String getStringById(int resId) {
        return App.getAppContext().getResources().getString(resId);
    }

    public static String[] getStringArrayById(int resId) {
        return App.getAppContext().getResources().getStringArray(resId);
    }
}
