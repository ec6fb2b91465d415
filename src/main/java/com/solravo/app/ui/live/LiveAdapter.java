/*
 * Binds each LiveInfo to one item_live cell: the cover image with goods_default as placeholder, a
 * status text chosen from the item's state, the name, and the title. The list given to the
 * constructor becomes the base adapter's data.
 */
package com.solravo.app.ui.live;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.LiveInfo;

import app.util2.ImageLoadHelper;
import androidx.annotation.Nullable;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    public LiveAdapter(@Nullable List<LiveInfo> data) {
        super(R.layout.item_live, data);
    }

    /**
     * Only state 1 gives the live-now text; every other value, including 0 or any unknown code,
     * gives the not-started text.
     */
    private String liveStatusText(LiveInfo item) {
        if (item.getState() == 1) return "正在直播";
        return "未开播";
    }

    @Override
    public void convert(BaseViewHolder helper, LiveInfo item) {
        ImageView iv = helper.getView(R.id.item_live_iv);
        TextView tvItemDesc = helper.getView(R.id.item_live_status);
        TextView tvItemName = helper.getView(R.id.item_live_name);
        TextView tvItemLookNum = helper.getView(R.id.item_live_type);
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(iv.getContext(), item.getCover_pic(),
                iv, R.drawable.goods_default);
        tvItemDesc.setText(liveStatusText(item));
        tvItemName.setText(item.getName());
        tvItemLookNum.setText(item.getTitle());
    }
}
