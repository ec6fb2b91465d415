/*
 * Shows bank search results, one row per BankSearch, with only the bank name placed in the row's
 * tv_key text view.
 */
package com.solravo.app.adapter.my;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.BankSearch;

public class BankAdapter  extends BaseQuickAdapter<BankSearch, BaseViewHolder> {

    public BankAdapter() {
        super(R.layout.item_bank);
    }

    @Override
    public void convert(BaseViewHolder helper, BankSearch item) {

        ((TextView) helper.getView(R.id.tv_key)).setText(item.getBank_name());


    }
}
