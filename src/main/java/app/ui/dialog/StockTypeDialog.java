/*
 * Asks the user to pick one of two stock types in a centred dialog and passes 1 or 2 to the
 * listener on confirm. The two SelectViews act as a pair: checking either one records its type and
 * unchecks the other. Confirm refuses with a toast while nothing has been picked; cancel only
 * dismisses. The window is 88 percent of App.screenWidth wide and ignores outside touches.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.widget.SelectView;

import app.util2.ResourceUtils;
import app.util2.ToastUtil;
import app.util2.LoopLog;

public class StockTypeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnStockTypeSelectedListener listener;

    /**
     * 0 means nothing has been picked yet, 1 means the first SelectView and 2 means the second.
     */
    private int selectedType = 0;// 库存类型状态  SelectView的状态
    private String stockName, unit, note, remark;
    private int stockCode = -1;

    public StockTypeDialog(@NonNull Context context, OnStockTypeSelectedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }


    public void setStockCode(int resId) {
        // Stores what ResourceUtils.getColor2 returns for the id, not the id itself.
        this.stockCode = ResourceUtils.getColor2(resId);

    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }


    public Button cancelButton;
    public Button confirmButton;
    public SelectView stockTypeView;
    public SelectView stockUnitView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // Returns without dismissing, so the user can still pick a type.
                if (selectedType == 0) {
                    ToastUtil.showToast("请选择库存类型");
                    return;
                }
                if (listener != null) {
                    listener.onSelected(selectedType);
                } else {
                    LoopLog.logTagMessage("Dialog", "没有设置mOnCloseListener");
                }
                dismiss();
                break;
        }
    }

    private Unbinder unbinder;

    /**
     * Sets type 1 whenever the listener fires, whatever isSelected holds, and clears the other
     * view.
     */
    private void onStockSelected(View view, boolean isSelected) {

        selectedType = 1;
        stockUnitView.setChecked(false);
    }

    /**
     * Mirror of onStockSelected: records type 2 and clears the first view.
     */
    private void onStockUnitSelected(View view, boolean isSelected) {


        selectedType = 2;
        stockTypeView.setChecked(false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        View root = LayoutInflater.from(context).inflate(R.layout.accept_dialog, null);
        stockTypeView = root.findViewById(R.id.addressSelect);
        stockUnitView = root.findViewById(R.id.addressSelect1);
        root.findViewById(R.id.cancel).setOnClickListener(this);
        root.findViewById(R.id.confirm).setOnClickListener(this);
        setContentView(root);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: a screen width of 1080 gives 950.4, truncated to 950.
        params.width = (int) (App.screenWidth * 0.88);
        getWindow().setAttributes(params);

        // The listeners are attached only after both views are looked up, so both handlers can
        // reach stockTypeView and stockUnitView.
        stockTypeView.setOnCheckedListener((v, isSelected) -> onStockSelected(v, isSelected));
        stockUnitView.setOnCheckedListener((v, isSelected) -> onStockUnitSelected(v, isSelected));


    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface OnStockTypeSelectedListener {
        void onSelected(int type);
    }

}
