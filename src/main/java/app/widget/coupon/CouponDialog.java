/*
 * Shows a bottom sheet that lists coupon strings with a single-choice marker, and reports the
 * chosen row to a listener when the confirm button is pressed. The inner adapter writes the tapped
 * row into the dialog's selectedIndex and redraws the list, so every row's check state comes from
 * that one field. On confirm, the last row counts as "no coupon". createContentView must run
 * before setCoupons, because setCoupons uses the adapter created there.
 */
package app.widget.coupon;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import app.ui.dialog.BaseBottomDialog;
import com.solravo.app.widget.SelectView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠
 */
public class CouponDialog extends BaseBottomDialog implements View.OnClickListener {

    private CouponAdapter couponAdapter;
    private OnCouponSelectListener selectListener;
    /**
     * Index of the checked row. It starts at 0, so the first row is checked on first display, and
     * setCoupons does not reset it when the list is replaced.
     */
    private int selectedIndex = 0;
    private List<String> coupons;
    private boolean hasCoupon = true;


    public CouponDialog(@NonNull Context context) {
        this(context, 0);
    }

    public CouponDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_1);
    }

    public CouponDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createContentView() {
        setGravity(Gravity.BOTTOM);
        setWidthRatio(1.0);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_coupon, null);
        RecyclerView rcy = view.findViewById(R.id.dialog_use_coupon_rcy);
        view.findViewById(R.id.dialog_use_coupon_btn).setOnClickListener(this);

        rcy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The list starts with three empty strings, so three blank rows appear until setCoupons
        // supplies real data.
        coupons = new ArrayList<>();
        coupons.add("");
        coupons.add("");
        coupons.add("");
        couponAdapter = new CouponAdapter(coupons);
        rcy.setAdapter(couponAdapter);
        return view;
    }


    public void setCoupons(List<String> coupons) {//设置优惠劵列表
        this.coupons = coupons;
        couponAdapter.setNewData(coupons);
    }

    public void setOnCouponSelectListener(OnCouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }


    @Override
    public void onClick(View v) {//点击完成时
        // The last row means no coupon. hasCoupon is set again on each confirmation.
        hasCoupon = true;
        // Worked case: with four coupons the last row has index 3, so selecting it reports
        // hasCoupon false. With an empty list, size() - 1 is -1, no index matches, and hasCoupon
        // stays true.
        if (selectedIndex == (coupons.size() - 1)) {//选择不使用优惠劵
            hasCoupon = false;
        }
        if (selectListener != null) {
            selectListener.onCouponSelected(selectedIndex, hasCoupon);
        }
    }

    /**
     * 选择优惠劵监听器
     */
    public interface OnCouponSelectListener {

        void onCouponSelected(int index, boolean hasCoupon);

    }

    public class CouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CouponAdapter(@Nullable List<String> data) {
            super(R.layout.item_coupon_use, data);
        }

        private void onItemClicked(BaseViewHolder holder, View view) {
            // Takes the holder's layout position at click time, then redraws every row so the old
            // check mark clears and the new one appears.
            selectedIndex = holder.getLayoutPosition();
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView content = helper.getView(R.id.item_coupon_content);

            content.setText(item);
            SelectView selectView = helper.getView(R.id.item_coupon_select_sv);
            // The check state is set on every bind because row views are reused, and only the row
            // at selectedIndex is checked.
            if (selectedIndex == helper.getLayoutPosition()) {
                selectView.setChecked(true);
            } else {
                selectView.setChecked(false);
            }

            selectView.setClickListener(v -> onItemClicked(helper, v));
        }

    }


}
