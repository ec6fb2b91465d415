/*
 * Binds CicleRecommendInfo_1 posts into item_cicle_1 rows with the avatar, author, date, copyable
 * content, a three-column image grid, and a product card shown only when the product id is
 * nonzero. Grid taps open ImagePreviewActivity at the tapped image through previewImages and
 * toUrls. The share button and the product card are reported to the owner as child clicks. The
 * award view is removed on every row.
 */
package com.solravo.app.adapter.cicle;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.popup.FirstItemTopSpacingDecoration;
import app.util2.AppUtils;
import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scrat.app.selectorlibrary.activity.ImagePreviewActivity;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.cicle.CicleRecommendInfo_1;
import com.solravo.app.model.cicle.ImageItemBean;
import com.solravo.app.widget.CircleImageView;
import com.solravo.app.widget.CouponView;
import com.solravo.app.widget.CustomRoundAngleImageView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CicleGoodRemmendAdapter_1 extends BaseQuickAdapter<CicleRecommendInfo_1, BaseViewHolder> {
    public CicleGoodRemmendAdapter_1(@Nullable List<CicleRecommendInfo_1> data) {
        super(R.layout.item_cicle_1, data);
    }

    /**
     * Keeps the beans' order, so the tapped grid index selects the same URL in the preview list.
     */
    private ArrayList<String> toUrls(List<ImageItemBean> imageModels) {
        ArrayList<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < imageModels.size(); i++) {
            imagePaths.add(imageModels.get(i).getUrl());
        }
        return imagePaths;
    }

    private void previewImages(List imageModels, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The preview starts at the tapped cell's index. mContext has to be an Activity for the
        // cast to succeed.
        ImagePreviewActivity.show((Activity) mContext, 0, toUrls(imageModels), position);
    }

    @Override
    public void convert(BaseViewHolder helper, CicleRecommendInfo_1 item) {
        helper.addOnClickListener(R.id.tv_share);
        // The award view is set to GONE on every bind, whatever the item holds.
        helper.setGone(com.qiannianai.app.R.id.awardView, false);

        //加载图片
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.goods_default);

        if (!TextUtils.isEmpty(item.getAvatar())) {
            CircleImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
            Glide.with(App.getAppContext()).load(Uri.parse(item.getAvatar())).apply(options).into(imageView);
        } else {
            CircleImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
            Glide.with(App.getAppContext()).clear(imageView);
            imageView.setImageResource(R.drawable.goods_default);
        }
        TextView nickName = helper.getView(R.id.tv_name);
        nickName.setText(item.getAuthor());
        TextView ctime = helper.getView(R.id.tv_date);
        // Concatenating with "" gives a String for any ctime type, and the text "null" for a null
        // reference.
        ctime.setText("" + item.getCtime());

        TextView content = helper.getView(R.id.tv_content);
        content.setText("" + item.getContent());
        // Tapping the content copies the raw getContent() value and confirms with a toast.
        content.setOnClickListener(view -> {
            AppUtils.copyToClipboard(content.getContext(), item.getContent());
            ToastUtil.showToast("复制成功");
        });

        //图片列表
        List<ImageItemBean> imageItemBeans = new ArrayList<>();
        if (item.getContent_img() != null && item.getContent_img().size() > 0) {
            for (String url : item.getContent_img()) {
                // Images here are created with a null price, unlike the recommend adapter, which
                // passes the post price.
                ImageItemBean temp = new ImageItemBean(url, null);
                imageItemBeans.add(temp);
            }
            BaseQuickAdapter adapter = new ImageAdapter(imageItemBeans);
            adapter.setOnItemChildClickListener((a, v, p) -> previewImages(imageItemBeans, a, v, p));
            RecyclerView recyclerView = helper.getView(R.id.rv_photo);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // If a decoration exists but position 0 has no view holder, the decoration at index 0
            // is swapped for a new one; if none exists, one is added. Example: a recycled grid
            // with one decoration whose first cell is not laid out goes through one removal and
            // one addition and still has one decoration. If the first cell is present, the
            // existing decoration is kept.
            if (recyclerView.getItemDecorationCount() > 0) {
                // findViewHolderForAdapterPosition returns null when position 0 has no holder,
                // such as before the grid's first layout pass.
                if (recyclerView.findViewHolderForAdapterPosition(0) == null) {
                    recyclerView.removeItemDecorationAt(0);
                    recyclerView.addItemDecoration(
                            new FirstItemTopSpacingDecoration(ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_6dp))
                    );
                }
            } else {
                recyclerView.addItemDecoration(
                        new FirstItemTopSpacingDecoration(ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_6dp))
                );
            }
            recyclerView.setAdapter(adapter);
        } else {
            RecyclerView recyclerView = helper.getView(R.id.rv_photo);
            // Without images the grid's adapter is detached, so the recycled row shows no
            // pictures.
            recyclerView.setAdapter(null);
        }

        //goods
        LinearLayout linearLayout = helper.getView(R.id.item_goods_3);
        // A product id that isZeroValue accepts hides the whole card. Any other id sets it VISIBLE
        // again, since a recycled row may have been hidden.
        if(SpanUtils.isZeroValue(item.getProduct_id())) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            // The product card is reported as a child click, but only for rows that show it.
            helper.addOnClickListener(R.id.item_goods_3);
            CustomRoundAngleImageView ivPic = helper.getView(R.id.goods_iv);
            ImageLoadHelper.getInstance().displayImageWithPlaceholder(ivPic.getContext(), item.getItempic(), ivPic, R.drawable.goods_default);
            helper.setText(R.id.goods_title, item.getTitle());
            CouponView couponView = helper.getView(com.qiannianai.app.R.id.couponView);
            // A zero coupon price hides the coupon. A nonzero one shows "¥" plus the raw value and
            // restores visibility for recycled rows.
            if(SpanUtils.isZeroValue(item.getCoupon_price())) {
                couponView.setVisibility(View.GONE);
            } else {
                couponView.setVisibility(View.VISIBLE);
                couponView.setText("¥" + item.getCoupon_price());
            }
            helper.setText(R.id.goods_price, item.getPrice());
            ImageView ivSource = helper.getView(R.id.goods_source);
            // Only shoptype 1 shows the tmall logo; every other value shows the tb logo.
            if (1 == item.getShoptype()) {
                ivSource.setImageResource(R.mipmap.tmall);
            } else {
                ivSource.setImageResource(R.mipmap.tb);
            }
        }
    }
}
