/*
 * Compound row that shows a deduction amount with a leading minus sign. When its tip icon is
 * tapped, it pops up a note with the deductible balance set through setYoumiSize. Both values
 * start as "0". setValue updates the label at once, while the balance is only read the next time
 * the popup opens.
 */
package com.solravo.app.ui.anyview.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solravo.app.R;

import app.util2.DisplayUtils;

public class DeductionView extends LinearLayout {

    private PopupWindow popupWindow;
    private View tipView;
    private TextView money;
    private Context context;

    public DeductionView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_deduction, this, true);
        initViews();
    }

    private String dedution = "0";
    private String youmiSize = "0";

    private void initViews() {
        findViewById(R.id.small_tip).setOnClickListener(this::onViewClicked);
        money = findViewById(R.id.value);
        setValue(dedution);
    }

    private void onViewClicked(View view) {
        showAnim(view);
    }

    public void setValue(String yuan) {
        dedution = yuan;
        money.setText("-" + dedution);
    }

    public void setYoumiSize(String youmiSize) {
        this.youmiSize = youmiSize;
    }

    private void showAnim(View v) {
        // The tip view and popup are built on the first tap and reused. The text is reset on every
        // tap, so the popup shows the latest balance.
        if (tipView == null) {
            tipView = LayoutInflater.from(context).inflate(R.layout.small_tip_1, null, false);
        }
        ((TextView) tipView.findViewById(com.qiannianai.app.R.id.tip)).setText("账户可抵扣余额：¥" + youmiSize + "\n1.玩优米送多多，送赠品即可获得可抵扣余额\n2.余额抵扣时必须足额抵扣，不得部分抵扣");
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(tipView);
            // A fully transparent background is set, so only the tip layout itself is visible.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
        int[] start = new int[2];
        v.getLocationOnScreen(start);
        // Places the popup 5 dp to the right of the tapped icon's right edge and 5 dp above its
        // top, in screen coordinates, as NO_GRAVITY takes them as absolute.
        int x = start[0] + v.getWidth() + DisplayUtils.dpToPx(5);
        int y = start[1] - DisplayUtils.dpToPx(5);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
    }
}
