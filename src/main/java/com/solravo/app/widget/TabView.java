/*
 * Filter and sort bar for gift listings, built from an inflated toolbar layout with a main title,
 * price and 销量 toggles with arrow icons, a coupon checkbox and a category button. Arrow icons and
 * colors come from XML attributes with built-in defaults. Taps on the title, price, 销量 or coupon
 * update the sort and coupon state and report priceSort, sizeSort and couponFlag to the
 * OnFilterChangeListener. The category button instead opens a GiftSortPopup, whose choice goes to
 * the OnSortClickListener. getSortValue turns a price or 销量 state into a name plus a descending or
 * ascending suffix, all settable through chainable setters.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.model.gift.GiftType;

import androidx.annotation.Nullable;

import java.util.List;

import app.ui.popup.GiftSortPopup;
import app.util2.ToastUtil;

public class TabView extends LinearLayout implements View.OnClickListener {
    /**
     * Fallback icons and colors used when the matching XML attributes are absent.
     */
    private static final int DEFAULT_ARROW_RES = R.drawable.arrow_gray;
    private static final int DEFAULT_ARROW_DOWN_RES = R.drawable.arrow_gray_down;
    private static final int DEFAULT_ARROW_UP_RES = R.drawable.arrow_gray_up;
    private static final int DEFAULT_TEXT_COLOR = R.color.color_text;
    private static final int DEFAULT_SELECTED_COLOR = R.color.color_ff5100;


    private int normalColor;
    private int selectedColor;

    private int normalArrowRes;
    private int arrowDownRes;
    private int arrowUpRes;

    private TextView sortTv;
    private TextView mainTv;
    private ImageView priceArrowIv;
    private ImageView sizeArrowIv;
    private ImageView couponIv;
    private View divider;
    private LinearLayout couponLayout;
    private GiftSortPopup sortPopup;


    /**
     * Each flag flips on every tap of its item; true shows the down arrow and reports state 1,
     * false shows the up arrow and reports state 2.
     */
    private boolean priceToggled = false;
    private boolean sizeToggled = false;
    private boolean couponChecked = false;


    /**
     * Categories for the popup; while null, the category button shows a toast instead.
     */
    private List<GiftType> giftTypes;

    private OnFilterChangeListener filterListener;
    private OnSortClickListener sortListener;

    /**
     * Combined by getSortValue; with the defaults, price state 1 gives price_des and state 2 gives
     * price_asc.
     */
    private String priceFirstName = "price";
    private String descSuffix = "_des";
    private String ascSuffix = "_asc";

    /**
     * With the default suffixes, 销量 state 1 gives total_sales_des.
     */
    private String saleFirstName = "total_sales";

    public int priceSort = 0;   //0是没有排序，1是降序，2是升序
    /**
     * Same 0/1/2 encoding for the 销量 toggle; reported as the second value of onFilterChanged.
     */
    private int sizeSort = 0;
    public int saleSort = 0;
    /**
     * 1 while the coupon option is checked, 0 otherwise; reported as the third value of
     * onFilterChanged.
     */
    public int couponFlag = 0;

    public Context context;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Stored before readAttributes and initViews run, since both read it.
        this.context = context;
        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(AttributeSet attrs) {
        // Each missing attribute falls back to its default; the array is recycled once all values
        // are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        normalArrowRes = typedArray.getResourceId(R.styleable.TabView_tab_normalIcon, DEFAULT_ARROW_RES);
        arrowDownRes = typedArray.getResourceId(R.styleable.TabView_tab_selectDownIcon, DEFAULT_ARROW_DOWN_RES);
        arrowUpRes = typedArray.getResourceId(R.styleable.TabView_tab_selectedUpIcon, DEFAULT_ARROW_UP_RES);
        normalColor = typedArray.getColor(R.styleable.TabView_tab_normalColor, context.getResources().getColor(DEFAULT_TEXT_COLOR));
        selectedColor = typedArray.getColor(R.styleable.TabView_tab_selectedColor, context.getResources().getColor(DEFAULT_SELECTED_COLOR));
        typedArray.recycle();
    }


    private void initViews() {
        // Inflated without a parent, so MATCH_PARENT width and WRAP_CONTENT height params are set
        // explicitly before adding it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_toolbar_, null);
        mainTv = view.findViewById(R.id.item_toolbar_tv);
        mainTv.setTextColor(normalColor);
        divider = view.findViewById(com.qiannianai.app.R.id.div);
        View priceItem = view.findViewById(R.id.item_price);
        View sizeItem = view.findViewById(R.id.item_size);
        // The price and 销量 items reuse one sub-layout, so the same ids are looked up inside each
        // item and the second label is overwritten.
        priceArrowIv = priceItem.findViewById(R.id.item_price_change_iv);
        sizeArrowIv = sizeItem.findViewById(R.id.item_price_change_iv);
        TextView sizeTv = sizeItem.findViewById(R.id.item_price_tv);
        sizeTv.setText("销量");
        couponLayout = view.findViewById(R.id.item_coupon);
        couponIv = view.findViewById(R.id.item_coupon_iv);
        sortTv = view.findViewById(R.id.item_sort);
        sortTv.setTextColor(normalColor);
        // All five clickable views share this view's onClick, which dispatches on view id.
        couponLayout.setOnClickListener(this);
        sortTv.setOnClickListener(this);
        mainTv.setOnClickListener(this);
        priceItem.setOnClickListener(this);
        sizeItem.setOnClickListener(this);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        addView(view);

        // The popup is created once and anchored to the category button; a picked type is
        // forwarded through notifySortClick.
        sortPopup = new GiftSortPopup(context);
        sortPopup.initViews();
        sortPopup.bindAnchor(sortTv);
        sortPopup.setListener(giftType -> {
            notifySortClick(giftType);
        });
    }

    private void notifySortClick(GiftType giftType) {
        if (sortListener != null) {
            sortListener.onSortClick(giftType);
        }
    }

    /**
     * Chainable, like every setter here that returns this.
     */
    public TabView hideCoupon() {
        couponLayout.setVisibility(GONE);
        return this;
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public TabView highlightTitle() {
        mainTv.setTextColor(selectedColor);
        return this;
    }

    public TabView setDescSuffix(String descSuffix) {
        this.descSuffix = descSuffix;
        return this;
    }


    public TabView setOnFilterChangeListener(OnFilterChangeListener listener) {
        filterListener = listener;
        return this;
    }

    public TabView setPriceFirstName(String priceFirstName) {
        this.priceFirstName = priceFirstName;
        return this;
    }

    public TabView setSaleFirstName(String saleFirstName) {
        this.saleFirstName = saleFirstName;
        return this;
    }

    /**
     * Sets the checked state without notifying the filter listener, so the next coupon tap
     * unchecks it.
     */
    public TabView checkCoupon() {
        couponChecked = true;
        couponFlag = 1;
        couponIv.setImageResource(R.drawable.select_red_2);
        return this;
    }

    public TabView setAscSuffix(String ascSuffix) {
        this.ascSuffix = ascSuffix;
        return this;
    }

    /**
     * The sort value of the states that onFilterChanged reports (1 descending, 2 ascending): the
     * price or sales name with its suffix, price first; "" when neither is set.
     */
    public String getSortValue(int priceState, int saleState) {
        // Price wins when both states are positive; any positive value other than 1 takes the
        // ascending suffix.
        if (priceState > 0) {
            return priceFirstName + (priceState == 1 ? descSuffix : ascSuffix);
        }
        if (saleState > 0) {
            return saleFirstName + (saleState == 1 ? descSuffix : ascSuffix);
        }
        return "";
    }

    public TabView showSortOnly() {
        sortTv.setVisibility(VISIBLE);
        couponLayout.setVisibility(GONE);
        return this;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Choosing the title clears both sort states and arrows, so the listener receives 0
            // for both.
            case R.id.item_toolbar_tv:
                mainTv.setTextColor(selectedColor);
                priceArrowIv.setImageResource(normalArrowRes);
                sizeArrowIv.setImageResource(normalArrowRes);
                priceSort = 0;
                sizeSort = 0;
                saleSort = 0;
                break;
            case R.id.item_price:
                // Only the 销量 arrow icon is reset here, while sizeSort keeps its value; the first
                // price tap sets priceToggled true, giving the down arrow and state 1.
                mainTv.setTextColor(normalColor);
                sizeArrowIv.setImageResource(normalArrowRes);
                priceToggled = !priceToggled;
                priceArrowIv.setImageResource(priceToggled ? arrowDownRes : arrowUpRes);
                priceSort = priceToggled ? 1 : 2;
                break;
            case R.id.item_size:
                mainTv.setTextColor(normalColor);
                priceArrowIv.setImageResource(normalArrowRes);
                sizeToggled = !sizeToggled;
                sizeArrowIv.setImageResource(sizeToggled ? arrowDownRes : arrowUpRes);
                sizeSort = sizeToggled ? 1 : 2;
                break;

            case R.id.item_coupon:
                couponChecked = !couponChecked;
                couponIv.setImageResource(couponChecked ? R.drawable.select_red_2 : R.drawable.select_red);
                couponFlag = couponChecked ? 1 : 0;
                break;
            case R.id.item_sort:
                // Both branches return before the filter listener is notified, since the category
                // button changes no filter state.
                if (giftTypes == null) {
                    ToastUtil.showToast("暂无分类");
                    return;
                }
                sortPopup.setGifts(giftTypes);
                sortPopup.showAtAnchor(sortTv);
                return;
        }

        // Reached after the title, price, 销量 and coupon branches, and for any id the switch does
        // not list.
        if (filterListener != null) {
            filterListener.onFilterChanged(priceSort, sizeSort, couponFlag);
        }
    }

    /**
     * The first two values use 0 for none, 1 for descending and 2 for ascending; the third is the
     * coupon flag.
     */
    public interface OnFilterChangeListener {
        void onFilterChanged(int priceState, int faceState, int couponState);
    }

    public void setGiftTypes(List<GiftType> giftTypes) {
        this.giftTypes = giftTypes;
    }

    /**
     * Same effect as setPriceFirstName, without returning this.
     */
    public void setmPriceFirstName(String priceFirstName) {
        this.priceFirstName = priceFirstName;
    }

    /**
     * Same effect as setSaleFirstName, without returning this.
     */
    public void setmSaleFirstName(String saleFirstName) {
        this.saleFirstName = saleFirstName;
    }

    public void setOnSortClickListener(OnSortClickListener sortClickListener) {
        sortListener = sortClickListener;
    }

    public interface OnSortClickListener {
        void onSortClick(GiftType giftType);
    }
}
