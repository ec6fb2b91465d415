/*
 * Hosts the two pay-password steps in one frame. initData creates both step fragments up front and
 * shows step 0, and the steps call showStep to move on. The activity has its own presenter, while
 * each step fragment creates its own.
 */
package com.solravo.app.ui.my.psw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.my.psw.SetPayPswActivityPresenter;

/**
 * Sets or resets the pay password in two steps in one container: step 0 checks an SMS code sent to
 * the user's mobile, step 1 enters the new password.
 */
public class SetPayPswActivity extends BaseActivity<SetPayPswActivityPresenter> {

    /**
     * Index 0 is VerifyCodeFragment and index 1 is SetPayPswFragment. The same instances are shown
     * again if a step is revisited.
     */
    private final List<Fragment> steps = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPayPswActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_framelayout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ((TextView) findViewById(R.id.tv_center)).setText("设置支付密码");
        steps.add(new VerifyCodeFragment());
        steps.add(new SetPayPswFragment());
        // Runs only after both steps are added, so that index 0 and index 1 exist.
        showStep(0);
    }

    /**
     * step must be 0 or 1; the chosen step replaces the one shown.
     */
    public void showStep(int step) {
        // No back stack entry is added, so Back leaves the activity instead of returning to the
        // code step.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, steps.get(step))
                .commit();
    }

    @Override
    public SetPayPswActivityPresenter createPresenter() {
        return new SetPayPswActivityPresenter(App.userStore);
    }
}
