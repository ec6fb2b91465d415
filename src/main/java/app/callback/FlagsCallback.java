/*
 * Callback that receives three boolean flags in a single call: appraise, fakeHint and shareMine.
 */
package app.callback;

public interface FlagsCallback {

    void onChecked(boolean appraise, boolean fakeHint, boolean shareMine);
}
