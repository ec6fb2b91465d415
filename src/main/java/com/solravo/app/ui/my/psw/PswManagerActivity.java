/*
 * A settings page with a single row that opens SetPayPswActivity; it loads nothing and has no
 * presenter.
 */
package com.solravo.app.ui.my.psw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;

import app.base.ActivityPresenter;

/**
 * Password management from the settings screen: one row that opens setting the pay password.
 */
public class PswManagerActivity extends BaseActivity<ActivityPresenter> {

    /**
     * No intent flags are added, so callers are expected to pass an activity context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PswManagerActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_psw_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.act_psw_manager_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SetPayPswActivity is started on top of this screen, so finishing it returns
                // here.
                SetPayPswActivity.start(PswManagerActivity.this);
            }
        });
    }

    @Override
    public ActivityPresenter createPresenter() {
        // Nothing here talks to the server.
        return null;
    }
}
