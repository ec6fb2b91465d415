/*
 * Keeps a process-wide record of open activities so any code can finish one, several or all of
 * them. pushActivity creates the shared static Stack on first use. The finish methods call
 * Activity.finish and drop the entry, and exitApp adds a process kill after finishAllActivities.
 * Apart from finishActivity, every method assumes pushActivity has already run, since the stack
 * stays null until then.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance;

    private static Stack<Activity> activityStack;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * All exceptions are swallowed, so a failure in any step, such as finishAllActivities before
     * any push, ends the sequence before System.exit runs.
     */
    public void exitApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception ex) {
        }
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        // Stack.lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    public void finishCurrentActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivitiesOf(Class<?> cls) {
        // Iterates a copy because finishActivity removes from activityStack, which would break
        // iteration over the live stack. Class equality is exact, so subclasses of cls are not
        // finished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivities() {
        // Finishes entries by index without removing them, then clears the whole stack afterwards.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public void finishOthersExcept(Class<?> cls) {
        // Removal goes through the iterator so the stack can shrink while being walked.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (!activity.getClass().equals(cls)) {
                if (activity != null) {
                    activity.finish();
                }
                it.remove();
            }
        }
    }

    public boolean isTopActivity(Class<?> cls) {
        // The last element is the activity pushed most recently (the top of the stack).
        return activityStack.lastElement().getClass().equals(cls);
    }

    public void printActivityStack() {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            String msg = "ACT: " + activity;
            LoopLog.logMessageOnly(msg);
        }
    }
}
