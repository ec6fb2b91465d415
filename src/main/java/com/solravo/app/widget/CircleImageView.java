/*
 * Supplies BaseImageView with an oval mask that fills the view. The image is clipped to a circle
 * when the view is square and to an ellipse otherwise.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

// 圆形的ImageView
public class CircleImageView extends BaseImageView {

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context) {
        super(context);
    }

    @Override
    public Bitmap getBitmap() {
        // BaseImageView calls this only when its mask is missing or recycled, so the oval follows
        // the view size at that draw.
        return createCircleBitmap(getWidth(), getHeight());
    }

    public static Bitmap createCircleBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the alpha matters under DST_IN; any opaque colour would give the same clip.
        paint.setColor(Color.BLACK);
        canvas.drawOval(new RectF(0, 0, width, height), paint);

        return bitmap;
    }
}
