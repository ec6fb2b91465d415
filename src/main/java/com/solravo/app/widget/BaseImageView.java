/*
 * Draws an ImageView's drawable through a shape mask from the subclass's getBitmap, so the image
 * shows only where the mask is opaque. onDraw renders the drawable into a view-sized bitmap,
 * composites the mask over it with DST_IN, and caches the result behind a weak reference.
 * invalidate drops that cache and recycles the mask, so the next draw rebuilds both.
 */
package com.solravo.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

import app.util2.LoopLog;

// 用以实现让 ImageView 显示为各种不同的形式
public abstract class BaseImageView extends AppCompatImageView {
    private static final String TAG = BaseImageView.class.getSimpleName();

    private static final Xfermode XFERMODE_DST_IN = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Held weakly so the garbage collector may reclaim the composited bitmap; onDraw rebuilds it
     * whenever the reference is cleared or the bitmap was recycled.
     */
    private WeakReference<Bitmap> cachedBitmapRef;

    private Paint paint;

    private Bitmap maskBitmap;

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public Context context;

    public BaseImageView(Context context) {
        super(context);
        initialize(context);
    }

    private void initialize(final Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void invalidate() {
        cachedBitmapRef = null;
        if (maskBitmap != null) {
            // The mask reference is kept. onDraw sees it is recycled and asks getBitmap for a
            // fresh one, which picks up any size change.
            maskBitmap.recycle();
        }
        super.invalidate();
    }


    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            // Draws onto an offscreen layer. restoreToCount in the finally block closes that layer
            // even when drawing throws.
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                    Canvas.ALL_SAVE_FLAG);
            try {
                Bitmap cache = null;
                if (cachedBitmapRef != null) {
                    cache = cachedBitmapRef.get();
                }

                if (cache == null || cache.isRecycled()) {
                    Drawable drawable = getDrawable();
                    if (drawable != null) {
                        // A width or height of zero makes createBitmap throw. The catch below logs
                        // it, so nothing is drawn until the view has a size.
                        cache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas cacheCanvas = new Canvas(cache);
                        drawable.setBounds(0, 0, getWidth(), getHeight());
                        drawable.draw(cacheCanvas);

                        if (maskBitmap == null || maskBitmap.isRecycled()) {
                            maskBitmap = getBitmap();
                        }

                        paint.reset();
                        paint.setFilterBitmap(false);
                        // DST_IN keeps each drawn pixel scaled by the mask's alpha, so transparent
                        // mask areas clear the image there.
                        paint.setXfermode(XFERMODE_DST_IN);
                        cacheCanvas.drawBitmap(maskBitmap, 0, 0, paint);

                        cachedBitmapRef = new WeakReference<>(cache);
                    }
                }

                if (cache != null) {
                    // Clears the mask mode so the cached bitmap is drawn over the layer normally.
                    paint.setXfermode(null);
                    canvas.drawBitmap(cache, 0, 0, paint);
                }
            } catch (Exception e) {
                System.gc();
                LoopLog.logTagMessage(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s",
                        getId(), e.toString()));
            } finally {
                canvas.restoreToCount(sc);
            }
        } else {
            // In layout previews the plain ImageView drawing is used and no mask is built.
            super.onDraw(canvas);
        }
    }

    public abstract Bitmap getBitmap();
}
