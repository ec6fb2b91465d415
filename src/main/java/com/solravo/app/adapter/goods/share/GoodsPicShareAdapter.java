package com.solravo.app.adapter.goods.share;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.SharePicInfo;
import com.solravo.app.widget.ImageView1_1;
import com.solravo.app.widget.SelectView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Adapter for the share-picture grid. It tracks which pictures are checked (as URLs and as loaded
 * bitmaps) and which caption is highlighted; the two selection lists are kept in check order, not
 * list order.
 */
public class GoodsPicShareAdapter extends BaseQuickAdapter<SharePicInfo, BaseViewHolder> {
    private List<SharePicInfo> picInfos;
    private List<String> selectedUrls = new ArrayList<>();
    /**
     * Bitmaps are keyed by the layout position read at bind time and stored when each load
     * finishes, so an entry exists only after that row's image has arrived.
     */
    private HashMap<Integer, Bitmap> bitmaps = new HashMap<>();
    private List<Bitmap> selectedBitmaps = new ArrayList<>();
    private List<TextView> textViews=new ArrayList<>();

    public GoodsPicShareAdapter(@Nullable List<SharePicInfo> picInfos) {
        super(R.layout.item_share_pic, picInfos);
        this.picInfos = picInfos;
    }

    /**
     * After this call, checking or unchecking a row throws a NullPointerException, because both
     * collections are dereferenced without a null check.
     */
    public void release() {
        bitmaps = null;
        selectedBitmaps = null;
    }


    @Override
    public void convert(BaseViewHolder holder, SharePicInfo item) {
        ImageView1_1 imageView = holder.getView(R.id.item_share_iv);
        final int position = holder.getLayoutPosition();
        Glide.with(imageView.getContext()).asBitmap().load(item.getPicUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The position is read when the load starts, so a recycled holder does
                        // not store the bitmap under a different row or draw another row's image.
                        Bitmap previous = bitmaps.put(position, resource);
                        if (picInfos.get(position).isSelected()) {
                            int index = selectedBitmaps.indexOf(previous);
                            if (index >= 0) selectedBitmaps.set(index, resource);
                            else selectedBitmaps.add(resource);
                        }
                        if (holder.getLayoutPosition() == position)
                            imageView.setImageBitmap(resource);
                    }
                });

        TextView textView = holder.getView(R.id.item_share_tv);
        // Each bind stores the TextView at its row's position and clears its previous slot, so
        // indexes keep matching positions once views are rebound.
        int textIndex = textViews.indexOf(textView);
        if (textIndex >= 0) textViews.set(textIndex, null);
        while (textViews.size() <= position) textViews.add(null);
        textViews.set(position, textView);
        textView.setSelected(item.isShowPic());
        SelectView selectView = holder.getView(R.id.item_share_sv);
        // The listener is attached before setChecked; setChecked does not call it, so restoring
        // the checked state on rebind leaves the selection lists as they are.
        selectView.setOnCheckedListener((view, isSelected) -> onSelectChanged(holder, view, isSelected));


        selectView.setChecked(item.isSelected());
        textView.setOnClickListener(view -> onTextClick(holder, view));

    }

    public List<Bitmap> getSelectedBitmaps() {
        return selectedBitmaps;
    }
    public List<String> getSelectedUrls() {
        return selectedUrls;
    }

    private PicClickListener clickListener;

    private void onSelectChanged(BaseViewHolder holder, View view, boolean isSelected) {

        picInfos.get(holder.getLayoutPosition()).setSelected(isSelected);
        if (isSelected) {
            selectedUrls.add(picInfos.get(holder.getLayoutPosition()).getPicUrl());
            // If the image has not finished loading, its bitmap is added when the load completes.
            Bitmap bitmap = bitmaps.get(holder.getLayoutPosition());
            if (bitmap != null) selectedBitmaps.add(bitmap);
        } else {
            if (selectedUrls.size() != 0)
                selectedUrls.remove(picInfos.get(holder.getLayoutPosition()).getPicUrl());
            if (selectedBitmaps.size() != 0)
                selectedBitmaps.remove(bitmaps.get(holder.getLayoutPosition()));
        }

    }

    private void onTextClick(BaseViewHolder holder, View view) {
        selectTab(holder.getLayoutPosition());
        if (clickListener != null)
            clickListener.onPicClick(picInfos.get(holder.getLayoutPosition()).getPicUrl());
    }

    private void selectTab(int layoutPosition) {
        // A second click on the highlighted caption returns early, so only one caption is ever
        // selected through this path.
        if (textViews.get(layoutPosition).isSelected())return;
        for (int index=0;index<textViews.size();index++) {
            TextView textView = textViews.get(index);
            if (textView == null) continue;
            if (index==layoutPosition){
                textView.setSelected(true);
            }else {
                if (textView.isSelected())
                    textView.setSelected(false);
            }
        }
    }

    public interface PicClickListener {
        void onPicClick(String url);
    }

    public void setClickListener(PicClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
