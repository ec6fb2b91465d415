/*
 * Supplies the item_live_empty layout for an empty-data state; bindView and release leave the view
 * untouched.
 */
package app.live;

import android.view.View;

import com.solravo.app.R;

import ui.state.StateView;

//空数据
public class LiveEmptyHolder extends StateView {
    public LiveEmptyHolder() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_empty;
    }

    @Override
    public void bindView(View view) {
    }

    @Override
    public void release() {

    }
}
