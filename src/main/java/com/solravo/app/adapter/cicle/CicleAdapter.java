/*
 * Binds circle posts into rows showing the avatar, nickname, date, copyable text, a three-column
 * image grid and, for type 1 posts, a product block. The one-argument constructor uses item_cicle.
 * The two-argument one uses item_my_circle and records fromPage, which convert checks before
 * looking up item_my_circle_rl. Each row's grid gets a new ImageAdapter, and tapping an image
 * opens ImagePreviewActivity at that image through previewImages and toUrls. The product block's
 * buy button reaches the owner as a child click.
 */
package com.solravo.app.adapter.cicle;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.popup.FirstItemTopSpacingDecoration;
import app.util2.AppUtils;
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
import com.solravo.app.model.cicle.CicleInfo;
import com.solravo.app.model.cicle.ImageItemBean;
import com.solravo.app.widget.CircleImageView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CicleAdapter extends BaseQuickAdapter<CicleInfo.DataBean, BaseViewHolder> {
    /**
     * Set only by the two-argument constructor and null otherwise.
     */
    private String fromPage;


    public CicleAdapter(@Nullable List<CicleInfo.DataBean> data) {
        super(R.layout.item_cicle, data);

    }

    /**
     * Keeps the order of the beans, so a grid position indexes the same picture in the returned
     * URL list.
     */
    private ArrayList<String> toUrls(List<ImageItemBean> imageModels) {
        ArrayList<String> imagePaths = new ArrayList<String>();
        for (int i = 0; i < imageModels.size(); i++) {
            imagePaths.add(imageModels.get(i).getUrl());
        }
        return imagePaths;
    }

    /**
     * Starts the preview at the tapped grid position, which is also the index into the URL list.
     * The cast needs the adapter's context to be an Activity.
     */
    private void previewImages(List imageModels, BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ImagePreviewActivity.show((Activity) mContext, 0, toUrls(imageModels), position);
    }

    @Override
    public void convert(BaseViewHolder helper, CicleInfo.DataBean item) {
        RelativeLayout rl = null;
        if ("MyCircleAct" == fromPage) {
            rl = helper.getView(R.id.item_my_circle_rl);
        }
        //加载图片
        RequestOptions options = new RequestOptions();
        // The same placeholder options serve both the avatar and the product picture further down.
        options.placeholder(R.drawable.goods_default);

        if (!TextUtils.isEmpty(item.getHeadimgurl())) {
            CircleImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
            Glide.with(App.getAppContext()).load(Uri.parse(item.getHeadimgurl())).apply(options).into(imageView);
        } else {
            CircleImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
            // With no avatar URL, clear cancels any load still running for the item this recycled
            // view showed before, so a late result cannot replace the default drawable set next.
            Glide.with(App.getAppContext()).clear(imageView);
            imageView.setImageResource(R.drawable.goods_default);
        }

        // INVISIBLE hides the share button but keeps its space in the layout.
        helper.getView(R.id.tv_share).setVisibility(View.INVISIBLE);
        TextView nickName = helper.getView(R.id.tv_name);
        nickName.setText(item.getNickname());
        TextView ctime = helper.getView(R.id.tv_date);
        // Concatenating with "" yields a String whatever type getCtime returns, and the text
        // "null" for a null reference.
        ctime.setText("" + item.getCtime());

        TextView content = helper.getView(R.id.tv_content);
        content.setText("" + item.getContent());
        // The click copies getContent() itself, not the "" + form shown in the view.
        content.setOnClickListener(view -> {
            AppUtils.copyToClipboard(content.getContext(), item.getContent());
            ToastUtil.showToast("复制成功");
        });

        //审核失败
        View failView = helper.getView(R.id.item_my_circle_fail);
        if ("2".equals(item.getStatus())) {
            // Status "2" shows the review-failed marker; other statuses hide it again.
            failView.setVisibility(View.VISIBLE);
        } else if (failView != null) {
            failView.setVisibility(View.GONE);
        }

        //图片列表
        List<ImageItemBean> imageItemBeans = new ArrayList<>();
        // Without images the grid's adapter is cleared, so a recycled view shows no pictures.
        if (item.getImgurl() != null && item.getImgurl().size() > 0) {
            for (String url : item.getImgurl()) {
                ImageItemBean temp = new ImageItemBean(url);
                imageItemBeans.add(temp);
            }
            // A fresh ImageAdapter is built on every bind from this post's URLs, so the grid never
            // keeps another post's images.
            BaseQuickAdapter adapter = new ImageAdapter(imageItemBeans);
            RecyclerView recyclerView = helper.getView(R.id.rv_photo);
            // The spacing decoration is added only when none exists, so rebinding a row does not
            // stack spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(
                        new FirstItemTopSpacingDecoration(ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_6dp))
                );
            }
            // Layout manager and adapter are both replaced on each bind, and the grid's old
            // contents are dropped with them.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(adapter);
            // The grid reports p as the tapped cell's index in imageItemBeans, and that index
            // becomes the preview's start position.
            adapter.setOnItemChildClickListener((a, v, p) -> previewImages(imageItemBeans, a, v, p));
        } else {
            RecyclerView recyclerView = helper.getView(R.id.rv_photo);
            recyclerView.setAdapter(null);
        }
        //商品
        if (item.getType() == 1) {
            // In this library, setGone with true makes the view visible and with false sets it to
            // GONE. Posts of any other type remove the product block.
            helper.setGone(R.id.layout_good, true);
            TextView title = helper.getView(R.id.tv_list_title);
            title.setText(item.getProduct_name());
            // An empty shop title removes tv_store; a non-empty one is written into it.
            if (TextUtils.isEmpty(item.getSeller_shop_title()))
                helper.setGone(R.id.tv_store, false);
            else
                ((TextView) helper.getView(R.id.tv_store)).setText(item.getSeller_shop_title());

            TextView tvMoney = helper.getView(com.qiannianai.app.R.id.tv_money);
            tvMoney.setText(SpanUtils.trimTrailingZeros(item.getPrice()));
            if(!TextUtils.isEmpty(item.getPicture())) {
                ImageView ivPic = helper.getView(R.id.iv_list);
                Glide.with(App.getAppContext()).load(Uri.parse(item.getPicture())).apply(options).into(ivPic);
            }
            // The buy tap goes to this adapter's item-child-click listener with the row position.
            helper.addOnClickListener(R.id.item_circle_goods_buy);
        } else {
            helper.setGone(R.id.layout_good, false);
        }
    }

    /**
     * The my-circle variant uses item_my_circle. Only a fromPage of "MyCircleAct" makes convert
     * fetch item_my_circle_rl.
     */
    public CicleAdapter(@Nullable List<CicleInfo.DataBean> data, String fromPage) {
        super(R.layout.item_my_circle, data);
        this.fromPage = fromPage;
    }
}
