/*
 * Reports a change in checked state together with the view that changed.
 */
package app.listener;

import android.view.View;

public interface ViewCheckedListener {

    void onCheckedChanged(View checkedView, boolean isChecked);
}
