/*
 * Builds a runtime permission request step by step (with, then requestCode and permissions, then
 * request). Later it turns the system's result into a call on a target: the static
 * onRequestPermissionsResult takes the target, the code and the results, and finds the annotated
 * method by that code. The builder and the result handler share no state; the request code is the
 * only link between them.
 */
package app.core.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Method;

import app.permission.annotation.OnPermissionDenied;
import app.permission.annotation.OnPermissionGranted;

/**
 * Requests runtime permissions for an activity and routes the result to the activity's method
 * annotated with OnPermissionGranted or OnPermissionDenied for the same request code.
 */
public class PermissionHelper {

    private final Activity activity;
    /**
     * Stays 0 if requestCode is never called.
     */
    private int requestCode;
    /**
     * Empty until permissions is called, which stores the given array itself.
     */
    private String[] permissions = new String[0];

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // Starts as false for an empty result array, so that case counts as a denial. Otherwise
        // any single refusal makes the whole request denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // The method is looked up by the target's class, the chosen annotation and the request
        // code. When no method matches, the result is dropped.
        Method method = granted
                ? app.permission.util.PermissionHelper.findAnnotatedMethod(target.getClass(), OnPermissionGranted.class, requestCode)
                : app.permission.util.PermissionHelper.findAnnotatedMethod(target.getClass(), OnPermissionDenied.class, requestCode);
        if (method == null) {
            return;
        }
        try {
            // Lets a private annotated method be called. It is invoked with no arguments, so it
            // must declare none, and any failure is only printed.
            method.setAccessible(true);
            method.invoke(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
