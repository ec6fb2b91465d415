/*
 * Builds a two-part coupon tag in code. The constructor reads the optional cv_headerText
 * attribute, adds a header TextView and a single-line value TextView side by side, and colours
 * both from colorPrimary through setColors. Later setColors calls recolour both parts at once,
 * while the text and visibility setters touch only their own TextView. Hiding the header therefore
 * leaves the value with its own light background.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solravo.app.R;

import app.util2.DisplayUtils;

/**
 * Coupon tag: a short header ("券" unless the layout's headerText says otherwise) on the main colour,
 * followed by the value text in the main colour on a light background.
 */
public class CouponView extends LinearLayout {
    private final TextView headerTv;
    private final TextView textTv;
    private int mainColor;
    private int lightColor;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The TypedArray is recycled as soon as the header string is read; nothing else is taken
        // from it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CouponView);
        String header = a.getString(R.styleable.CouponView_cv_headerText);
        a.recycle();

        // Both parts share 4dp horizontal and 1dp vertical padding and 10sp text, so they sit at
        // the same height side by side.
        int padH = DisplayUtils.dpToPx(4);
        int padV = DisplayUtils.dpToPx(1);
        headerTv = new TextView(context);
        headerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        headerTv.setPadding(padH, padV, padH, padV);
        headerTv.setTextColor(Color.WHITE);
        headerTv.setText(header == null ? "券" : header);
        addView(headerTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textTv = new TextView(context);
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textTv.setPadding(padH, padV, padH, padV);
        // One line keeps a long value from making the tag taller than its header.
        textTv.setSingleLine();
        addView(textTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        // The light background is the main colour at 10% opacity.
        setColors(color, (0x1A << 24) | (color & 0xFFFFFF));
    }

    /**
     * mainColor fills the header and colours the value; lightColor is the value's background.
     */
    public void setColors(int mainColor, int lightColor) {
        this.mainColor = mainColor;
        this.lightColor = lightColor;
        headerTv.setBackgroundColor(mainColor);
        textTv.setTextColor(mainColor);
        textTv.setBackgroundColor(lightColor);
    }

    public void setText(CharSequence text) {
        textTv.setText(text);
    }

    public CharSequence getText() {
        return textTv.getText();
    }

    public void setHeaderText(CharSequence text) {
        headerTv.setText(text);
    }

    public CharSequence getHeaderText() {
        return headerTv.getText();
    }

    public void setHeaderTextVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the value text moves over into the space the header took.
        headerTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean getHeaderTextVisible() {
        // Any state other than VISIBLE counts as hidden, including INVISIBLE set from outside.
        return headerTv.getVisibility() == VISIBLE;
    }
}
