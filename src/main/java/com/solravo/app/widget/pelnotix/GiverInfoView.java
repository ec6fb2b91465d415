/*
 * Inflates the giver header and binds it in setUserData: the avatar through ImageLoadHelper, the
 * nickname, and one summary line built from the apply, send and income figures. The receive-list
 * button is wired once in the constructor.
 */
package com.solravo.app.widget.pelnotix;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.model.sdd.SddUserData;
import com.solravo.app.ui.list.ReceiveListOfGiftActivity;

import app.util2.ImageLoadHelper;

/**
 * Header of the send-more page for givers (role 10 and above): the giver, the applications waiting for an answer,
 * the gifts given and the send-more income; 领取记录 opens the applications.
 */
public class GiverInfoView extends LinearLayout {

    public GiverInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_giver_info, this, true);
        findViewById(R.id.giver_receive_list).setOnClickListener(v -> ReceiveListOfGiftActivity.start(context));
    }

    public void setUserData(SddUserData userData) {
        // Views are looked up on every call, so this can run again whenever the data refreshes;
        // for 2 applications, 5 gifts and income 12.50 the line reads "待确认 2 · 已赠送 5 · 收益 ¥12.50".
        ImageLoadHelper.getInstance().displayImageContext(getContext(), userData.getHeadimgurl(),
                (ImageView) findViewById(R.id.giver_head));
        ((TextView) findViewById(R.id.giver_name)).setText(userData.getNickname());
        ((TextView) findViewById(R.id.giver_figures)).setText("待确认 " + userData.getApply_num() + " · 已赠送 "
                + userData.getSend_num() + " · 收益 ¥" + userData.getIncome());
    }
}
