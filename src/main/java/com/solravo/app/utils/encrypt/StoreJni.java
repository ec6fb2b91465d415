/*
 * Loads a native library at class initialization and exposes one native string method.
 */
package com.solravo.app.utils.encrypt;

public class StoreJni {

    static {
        System.loadLibrary("ym");
    }

    public static native String rPuK();

}
