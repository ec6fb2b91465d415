/*
 * Shows one saved withdrawal account per row: its payment code image, type label, remark, holder
 * name and account number. Tapping the row's edit control opens AddWithdrawActivity with that
 * ApplyInfo as the "applyInfo" extra, launched from the Activity held by the adapter.
 */
package com.solravo.app.adapter.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.ApplyInfo;
import com.solravo.app.ui.my.remain.withdraw.AddWithdrawActivity;

import app.util2.ImageLoadHelper;

public class WithdrawListAdapter extends BaseQuickAdapter<ApplyInfo, BaseViewHolder> {

    /**
     * This is kept so the edit screen is started from the hosting Activity rather than from the
     * adapter's own context.
     */
    private Activity activity;



    public WithdrawListAdapter(Activity activity) {
        // Only the layout is given here, so the adapter starts without a data list and gets its
        // rows later through the base adapter's data methods.
        super(R.layout.item_withdraw_list);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, final ApplyInfo info) {

        ImageView iv_photo = helper.getView(com.qiannianai.app.R.id.iv_photo);
        ImageLoadHelper.getInstance().displayImageContext(iv_photo.getContext(),info.codeUrl,iv_photo);
        helper.setText(com.qiannianai.app.R.id.tv_way,info.typeStr);
        helper.setText(com.qiannianai.app.R.id.tv_remark,info.remark);
        helper.setText(R.id.tv_name,info.userName);
        helper.setText(com.qiannianai.app.R.id.tv_account,info.accountNumber);
        // Both labels are built from typeStr: a type label T gives "T账号" for the account line and
        // "T收款码" for the payment code line.
        helper.setText(R.id.tv_way_name,info.typeStr+"账号");
        helper.setText(com.qiannianai.app.R.id.tv_code,info.typeStr+"收款码");
        helper.setOnClickListener(R.id.item_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddWithdrawActivity.class);
                // The ApplyInfo object travels as an intent extra, which requires it to be
                // Serializable or Parcelable; the edit screen gets a copy, not this row's
                // instance.
                intent.putExtra("applyInfo",info);
                activity.startActivity(intent);
            }
        });
    }
}
