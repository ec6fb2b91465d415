package app.permission.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.permission.annotation.OnPermissionDenied;
import app.permission.annotation.OnPermissionGranted;
import app.permission.annotation.OnShowRationale;

/**
 * This class contains static helper methods.
 *
 * 辅助工具类
 */
public final class PermissionHelper {

    /**
     * 判断是否是 6.0 以上版本
     * @return 是否是 6.0 以上
     */
    public static boolean isAtLeastMarshmallow() {
        // API 23 is where runtime permissions begin; the checks below are only valid from there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Get activity instance from Fragment or Activity.
     *
     * @param instance the instance
     * @return the activity
     */
    public static Activity getActivity(Object instance) {
        // A Fragment that is not attached may give no activity, and any other object gives null.
        if (instance instanceof Fragment) {
            return ((Fragment) instance).getActivity();
        } else if (instance instanceof Activity) {
            return (Activity) instance;
        }
        // neither a Fragment nor an Activity
        return null;
    }

    /**
     * Match the activity as passed method with reflection.
     *
     * @param method the method
     * @param clazz  the class of the annotation
     * @param value  the value given as integer
     * @return the boolean
     */
    @SuppressWarnings("unchecked")
    public static boolean matchesAnnotationCode(final Method method, final Class clazz, final int value) {
        // Each branch assumes the method carries the annotation being compared; otherwise
        // getAnnotation returns null and reading value() throws.
        if (clazz.equals(OnPermissionDenied.class)) {
            final OnPermissionDenied onPermissionDenied = method.getAnnotation(OnPermissionDenied.class);
            return value == onPermissionDenied.value();
        } else if (clazz.equals(OnPermissionGranted.class)) {
            final OnPermissionGranted onPermissionGranted = method.getAnnotation(OnPermissionGranted.class);
            return value == onPermissionGranted.value();
        } else if (clazz.equals(OnShowRationale.class)) {
            final OnShowRationale onShowRationale = method.getAnnotation(OnShowRationale.class);
            return value == onShowRationale.value();
        }
        // Any other annotation class never matches, whatever the code.
        return false;
    }

    /**
     * Check if a permission was permanently denied.
     *
     * @param instance    the activity
     * @param permissions the permissions
     * @return true if permanently denied
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermanentlyDeniedPermission(final Activity instance, List<String> permissions) {
        // Returns true on the first ungranted permission with no rationale to show; an empty list
        // gives false.
        for (String permission : permissions) {
            if (instance.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (!instance.shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get the permanently denied permissions.
     *
     * @param instance      the instance
     * @param permissionSet the permission set
     * @return the permanently denied permissions as a list
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getPermanentlyDeniedPermissions(final Activity instance, final String... permissionSet) {
        // Keeps the order of permissionSet, and a duplicate entry that is permanently denied
        // appears twice.
        final List<String> permanentlyDeniedList = new ArrayList<>();
        for (final String permission : permissionSet) {
            if (instance.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (!instance.shouldShowRequestPermissionRationale(permission)) {
                    permanentlyDeniedList.add(permission);
                }
            }
        }
        return permanentlyDeniedList;
    }

    /**
     * Get the rationale permissions.
     *
     * @param instance      the instance
     * @param permissionSet the permission set
     * @return the rationale permissions as a list
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getRationalePermissions(final Activity instance, final String... permissionSet) {
        // Only ungranted permissions for which the system says a rationale should be shown;
        // granted ones are never listed.
        final List<String> rationaleList = new ArrayList<>();
        for (final String permission : permissionSet) {
            if (instance.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (instance.shouldShowRequestPermissionRationale(permission)) {
                    rationaleList.add(permission);
                }
            }
        }
        return rationaleList;
    }

    /**
     * Get the denied permissions.
     *
     * @param instance      the instance
     * @param permissionSet the permission set
     * @return the denied permissions as a list
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getDeniedPermissions(final Activity instance, final String... permissionSet) {
        // Everything not granted, whether or not a rationale is due, so this is the union of the
        // two lists above.
        final List<String> deniedList = new ArrayList<>();
        for (final String permission : permissionSet) {
            if (instance.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * Join the list with the permissions as comma separated string.
     *
     * @param list the list
     * @return the permissions as comma separated string
     */
    public static String joinPermissionList(final List<String> list) {
        if ((list == null) || list.isEmpty()) {
            return "";
        }
        // Delegates so null and empty lists get the same empty string as an empty array.
        return joinPermissionArray(list.toArray(new String[list.size()]));
    }

    /**
     * Join the array with the permissions as comma separated string.
     *
     * @param permissions the permissions
     * @return the permissions as comma separated string
     */
    public static String joinPermissionArray(final String[] permissions) {
        // Guarding here keeps deleteCharAt below from running on an empty builder, which would
        // throw.
        if ((permissions == null) || (permissions.length <= 0)) {
            return "";
        }
        final StringBuilder permissionString = new StringBuilder();
        for (final String permission : permissions) {
            // replaceFirst takes a regex, so the dots match any character;
            // "android.permission.CAMERA" becomes "CAMERA", and a null entry throws.
            permissionString.append(permission.replaceFirst("android.permission.", ""));
            permissionString.append(",");
        }
        // remove last comma
        permissionString.deleteCharAt(permissionString.length() - 1);
        // Example: CAMERA and READ_CONTACTS join to "CAMERA,READ_CONTACTS" with no trailing comma.
        return permissionString.toString();
    }

    /**
     * Find the annotated method that is related to the given instance.
     *
     * @param clazz          the fragment or activity
     * @param annotatedClass the class of the annotation
     * @param value          the request code to match
     * @return the method of the fragment or activity
     */
    public static <A extends Annotation> Method findAnnotatedMethod(final Class clazz, final Class<A> annotatedClass, final int value) {
        // get all methods
        final Method[] methods = clazz.getDeclaredMethods();

        // loop over methods
        for (final Method method : methods) {
            // verify if method is annotated
            if (method.getAnnotation(annotatedClass) != null) {
                // test if annotation value matches
                if (matchesAnnotationCode(method, annotatedClass, value)) {
                    // return the method
                    return method;
                }
            }
        }
        // Only methods declared on clazz itself are searched, not inherited ones; the first match
        // wins when several share a code, and null means no handler.
        return null;
    }
}
