package app.util2

import android.content.res.Resources

/**
 * dp to px as a float, for drawable sizes and corner radii.
 */
fun dpToPx(dpValue: Float): Float = dpValue * Resources.getSystem().displayMetrics.density
