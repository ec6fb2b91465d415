package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

import app.permission.annotation.OnPermissionDenied;
import app.permission.annotation.OnPermissionGranted;
import app.permission.annotation.OnShowRationale;

/**
 * Runtime permission requests whose outcome is delivered to the activity's methods annotated with
 * the request code: @OnPermissionGranted, @OnShowRationale (denied, but the system would show a
 * rationale) or @OnPermissionDenied. The activity forwards onRequestPermissionsResult here. Missing
 * handlers are skipped.
 */
public final class PermissionHelper {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                List<String> rationale = app.permission.util.PermissionHelper.getRationalePermissions(activity, permissions);
                if (!rationale.isEmpty() && invoke(activity, OnShowRationale.class, requestCode)) {
                    return;
                }
                invoke(activity, OnPermissionDenied.class, requestCode);
                return;
            }
        }
        invoke(activity, OnPermissionGranted.class, requestCode);
    }

    private static <A extends Annotation> boolean invoke(Activity activity, Class<A> annotation, int requestCode) {
        Method method = app.permission.util.PermissionHelper.findAnnotatedMethod(activity.getClass(), annotation, requestCode);
        if (method == null) {
            return false;
        }
        try {
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static class Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];

        private Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Asks only for what is not granted yet; when everything already is (or before Android 6),
         * the granted handler runs at once.
         */
        public void request() {
            if (!app.permission.util.PermissionHelper.isAtLeastMarshmallow()) {
                invoke(activity, OnPermissionGranted.class, requestCode);
                return;
            }
            List<String> denied = app.permission.util.PermissionHelper.getDeniedPermissions(activity, permissions);
            if (denied.isEmpty()) {
                invoke(activity, OnPermissionGranted.class, requestCode);
                return;
            }
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }
}
