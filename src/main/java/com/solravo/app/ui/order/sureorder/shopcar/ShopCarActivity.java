/*
 * A thin host screen: start opens it from any context, and initData places a single
 * ShopCarFragment into shopCarContainer. No presenter is created here.
 */
package com.solravo.app.ui.order.sureorder.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;

import app.base.ActivityPresenter;

/**
 * The cart as a screen of its own: it only hosts ShopCarFragment, which has its own title bar.
 */
public class ShopCarActivity extends BaseActivity<ActivityPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopCarActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_shop_car;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids two carts stacked in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.shopCarContainer, new ShopCarFragment())
                    .commit();
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        // The fragment has its own presenter.
        return null;
    }
}
