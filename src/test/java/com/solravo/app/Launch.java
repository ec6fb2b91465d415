/*
 * Drives the app from its launcher and prints each screen with AppDriver.describe.
 * AppDriver.follow moves to the activity a screen started, and settle advances app time while
 * giving background threads real time, so each step acts on a screen, lets it settle or idle, then
 * follows or prints.
 */
package com.solravo.app;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solravo.app.ui.welcome.SplashPagerActivity;
import com.solravo.app.ui.welcome.WelcomeActivity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ui.dialog.TipDialog;
import backend.BackendRule;

/**
 * The start command (README): boots the app in Robolectric with the backend stand-in running, opens the launcher
 * (App -> WelcomeActivity) and prints what each screen shows. With -Dlaunch.agree=true it agrees to the consent
 * dialog and goes on through the guide to MainActivity and each of its tabs. Not a test: it only runs when named
 * with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * JUnit applies only a rule held in a public field, so this one wraps start.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void start() {
        WelcomeActivity welcome = AppDriver.start(WelcomeActivity.class);
        print(welcome);
        // Boolean.getBoolean is false unless the system property equals "true" (case ignored), so
        // without it the walk ends after the welcome screen.
        if (!Boolean.getBoolean("launch.agree") || !(AppDriver.dialog() instanceof TipDialog)) {
            return;
        }
        ((TipDialog) AppDriver.dialog()).sureView.performClick();
        SplashPagerActivity guide = AppDriver.follow(welcome);
        print(guide);
        // Goes to page index 2 and idles so the pager's page change is handled before btnGo is
        // clicked.
        guide.bannerView.setCurrentItem(2);
        AppDriver.idle();
        guide.btnGo.performClick();
        MainActivity main = AppDriver.follow(guide);
        settle();
        print(main);
        BottomNavigationView nav = main.bottomNavigationView;
        // Starts at index 1, skipping the first menu item, since main was printed just above.
        for (int i = 1; i < nav.getMenu().size(); i++) {
            View tab = main.findViewById(nav.getMenu().getItem(i).getItemId());
            tab.performClick();
            settle();
            System.out.println("-- tab " + nav.getMenu().getItem(i).getTitle());
            // peekNextStartedActivity leaves the intent queued, so follow can still take it when a
            // tab opened another screen instead of switching pages.
            if (shadowOf(main).peekNextStartedActivity() != null) {
                print(AppDriver.follow(main));
            } else {
                print(main);
            }
        }
    }

    /**
     * Twenty rounds of 100 ms app time and a 50 ms real sleep give about 2 s of app time in 1 s of
     * wall time; an interrupt stops early.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            AppDriver.pass(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println(AppDriver.describe(activity));
    }
}
