/*
 * Single-method callback that hands over a selected position as an int.
 */
package app.ui.popup;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
