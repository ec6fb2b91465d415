/*
 * An ImageView that clips its content to a rectangle with separately sized rounded corners.
 * readAttributes fills the four corner radii from XML and falls back to the shared radius.
 * onLayout records the view size, and onDraw builds a clip path from both before letting ImageView
 * draw.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solravo.app.R;

/**
 * class describe：添加圆角操作
 */
public class CustomRoundAngleImageView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * Also the fallback for every corner attribute, so a corner counts as unset whenever its value
     * equals this.
     */
    private int defaultValue = 0;

    //各个角的半径
    private int radius;//优先级低
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;

    private void readAttributes(Context context, AttributeSet attrs) {
        if (android.os.Build.VERSION.SDK_INT < 18) {
            //低版本使用软件绘制
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundAngleImageView);
        radius = typedArray.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_rav_radius, defaultValue);
        topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_rav_left_top_radius, defaultValue);
        topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_rav_right_top_radius, defaultValue);
        bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_rav_right_bottom_radius, defaultValue);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_rav_left_bottom_radius, defaultValue);

        // 未单独设置的角使用统一半径
       if (defaultValue == topLeftRadius) {
            // A corner set explicitly to 0 is treated as unset too. With radius 8px and
            // rav_left_top_radius 0, that corner is still rounded by 8px.
            topLeftRadius = radius;
        }
        if (defaultValue == topRightRadius) {
            topRightRadius = radius;
        }
        if (defaultValue == bottomRightRadius) {
            bottomRightRadius = radius;
        }
        if (defaultValue == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }
        typedArray.recycle();
    }

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    private int viewWidth;
    private int viewHeight;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * topDiameter is the width the corners need (widest left corner plus widest right), and
     * bottomDiameter is the height they need. The clip is skipped unless the width is >= the first
     * and the height is strictly > the second. With all radii 20 on a 100x40 view, both sums are
     * 40, so no rounding is applied. Before the first layout both sizes are 0, so nothing is
     * clipped.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //得到各个角邻边长度之和
        int topDiameter = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        //得到各个角对边长度之和
        int bottomDiameter = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        //尺寸足够时才裁剪圆角
        if (viewWidth >= topDiameter && viewHeight > bottomDiameter) {
            //添加圆角效果
            Path path = new Path();
            // Each quadTo uses the rectangle's corner as its control point, giving a curve that
            // approximates a quarter circle from one edge to the next.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //获取view宽高
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
