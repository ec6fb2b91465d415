/*
 * Hosts the three-page transfer flow in a pager: phone entry, amount and password, then a success
 * page. The fragments change pages through setPage, and the back button moves back one page or
 * closes the screen. The payee passes from page 0 to page 1 through passPayee, which replaces the
 * arguments of the page-1 fragment. The activity has no presenter of its own.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import app.base.ActivityPresenter;
import app.goods.adapter.FragmentTabAdapter;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.my.PayeeInfo;
import com.solravo.app.ui.my.psw.ChangeResultFragment;
import app.util2.LoopLog;
import com.solravo.app.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TransferActivity extends BaseActivity {
    @BindView(com.qiannianai.app.R.id.tv_center)
    public TextView mTitleView;
    @BindView(R.id.noViewPager)
    public NoScrollViewPager mNoScrollViewPager;

    public static void start(Context c) {
        c.startActivity(new Intent(c, TransferActivity.class));
    }

    /**
     * List order fixes the page indices that the rest of the flow relies on: 0 is phone input, 1
     * is the transfer, 2 is the result. passPayee casts index 1, and the back handler treats 0 and
     * 2 as exits.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitleView.getPaint().setFakeBoldText(true);
        mTitleView.setText("转账");
        mTitleView.setVisibility(View.VISIBLE);

        fragments.add(new InputTelFragment());
        fragments.add(new TransferFragment());
        // The result page gets its message through arguments set before it is added to the
        // adapter.
        Fragment r = new ChangeResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", "转账成功");
        r.setArguments(bundle);
        fragments.add(r);

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        mNoScrollViewPager.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_transfer;
    }

    @Override
    public ActivityPresenter createPresenter() {
        // No presenter for this screen; the fragments each create their own.
        return null;
    }

    public void passPayee(PayeeInfo info) {
        LoopLog.logMessageOnly("P: " + info);
        // The payee goes in as a Parcelable under "data", the key TransferFragment.onLazyLoad
        // reads. Each call replaces the whole Bundle, so only the latest payee remains.
        TransferFragment f = (TransferFragment) fragments.get(1);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", info);
        f.setArguments(bundle);
    }

    public void setPage(int i) {
        mNoScrollViewPager.setCurrentItem(i);
    }

    @OnClick({com.qiannianai.app.R.id.iv_back_left})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.qiannianai.app.R.id.iv_back_left) {
            int currentItemIndex;
            // If the pager field is already cleared, back simply closes the screen instead of
            // throwing.
            if (mNoScrollViewPager != null) {
                currentItemIndex = mNoScrollViewPager.getCurrentItem();
                // the first page and the result page close the screen, the others go one page back
                if (currentItemIndex == 0 || currentItemIndex == 2) {
                    finish();
                } else {
                    mNoScrollViewPager.setCurrentItem(currentItemIndex - 1);
                }
            } else {
                finish();
            }

        }
    }


}
