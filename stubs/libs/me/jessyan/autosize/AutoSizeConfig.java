// Stand-in for AndroidAutoSize (me.jessyan:autosize:1.2.1, not served on Maven Central): only the members this app calls, written from its call sites.
package me.jessyan.autosize;

/**
 * Holds the settings the app makes; nothing reads them for scaling here.
 */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean customFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }
}
