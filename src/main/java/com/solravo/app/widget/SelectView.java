/*
 * An image check box. The constructor reads the selected and normal drawables, with icon_select
 * and icon_unselect as defaults, registers the view as its own click listener and shows the image
 * for the current state. onClick toggles the state through setChecked, which keeps the selected
 * flag and the image together. It then tells the checked listener and, after it, the outside click
 * listener.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solravo.app.R;

import app.listener.ViewCheckedListener;

/**
 * Check box drawn as an image: a tap toggles the selected state, then tells the checked listener and
 * the click listener. setChecked and its aliases change the state without telling anyone.
 */
public class SelectView extends AppCompatImageView implements View.OnClickListener {
    private int selectedRes;
    private int normalRes;
    private ViewCheckedListener checkedListener;
    private View.OnClickListener clickListener;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectView);
        selectedRes = a.getResourceId(R.styleable.SelectView_sv_selectedSrc, R.drawable.icon_select);
        normalRes = a.getResourceId(R.styleable.SelectView_sv_normalSrc, R.drawable.icon_unselect);
        a.recycle();
        // The outside listener is kept apart in clickListener; a later setOnClickListener call
        // from outside would replace this toggle.
        super.setOnClickListener(this);
        updateImage();
    }

    @Override
    public void onClick(View v) {
        // isSelected() is read after setChecked, so the checked listener receives the new state,
        // e.g. true after tapping an unchecked box.
        setChecked(!isSelected());
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(this, isSelected());
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        updateImage();
    }

    public void updateSelected(boolean selected) {
        setChecked(selected);
    }

    public void updateSelectState(boolean selected) {
        setChecked(selected);
    }

    public void setOnCheckedListener(ViewCheckedListener listener) {
        checkedListener = listener;
    }

    /**
     * Same field as setOnCheckedListener; whichever was called last is the one told.
     */
    public void setOnSelectChangeListener(ViewCheckedListener listener) {
        checkedListener = listener;
    }

    /**
     * Called after a tap has toggled the state.
     */
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Shows resId and stops taps until setEnabled(true).
     */
    public void setUnClickSelect(int resId) {
        // Goes to super so the override below does not redraw; the fixed image stays until
        // setEnabled(true) or setChecked puts the state image back.
        super.setEnabled(false);
        setImageResource(resId);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling keeps the current image, so an image from setUnClickSelect survives; enabling
        // shows the state image again.
        if (enabled) {
            updateImage();
        }
    }

    private void updateImage() {
        setImageResource(isSelected() ? selectedRes : normalRes);
    }
}
