package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import com.solravo.app.ui.welcome.SplashPagerActivity;
import com.solravo.app.ui.welcome.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.dialog.TipDialog;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import backend.BackendRule;

/** The start: launcher -> consent -> guide -> MainActivity with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void freshInstallAsksConsentThenReachesTheFiveTabs() {
        WelcomeActivity welcome = AppDriver.start(WelcomeActivity.class);
        assertTrue(AppDriver.dialog() instanceof TipDialog);
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("同意"));

        ((TipDialog) AppDriver.dialog()).sureView.performClick();
        SplashPagerActivity guide = AppDriver.follow(welcome);
        // idle runs the pending looper work so the page change lands before btnGo is clicked.
        guide.bannerView.setCurrentItem(2);
        AppDriver.idle();
        guide.btnGo.performClick();
        MainActivity main = AppDriver.follow(guide);

        Menu tabs = main.bottomNavigationView.getMenu();
        // The bottom menu and the pager adapter must both hold five entries, so each tab has a
        // page.
        assertEquals(5, tabs.size());
        assertEquals(5, main.vp.getAdapter().getCount());
    }

    /** A later launch counts down on the launch screen's skip text. */
    @Test
    public void laterLaunchCountsDownOnTheSkipText() {
        SharedPref prefs = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("show_user_permission_tip", true);
        prefs.putBoolean("isFirst", true);
        WelcomeActivity welcome = AppDriver.start(WelcomeActivity.class);
        // waitFor polls until the text matches, so "跳过2s" passes and "跳过5s" does not.
        AppDriver.waitFor(() -> welcome.mToMainTv.getText().toString().matches("跳过[0-3]s"));
    }

    @Test
    public void consentGateHoldsUntilTheUserAgrees() {
        WelcomeActivity welcome = AppDriver.start(WelcomeActivity.class);
        TipDialog consent = (TipDialog) AppDriver.dialog();
        // The dialog cannot be dismissed by a touch outside it, so the user must either agree or
        // cancel.
        assertFalse(shadowOf(consent).isCancelableOnTouchOutside());

        consent.findViewById(R.id.item_cancel).performClick();
        assertTrue(welcome.isFinishing());
        // With a default of false, the flag must be absent or false after cancelling.
        assertFalse(SharedPref.getInstance(welcome).getBoolean("show_user_permission_tip", false));
    }
}
