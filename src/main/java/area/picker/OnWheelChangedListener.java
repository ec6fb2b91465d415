/*
 * Receives a wheel's previous and new item index when its current item changes.
 */
package area.picker;

import com.solravo.app.widget.wheelview.WheelView;

public interface OnWheelChangedListener {
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
