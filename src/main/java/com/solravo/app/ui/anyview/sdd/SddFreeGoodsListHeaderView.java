/*
 * Centred header text for the free-goods list, styled fully in code with 12dp of padding above and
 * below. It has only the context constructor, so it is created in code and not inflated from
 * layout XML.
 */
package com.solravo.app.ui.anyview.sdd;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.solravo.app.R;

import app.util2.DisplayUtils;

/**
 * Header of the free-goods list: the line that says what the list is.
 */
public class SddFreeGoodsListHeaderView extends TextView {

    public SddFreeGoodsListHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, DisplayUtils.dpToPx(12), 0, DisplayUtils.dpToPx(12));
        setTextColor(getResources().getColor(R.color.color_FF035B));
        setText(R.string.free_goods_header);
    }
}
