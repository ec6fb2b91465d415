/*
 * Test helpers that run the app under Robolectric one user step at a time. start() builds an
 * activity through its whole start-up and then runs the main looper. follow() and next() wait for
 * an activity to record the intent it started, and follow() then starts the activity that intent
 * names. waitFor() is the loop that lets answers from background threads reach the screen: it runs
 * the main looper, checks the condition and sleeps, for up to 10 s of real time. texts(), click()
 * and describe() read the drawn view tree. All of this works through Robolectric's static shadow
 * state (the queue of started intents, the latest dialog, the latest toast), and taking an intent
 * removes it, so the order of calls matters.
 */
package com.solravo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solravo.app.ui.welcome.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * Drives the app under Robolectric the way a user does: starts an activity, follows the activities it starts, lets
 * time pass (network answers arrive on RxJava's threads and are handed to the main looper) and reads what the
 * screen shows.
 */
public final class AppDriver {
    /**
     * Only static helpers; no instances are made.
     */
    private AppDriver() {
    }

    /**
     * Opens the app from its launcher as on any launch after the first (consent given, guide seen): WelcomeActivity
     * counts down and opens MainActivity.
     */
    public static MainActivity launchMain() {
        // Both flags are stored before start(), because setup() runs the activity through
        // onCreate, onStart and onResume in one go, so anything those read must already be in the
        // preferences.
        SharedPref prefs = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("show_user_permission_tip", true);
        prefs.putBoolean("isFirst", true);
        // follow() waits on real time for the intent WelcomeActivity starts when its countdown
        // ends, then brings up that activity.
        return follow(start(WelcomeActivity.class));
    }

    /** What an earlier login leaves in the app's preferences: the token and the login flag. */
    public static void loggedIn(String token) {
        // Call this before launchMain(), so the activities it brings up already find the token and
        // the login flag.
        SharedPref prefs = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("token", token);
        prefs.putBoolean("isLogin", true);
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Without an intent, Robolectric builds a default one for the class; with one (as follow()
        // passes it), the activity reads the extras of the intent that really started it.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // whatever those steps posted to the main looper.
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /**
     * The next activity that {@code from} starts (waiting up to 10 s, as timers and network answers run on RxJava's
     * threads), created and resumed with its intent.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        // A one-slot array lets the lambda keep the intent it found, since a local variable
        // captured by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // startedBy() takes the intent off the shadow's queue, so the condition stores it as soon
        // as one appears and stops polling; later calls see the next intent.
        waitFor(() -> (next[0] = startedBy(from)) != null);
        try {
            // The class is loaded by the name in the intent's component, so the cast to T is
            // unchecked: if it differs from the caller's variable type, the ClassCastException
            // shows up at the call site.
            Class<T> cls = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return start(cls, next[0]);
        } catch (ClassNotFoundException e) {
            // A class missing from the test classpath fails the test instead of being passed up as
            // a checked exception.
            throw new AssertionError(e);
        }
    }

    private static Intent startedBy(Activity from) {
        // Starts made through the activity are recorded on its own shadow, and starts made through
        // the application context on the application's shadow, so both queues are checked, the
        // activity's first.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(from.getApplication()).getNextStartedActivity();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        // Runs only the tasks already due at the looper's current time; it does not move the
        // clock, so delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run for this long, running what falls due. */
    public static void pass(Duration time) {
        // Moves the paused main looper's clock forward and runs each post as it falls due; for
        // example, pass(Duration.ofSeconds(1)) runs a post delayed by 800 ms but not one delayed
        // by 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Waits (up to 10 s) for a condition that a network answer will make true. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is in wall-clock time, not looper time, because the RxJava threads that
        // bring network answers run in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper runs before each check, so that results a background thread has already
            // posted reach the views before the condition reads them.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition that turns true on
            // the last round still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                // The sleep gives background threads real time to answer; at 20 ms a round, the
                // condition is checked roughly 500 times before the 10 s run out.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a text on screen, letting the lists' refresh animations run first; prints the screen if it never comes. */
    public static void await(Activity activity, String text) {
        // One second of looper time first lets delayed steps such as list refresh animations
        // finish before polling starts.
        pass(Duration.ofSeconds(1));
        try {
            waitFor(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            // The screen is printed to the test output before the failure is rethrown, so the log
            // shows what was there instead of the expected text.
            System.out.println(describe(activity));
            throw e;
        }
    }

    public static Dialog dialog() {
        // getLatestDialog() still returns a dialog after it is dismissed; the isShowing() filter
        // turns that into null, so a caller's instanceof check fails until a new dialog is on
        // screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the text views on screen under a view, in layout order. */
    public static List<String> texts(View root) {
        // A frame is drawn first: pagers and scrollers move their pages while drawing (computeScroll).
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        // The drawing above uses a bitmap of at least 1×1, because Bitmap.createBitmap refuses a
        // zero size, which a view that has not been laid out yet has.
        List<String> out = new ArrayList<>();
        // The walk is depth-first in child index order, which is the layout order the list keeps.
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // A view that is hidden, or that has no visible area on screen (scrolled out, or an
        // off-screen pager page), is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones dropped, so a label "  赞 12 " is read as "赞 12";
            // find() trims the same way, so a text read here can be passed to click().
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so earlier children come first in the list.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** What the screen shows: the activity, its texts, a dialog on top and the last toast. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder();
        // One line per part: the activity class, then the list of texts, then an optional dialog
        // line and an optional toast line.
        sb.append("screen: ").append(activity.getClass().getName()).append('\n');
        sb.append("  texts: ").append(texts(activity)).append('\n');
        Dialog dialog = dialog();
        if (dialog != null) {
            // A dialog has its own window, so its texts are read from its decor view; they are not
            // in the activity's tree.
            sb.append("  dialog ").append(dialog.getClass().getSimpleName()).append(": ")
                    .append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        // This is the latest toast shown since the last ShadowToast reset, even if it is no longer
        // on screen; null when there has been none.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            sb.append("  toast: ").append(toast).append('\n');
        }
        return sb.toString();
    }

    /** The next intent that {@code from} starts (waiting up to 10 s), without starting its activity. */
    public static Intent next(Activity from) {
        // Same wait as follow(), but the intent is only returned, so a target that should not be
        // started (a web page, say) can be checked by its extras; the intent is still taken off
        // the queue.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = startedBy(from)) != null);
        return next[0];
    }

    public static void click(Activity activity, String text) {
        // Searches the whole window, the decor view included.
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the first text view on screen under root that shows this text, trimmed as texts() reads it (or its clickable ancestor). */
    public static void click(View root, String text) {
        // Takes the first match in depth-first order; a missing text fails the test with the text
        // in the message.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " on screen");
        }
        // Climbs to the nearest ancestor with a click listener, for example a list row that holds
        // the listener for a label inside it. The climb stops at the hierarchy's top, whose parent
        // is not a View, and if no listener turns up the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted, so a started intent or a dialog is there when the call
        // returns.
        idle();
    }

    private static View find(View root, String text) {
        // Unlike collect(), this only needs isShown() (the view and all its ancestors visible) and
        // not an on-screen area, so an attached view that is scrolled out of sight can still be
        // clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim()) && root.isShown()) {
            return root;
        }
        // The loop condition also checks the type, so a view that is not a group ends the search
        // at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The fragment of this class under a fragment manager, searching child managers too (null when none). */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        // Searches depth-first through the fragments in the order the manager lists them; the
        // first fragment of the class wins.
        for (Fragment f : fm.getFragments()) {
            // Only added fragments are searched deeper, because getChildFragmentManager() throws
            // on a fragment that is not attached.
            T found = cls.isInstance(f) ? cls.cast(f) : f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void tap(View view) {
        // Clicks exactly this view, with no text lookup and no climb to an ancestor, then runs the
        // looper.
        view.performClick();
        idle();
    }

    /** The app drops a guarded tap within 1 s of the previous one (AppUtils.isFastDoubleClick, wall clock). */
    public static void outlastDoubleClickGuard() {
        try {
            // 1100 ms leaves 100 ms past the 1 s window. This must be a real sleep and not pass(),
            // because the guard reads the wall clock, not the looper's clock.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
