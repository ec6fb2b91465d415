/*
 * An ImageView measured square by passing the width's measure spec for both dimensions. With an
 * exact width such as 300 px, the view is 300 x 300.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * class describe：宽高1:1的Image
 *
 */
public class ImageView1_1 extends androidx.appcompat.widget.AppCompatImageView {
    public ImageView1_1(Context context) {
        this(context,null);
    }

    @Override
    public void onMeasure( int widthMeasureSpec,  int heightMeasureSpec) {

      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public ImageView1_1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageView1_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
