/*
 * Hosts the withdrawal screen: a title bar and one container that swaps two fragments. Index 0 is
 * the amount entry form and index 1 is a result page whose message comes in the "msg" argument.
 * initData builds the list and shows index 0, and the form fragment later calls switchFragment(1)
 * after a successful password step.
 */
package com.solravo.app.ui.my.remain.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiannianai.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.ui.my.psw.ChangeResultFragment;

import app.base.ActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class RemainActivity extends BaseActivity {

    @BindView(R.id.tv_center)
    public TextView titleTv;
    @BindView(R.id.frameLayout)
    public FrameLayout mFrameLayout;

    private FragmentManager fragmentManager;
    /**
     * switchFragment indexes this list, so position 0 must stay the form and position 1 the result
     * page.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.title_framelayout;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, RemainActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        titleTv.setText("提现");
        titleTv.setVisibility(View.VISIBLE);
        titleTv.getPaint().setFakeBoldText(true);
        initFragments();
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        fragments.add(new RemainFragment());
        Fragment fragment = new ChangeResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", "提现成功");
        // The arguments are attached before the fragment is ever added, as Fragment requires.
        fragment.setArguments(bundle);
        fragments.add(fragment);
        switchFragment(0);
    }

    @OnClick({R.id.iv_back_left})
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_back_left == id) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Replaces whatever fragment the container holds. fragmentManager is only set in
     * initFragments, so this must not run before initData, and any index other than 0 or 1 throws
     * from List.get.
     */
    public void switchFragment(int i) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragments.get(i));
        fragmentTransaction.commit();
    }

    /**
     * This screen has no presenter of its own.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }
}
