package app.util2;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.solravo.app.base.App;

/**
 * Short toasts on the application context; empty messages are not shown.
 */
public class ToastUtil {

    /**
     * The toast shown last by showReplacingToast, cancelled when the next one replaces it.
     */
    private static Toast replacingToast;

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        showToast(msg);
    }

    public static void showCenterToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showReplacingToast(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (replacingToast != null) {
            replacingToast.cancel();
        }
        replacingToast = Toast.makeText(App.getAppContext(), msg, duration);
        replacingToast.show();
    }
}
