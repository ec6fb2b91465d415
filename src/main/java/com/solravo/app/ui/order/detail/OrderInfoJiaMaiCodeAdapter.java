/*
 * Lists an order's codes in item_jiamai_code rows and handles the copy button inside the adapter
 * itself, copying through AppUtils and confirming with a toast.
 */
package com.solravo.app.ui.order.detail;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;

import app.util2.AppUtils;
import app.util2.ToastUtil;

import java.util.List;

/**
 * Redemption codes (acode) of one order in the order detail, one per row; the copy button puts the
 * code on the clipboard.
 */
public class OrderInfoJiaMaiCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderInfoJiaMaiCodeAdapter(@Nullable List<String> data) {
        super(R.layout.item_jiamai_code, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.codeTv, item);
        // Rows are recycled, so the listener is replaced on every bind and always captures the
        // code of the row now shown.
        helper.getView(R.id.copyTv).setOnClickListener(v -> {
            AppUtils.copyToClipboard(mContext, item);
            ToastUtil.showToast("复制成功");
        });
    }
}
