/*
 * Single-method callback that reports a selected index as a plain int.
 */
package app.listener;

public interface IndexCallback {

    void onIndexSelected(int index);
}
