package app.util2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * @description 自定义GradientDrawable
 */
object GradientFactory {
    @JvmField
    val instance: GradientFactory = this

    /**
     * 创建纯色圆角背景
     * @param radius 圆角弧度
     * @param colorRes 背景色ID
     */
    fun createSolid(colorRes: Int, radius: Float = 0f): GradientDrawable {
        val gd =  GradientDrawable()
        // The radius argument is in dp and is converted here, so callers pass design values rather
        // than pixels; the default of zero gives square corners.
        gd.cornerRadius = DisplayUtils.dpToPx(radius).toFloat()
        gd.setColor(ResourceUtils.getColor2(colorRes))
        return gd
    }
    /**
     * 创建渐变颜色的GradientDrawable
     * @param orientation 渐变的方向，默认：左到右
     * @param colorStart 开始的颜色值
     * @param colorEnd 结束的颜色值
     */
    fun createGradient(colorStart: String, colorEnd: String, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT): GradientDrawable{
        // Color.parseColor throws IllegalArgumentException on an unknown or malformed string, such
        // as a hex value without the leading hash.
        return GradientDrawable(orientation,
            intArrayOf(Color.parseColor(colorStart),
                Color.parseColor(colorEnd)))
    }
    /**
     * 创建自定义渐变形状
     * @param orientation 渐变的方向，默认：左到右
     * @param colorStart 开始的颜色值
     * @param colorEnd 结束的颜色值
     * @param leftTopRadius 控件左上角弧度变化值
     * @param rightTopRadius 控件右上角弧度变化值
     * @param leftBottomRadius 控件左下角弧度变化值
     * @param rightBottomRadius 控件右下角弧度变化值
     */
    fun createCornerGradient(colorStart: String,
                             colorEnd: String,
                             leftTopRadius: Float,
                             rightTopRadius: Float,
                             leftBottomRadius: Float,
                             rightBottomRadius: Float,
                             orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT): GradientDrawable {
        val gd = GradientDrawable(orientation, intArrayOf(Color.parseColor(colorStart), Color.parseColor(colorEnd)))
        val ltRadius = DisplayUtils.dpToPx(leftTopRadius).toFloat()
        val rtRadius = DisplayUtils.dpToPx(rightTopRadius).toFloat()
        val lbRadius = DisplayUtils.dpToPx(leftBottomRadius).toFloat()
        val rtBottom = DisplayUtils.dpToPx(rightBottomRadius).toFloat()
        // GradientDrawable reads radii clockwise from the top-left as x,y pairs: top-left,
        // top-right, bottom-right, bottom-left. The bottom pairs are therefore swapped relative to
        // the parameter order; keep this order if the parameters change.
        gd.cornerRadii = floatArrayOf(ltRadius,ltRadius,rtRadius,rtRadius,rtBottom,rtBottom,lbRadius,lbRadius)
        return gd
    }
    /**
     * 创建自定义圆角渐变，圆角弧度一致
     * @param orientation 渐变的方向，默认：左到右
     * @param colorStart 开始的颜色值
     * @param colorEnd 结束的颜色值
     * @param radius 圆角弧度
     */
    fun createRadiusGradient(colorStart: String,
                             colorEnd: String,
                             radius: Float,
                             orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT): GradientDrawable {
        val gd = GradientDrawable(orientation, intArrayOf(Color.parseColor(colorStart), Color.parseColor(colorEnd)))
        // A single cornerRadius applies to all four corners; setting cornerRadii afterwards would
        // override it.
        gd.cornerRadius = DisplayUtils.dpToPx(radius).toFloat()
        return gd
    }

}
