/*
 * Shows the user's balance screen: it gives the layout, builds a BalancePresenter over
 * App.userStore, and sets up the immersion bar around the top layout.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.IncomeTypeData;

import java.util.ArrayList;
import java.util.List;

import core.app.mvp.ui.my.presenter.BalancePresenter;
import com.gyf.immersionbar.ImmersionBar;

public class BalanceActivity extends BaseActivity<BalancePresenter> {

  private List<IncomeTypeData> incomeTypes = new ArrayList<>();

  @Override
  public void setupImmersiveBar() {
    // Passing layout_top as the title bar lets the library keep that layout clear of the status
    // bar.
    ImmersionBar.with(this).titleBar(findViewById(R.id.layout_top)).init();
  }

  @Override public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
  }

  @Override public BalancePresenter createPresenter() {
    return new BalancePresenter(App.userStore);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_my_balcnce;
  }
}
