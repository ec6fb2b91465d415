/*
 * Shows a paged, pull-to-refresh list of gift goods under a header that holds sort, price-filter
 * and type tabs. initData sizes the status-bar spacer, builds the list and its header, wires the
 * sort tabs and the refresh layout, then asks the presenter for the type list and the first page.
 * minPrice, maxPrice, typeId and pageNo are the shared query state: every goods request sends all
 * of them, and each user action changes some of them and resets or advances pageNo. The presenter
 * answers through setGiftTypes, showGoodsPage or showGoods, which read pageNo at that moment to
 * choose between replacing and appending the list.
 */
package com.solravo.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.gift.NewGiftAdapter;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.ScrollLinearLayoutManager;
import com.solravo.app.widget.TabView;

import java.math.BigDecimal;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.config.BaseMvpFragment;
import app.gift.GiftFragmentPresenter;
import app.ui.popup.SimpleGridSpacingDecoration;
import app.util2.DisplayUtils;
import app.util2.UserSession;

public class GiftFragment extends BaseMvpFragment<GiftFragmentPresenter> {
    @BindView(R.id.bg_replace_view)
    public View mView;
    @BindView(R.id.fm_gift_1_titleBar)
    public LinearLayout titlebarLl;
    @BindView(R.id.fm_gift_1_title)
    public TextView titleTv;
    @BindView(R.id.fm_gift_1_ll)
    public LinearLayout mContainView;
    @BindView(R.id.act_gift_rcy)
    public RecyclerView mRecyclerView;

    @BindView(com.qiannianai.app.R.id.smartRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Taken from the first child of the inflated header in setupGoodsList, so it is null until
     * that method has run.
     */
    public TabView sortTabView;
    public int headerHeight;
    public double scrollOffsetRatio = 0;
    public static final String GIFT_FRAGMENT_TAG = "gift_fragment";

    /**
     * Price bounds sent with every goods request; onPriceFilter is the only place that changes
     * them.
     */
    private int minPrice = 0;
    private int maxPrice = 0;
    /**
     * Current page, starting at 1; a result arriving while this is 1 replaces the list, and higher
     * values append to it.
     */
    private int pageNo = 1;
    private long pageSize = 2;
    /**
     * Selected type id; 0 is sent until a type tab is chosen, the same id setGiftTypes gives the
     * entry it inserts at index 0.
     */
    private int typeId = 0;
    private int pendingCount;

    private LinearLayout headerLayout;
    public ImageView backdropView;

    private NewGiftAdapter adapter;
    private List<GiftType> giftTypes;

    // Turns a "#RRGGBB" color into "#AARRGGBB" with the given alpha ratio
    private int toColorWithAlpha(String baseColor, double alpha) {
        // Alpha is clamped only from above, then rounded to two decimals and scaled to 0..255. For
        // example 0.5 gives round(127.5) = 128 = "80", so "#112233" becomes "#80112233", and 0.01
        // gives 3, padded to "03".
        if (alpha > 1) alpha = 1;
        double rounded = new BigDecimal(alpha).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String hex = Integer.toHexString((int) Math.round(rounded * 255)).toUpperCase();
        if (hex.length() == 1) hex = "0" + hex;
        StringBuilder sb = new StringBuilder(baseColor);
        // Inserting at index 1 places the alpha right after a leading '#', so the base color is
        // expected as '#' plus six hex digits.
        sb.insert(1, hex);
        return Color.parseColor(sb.toString());
    }

    private void applyHeaderHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
        layoutParams.height = headerHeight;
        mView.setLayoutParams(layoutParams);
        mView.setVisibility(View.VISIBLE);
    }

