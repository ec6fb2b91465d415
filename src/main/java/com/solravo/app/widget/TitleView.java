/*
 * Title bar that inflates a layout with back, center title and right text and icon views, binds
 * them through ButterKnife and applies TitleView XML attributes to them. Tapping the back icon
 * finishes the current activity through ActivityStack. setOnRightClick sends taps on both the
 * right text and the right icon to one listener. onMeasure lets the bar take whatever height its
 * content needs, whatever height its parent offers.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiannianai.app.R;

import app.listener.ViewClickListener;
import app.util2.ActivityStack;

public class TitleView extends LinearLayout {

    @BindView(R.id.tv_center)
    public TextView titleTv;

    @BindView(R.id.tv_right)
    public TextView rightTv;

    @BindView(com.solravo.app.R.id.tv_back_left)
    public TextView backTv;

    @BindView(com.solravo.app.R.id.iv_right)
    public ImageView rightIv;

    @BindView(R.id.iv_back_left)
    public ImageView backIv;

    private Context context;
    private ViewClickListener rightClickListener;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflated without a parent; the layout params are supplied to addView instead.
        View view = LayoutInflater.from(context).inflate(com.solravo.app.R.layout.view_title, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Binding must come before the attribute loop, which writes through the bound fields.
        ButterKnife.bind(this, view);
        addView(view, params);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.solravo.app.R.styleable.TitleView, 0, 0);
        // getIndexCount covers only attributes actually set in XML, so unset ones leave the
        // layout's own values untouched.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int index = typedArray.getIndex(i);
            // tt_background and tt_rightTextSize are ignored.
            switch (index) {
                case com.solravo.app.R.styleable.TitleView_tt_title:
                    String title = typedArray.getString(index);
                    titleTv.setText(title);
                    break;
                case com.solravo.app.R.styleable.TitleView_tt_rightText:
                    String rightTvText = typedArray.getString(index);
                    rightTv.setText(rightTvText);
                    break;
                case com.solravo.app.R.styleable.TitleView_tt_titleColor:
                    int centerTextColor = typedArray.getColor(index, 0);
                    titleTv.setTextColor(centerTextColor);
                    break;
                case com.solravo.app.R.styleable.TitleView_tt_rightTextColor:
                    int rightTextColor = typedArray.getColor(index, 0);
                    rightTv.setTextColor(rightTextColor);
                    break;
                case com.solravo.app.R.styleable.TitleView_tt_leftSrc:
                    int leftBtnSrc = typedArray.getResourceId(index, 0);
                    backIv.setImageResource(leftBtnSrc);
                    break;
                case com.solravo.app.R.styleable.TitleView_tt_rightTextEnable:
                    // false sets the right text to GONE, so it takes no space in the bar.
                    boolean enableRightTv = typedArray.getBoolean(index, true);
                    if (enableRightTv) {
                        rightTv.setVisibility(VISIBLE);
                    } else {
                        rightTv.setVisibility(GONE);
                    }
                    break;
                case com.solravo.app.R.styleable.TitleView_tt_rightSrc:
                    // A right icon attribute also makes the icon visible.
                    int rightBtnSrc = typedArray.getResourceId(index, 0);
                    rightIv.setImageResource(rightBtnSrc);
                    rightIv.setVisibility(VISIBLE);
                    break;
                case com.solravo.app.R.styleable.TitleView_tt_backEnable:
                    // false removes the back icon, which disables the back tap along with it.
                    boolean backEnable = typedArray.getBoolean(index, true);
                    if (backEnable) {
                        backIv.setVisibility(VISIBLE);
                    } else {
                        backIv.setVisibility(GONE);
                    }
                    break;
            }
        }
        typedArray.recycle();
    }

    /**
     * Attached by the generated binding through a debounced listener; only the back icon is routed
     * here.
     */
    @OnClick({R.id.iv_back_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
        }
    }


    /**
     * Replaces any earlier click listeners on both right views; the listener must be non-null,
     * since each tap calls it directly.
     */
    public void setOnRightClick(ViewClickListener listener) {
        this.rightClickListener = listener;
        rightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        rightIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
    }


    public void setCenterText(String text) {
        titleTv.setText(text);
    }

    public void setRightTv(String text) {
        rightTv.setText(text);
    }

    public void setRightTvVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    /**
     * Fake bold emboldens the current typeface when drawing, without switching to a bold font.
     */
    public void boldTitle() {
        titleTv.getPaint().setFakeBoldText(true);
    }

    /**
     * Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec holds, since its top two
     * bits encode the mode; AT_MOST then lets children pick their height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is limited only by what the content needs
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
