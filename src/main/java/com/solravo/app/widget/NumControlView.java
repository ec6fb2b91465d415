/*
 * A horizontal quantity stepper built in code from a decrement image, a center number text and an
 * increment image, which onClick tells apart by the ids 0, 2 and 1. A tap on an image moves num by
 * step within the range and notifies the value listener, then redraws the number; a tap at a bound
 * shows a toast or does nothing instead. Constructor attributes set the starting number and the
 * number's text size and colour, and the public setters change the range, step and value
 * afterwards.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.solravo.app.R;
import app.ui.popup.OnPositionSelectedListener;
import app.util2.DisplayUtils;

public class NumControlView extends LinearLayout implements View.OnClickListener {
    private static final int DEFAULT_NUM = 1;
    private static final int DEFAULT_STEP = 1;
    private static final int DEFAULT_MIN = 0;
    private static final int DEFAULT_PAD = 2;
    private static final int DEFAULT_LIMIT = 50;

    private static final int DEFAULT_NUM_TEXT_SIZE = 16;
    private static final int DEFAULT_NUM_TEXT_COLOR = Color.parseColor("#999999");

    private static final int DEFAULT_SYMBOL_SIZE = 18;
    private static final int DEFAULT_SYMBOL_COLOR = Color.parseColor("#DEDEDE");

    private Context context;

    private int numTextSize;
    private int symbolSize;
    private int symbolColor;
    private int numTextColor;

    private TextView numTextView;
    /**
     * Starts at 1 and can be replaced by the ncv_num attribute; max starts at 10 and min at 0
     * until their setters are called.
     */
    private int num = DEFAULT_NUM;
    private int step = DEFAULT_STEP;
    private int max = 10;
    private int min = DEFAULT_MIN;
    private int limit = DEFAULT_LIMIT;


    /**
     * When false, onClick ignores every tap; setNoClick writes it directly.
     */
    private boolean interactive = true;
    private OnPositionSelectedListener valueListener;
    private OnNumChangeListener changeListener;
    private String minMessage = "购买数量不能小于0";
    private String maxMessage = "购买数量不能大于";

    public NumControlView(Context context) {
        this(context, null);
    }

    public NumControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * initAttributes must run before initViews, because the number text is styled from num and the
     * text size and colour read there. With a null AttributeSet, as from the one-argument
     * constructor, each value falls back to its default.
     */
    public NumControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initViews();

    }

    public NumControlView withChangeListener(OnNumChangeListener onNumChangeListener) {
        changeListener = onNumChangeListener;
        return this;
    }

    public NumControlView withValueListener(OnPositionSelectedListener onPositionSelectedListener) {
        valueListener = onPositionSelectedListener;
        return this;
    }

    public NumControlView withLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public void setMessages(String minMessage, String maxMessage) {
        this.minMessage = minMessage;
        this.maxMessage = maxMessage;
    }


    private void initAttributes(AttributeSet attrs) {
        context = getContext();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumControlView);
        // Defaults are converted from dp, so with no attribute the number text is 16dp expressed
        // in pixels.
        numTextSize = a.getDimensionPixelSize(R.styleable.NumControlView_ncv_numTextSize, DisplayUtils.dpToPx(DEFAULT_NUM_TEXT_SIZE));
        num = a.getInteger(R.styleable.NumControlView_ncv_num, num);

        numTextColor = a.getColor(R.styleable.NumControlView_ncv_numTextColor, DEFAULT_NUM_TEXT_COLOR);
        symbolSize = a.getDimensionPixelSize(R.styleable.NumControlView_ncv_symbolSize, DisplayUtils.dpToPx(DEFAULT_SYMBOL_SIZE));
        symbolColor = a.getColor(R.styleable.NumControlView_ncv_symbolColor, DEFAULT_SYMBOL_COLOR);
        a.recycle();
    }

    private void initViews() {
        ImageView leftImageView = new ImageView(context);
        leftImageView.setOnClickListener(this);
        // These ids, 0 here, 2 on the number and 1 on the increment image, are what onClick
        // switches on; changing one means changing the matching case.
        leftImageView.setId(0);
        leftImageView.setImageResource(R.drawable.addition);
        // Weights 0.9, 1.2 and 0.9 with zero width split the row 3:4:3, for example 90, 120 and 90
        // pixels of a 300-pixel row.
        LayoutParams subParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.9f);

        int pad8dp = DisplayUtils.dpToPx(8);

        leftImageView.setPadding(pad8dp, pad8dp, pad8dp, pad8dp);
        addView(leftImageView, subParams);

        numTextView = getTextView();
        numTextView.setId(2);
        numTextView.setOnClickListener(this);
        numTextView.setBackgroundResource(R.drawable.rect_divider_0);
        setNumTextView(numTextView);
        LayoutParams numTextViewParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.2f);
        addView(numTextView, numTextViewParams);

        ImageView addImageView = new ImageView(context);
        addImageView.setPadding(pad8dp, pad8dp, pad8dp, pad8dp);
        addImageView.setId(1);
        addImageView.setOnClickListener(this);
        addImageView.setImageResource(R.drawable.subtraction);

        LayoutParams addParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.9f);
        addView(addImageView, addParams);
        setBackgroundResource(R.drawable.rect_divider_0);


    }



    private void styleTextView(TextView textView, int id, CharSequence text, int background) {

        configureTextView(textView, id, text, symbolColor, symbolSize, background);
    }

    private TextView getTextView() {
        final TextView tv = new TextView(context);
        return tv;
    }


    private void configureTextView(TextView textView, int id, CharSequence text,
                                   int textColor, int textSize, int background) {
        textView.setId(id);
        textView.setTextColor(textColor);
        // The size is applied in pixels because numTextSize comes from getDimensionPixelSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(background);
        textView.setOnClickListener(this);

    }

    /**
     * Re-sets id 2 and the click listener already given in initViews, and writes num as text.
     */
    private void setNumTextView(TextView textView) {
        configureTextView(textView, 2, num + "", numTextColor, numTextSize, R.drawable.rect_divider_0);
    }

    public int getNum() {
        return num;
    }

    public int getNumTextColor() {
        return numTextColor;
    }

    public int getNumTextSize() {
        return numTextSize;
    }

    public int getSymbolColor() {
        return symbolColor;
    }

    public int getSymbolSize() {
        return symbolSize;
    }

    @Override
    public void onClick(View v) {
        if (!interactive) {
            return;
        }
        switch (v.getId()) {
            // Decrement: at or below min nothing happens, and at or below 0 the min message is
            // shown instead. The result is clamped at 0, so with num 1 and step 2 it becomes 0,
            // not -1.
            case 0:
                if (num <= min) {
                    return;
                }
                if (num <= 0) {
                    Toast.makeText(context, minMessage, Toast.LENGTH_SHORT).show();

                    return;
                }
                num -= step;
                if (num <= 0) {

                    num = 0;

                }

                break;

            // Increment: a tap at or above max clamps num to max and shows maxMessage with max
            // appended, for example the number 10, without notifying. Overshoot is clamped
            // silently: num 9 with step 3 becomes 10, and only the next tap shows the toast.
            case 1:
                if (num >= max) {
                    num = max;

                    Toast.makeText(context, maxMessage + max, Toast.LENGTH_SHORT).show();


                    return;
                }
                num += step;
                if (num >= max) {

                    num = max;
                }

                break;
            // Taps on the number text change nothing and notify nobody.
            case 2:

                return;
        }
        // Reached only after a decrement or increment has changed num; the listener is told before
        // the text is redrawn.
        if (valueListener != null) {
            valueListener.onPositionSelected(num);
        }

        numTextView.setText(num + "");

    }

    /**
     * New bounds and step apply from the next tap; the current num is not re-clamped.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * interactive takes the argument as given, so passing false disables taps and true enables
     * them.
     */
    public void setNoClick(boolean noClick) {
        this.interactive = noClick;
    }

    /**
     * Writes num and the text directly, with no clamping to min and max and no listener call.
     */
    public void setNum(int num) {
        this.num = num;
        numTextView.setText(num + "");
    }

    /**
     * These setters only store the value; the number view keeps the colour and size applied during
     * construction.
     */
    public void setNumTextColor(int numTextColor) {
        this.numTextColor = numTextColor;
    }

    public void setNumTextSize(int numTextSize) {
        this.numTextSize = numTextSize;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSymbolColor(int symbolColor) {
        this.symbolColor = symbolColor;
    }

    public void setSymbolSize(int symbolSize) {
        this.symbolSize = symbolSize;
    }

    public interface OnNumChangeListener {
        void onNumChange(int num);
    }
}
