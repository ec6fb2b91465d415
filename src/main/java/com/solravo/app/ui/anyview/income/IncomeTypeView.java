/*
 * Horizontal strip that inflates one column per income entry and fills in each column's name,
 * value and description texts. setIncomeTypes rebuilds all the columns and then calls
 * updateIncomeTypes to fill them. A later refresh of a list with the same shape can call
 * updateIncomeTypes alone and skip inflating again.
 */
package com.solravo.app.ui.anyview.income;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solravo.app.R;
import com.solravo.app.model.IncomeTypeData;

import java.util.List;

/**
 * Row of income types under an income header: each column shows a type's name, amount and
 * description. Hidden until setIncomeTypes gives it something to show.
 */
public class IncomeTypeView extends LinearLayout {

    public IncomeTypeView(Context context) {
        this(context, null);
    }

    public IncomeTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one column per type, in list order.
     */
    public void setIncomeTypes(List<IncomeTypeData> incomeTypes) {
        removeAllViews();
        for (IncomeTypeData type : incomeTypes) {
            // The item is inflated without attaching it, so the weighted params below are the ones
            // used when it is added.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_income_type, this, false);
            // Zero width with weight 1 splits the row evenly: three types give each column a third
            // of the width.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
            addView(item, params);
        }
        updateIncomeTypes(incomeTypes);
        // An empty list leaves no columns and hides the whole row.
        setVisibility(incomeTypes.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Refreshes the texts of the columns built by setIncomeTypes; the list must keep the same
     * order and length.
     */
    public void updateIncomeTypes(List<IncomeTypeData> incomeTypes) {
        // The loop stops at the shorter of the list and the columns, so extra entries are ignored
        // and extra columns keep their old texts.
        for (int i = 0; i < incomeTypes.size() && i < getChildCount(); i++) {
            View item = getChildAt(i);
            IncomeTypeData type = incomeTypes.get(i);
            ((TextView) item.findViewById(R.id.tv_income_name)).setText(type.getName());
            ((TextView) item.findViewById(R.id.tv_income_value)).setText(type.getValue());
            ((TextView) item.findViewById(R.id.tv_income_des)).setText(type.getDes());
        }
    }
}
