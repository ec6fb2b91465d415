// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions:0.10.2, not served on Maven Central): only the members this app calls, written from its call sites.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions. Permissions already held answer at once; the others are requested
 * through a headless fragment and answer when the user has decided. Subscribe on the main thread.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one value: true when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /**
     * Emits one Permission per requested name, in the order given.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            final Permission[] results = new Permission[permissions.length];
            List<String> missing = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (isGranted(permissions[i])) {
                    results[i] = new Permission(permissions[i], true, false);
                } else if (!missing.contains(permissions[i])) {
                    missing.add(permissions[i]);
                }
            }
            if (missing.isEmpty()) {
                for (Permission p : results) {
                    emitter.onNext(p);
                }
                emitter.onComplete();
                return;
            }
            getFragment().request(missing.toArray(new String[0]), (names, grantResults, rationale) -> {
                for (int i = 0; i < permissions.length; i++) {
                    if (results[i] != null) {
                        continue;
                    }
                    int index = Arrays.asList(names).indexOf(permissions[i]);
                    boolean granted = index >= 0 && index < grantResults.length
                            && grantResults[index] == PackageManager.PERMISSION_GRANTED;
                    results[i] = new Permission(permissions[i], granted, index >= 0 && rationale[index]);
                }
                for (Permission p : results) {
                    emitter.onNext(p);
                }
                emitter.onComplete();
            });
        });
    }

    /**
     * Emits one Permission for all the names: granted when all are granted, showing a rationale
     * when any of them should.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            List<String> names = new ArrayList<>();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                names.add(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(TextUtils.join(", ", names), granted, rationale);
        }).toObservable();
    }

    /**
     * Unlike the library, which reports a permission revoked by device policy as denied without
     * asking, this only checks whether the permission is held.
     */
    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