    private void initHeaderHeight() {
        // A zero status-bar height hides the spacer entirely instead of giving it zero height.
        if (ImmersionBar.getStatusBarHeight(context) > 0) {
            headerHeight = ImmersionBar.getStatusBarHeight(context);
            applyHeaderHeight();
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    private void setupGoodsList() {
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10), false));
        adapter = new NewGiftAdapter(null, GIFT_FRAGMENT_TAG);
        View header = LayoutInflater.from(context).inflate(R.layout.item_gift_header, null);
        headerLayout = header.findViewById(R.id.item_gift_header_ll);
        backdropView = header.findViewById(R.id.backdrop);
        // The sort tab view is the first child of item_gift_header_ll; setupSortTabs uses it, so
        // setupGoodsList must run before that.
        sortTabView = (TabView) headerLayout.getChildAt(0);
        sortTabView.setDividerVisible(false);
        adapter.addHeaderView(header);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, pos) -> onGoodsClick(a, v, pos));
        DisplayUtils.dpToPx(147);
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(rl -> onRefresh(rl));
        mRefreshLayout.setOnLoadMoreListener(rl -> onLoadMore(rl));
    }

    private void setupSortTabs() {
        sortTabView.setDescSuffix("_des")
                .setAscSuffix("_asc")
                .setPriceFirstName("sale_price")
                .setSaleFirstName("volume")
                .showSortOnly()
                .highlightTitle();
        sortTabView.setOnFilterChangeListener((min, max, type) -> onPriceFilter(min, max, type));
        sortTabView.setOnSortClickListener(type -> onTypeSelected(type));
    }

    private void onGoodsClick(BaseQuickAdapter a, View v, int pos) {
        // Opens the detail screen with the clicked item's id as a string and the fixed second
        // argument "2".
        NewGoodsInfoActivity.Companion.start(context, String.valueOf(adapter.getData().get(pos).getId()), "2");
    }

    private void onRefresh(RefreshLayout rl) {
        // A refresh restarts at page 1 with the current filters and also reloads the type list.
        pageNo = 1;
        getPresenter().loadGiftGoods(minPrice, pageNo, pageSize, typeId, maxPrice);
        getPresenter().loadGiftTypes(2);
    }

    private void onLoadMore(RefreshLayout rl) {
        // pageNo is advanced before the request, so the result handlers see a value above 1 and
        // append.
        pageNo += 1;
        getPresenter().loadGiftGoods(minPrice, pageNo, pageSize, typeId, maxPrice);
    }

    private void onPriceFilter(int min, int max, int type) {
        minPrice = min;
        maxPrice = max;
        // A new price range restarts at page 1; the callback's type argument is not used, and
        // typeId keeps its value.
        pageNo = 1;
        getPresenter().loadGiftGoods(minPrice, pageNo, pageSize, typeId, maxPrice);
    }

    private void onTypeSelected(GiftType type) {
        // Only a type change shows the loading indicator; the type's id is narrowed to int before
        // it is sent.
        showLoading();
        pageNo = 1;
        typeId = (int) type.getId();
        getPresenter().loadGiftGoods(minPrice, pageNo, pageSize, typeId, maxPrice);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeaderHeight();
        setupGoodsList();
        // A role id of 7 or above gets the alternate backdrop; the title text is the same in both
        // branches.
        if (UserSession.getRoleId() >= 7) {
            backdropView.setImageResource(R.drawable.gift_hy_bg_copy);
            titleTv.setText("品牌直供 品质严选");
        } else {
            backdropView.setImageResource(R.drawable.gift_hy_bg);
            titleTv.setText("品牌直供 品质严选");
        }
        setupSortTabs();
        setupRefresh();
        // Both first requests use the initial state: page 1, price bounds 0 and type 0.
        getPresenter().loadGiftTypes(2);
        getPresenter().loadGiftGoods(minPrice, pageNo, pageSize, typeId, maxPrice);
    }

    @Override
    public void onMessageEvent(EventMessage messageEvent) {
        super.onMessageEvent(messageEvent);
        // Logging in or out reloads page 1 with the current filters; the type list is not
        // requested again.
        if ("Login_out".equals(messageEvent.getEventType()) || "Login_success".equals(messageEvent.getEventType())) {
            pageNo = 1;
            getPresenter().loadGiftGoods(minPrice, pageNo, pageSize, typeId, maxPrice);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * Ends both the refresh state and the load-more state in one call, whichever of them is
     * running.
     */
    public void finishRefreshAndLoad() {
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public GiftFragmentPresenter createPresenter() {
        return new GiftFragmentPresenter(App.userStore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_gift;
    }

    /**
     * Inserts an all-types entry with id 0 at index 0 of the list it receives, so the caller's
     * list itself changes; a null list is ignored.
     */
    public void setGiftTypes(List<GiftType> types) {
        if (types != null) {
            this.giftTypes = types;
            types.add(0, new GiftType(0, "全部", true));
            sortTabView.setGiftTypes(giftTypes);
        }
    }

    /**
     * Handles a result the same way as showGoods, but first takes the data list out of the page
     * wrapper.
     */
    public void showGoodsPage(GiftGoodsList goodsList) {
        List<GiftGoods> dataList = goodsList.getData();
        if (adapter == null) return;
        // pageNo is read when the result arrives, so a result counts as page 1 whenever the latest
        // action left pageNo at 1, whichever request produced it.
        if (pageNo == 1) {
            scrollOffsetRatio = 0;
            boolean emptyData = dataList == null || dataList.size() == 0;
            // An empty first page scrolls back to the top and clears the title-bar background. If
            // headerLayout has no children, the first view of mContainView is moved back into the
            // header and the title is hidden.
            if (emptyData) {
                mRecyclerView.scrollTo(0, 0);
                titlebarLl.setBackgroundResource(R.color.color_tran);
                if (headerLayout.getChildCount() == 0) {
                    View child = mContainView.getChildAt(0);
                    mContainView.removeAllViews();
                    headerLayout.addView(child);
                    titleTv.setVisibility(View.INVISIBLE);
                }
            }
            // setNewData replaces the list, and setNoMoreData(false) re-enables load-more after an
            // earlier end of list.
            adapter.setNewData(dataList);
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.setNoMoreData(false);
        } else {
            mRefreshLayout.finishLoadMore(true);
            // An empty later page marks the end of the list instead of appending anything; pageNo
            // stays at the page that came back empty.
            if (dataList == null || dataList.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(dataList);
            }
        }
    }

    public void showGoods(List<GiftGoods> goodsList) {
        if (adapter == null) return;
        if (pageNo == 1) {
            scrollOffsetRatio = 0;
            boolean emptyData = goodsList == null || goodsList.size() == 0;
            // The same empty-first-page handling as in showGoodsPage: reset the scroll and title
            // bar, and move the header view back if headerLayout is empty.
            if (emptyData) {
                mRecyclerView.scrollTo(0, 0);
                titlebarLl.setBackgroundResource(R.color.color_tran);
                if (headerLayout.getChildCount() == 0) {
                    View child = mContainView.getChildAt(0);
                    mContainView.removeAllViews();
                    headerLayout.addView(child);
                    titleTv.setVisibility(View.INVISIBLE);
                }
            }
            adapter.setNewData(goodsList);
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.setNoMoreData(false);
        } else {
            mRefreshLayout.finishLoadMore(true);
            if (goodsList == null || goodsList.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(goodsList);
            }
        }
    }
}
