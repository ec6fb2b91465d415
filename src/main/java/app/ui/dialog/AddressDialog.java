/*
 * Shows a bottom dialog that summarizes an address, a remark and a list of goods, and reports
 * cancel or confirm through ChoiceCallback. Data may arrive before or after the views exist.
 * setData stores it and calls refreshView, and createContentView calls refreshView again once the
 * views are found, so either order ends with the views filled. Cancel reports false and dismisses.
 * Confirm reports true and leaves the dialog open, so the caller decides when to close it.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.GoodsList;

import java.util.List;

public class AddressDialog extends BaseBottomDialog implements View.OnClickListener {
    private boolean blockBack = false;
    private TextView cancelText;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private View divider;
    private RecyclerView goodsList;
    private ChoiceCallback callback;
    private AddressInfo address;
    private List<GoodsList> goods;
    private TextView remarkText;
    public String remark;

    public AddressDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * This constructor and the one-argument constructor both end up with the dialog_2 style.
     */
    public AddressDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public AddressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Each block checks its own views for null, because setData can run before createContentView
     * has inflated them. The address line joins province, city, county and street with single
     * spaces, for example "P C D 12 Road". A null or empty remark shows "-". A fresh adapter is
     * attached only when goods is non-empty, so an empty list leaves any adapter already attached
     * in place.
     */
    private void refreshView() {
        if (address != null) {
            if (nameText != null && phoneText != null && addressText != null) {
                nameText.setText(address.getUserName());
                phoneText.setText(address.getMobile());
                addressText.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getCountyName() + " " + address.getAddress());
            }
        }
        if (remarkText != null) {
            if (TextUtils.isEmpty(remark)) {
                remarkText.setText("-");
            } else {
                remarkText.setText(remark);
            }
        }
        if (goodsList != null && goods != null && goods.size() > 0) {
            GoodsAdapter adapter = new GoodsAdapter();
            adapter.setNewData(goods);
            goodsList.setAdapter(adapter);
        }
    }


    @SuppressLint("MissingInflatedId")
    @Override
    public View createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pick, null);
        nameText = view.findViewById(R.id.tv_name);
        phoneText = view.findViewById(R.id.tv_phone);
        addressText = view.findViewById(R.id.tv_address);
        cancelText = view.findViewById(R.id.item_cancel);
        divider = view.findViewById(R.id.item_line);
        goodsList = view.findViewById(R.id.rv_good);
        remarkText = view.findViewById(com.qiannianai.app.R.id.tv_remark);
        // The layout manager is set before refreshView, so the adapter that refreshView may attach
        // can lay out its rows.
        goodsList.setLayoutManager(new LinearLayoutManager(mContext));
        cancelText.setOnClickListener(this);
        refreshView();
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.item_sure).setOnClickListener(this);
        setWidthRatio(0.85);
        return view;
    }


    /**
     * Replaces all three values together, so a null argument clears that part. Views are refreshed
     * at once if they exist; otherwise createContentView applies the values later.
     */
    public void setData(AddressInfo address, List<GoodsList> goodsLists, String remark) {
        this.address = address;
        this.goods = goodsLists;
        this.remark = remark;
        refreshView();
    }

    /**
     * Returns this, so it can be chained after construction.
     */
    public AddressDialog setCallback(ChoiceCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Back only dismisses while blockBack is false.
     */
    @Override
    public void onBackPressed() {
        if (!blockBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_cancel:
                if (callback != null) callback.onConfirm(false);
                dismiss();
                break;
            // Confirm does not dismiss; the callback owns closing the dialog after a positive
            // choice.
            case R.id.item_sure:
                if (callback != null) callback.onConfirm(true);
                break;
        }

    }

    public interface ChoiceCallback {
        void onConfirm(boolean confirm);
    }

    /**
     * Each row shows the product name and the quantity joined directly to its unit, for example
     * num 2 and unit "kg" give "2kg".
     */
    public static class GoodsAdapter extends BaseQuickAdapter<GoodsList, BaseViewHolder> {
        public GoodsAdapter() {
            super(R.layout.item_pick_dialog);
        }

        @Override
        public void convert(BaseViewHolder helper, GoodsList item) {
            helper.setText(R.id.tv_name, item.productName);
            helper.setText(com.qiannianai.app.R.id.tv_num, item.num + item.unit);

        }
    }
}
