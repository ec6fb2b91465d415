/*
 * Shows a stock breakdown in two steps. initData reads the screen type, sets the title and asks
 * the presenter to load the stock. showStockBean then takes the result, fills the header total and
 * builds one StockFragment page per product. Each page receives the same type plus its product id
 * and loads its own records. The type field is the only state the two steps share, so
 * showStockBean relies on initData having set it first.
 */
package com.solravo.app.ui.my.stock;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.StockBean;
import com.solravo.app.model.bean.StockInfo;

import java.util.ArrayList;
import java.util.List;

import app.presenter.stock.StockActivityPresenter;
import cn.droidlover.xdroidmvp.base.XFragmentAdapter;

/**
 * Stock of the user's goods: "key_activity_type" 1 is the cloud stock, 2 the goods held in hand.
 * The header shows the total, and each product gets a tab with its stock records.
 */
public class StockActivity extends BaseActivity<StockActivityPresenter> {
    public static final String KEY_ACTIVITY_TYPE = "key_activity_type";

    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.act_stock;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Any value other than 2 gets the cloud title, but the raw number still goes to the
        // presenter and to every page.
        type = getIntent().getIntExtra(KEY_ACTIVITY_TYPE, 1);
        ((TextView) findViewById(R.id.tv_center)).setText(type == 2 ? "实体库存明细" : "云库存明细");
        getPresenter().loadStockBean(type);
    }

    /**
     * One StockFragment per product in goodsNum, keyed by its product id.
     */
    public void showStockBean(StockBean stockBean) {
        if (stockBean == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_total_num)).setText(String.valueOf(stockBean.totalNum));
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (stockBean.goodsNum != null) {
            for (StockInfo goods : stockBean.goodsNum) {
                Fragment fragment = new StockFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putString("key", goods.productId);
                fragment.setArguments(bundle);
                fragments.add(fragment);
                // The tab label carries the count: productName "A" with nums 5 gives "A(5)". A
                // null goodsNum leaves both lists empty, and the pager gets no pages.
                titles.add(goods.productName + "(" + goods.nums + ")");
            }
        }
        ViewPager viewPager = findViewById(R.id.stock_view_pager);
        // A fresh adapter is set on every call, so a second load replaces the earlier pages rather
        // than adding to them.
        viewPager.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), fragments, titles.toArray(new String[0])));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public StockActivityPresenter createPresenter() {
        return new StockActivityPresenter(App.userStore);
    }
}
