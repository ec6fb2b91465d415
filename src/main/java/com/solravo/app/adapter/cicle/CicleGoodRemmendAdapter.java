/*
 * Binds recommended circle posts into item_cicle rows, reusing the circle layout with the product
 * block always removed. Each row shows the avatar, author, date, copyable content and a
 * three-column grid built from content_img. Every image bean carries the post's price, so
 * ImageAdapter can label it. Taps on the share button and on grid images both reach the owner
 * through this adapter's own item-child-click listener. For grid taps, onChildClick swaps in the
 * outer row's position.
 */
package com.solravo.app.adapter.cicle;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.popup.FirstItemTopSpacingDecoration;
import app.util2.AppUtils;
import app.util2.ResourceUtils;
import app.util2.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.cicle.CicleRecommendInfo;
import com.solravo.app.model.cicle.ImageItemBean;
import com.solravo.app.widget.CircleImageView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CicleGoodRemmendAdapter extends BaseQuickAdapter<CicleRecommendInfo.DataBean, BaseViewHolder> {
    public CicleGoodRemmendAdapter(@Nullable List<CicleRecommendInfo.DataBean> data) {
        super(R.layout.item_cicle, data);
    }

    /**
     * Passes a tap from a nested grid on to this adapter's listener with the row's layout position
     * instead of the image index. The owner therefore learns which post was tapped, not which
     * picture. A listener has to be registered on this adapter before images can be tapped,
     * because its result is called directly.
     */
    private void onChildClick(BaseViewHolder helper, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        OnItemChildClickListener clickListener = getOnItemChildClickListener();
        clickListener.onItemChildClick(baseQuickAdapter, view, helper.getLayoutPosition());
    }

    @Override
    public void convert(BaseViewHolder helper, CicleRecommendInfo.DataBean item) {
        // Recommended posts never show the product block.
        helper.setGone(R.id.layout_good, false);
        // The share button is reported as a child click with the row position.
        helper.addOnClickListener(R.id.tv_share);

        //加载图片
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.goods_default);

        if (!TextUtils.isEmpty(item.getAvatar())) {
            CircleImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
            Glide.with(App.getAppContext()).load(Uri.parse(item.getAvatar())).apply(options).into(imageView);
        } else {
            CircleImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
            Glide.with(App.getAppContext()).clear(imageView);
            // When there is no avatar URL, any pending Glide load for this recycled view is
            // cleared first, so it cannot overwrite the default image.
            imageView.setImageResource(R.drawable.goods_default);
        }
        TextView nickName = helper.getView(R.id.tv_name);
        nickName.setText(item.getAuthor());
        TextView ctime = helper.getView(R.id.tv_date);
        ctime.setText("" + item.getCtime());
        TextView content = helper.getView(R.id.tv_content);
        content.setText("" + item.getContent());
        content.setOnClickListener(view -> {
            AppUtils.copyToClipboard(content.getContext(), item.getContent());
            ToastUtil.showToast("复制成功");
        });
        //图片列表
        List<ImageItemBean> imageItemBeans = new ArrayList<>();
        if (item.getContent_img() != null && item.getContent_img().size() > 0) {
            for (String url : item.getContent_img()) {
                // Each image takes the post's price. ImageAdapter then shows it as a label unless
                // it is zero.
                ImageItemBean temp = new ImageItemBean(url, item.getPrice());
                imageItemBeans.add(temp);
            }
            BaseQuickAdapter adapter = new ImageAdapter(imageItemBeans);
            // The tapped grid's adapter and view are passed on unchanged; only the position is
            // replaced inside onChildClick.
            adapter.setOnItemChildClickListener((a,v,p) ->{
                onChildClick(helper, a, v,p);
            });
            RecyclerView recyclerView = helper.getView(R.id.rv_photo);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // A spacing decoration is added only while none exists, so rebinding a recycled row
            // does not stack spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(
                        new FirstItemTopSpacingDecoration(ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_6dp))
                );
            }
            recyclerView.setAdapter(adapter);
        } else {
            RecyclerView recyclerView = helper.getView(R.id.rv_photo);
            // Posts without images detach the grid's adapter, so a recycled row shows no pictures.
            recyclerView.setAdapter(null);
        }
    }
}
