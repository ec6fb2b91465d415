/*
 * Binds ImageBean entries into the photo grid of the publish screen. An entry flagged isAdd shows
 * the image_add icon with the close button hidden. Every other entry loads from its local file
 * path if one is set, otherwise from its URL, and shows a close button that hands the entry to the
 * OnImageRemoveListener. This adapter does not change its data list itself; removal is up to that
 * listener.
 */
package com.solravo.app.adapter.cicle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.cicle.ImageBean;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

public class CiclePublishImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    /**
     * May be null; close taps are then ignored.
     */
    private OnImageRemoveListener listener;

    public CiclePublishImageAdapter(@Nullable List<ImageBean> data) {
        super(R.layout.item_cicle_publish_photo, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ImageBean item) {

        //加载图片
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.goods_default);

        if (item.isAdd()) {
            // The add tile hides the close button, so it cannot be passed to the remove listener.
            helper.setVisible(R.id.iv_close, false);
            ImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
            imageView.setImageResource(R.mipmap.image_add);
        } else {
            // A non-empty local path takes precedence over the URL; the path is wrapped in a File
            // for Glide.
            if (!TextUtils.isEmpty(item.getImagePath())) {
                ImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
                File file = new File(item.getImagePath());
                Glide.with(App.getAppContext()).load(file).apply(options).into(imageView);
            } else if (!TextUtils.isEmpty(item.getUrl())) {

                ImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
                Glide.with(App.getAppContext()).load(item.getUrl()).apply(options).into(imageView);
            }

            // Visibility is set back to true because this recycled view may have been the add tile
            // before.
            helper.setVisible(R.id.iv_close, true);
            helper.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after binding still
                    // receives later taps.
                    if (listener != null) {
                        listener.onRemove(v, item);
                    }
                }
            });
        }
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }

    public void setListener(OnImageRemoveListener listener) {
        this.listener = listener;
    }

    public interface OnImageRemoveListener {
        public void onRemove(View v, ImageBean image);
    }
}
