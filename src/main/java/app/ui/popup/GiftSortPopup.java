/*
 * Shows a PopupWindow holding a three-column grid of gift types, lets the user pick one at a time,
 * reports it to a listener and closes. After construction, initViews must run before setGifts, any
 * show method, isShowing or dismiss, because it creates the adapter and the window. bindAnchor
 * records the raw screen coordinates of each touch on the anchor, and showAtAnchor uses the last
 * recorded X to slide the sort icon inside the popup before showing it under the anchor. The
 * giftTypes list is shared by reference with the adapter, so its contents are changed in place.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.gift.GiftType;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util2.DisplayUtils;

public class GiftSortPopup {

    private Context context;

    private OnGiftSelectedListener listener;

    /**
     * Raw screen coordinates of the latest touch on the anchor; zero until the first touch.
     */
    private int touchX;
    private int touchY;

    private int screenWidth;
    private int screenHeight;

    private GiftSortAdapter adapter;
    private RecyclerView recyclerView;

    private View popupView;
    private PopupWindow popupWindow;
    private View anchorView;

    private int contentWidth;
    private int popupHeight;

    private int topMargin;
    private int bottomMargin;
    private int horizontalMargin;

    /**
     * The same list instance is handed to the adapter in setupRecycler; replacing this reference
     * instead of its contents would leave the adapter showing the old list.
     */
    public List<GiftType> giftTypes = new ArrayList<>();

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnGiftSelectedListener {
        void onSelected(GiftType giftType);
    }


    private ImageView sortIcon;

    /**
     * Margins are converted from dp once, and the screen size is read once here at construction.
     */
    public GiftSortPopup(Context context) {
        this.context = context;
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();
        topMargin = DisplayUtils.dpToPx(8f);
        horizontalMargin = DisplayUtils.dpToPx(16f);
        bottomMargin = DisplayUtils.dpToPx(8f);
    }

    private int getScreenHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public class GiftSortAdapter extends BaseQuickAdapter<GiftType, BaseViewHolder> {
        public GiftSortAdapter(@Nullable List<GiftType> data) {
            super(R.layout.item_sort_tv, data);
        }

        /**
         * Marks only the item at position as selected and clears the rest, then rebinds every row
         * so convert applies the new state to the text views; a position outside the list leaves
         * everything unselected.
         */
        private void selectPosition(int position) {
            for (int i = 0; i < giftTypes.size(); i++) {
                GiftType type = giftTypes.get(i);
                if (i == position) {
                    type.setSelected(true);
                } else {
                    if (type.isSelected()) {
                        type.setSelected(false);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * The selection is updated first, then the listener receives the GiftType at the clicked
         * row's layout position, and the popup closes last if it is open.
         */
        private void onItemClick(BaseViewHolder helper, View v) {
            selectPosition(helper.getLayoutPosition());

            if (listener != null) {
                listener.onSelected(giftTypes.get(helper.getLayoutPosition()));
            }

            if (isShowing()) {
                dismiss();
            }
        }

        @Override
        public void convert(BaseViewHolder helper, GiftType item) {
            TextView giftNameText = helper.getView(R.id.item_sort_tv);
            giftNameText.setText(item.getGift_name());
            giftNameText.setSelected(item.isSelected());
            // A new click listener is attached on every bind; it captures this holder, so the
            // position is read at click time rather than at bind time.
            giftNameText.setOnClickListener(v -> {
                onItemClick(helper, v);
            });
        }
    }


    /**
     * Both measure helpers use UNSPECIFIED specs, so the result is the size the view asks for
     * without parent limits.
     */
    private int measureWidth(View v) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthMeasureSpec, heightMeasureSpec);
        return v.getMeasuredWidth();
    }

    private int measureHeight(View v) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthMeasureSpec, heightMeasureSpec);
        return v.getMeasuredHeight();
    }

    // shifts the sort icon left by the distance from the last touch to the popup's right edge
    private void shiftIcon(int popupWidth, int popupHeight) {
        // Example: screen 1080 px, last touch at x 900, and 12 dp = 36 px at density 3 give 1080 -
        // 900 - 36 = 144, so the icon moves 144 px left of its laid-out spot.
        int rawX = screenWidth - touchX - DisplayUtils.dpToPx(12);
        sortIcon.setTranslationX(-rawX);
    }

    /**
     * Returning false leaves the event unconsumed, so the anchor's own click handling still runs
     * after the coordinates are stored.
     */
    private boolean onTouch(View v, MotionEvent event) {
        int raw_x = (int) event.getRawX();
        int raw_y = (int) event.getRawY();
        touchX = raw_x;
        touchY = raw_y;
        return false;
    }

    private void setupRecycler() {
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new GiftSortAdapter(giftTypes);
        recyclerView.setAdapter(adapter);
    }


    private void setupPopup() {
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty background together with outside touchable lets a tap outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // measure(0, 0) is an UNSPECIFIED spec of size 0, so contentWidth is the width the content
        // wants before any items are set.
        popupWindow.getContentView().measure(0, 0);
        contentWidth = popupWindow.getContentView().getMeasuredWidth();
    }

    public void initViews() {
        popupView = LayoutInflater.from(context).inflate(R.layout.item_sort_pop, null);
        sortIcon = (ImageView) popupView.findViewById(R.id.item_sort_s);
        recyclerView = (RecyclerView) popupView.findViewById(R.id.item_sore_pop_rcy);
        setupRecycler();
        setupPopup();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void bindAnchor(View v) {
        anchorView = v;
        v.setOnTouchListener((view, event) -> {
            return onTouch(view, event);
        });
    }


    /**
     * A null list just empties the popup; clearing and refilling in place keeps the adapter on the
     * same instance.
     */
    public void setGifts(List<GiftType> data) {
        giftTypes.clear();

        if (data != null) {
            giftTypes.addAll(data);
        }

        adapter.notifyDataSetChanged();
    }

    public void setListener(OnGiftSelectedListener listener) {
        this.listener = listener;
    }

    public void showBelow() {
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * shiftIcon runs first so the icon is offset when the window appears. The popup is placed
     * relative to the view given to bindAnchor, right-aligned 12 dp from the screen's right edge,
     * with its top at the anchor's bottom on screen.
     */
    public void showAtAnchor(View anchor) {
        int rawX = touchX;
        shiftIcon(rawX, screenWidth - rawX);
        int[] pos = new int[]{0, 0};
        anchorView.getLocationOnScreen(pos);
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, DisplayUtils.dpToPx(12), pos[1] + anchorView.getHeight());
    }

    public void showAt(View anchor, int gravity, int x, int y) {
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }
}
