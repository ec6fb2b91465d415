/*
 * Invite-statistics screen built on the shared order page. It shows the invite count from the
 * intent as the headline number and hosts three MyInviteFragment pages, told apart by a key_type
 * argument of 1, 2 and 3. The title's right button opens the share screen. A date range picked in
 * a TimeDialog is not handed to a page directly: it is posted on the default EventBus as an
 * EventMessage of type "invite", so whichever subscriber handles that type receives it.
 * setMoneyText replaces the headline count after setup.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.share.ui.NewInviteShareActivity;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.utils.EventMessage;

import java.util.ArrayList;
import java.util.List;

import app.presenter.my.MyInvitePresenter;
import app.ui.fragment.my.MyInviteFragment;
import app.util2.ResourceUtils;
import app.ui.dialog.TimeDialog;

import org.greenrobot.eventbus.EventBus;

public class MyInviteActivity extends MyOrderBaseActivity<MyInvitePresenter> {
    /**
     * Intent extra holding the total invite count; when it is absent the headline shows 0.
     */
    public static final String KEY_INVITE_NUM = "key_invite_num";
    /**
     * Created on the first tap of the filter icon and reused afterwards, so each later tap
     * attaches a fresh listener to the same dialog.
     */
    public TimeDialog inviteDialog;

    private void onShareClick(View v) {
        NewInviteShareActivity.start(this,15);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs first so the base class has built pages and tabs before the header views are
        // customised.
        super.initData(savedInstanceState);
        int inviteNum = getIntent().getIntExtra(KEY_INVITE_NUM, 0);
        desTitleTv.setVisibility(View.GONE);
        titleView.setCenterText("我的用户");
        titleView.setRightTv(ResourceUtils.getStringById(R.string.my_invite_people));
        titleView.setOnRightClick(this::onShareClick);
        topLayout.setBackground(ResourceUtils.getDrawable2(R.mipmap.remain_bg));
        // Concatenation turns the int into text; setText with a bare int would be read as a string
        // resource id.
        moneyTv.setText("" + inviteNum);
        desTv.setText("邀请总数");
        ((ImageView) findViewById(R.id.iv_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inviteDialog == null) {
                    inviteDialog = new TimeDialog(MyInviteActivity.this);
                }
                inviteDialog.setListener(new TimeDialog.InputCallback() {

                    @Override
                    public void onInput(String startTime, String endTime) {
                        EventMessage msg = new EventMessage();
                        msg.setEventType("invite");
                        msg.setMsg(startTime);
                        msg.setExtraData(endTime);
                        // The start time travels in msg and the end time in extraData, so
                        // subscribers must read both fields.
                        EventBus.getDefault().post(msg);
                    }
                });
                inviteDialog.show();
            }
        });
    }

    @Override
    public List<MyOrderBaseFragment> createFragments() {
        // A raw List lets the Fragment-typed pages be returned as the declared element type; its
        // order must match createTabs, because selectTab indexes pages by tab position.
        List fragments = new ArrayList<>();
        Fragment normal = new MyInviteFragment();
        Bundle normalBundle = new Bundle();
        normalBundle.putInt("key_type", 1);
        normal.setArguments(normalBundle);

        Fragment vip = new MyInviteFragment();
        Bundle vipBundle = new Bundle();
        vipBundle.putInt("key_type", 2);
        vip.setArguments(vipBundle);

        Fragment assignProxy = new MyInviteFragment();
        Bundle assignProxyBundle = new Bundle();
        assignProxyBundle.putInt("key_type", 3);
        assignProxy.setArguments(assignProxyBundle);

        fragments.add(normal);
        fragments.add(vip);
        fragments.add(assignProxy);
        return fragments;
    }

    @Override
    public List<TabBean> createTabs() {
        List<TabBean> tabs = new ArrayList<>();
        // Three tabs, matching the three pages by position.
        tabs.add(new TabBean(ResourceUtils.getStringById(R.string.my_user_normal), 0, true));
        tabs.add(new TabBean(ResourceUtils.getStringById(R.string.my_user_vip), 0,true));
        tabs.add(new TabBean("我的", 0,true));
        return tabs;
    }

    @Override
    public MyInvitePresenter createPresenter() {
        return new MyInvitePresenter(App.userStore);
    }
    public void setMoneyText(String number) {
        // Concatenation also turns a null number into the text "null" rather than failing.
        moneyTv.setText(""+number);
    }
}
