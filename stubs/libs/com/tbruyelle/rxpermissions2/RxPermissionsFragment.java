// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions:0.10.2, not served on Maven Central): only the members this app calls, written from its call sites.
package com.tbruyelle.rxpermissions2;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Headless fragment that asks the system for permissions and hands each answer back to the
 * request that started it.
 */
public class RxPermissionsFragment extends Fragment {

    interface ResultCallback {
        void onResult(String[] permissions, int[] grantResults, boolean[] shouldShowRationale);
    }

    /**
     * Callbacks live only in this instance, and the fragment does not retain itself across
     * configuration changes as the library's does, so a recreated fragment starts empty and a late
     * answer is dropped.
     */
    private final SparseArray<ResultCallback> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, ResultCallback callback) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xFF + 1;
        pending.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultCallback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        boolean[] shouldShowRationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            shouldShowRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        callback.onResult(permissions, grantResults, shouldShowRationale);
    }
}
