/*
 * Builds a settings-style row by inflating the view_item layout into this white LinearLayout,
 * binding its child views with ButterKnife, and then applying the ItemView XML attributes to those
 * children in one pass. Attributes that set a text or an icon also make that child visible.
 * Visibility attributes map integer resource values onto VISIBLE, INVISIBLE or GONE, and the
 * itemType attribute applies one of two preset padding and text-size schemes. After construction,
 * the public setters change the same children, and onMeasure drops the parent's height limit so
 * the row takes its full content height.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravo.app.R;
import app.util2.ResourceUtils;

public class ItemView extends LinearLayout {

    /**
     * The bound views are public and non-final because the generated ItemView_ViewBinding assigns
     * them and its unbind sets them back to null; they stay null until the bind call in
     * initAttributes runs.
     */
    @BindView(R.id.leftIv)
    public ImageView leftIv;
    @BindView(com.qiannianai.app.R.id.titleTv)
    public TextView titleTv;
    @BindView(R.id.desTv1)
    public TextView desTv1;
    @BindView(R.id.desTv2)
    public TextView desTv2;
    @BindView(R.id.outLin)
    public LinearLayout outLin;
    @BindView(R.id.rightTv)
    public TextView rightTv;
    @BindView(R.id.desRightTv)
    public TextView desRightTv;
    @BindView(R.id.rightIv)
    public ImageView rightIv;
    @BindView(R.id.view_divide)
    public View bottomLine;
    @BindView(R.id.inLin)
    public LinearLayout inLin;

    /**
     * Kept from the constructor and used for inflating, reading styled attributes and the display
     * metrics.
     */
    private Context context;

    /**
     * Only this (Context, AttributeSet) constructor exists, so the row is created from XML or with
     * an explicit attribute set; the white background is set before the content is added.
     */
    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundResource(R.color.color_white);
        initAttributes(attrs);

    }

    private void initAttributes(AttributeSet attrs) {
        // Inflated without a parent, so any layout params on the layout's root are not applied;
        // the params built next give it full width and content height instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_item, null, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Binding must come before the attribute loop below, because every case writes to a bound
        // field and would hit null otherwise.
        ButterKnife.bind(this, rootView);
        addView(rootView, layoutParams);
        // Empty listener keeps the item clickable
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The same view as the bound outLin field; the itemType case pads it.
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.outLin);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemView, 0, 0);
        // The index count covers only the attributes actually given, so any attribute left out
        // keeps whatever the inflated layout defines. Cases run in the order getIndex returns
        // them, so when an icon and its visibility attribute are both set, the one handled later
        // decides the icon's visibility.
        final int N = a.getIndexCount();
        final Resources resources = getResources();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.ItemView_item_bottomLineVisibility:
                    int val = a.getInteger(attr, 0);
                    // The value is compared with the visible and inVisible integer resources, and
                    // a value matching neither falls to GONE; the two icon-visibility cases below
                    // follow the same mapping.
                    if (resources.getInteger(R.integer.visible) == val) {
                        bottomLine.setVisibility(View.VISIBLE);
                    } else if (resources.getInteger(R.integer.inVisible) == val) {
                        bottomLine.setVisibility(View.INVISIBLE);
                    } else {
                        bottomLine.setVisibility(View.GONE);
                    }
                    break;
                case R.styleable.ItemView_item_rightIconVisibility:
                    int val1 = a.getInteger(attr, 0);
                    if (resources.getInteger(R.integer.visible) == val1) {
                        rightIv.setVisibility(View.VISIBLE);
                    } else if (resources.getInteger(R.integer.inVisible) == val1) {
                        rightIv.setVisibility(View.INVISIBLE);
                    } else {
                        rightIv.setVisibility(View.GONE);
                    }

                    break;
                // Setting an icon forces it visible, so an icon given in XML shows regardless of
                // its visibility in the layout.
                case R.styleable.ItemView_item_rightIcon:
                    int srcId = a.getResourceId(attr, 0);
                    rightIv.setImageResource(srcId);
                    rightIv.setVisibility(View.VISIBLE);
                    break;


                case R.styleable.ItemView_item_leftIcon:
                    int srcIdLeft = a.getResourceId(attr, 0);
                    leftIv.setImageResource(srcIdLeft);
                    leftIv.setVisibility(View.VISIBLE);
                    break;
                case R.styleable.ItemView_item_leftIconVisibility:
                    int val3 = a.getInteger(attr, 0);
                    if (resources.getInteger(R.integer.visible) == val3) {
                        leftIv.setVisibility(View.VISIBLE);
                    } else if (resources.getInteger(R.integer.inVisible) == val3) {
                        leftIv.setVisibility(View.INVISIBLE);
                    } else {
                        leftIv.setVisibility(View.GONE);
                    }
                    break;

                // Each text attribute sets the text and makes its view visible; the right-text and
                // description cases below do the same.
                case R.styleable.ItemView_item_titleText:
                    String titleText = a.getString(attr);
                    titleTv.setText(titleText);
                    titleTv.setVisibility(View.VISIBLE);
                    break;
                case R.styleable.ItemView_item_rightText:
                    String rightText = a.getString(attr);
                    rightTv.setText(rightText);
                    rightTv.setVisibility(View.VISIBLE);
                    break;


                case R.styleable.ItemView_item_des1Text:
                    String des1Text = a.getString(attr);
                    desTv1.setText(des1Text);
                    desTv1.setVisibility(View.VISIBLE);
                    break;

                case R.styleable.ItemView_item_des2Text:
                    String des2Text = a.getString(attr);
                    desTv2.setText(des2Text);
                    desTv2.setVisibility(View.VISIBLE);
                    break;
                case R.styleable.ItemView_item_titleSize:
                    if (a.getDimension(attr, 0) > 0) {
                        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
                        // The attribute arrives in pixels, so it is divided by scaledDensity and
                        // rounded to whole sp for setTextSize(float), which takes sp: 42px at a
                        // scaledDensity of 3.0 gives 14.0 + 0.5, truncated to 14sp. A size of zero
                        // or less leaves the text size unchanged.
                        int titleSize = (int) (a.getDimension(attr, 0) / scaledDensity + 0.5f);
                        titleTv.setTextSize(titleSize);
                    }
                    break;
                case R.styleable.ItemView_item_titleColor:
                    // The 0 fallback is never used here, since the loop only visits attributes
                    // that are present.
                    int colorId1 = a.getColor(attr, 0);
                    titleTv.setTextColor(colorId1);
                    break;

                case R.styleable.ItemView_item_rightSize:
                    if (a.getDimension(attr, 0) > 0) {
                        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
                        int titleSize = (int) (a.getDimension(attr, 0) / scaledDensity + 0.5f);
                        rightTv.setTextSize(titleSize);
                    }
                    break;
                case R.styleable.ItemView_item_rightColor:
                    int colorId = a.getColor(attr, 0);
                    rightTv.setTextColor(colorId);
                    break;

                case R.styleable.ItemView_item_titleDrawableRight:
                    Drawable right = a.getDrawable(attr);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // to its minimum size first; with empty bounds it would draw at no size.
                    right.setBounds(0, 0, right.getMinimumWidth(),
                            right.getMinimumHeight());
                    titleTv.setCompoundDrawables(null, null, right, null);

                    break;

                case R.styleable.ItemView_item_itemType:
                    int val2 = a.getInteger(attr, 0);
                    // The typeShowText value hides the right icon, shows the right text, removes
                    // the inner padding and puts 5px padding around outLin.
                    if (resources.getInteger(R.integer.typeShowText) == val2) {
                        rightIv.setVisibility(View.GONE);
                        rightTv.setVisibility(View.VISIBLE);
                        inLin.setPadding(0, 0, 0, 0);
                        layout.setPadding(5, 5, 5, 5);
                    } else if (resources.getInteger(R.integer.typeMain) == val2) {
                        // The typeMain value gives outLin 15dp vertical padding, sets title and
                        // description sizes in exact pixels from dimension resources, pads the
                        // icons by 15dp and clears the inner row's side margins; any other
                        // itemType value changes nothing.
                        layout.setPadding(0, ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_15dp), 0, ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_15dp));
                        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionFloat(R.dimen.dimen_16sp));

                        desTv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionFloat(R.dimen.dimen_13sp));
                        desTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionFloat(R.dimen.dimen_13sp));
                        leftIv.setPadding(ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_15dp), 0, ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_15dp), 0);
                        rightIv.setPadding(0, 0, ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_15dp), 0);

                        // The cast relies on inLin's parent being a LinearLayout; setLayoutParams
                        // is called again so the changed margins trigger a new layout.
                        LinearLayout.LayoutParams params = (LayoutParams) inLin.getLayoutParams();
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        inLin.setLayoutParams(params);

                    }
                    break;

            }
        }

        // Recycled only after the loop, since every case reads from the array.
        a.recycle();
    }

    public TextView getTitleTextView() {
        return titleTv;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure against a very large AT_MOST height so all content is laid out
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is used because MeasureSpec keeps the mode in the top two bits,
        // leaving 30 bits for the size; with AT_MOST and that size, whatever height the parent
        // offered is ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * The listener is attached to the title text, so only taps on that text reach it; taps
     * elsewhere on the row go to the row's own click listener.
     */
    public void setOnLeftClickListener(OnClickListener listener) {
        titleTv.setOnClickListener(listener);
    }


    /**
     * Image and text setters make their view visible before updating it, so content set here shows
     * even if XML or a visibility setter hid that view.
     */
    public void setLeftImage(int resId) {
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(resId);
    }

    /**
     * Visibility setters take View.VISIBLE, View.INVISIBLE or View.GONE and pass them straight to
     * the child.
     */
    public void setLeftImageVisibility(int visibility) {
        leftIv.setVisibility(visibility);
    }

    public void setTitleText(String text) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(text);
    }

    public void setTitleVisibility(int visibility) {
        titleTv.setVisibility(visibility);
    }

    public void setRightImage(int resId) {
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(resId);
    }


    public void setRightImageVisibility(int visibility) {
        rightIv.setVisibility(visibility);
    }

    public void setRightText(String rightText) {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(rightText);
    }

    public void setRightTextColor(int color) {
        rightTv.setTextColor(color);
    }

    /**
     * desRightTv has no XML attribute, so these setters are the only code here that fill or style
     * it.
     */
    public void setDesRightTvBackground(int id) {
        desRightTv.setBackgroundResource(id);
    }

    public void setDesRightText(String rightText) {
        desRightTv.setVisibility(View.VISIBLE);
        desRightTv.setText(rightText);
    }

    public void setDesRightTvColor(int color) {
        desRightTv.setTextColor(color);
    }

    public void setRightTvVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    public String getRightText() {
        return rightTv.getText().toString();
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    public void setDes1Text(String des1Text) {
        desTv1.setVisibility(View.VISIBLE);
        desTv1.setText(des1Text);
    }

    public void setDes1Visibility(int visibility) {
        desTv1.setVisibility(visibility);
    }

    public void setDes2Text(String des2Text) {
        desTv2.setVisibility(View.VISIBLE);
        desTv2.setText(des2Text);
    }

    public void setDes2Visibility(int visibility) {
        desTv2.setVisibility(visibility);
    }


}
