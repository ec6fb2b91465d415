/*
 * Shows a sales summary. initData asks the presenter for the data, and showSaleInfo fills the five
 * text views, remembers the month and hides the bond row when bondShow is 0. The two more links
 * open the team and bond detail screens, each receiving that month under the key date.
 */
package com.solravo.app.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.SaleBean;

import k.r.a.s.j.a.MySalePresenter;

public class MySaleActivity extends BaseActivity<MySalePresenter> {

    @BindView(R.id.tv_team)
    public TextView tvTeam;
    @BindView(R.id.tv_team_value)
    public TextView tvTeamValue;
    @BindView(R.id.tv_bond)
    public TextView tvBond;
    @BindView(R.id.tv_bond_msg)
    public TextView tvBondMsg;
    @BindView(R.id.tv_own)
    public TextView tvOwn;
    /**
     * Stays null until showSaleInfo receives data, so a tap on either link before then sends a
     * null date extra.
     */
    private String month;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        getPresenter().loadSaleInfo();
    }

    @Override
    public MySalePresenter createPresenter() {
        return new MySalePresenter(App.userStore);
    }

    public void showSaleInfo(SaleBean saleBean) {
        if (saleBean != null) {
            tvTeam.setText(saleBean.month + " 团队业绩");
            tvTeamValue.setText(saleBean.team);
            tvBondMsg.setText(saleBean.bondMsg);
            tvBond.setText(saleBean.bond);
            tvOwn.setText(saleBean.own);
            month = saleBean.month;
            // The bond row is only ever hidden here and never shown again, so a later call with
            // bondShow other than 0 leaves it hidden.
            if (saleBean.bondShow==0) {
                findViewById(R.id.ll_bond).setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_more, R.id.tv_more2})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_more:
                startActivity(new Intent(MySaleActivity.this,MyTeamSaleActivity.class).putExtra("date",month));
                break;
            case R.id.tv_more2:
                startActivity(new Intent(MySaleActivity.this,MyBondDetailActivity.class).putExtra("date",month));
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sale;
    }
}
