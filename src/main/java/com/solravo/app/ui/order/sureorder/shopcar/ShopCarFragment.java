/*
 * Shows the cart as a pull-to-refresh list where the user picks rows, then either orders the
 * picked valid goods or, in edit mode, deletes picked goods. The presenter loads and changes cart
 * data. The public methods showCarData, updateGoodsNum and refreshAdapter apply its results to the
 * view, while adapter callbacks feed row clicks, check changes and quantity changes into the
 * private handlers. Selections live in two insertion-ordered maps keyed by adapter position, so
 * they must be cleared whenever a new data set arrives. updateTotalView rebuilds the count and
 * price line after every change, and a "notify_shop_car_data" event on the default EventBus
 * triggers a full reload.
 */
package com.solravo.app.ui.order.sureorder.shopcar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.solravo.app.R;
import com.solravo.app.adapter.shopcar.ShopCarAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.order.ShopCarGoods;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.SelectView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.base.BaseFragment2;
import app.presenter.order2.ShopCarPresenter;
import app.ui.popup.FirstItemTopSpacingDecoration;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.LoopLog;
import app.util2.Navigator;
import app.util2.SpanUtils;
import app.util2.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ShopCarFragment extends BaseFragment2<ShopCarPresenter> {

    @BindView(R.id.goods_total_price)
    public TextView mGoodsTotalPrice;
    @BindView(R.id.select_all)
    public SelectView mSelectAll;
    @BindView(com.qiannianai.app.R.id.frameLayout)
    public FrameLayout mFrameLayout;
    @BindView(R.id.del)
    public TextView mDeltv;
    @BindView(R.id.make_order)
    public TextView mMakeOrderTv;
    @BindView(R.id.shop_car_bottom_view)
    public LinearLayout bottomView;
    @BindView(com.qiannianai.app.R.id.tv_center)
    public TextView mTitleTv;
    @BindView(com.qiannianai.app.R.id.tv_right)
    public TextView mRightTv;
    /**
     * Looked up inside the state layout built in initData rather than bound by annotation, so both
     * are null until initData runs.
     */
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    private ShopCarAdapter shopCarAdapter;
    //编辑状态
    private int editMode = 1;
    private int state = 1;

    //购物车中有效GOODS的数量
    private int validGoodsCount = 0;
    /**
     * Sum of the quantities of the selected rows in selectedValidGoods. It is reset to zero and
     * rebuilt on each calculateTotalPrice call, then shown in the summary line.
     */
    private int selectedGoodsCount = 0;
    //    购物车无效Goods数量
    private int invalidGoodsCount = 0;
    /**
     * Maps adapter position to product id for selected rows. Insertion order sets the order of
     * goods handed to checkout and of ids in a delete request, and positions go stale once the
     * list changes.
     */
    private LinkedHashMap<Integer, String> selectedValidGoods = new LinkedHashMap<Integer, String>();
    /**
     * Holds selected rows whose is_deleted is set, filled only in edit mode or by select-all; only
     * deletion reads it.
     */
    private LinkedHashMap<Integer, String> selectedInvalidGoods = new LinkedHashMap<Integer, String>();


    /**
     * Walks selectedValidGoods, adding sale_price × num to a decimal string that starts at "0.00"
     * and adding num to selectedGoodsCount. For rows at 12.50 × 2 and 3.00 × 1 the total is
     * 12.50×2 + 3.00×1 and the count is 3. Every key must still be a valid index into the adapter
     * data.
     */
    private String calculateTotalPrice() {
        selectedGoodsCount = 0;
        List<ShopCarGoods> data = shopCarAdapter.getData();
        String tmp = "0.00";
        for (Integer index : selectedValidGoods.keySet()) {
            ShopCarGoods goods = data.get(index);
            //计算商品总价格
            tmp = AppUtils.addScaled(tmp, AppUtils.multiplyToString(goods.getSale_price(), goods.getNum()));
            //计算选中的商品数量
            selectedGoodsCount += goods.getNum();
        }

        return tmp;
    }

    /**
     * Splits the loaded rows by is_deleted: 0 counts as valid, any other value as invalid. The
     * select-all state is judged against these two counts.
     */
    private void countGoods(List<ShopCarGoods> data) {
        validGoodsCount = 0;
        invalidGoodsCount = 0;
        for (ShopCarGoods item : data) {
            if (item.getIs_deleted() == 0) {
                validGoodsCount++;
            } else {
                invalidGoodsCount++;
            }
        }
    }

    /**
     * Load-more is switched off and given an empty listener, so only pull-to-refresh does work,
     * reloading the cart without the loading overlay.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
        });
    }

    /**
     * Rows with is_deleted equal to 1 do nothing. Other rows open goods detail for the row's
     * product id, with the context cast to BaseActivity.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopCarGoods shopCarGoods = shopCarAdapter.getData().get(position);
        if (shopCarGoods.getIs_deleted() == 1) {
            return;
        }
        Navigator.openGoodsDetail((BaseActivity) context, String.valueOf(shopCarGoods.getProduct_id()), 3);
    }

    /**
     * 选择item选中效果，更新合计
     *
     * @param position
     * @param selected
     */
    private void onItemCheckChanged(int position, boolean selected) {

        LoopLog.logMessageOnly(position + "  " + selected);
        ShopCarGoods item = shopCarAdapter.getData().get(position);
        // In checkout mode every toggle goes to selectedValidGoods, whatever the row's is_deleted.
        // In edit mode the row is filed into one of the two maps by is_deleted.
        if (editMode == 1) {
            if (selected) {
                selectedValidGoods.put(position, item.getProduct_id());
            } else {
                selectedValidGoods.remove(position);
            }
        } else {
            if (selected) {
                if (item.getIs_deleted() == 0) {
                    selectedValidGoods.put(position, item.getProduct_id());
                } else {
                    selectedInvalidGoods.put(position, item.getProduct_id());
                }
            } else {
                if (item.getIs_deleted() == 0) {
                    selectedValidGoods.remove(position);
                } else {
                    selectedInvalidGoods.remove(position);
                }
            }
        }


        LoopLog.logMessageOnly("数: " + validGoodsCount + "  " + selectedValidGoods.size());

        // Select-all shows checked only when the selection covers every row in scope: valid rows
        // in mode 1, all rows in mode 2. With 3 valid rows and 1 invalid row in edit mode, picking
        // the 3 valid ones compares 4 with 3, so it stays unchecked.
        if (editMode == 1) {
            mSelectAll.updateSelectState(validGoodsCount == selectedValidGoods.size());
        } else {
            mSelectAll.updateSelectState((validGoodsCount + invalidGoodsCount) == (selectedValidGoods.size() + selectedInvalidGoods.size()));
        }


        updateTotalView();
    }

    /**
     * 修改购物车中的商品数量
     *
     * @param position
     * @param num
     */
    private void onItemNumChanged(int position, int num) {
        // Only sends the new quantity with the row position; the row's num is left unchanged here,
        // and updateGoodsNum is what writes it and refreshes the total.
        showLoading();
        ShopCarGoods item = shopCarAdapter.getData().get(position);
        getPresenter().updateCartItem(item.getProduct_id(), num, position);

    }


    /**
     * Rebuilds both maps from scratch using mSelectAll's selected state at click time. When
     * selected, every row is marked and filed by is_deleted regardless of edit mode; when not,
     * every row is unmarked and the maps stay empty. The whole list is then redrawn so the
     * checkboxes follow the row flags.
     */
    private void onSelectAllClick(View view) {
        selectedValidGoods.clear();
        selectedInvalidGoods.clear();
        List<ShopCarGoods> data = shopCarAdapter.getData();
        for (int index = 0; index < data.size(); index++) {
            ShopCarGoods item = data.get(index);
            item.setSelect(mSelectAll.isSelected());
            if (mSelectAll.isSelected()) {
                if (item.getIs_deleted() == 0) {
                    selectedValidGoods.put(index, item.getProduct_id());
                } else {
                    selectedInvalidGoods.put(index, item.getProduct_id());
                }
            }
        }

        shopCarAdapter.notifyDataSetChanged();

        updateTotalView();
    }


    /**
     * Pull-to-refresh path; showCarData ends the refresh animation once the data is applied.
     */
    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().loadCartList();

    }


    /**
     * Shows the loading overlay, drops valid selections and reloads the list; showCarData clears
     * both maps again when the data is applied.
     */
    private void reloadData() {
        showLoading();
        selectedValidGoods.clear();
        getPresenter().loadCartList();

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mTitleTv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("购物车");
        mRightTv.setText("编辑");

        // Wraps the list layout in a state manager with an empty state for an empty cart. The
        // refresh layout and list are looked up inside it, so these lookups must follow build and
        // come before initRefresh and the list setup.
        dialogHelper = new LoadLayoutManager.Builder(context)
                .addState(new LayoutState(R.layout.fm_rcy))
                .addState(new EmptyState()
                        .setMessage("购物车是空的")
                        .setImageResId(R.drawable.shop_car_empty)
                )
                .build();


        refreshLayout = (SmartRefreshLayout) dialogHelper.getLoadLayout().findViewById(com.qiannianai.app.R.id.fm_refreshLayout);
        recyclerView = (RecyclerView) dialogHelper.getLoadLayout().findViewById(com.qiannianai.app.R.id.fm_rcy);
        mFrameLayout.addView(dialogHelper.getLoadLayout());

        //刷新相关
        initRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        FirstItemTopSpacingDecoration itemDecoration = new FirstItemTopSpacingDecoration(DisplayUtils.dpToPx(10.0F));

        recyclerView.addItemDecoration(itemDecoration);

        // Starts with no data, and showCarData supplies the rows; each adapter callback is routed
        // to a private handler.
        shopCarAdapter = new ShopCarAdapter(null);
        shopCarAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });

        shopCarAdapter.setSelectListener((position, selected) -> {
            onItemCheckChanged(position, selected);
        });
        shopCarAdapter.setNumListener((position, cur_num) -> {
            onItemNumChanged(position, cur_num);
        });

        recyclerView.setAdapter(shopCarAdapter);

        mSelectAll.setClickListener(v -> {
            onSelectAllClick(v);
        });


        // The first load happens here, without the loading overlay.
        getPresenter().loadCartList();

    }

    public void onPrepare() {
    }


    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        LoopLog.logMessageOnly("购物车--收到信息111");
        // Any post of this event type does a full reload here, including the one from
        // sendRefreshEvent.
        if ("notify_shop_car_data".equals(event.getEventType())) {
            LoopLog.logMessageOnly("购物车--开始刷新");
            reloadData();
        }

    }


    /**
     * Clears invalid selections, then posts the reload event on the default EventBus instead of
     * reloading directly, so every subscriber to that event type refreshes too.
     */
    public void sendRefreshEvent() {
        selectedInvalidGoods.clear();
        EventMessage eventMessage = new EventMessage();
        eventMessage.setEventType("notify_shop_car_data");
        EventBus.getDefault().post(eventMessage);
    }


    @OnClick({com.qiannianai.app.R.id.iv_back_left, com.qiannianai.app.R.id.tv_right, R.id.del, R.id.make_order})
    public void onClick(View view) {
        // Both the delete and the order branches index adapter data by the stored positions, so
        // the maps must match the current list.
        Set<Integer> keys = selectedValidGoods.keySet();
        List<ShopCarGoods> data = shopCarAdapter.getData();
        switch (view.getId()) {
            case R.id.del:
                if (selectedValidGoods.size() == 0 && selectedInvalidGoods.size() == 0) {
                    ToastUtil.showToast("请选择商品");
                    return;
                }
                Set<Integer> invalidKeys = selectedInvalidGoods.keySet();
                // Joins the product ids of the valid selections, then the invalid ones, with
                // commas and drops the trailing comma, so ids 11 then 42 become "11,42".
                String tmp = "";
                for (Integer key : keys) {
                    tmp += (data.get(key).getProduct_id() + ",");
                }
                for (Integer key : invalidKeys) {
                    tmp += (data.get(key).getProduct_id() + ",");
                }
                if (tmp.endsWith(",")) {
                    tmp = tmp.substring(0, (tmp.length() - 1));
                }
                LoopLog.logMessageOnly("删除参数: " + tmp);
                getPresenter().deleteCartItem(tmp);

                break;
            case R.id.make_order:
                // Only valid selections count for ordering, and the chosen rows are passed on in
                // selection order.
                if (selectedValidGoods.size() == 0) {
                    ToastUtil.showToast("请选择商品");
                    return;
                }

                ArrayList<ShopCarGoods> selectedGoodsList = new ArrayList<>();
                for (Integer key : keys) {
                    LoopLog.logMessageOnly("选中商品：" + key);
                    selectedGoodsList.add(data.get(key));
                }
                ShopCarBuyGoodsActivity.start(context, selectedGoodsList);

                break;
            case com.qiannianai.app.R.id.iv_back_left:
                context.finish();
                break;
            case com.qiannianai.app.R.id.tv_right:
                // The button's text acts as the mode flag: while it reads "编辑", a click enters
                // edit mode 2, showing delete and hiding the order button and total; otherwise it
                // returns to mode 1. Selections are kept across the switch.
                if ("编辑".equals(mRightTv.getText())) {
                    mRightTv.setText("完成");
                    editMode = 2;
                    mDeltv.setVisibility(View.VISIBLE);
                    mMakeOrderTv.setVisibility(View.GONE);
                    mGoodsTotalPrice.setVisibility(View.GONE);
                } else {
                    mRightTv.setText("编辑");
                    editMode = 1;
                    mGoodsTotalPrice.setVisibility(View.VISIBLE);
                    mMakeOrderTv.setVisibility(View.VISIBLE);
                    mDeltv.setVisibility(View.GONE);
                }
                shopCarAdapter.setMode(editMode);

                break;
        }
    }

    @Override
    public ShopCarPresenter createPresenter() {
        // The presenter is built with the app-wide user store.
        return new ShopCarPresenter(App.userStore);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fm_shop_car;
    }

    public void refreshAdapter() {
        // Redraws every row from the current data, for example after updateGoodsNum has changed a
        // quantity.
        shopCarAdapter.notifyDataSetChanged();

    }

    /**
     * Writes the new quantity into the row and recomputes the total; the row itself is not redrawn
     * here.
     */
    public void updateGoodsNum(int position, int cur_num) {
        ShopCarGoods shopCarGoods = shopCarAdapter.getData().get(position);
        shopCarGoods.setNum(cur_num);
        updateTotalView();
    }

    public void showCarData(ShopCarList data) {
        // A null or empty list shows the empty state and hides the bottom bar and edit button.
        // Otherwise the rows replace the adapter data and the valid and invalid counts are
        // rebuilt. The refresh animation is ended in both cases.
        if (data.getData() == null || data.getData().size() == 0) {
            bottomView.setVisibility(View.GONE);
            dialogHelper.showEmpty();
            mRightTv.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            mRightTv.setVisibility(View.VISIBLE);
            shopCarAdapter.setNewData(data.getData());
            countGoods(data.getData());
        }
        refreshLayout.finishRefresh(true);
        // New data invalidates position keys, so both selections are reset.
        selectedValidGoods.clear();
        selectedInvalidGoods.clear();


        updateTotalView();

    }

    public void updateTotalView() {
        // With no valid row chosen, select-all is unchecked first.
        if (selectedValidGoods.size() == 0) {
            mSelectAll.updateSelectState(false);
        }
        String goodsTotalPrice = calculateTotalPrice();
        // Builds a line such as "共3件 合计¥28.00" and passes color_ff5100 with two ranges: from the ¥
        // sign to the end, and the ¥ sign alone.
        String desc = "共" + selectedGoodsCount + "件 合计¥" + goodsTotalPrice;
        int priceIndex = desc.indexOf("¥");
        mGoodsTotalPrice.setText(SpanUtils.colorAndSizeRange(desc, R.color.color_ff5100, priceIndex, desc.length(), priceIndex, priceIndex + 1));
    }
}
