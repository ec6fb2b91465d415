/*
 * Lists invited users: each row shows an avatar, mobile number, nickname, registration and
 * last-login times and the tt count, plus a red flag graded by three_role_id. The flag and the
 * copy view register child clicks, so taps on them reach the adapter's item-child click listener.
 * userType is fixed at construction and only gates whether the flag can appear.
 */
package com.solravo.app.adapter.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.MyInviteBean;
import com.solravo.app.widget.CircleImageView;

import androidx.annotation.Nullable;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import app.util2.ImageLoadHelper;

public class MyInviteAdapter extends BaseQuickAdapter<MyInviteBean.DataBean, BaseViewHolder> {
    private int userType;

    public MyInviteAdapter(@Nullable List<MyInviteBean.DataBean> data,int userType) {
        super(R.layout.item_my_invite, data);
        this.userType=userType;
    }

    @Override
    public void convert(BaseViewHolder helper, MyInviteBean.DataBean item) {
        ImageView userFlagIv = helper.getView(R.id.userFlagIv);
        // The flag is visible only when three_role_id is at least 10 and the adapter was built
        // with userType 2; otherwise it is gone.
        userFlagIv.setVisibility(item.getThree_role_id()>=10&&userType==2?View.VISIBLE:View.GONE);
        // Role ids map to flag tiers by tens: 10 to 19 gives flag_red_10, 20 to 29 flag_red_20, 30
        // to 39 flag_red_30, 40 and above flag_red_40; for example 25 picks flag_red_20. Below 10
        // no image is set, but the flag is then hidden by the line above.
        if (item.getThree_role_id()>=10&&item.getThree_role_id()<20)
            userFlagIv.setImageResource(R.drawable.sdd__flag_red_10);
        else if (item.getThree_role_id()>=20&&item.getThree_role_id()<30)
            userFlagIv.setImageResource(R.drawable.sdd__flag_red_20);
        else if (item.getThree_role_id()>=30&&item.getThree_role_id()<40)
            userFlagIv.setImageResource(R.drawable.sdd__flag_red_30);
        else if (item.getThree_role_id()>=40)
            userFlagIv.setImageResource(R.drawable.sdd__flag_red_40);
        helper.addOnClickListener(R.id.userFlagIv);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.goods_default);
        CircleImageView imageView = helper.getView(com.qiannianai.app.R.id.iv_photo);
        helper.setText(R.id.mobile,item.getMobile());
        // An empty or null avatar URL shows wo_no instead of starting a load.
        if (!TextUtils.isEmpty(item.getHeadimgurl())) {
            ImageLoadHelper.getInstance().displayImageContext(imageView.getContext(),item.getHeadimgurl(),imageView);
        }else {
            imageView.setImageResource(R.drawable.wo_no);
        }
        TextView tvName=helper.getView(R.id.tv_name);
        tvName.setText(item.getNickname());
        tvName.requestLayout();
        ((TextView) helper.getView(R.id.tv_regist_time)).setText("注册日期:"+ item.getCtime());
        ((TextView) helper.getView(R.id.tv_login_time)).setText("最近登录时间:"+ item.getLast_login_date());
        ((TextView) helper.getView(com.qiannianai.app.R.id.tv_num)).setText(item.getTt() + "");

        helper.addOnClickListener(R.id.copy);
    }
}
