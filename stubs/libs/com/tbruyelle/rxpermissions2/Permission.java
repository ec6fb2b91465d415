// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions:0.10.2, not served on Maven Central): only the members this app calls, written from its call sites.
package com.tbruyelle.rxpermissions2;

/**
 * The outcome of one permission request (or of several, combined).
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /**
     * There is no equals or hashCode here, unlike the library's Permission, so results compare by
     * identity.
     */
    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
