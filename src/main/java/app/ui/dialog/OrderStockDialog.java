/*
 * Shows an order summary sheet anchored to the bottom of the screen: order id, picture, buyer
 * name, mobile number, time, quantity and amount. setOrder stores the order and calls
 * refreshViews, which fills each view that exists. createContentView binds the views and calls
 * refreshViews again, so the order can be set before or after the view is built. The accept button
 * dismisses the sheet, and the back key is ignored.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.model.bean.OrderInfo;

import app.util2.AppUtils;
import app.util2.ImageLoadHelper;

public class OrderStockDialog extends BaseBottomDialog implements View.OnClickListener {

    public interface StockSelectListener {
        void onSelected(int leftIndex, int rightIndex, int primaryIndexOnTwoLevel, int secondIndexOnTwoLevel, boolean isOneLevel);
    }

    private LinearLayout stockLayout;
    private LinearLayout priceLayout;
    private LinearLayout footerLayout;
    public TextView orderIdView;
    public TextView sizeView;
    public ImageView picView;
    public TextView titleView;
    public TextView dateView;
    public TextView numView;
    public TextView priceView;
    public TextView mobileView;

    private StockSelectListener selectListener;

    public OrderInfo order;
    private boolean enabled;
    public AppInterfaceInfo appInfo;

    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    private final int modeFour = 4;
    private final int modeFive = 5;
    private final int modeSix = 6;

    private String titleText = "";
    private String subtitleText = "";
    private boolean autoDismiss = true;


    public OrderStockDialog(@NonNull Context context){
        this(context,0);
    }

    public OrderStockDialog(@NonNull Context context,int themeResId) {
        super(context, R.style.dialog_2);

    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_stock,null,false);

        orderIdView=view.findViewById(R.id.item_goods_order_id);
        sizeView=view.findViewById(R.id.item_goods_order_size);
        picView=view.findViewById(R.id.item_goods_order_pic);
        titleView=view.findViewById(R.id.item_goods_order_title);
        mobileView=view.findViewById(R.id.item_mobile);
        dateView=view.findViewById(R.id.item_goods_order_date);
        numView=view.findViewById(com.qiannianai.app.R.id.tv_num);
        priceView=view.findViewById(R.id.item_goods_order_price);

        // Runs after every view is found, so an order set earlier is now fully shown.
        refreshViews();
        View acceptView=view.findViewById(R.id.iv_accept);
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Full width, with the base dialog placing the sheet at the bottom of the screen.
        setWidthRatio(1);

        setGravity(Gravity.BOTTOM);

        return view;
    }

    /**
     * Does nothing without an order. Each view is checked separately, so a call before
     * createContentView, when all of them are null, changes nothing.
     */
    public void refreshViews(){
        if(order!=null){
            if(orderIdView!=null){
                orderIdView.setText("订单号："+order.getId());
            }

            if(sizeView!=null){
                sizeView.setText("实付金额: ");
            }

            if(picView!=null){
                // Shows goods_default as the placeholder while the order picture loads.
                ImageLoadHelper.getInstance().displayImageWithPlaceholder(context,order.getItem_picture(),picView,R.drawable.goods_default);
            }

            if(titleView!=null){
                titleView.setText("用户姓名："+order.userName);
            }

            if(mobileView!=null){
                mobileView.setText("手机号码："+order.mobile);
            }

            if(dateView!=null){
                dateView.setText(order.getCtime());
            }

            if(numView!=null){
                // Prefixing an empty string makes the argument a String, so the setText overload
                // that takes an int resource id is not chosen.
                numView.setText(""+order.getNum());
            }

            if(priceView!=null){
                priceView.setText("\u00a5"+order.money);
            }
        }

    }

    /**
     * The empty body ignores the back key, so the sheet can only be closed through its accept
     * button or by code calling dismiss.
     */
    @Override
    public void onBackPressed() {
    }

    public void setOrder(OrderInfo order) {
        // Refreshing here lets a new order replace the shown one while the sheet is open.
        this.order = order;
        refreshViews();
    }

    public void setSelectListener(StockSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setAppInfo(AppInterfaceInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case com.qiannianai.app.R.id.pay:

                // A tap that AppUtils.isFastDoubleClick reports as a rapid repeat returns early.
                if (AppUtils.isFastDoubleClick()) {

                    return;
                }


                break;
            default:
                break;
        }
    }

}
