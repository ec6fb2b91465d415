/*
 * A horizontal row holding an EditText that takes the spare width, with a clear button after it
 * that is shown only while the field has text. The constructors read colour, text size and clear
 * icon from XML into fields. initViews then builds both children from those fields, so
 * readAttributes must run first. A text watcher toggles the button, and clicking it empties the
 * field, which fires the watcher again and hides the button. The remaining setters forward to the
 * inner EditText.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.app.R;

import java.lang.reflect.Field;

import app.util2.ResourceUtils;

/**
 * class describe：自定义带清空的文本框
 */
public class EditTextAndDel extends LinearLayout {

    private String text;

    private int clearIconRes;

    private int textColor;

    /**
     * Stored in pixels; initViews applies it with COMPLEX_UNIT_PX so it is not scaled a second
     * time.
     */
    private int textSize;

    private EditText editText;

    private ImageView clearButton;

    public EditTextAndDel(Context context) {
        this(context, null);
    }


    private void readAttributes(Context context, AttributeSet attrs) {

        // 16sp converted to pixels with the display's scaled density, so a scale of 3.0 gives 48
        // px. It is truncated to int later.
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        // Without attributes, textColor, textSize and clearIconRes take their default values.
        if (null == attrs) {
            textColor = ResourceUtils.getColor2(R.color.color_text);
            clearIconRes = R.mipmap.delete;
            textSize = (int) defaultTextSize;
            return;
        }
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextAndDel);

        textColor = attrArray.getColor(R.styleable.EditTextAndDel_etd_textColor, ResourceUtils.getColor2(R.color.color_text));
        clearIconRes = attrArray.getResourceId(R.styleable.EditTextAndDel_etd_text_clearIcon, R.mipmap.delete);

        // The default is 16sp in pixels, and the resulting value is later passed to setTextSize
        // as pixels.
        textSize = (int) attrArray.getDimension(R.styleable.EditTextAndDel_etd_textSize, defaultTextSize);
        attrArray.getText(R.styleable.EditTextAndDel_etd_text);

        attrArray.recycle();
    }

    private void clearText(View view) {
        if (null != editText) {
            editText.setText("");
        }
    }

    public EditTextAndDel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextAndDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }


    public void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        //子控件设置布局参数
        LinearLayout.LayoutParams lpEdit = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        editText = new EditText(context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(textColor);
        editText.setText(text);
        editText.setBackground(null);
        editText.setLayoutParams(lpEdit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typed text and for setText calls, including the empty string from
                // clearText, so the button state follows every change.
                if (s.toString().length() > 0) {
                    if (getClearButton(EditTextAndDel.this).getVisibility() != View.VISIBLE) {
                        getClearButton(EditTextAndDel.this).setVisibility(VISIBLE);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the EditText width
                    // does not jump when text appears or disappears.
                    getClearButton(EditTextAndDel.this).setVisibility(INVISIBLE);
                }
            }
        });

        //子控件添加完成
        this.addView(editText);

        //子控件设置布局参数
        LinearLayout.LayoutParams lpImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearButton = new ImageView(context);
        clearButton.setImageResource(clearIconRes);
        // Hidden until the watcher sees text.
        clearButton.setVisibility(INVISIBLE);
        clearButton.setLayoutParams(lpImg);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearText(v);
            }
        });
        //子控件添加完成
        this.addView(clearButton);
    }

    public void setClearButtonSize(int width, int height) {
        if (null != clearButton) {
            // The cast holds because initViews gave the button LinearLayout.LayoutParams. width
            // and height are pixels or the MATCH_PARENT/WRAP_CONTENT constants.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) clearButton.getLayoutParams();
            lp.width = width;
            lp.height = height;
            clearButton.setLayoutParams(lp);
        }
    }


    public EditText getEditText() {
        return editText;
    }


    //获取清空按钮
    public static ImageView getClearButton(EditTextAndDel etAndChild) {
        // Static accessor the text watcher above uses to reach the button of the given instance.
        return etAndChild.clearButton;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * 设置光标颜色
     */
    public void setCursorColor(int color) {
        if (null == editText) {
            return;
        }
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置输入的filter
     */
    public void setEditFilters(InputFilter[] filters) {
        // Replaces every filter, including a length limit set by setMaxLength.
        if (null != editText) {
            editText.setFilters(filters);
        }
    }

    /**
     * 设置inputType
     */
    public void setInputType(int inputType) {
        if (null != editText) {
            editText.setInputType(inputType);
        }
    }

    /**
     * 设置最大长度
     */
    public void setMaxLength(int length) {
        if (null != editText) {
            // Replaces any filters passed to setEditFilters with this single length limit. To keep
            // both, pass them together in one array to setEditFilters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    /**
     * 设置字体
     */
    public void setTypeface(Typeface typeface) {
        if (null != editText) {
            editText.setTypeface(typeface);
        }
    }


}
