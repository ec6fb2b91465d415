/*
 * Binds income order rows whose content depends on two values fixed at construction: pageTag picks
 * a page variant ("MyMonthOrderFm", "MyOrderFm", "MyVipFm" or any other) and orderType picks a
 * sub-variant within it. Each row shows the nickname, an order number, income with trailing zeros
 * trimmed, an avatar, a source or product image, a status icon with failView, and the creation
 * time. Because both values are shared by every row, the branches they select are the same for all
 * rows of one adapter.
 */
package com.solravo.app.adapter.my;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.my.MyOrderBean;
import com.solravo.app.widget.CircleImageView;

import androidx.annotation.Nullable;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.util2.GoodsTypeMapper;
import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {
    public static final int NO_TYPE = -1;
    /**
     * DEFAULT_TYPE (1) selects the source-icon branch below and, on MyOrderFm, keeps the product
     * name hidden.
     */
    public static final int DEFAULT_TYPE = 1;
    private int orderType = DEFAULT_TYPE;

    private String pageTag;

    public MyOrderAdapter(@Nullable List<MyOrderBean> data,int orderType,String pageTag) {
        super(R.layout.item_my_order, data);
        this.orderType=orderType;
        this.pageTag=pageTag;
    }

    @Override
    public void convert(BaseViewHolder helper, MyOrderBean item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getNickname());
        // Order number source: MyMonthOrderFm uses order_id; MyOrderFm uses order_id for orderType
        // 9 or when order_source is set, and sn when it is empty; every other page, MyVipFm
        // included, uses sn.
        if ("MyMonthOrderFm".equals(pageTag))
        ((TextView) helper.getView(R.id.tv_order_num)).setText(ResourceUtils.getStringById(R.string.my_order_num) + item.getOrder_id());
        else if ("MyOrderFm".equals(pageTag)){
            if (9==orderType) {
                ((TextView) helper.getView(R.id.tv_order_num)).setText(ResourceUtils.getStringById(R.string.my_order_num) + item.getOrder_id());
            }else {
                // An empty or null order_source counts as no source here.
                if (TextUtils.isEmpty(item.getOrder_source())){
                    ((TextView) helper.getView(R.id.tv_order_num)).setText(ResourceUtils.getStringById(R.string.my_order_num) +item.getSn());
                }else{
                        ((TextView) helper.getView(R.id.tv_order_num)).setText(ResourceUtils.getStringById(R.string.my_order_num) +item.getOrder_id());
                }
            }

            // On MyOrderFm every orderType except 1 shows the product name; since orderType is
            // fixed per adapter, all rows agree, so this visibility is never left over from a
            // different kind of row.
            if (DEFAULT_TYPE!=orderType){
                TextView goodsName = helper.getView(R.id.item_order_goods_name);
                goodsName.setText(item.getProduct_name());
                goodsName.setVisibility(View.VISIBLE);
            }
        }else
            ((TextView) helper.getView(R.id.tv_order_num)).setText(ResourceUtils.getStringById(R.string.my_order_num) + item.getSn());

        // MyVipFm always shows the product name.
        if ("MyVipFm".equals(pageTag)){
            TextView goodsName = helper.getView(R.id.item_order_goods_name);
            goodsName.setText(item.getProduct_name());
            goodsName.setVisibility(View.VISIBLE);
        }

        ((TextView) helper.getView(com.qiannianai.app.R.id.tv_money)).setText("" + SpanUtils.trimTrailingZeros(item.getUser_income()));

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.goods_default);
        // With an empty URL no load runs, so any pending load is cleared and the placeholder is shown.
        if (!TextUtils.isEmpty(item.getHeadimgurl())) {
            // Loading through the application context keeps the request independent of any
            // activity lifecycle.
            Glide.with(App.getAppContext())
                    .load(Uri.parse(item.getHeadimgurl()))
                    .apply(requestOptions)
                    .into(((CircleImageView)helper.getView(com.qiannianai.app.R.id.iv_photo)));
        } else {
            CircleImageView photo = helper.getView(com.qiannianai.app.R.id.iv_photo);
            Glide.with(App.getAppContext()).clear(photo);
            photo.setImageResource(R.drawable.goods_default);
        }

        ImageView iv_st=helper.getView(R.id.iv_st);
        // orderType 1 or 8 shows an icon for the order source; other types load image_url, or hide
        // the view when it is empty.
        if (DEFAULT_TYPE==orderType||8==orderType){
            // -1 means the order source has no icon
            int res=GoodsTypeMapper.INSTANCE.getSourceIcon(item.getOrder_source());
            iv_st.setVisibility(res==-1?View.GONE:View.VISIBLE);
            iv_st.setImageResource(res);
        }else {
            if (TextUtils.isEmpty(item.getImage_url())){
                iv_st.setVisibility(View.GONE);
            }else {
                iv_st.setVisibility(View.VISIBLE);
                ImageLoadHelper.getInstance().displayImageContext(iv_st.getContext(),item.getImage_url(),iv_st);
            }
        }


        View failView = helper.getView(R.id.item_my_order_fail);
        // MyMonthOrderFm statuses: 1 hides the status icon and failView, 2 shows lastmonth_settled
        // and 3 shows failure, both with failView; any other status sets neither view.
        if ("MyMonthOrderFm".equals(pageTag)){
            switch (item.getStatus()) {
                case 1:
                    helper.getView(R.id.iv_status).setVisibility(View.GONE);
                    failView.setVisibility(View.GONE);
                    break;
                case 2:
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.lastmonth_settled);
                    failView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    failView.setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.failure);
                    break;
            }
        }else  if ("MyOrderFm".equals(pageTag)){
            // tipIv reports taps to the item-child click listener and is shown only when orderType
            // is 7; otherwise setGone hides it fully.
            helper.addOnClickListener(R.id.tipIv);
            helper.setGone(R.id.tipIv,7==orderType);
            // MyOrderFm statuses: 0 hides both views, 1 shows already_settled and also shows
            // failView unless orderType is 6 or 7, 2 shows failure with failView.
            switch (item.getStatus()){
                case 0:
                    failView.setVisibility(View.GONE);
                    helper.getView(R.id.iv_status).setVisibility(View.GONE);
                    break;
                case 1:
                    if (7!=orderType&&6!=orderType){
                        failView.setVisibility(View.VISIBLE);
                    }
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.already_settled);
                    break;
                case 2:
                    failView.setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.failure);
                    break;
            }
        }else {
            // Other pages: 0 hides both views, 1 shows already_settled and 2 shows failure, each
            // of the last two with failView.
            switch (item.getStatus()){
                case 0:
                    helper.getView(R.id.iv_status).setVisibility(View.GONE);
                    failView.setVisibility(View.GONE);
                    break;
                case 1:
                    failView.setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.already_settled);
                    break;
                case 2:
                    failView.setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.failure);
                    break;
            }
        }

        ((TextView) helper.getView(R.id.tv_date)).setText( item.getCtime());
    }
}
