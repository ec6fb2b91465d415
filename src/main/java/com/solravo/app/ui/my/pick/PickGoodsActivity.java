/*
 * Builds one pickup order from the user's stock. initData asks PickGoodsPresenter for the goods
 * and the default address, which arrive through setGoodsList and setAddress. An address picked on
 * another screen comes back through onActivityResult into the same setAddress. submit collects
 * each goods' chosen quantity from the adapter and checks that something is chosen and an address
 * is set. It then sends the goods as one JSON array, with the address fields and the remark
 * alongside.
 */
package com.solravo.app.ui.my.pick;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solravo.app.R;
import com.solravo.app.adapter.PickGoodsAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.bean.GoodsList;
import com.solravo.app.ui.anyview.order.ShowAddressView;

import java.util.ArrayList;
import java.util.List;

import app.my.pick.PickGoodsPresenter;
import app.util2.ToastUtil;

/**
 * Pick up goods held in stock (我要提货): choose a quantity per goods, a delivery address and an
 * optional remark, then submit one pickup order.
 */
public class PickGoodsActivity extends BaseActivity<PickGoodsPresenter> {

    private PickGoodsAdapter goodsAdapter;
    private ShowAddressView addressView;
    /**
     * Null until a usable address arrives, and submit treats null as no address chosen.
     */
    private AddressInfo addressInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_pick_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ((TextView) findViewById(R.id.tv_center)).setText("我要提货");
        addressView = new ShowAddressView(this);
        ((FrameLayout) findViewById(R.id.address_container)).addView(addressView);
        RecyclerView recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new PickGoodsAdapter();
        recyclerView.setAdapter(goodsAdapter);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        // Both loads share one spinner, and whichever result comes first dismisses it.
        showLoading();
        getPresenter().loadGoods();
        getPresenter().loadAddress();
    }

    @Override
    public PickGoodsPresenter createPresenter() {
        return new PickGoodsPresenter(App.userStore);
    }

    public void setGoodsList(List<GoodsDetail> list) {
        dismissLoading();
        goodsAdapter.setNewData(list);
    }

    /**
     * An address without id (the user has none yet) keeps the "add address" card.
     */
    public void setAddress(AddressInfo info) {
        dismissLoading();
        // An address without id, or a null one, leaves any address chosen earlier in place.
        if (info != null && info.getId() != null) {
            addressInfo = info;
            addressView.setAddressInfo(info);
            addressView.showAddressView();
        }
    }

    /**
     * Only goods with a quantity above 0 go into the order, as productId and num.
     */
    private void submit() {
        // For three goods with quantities 2, 0 and 1, the list gets two entries, for the first and
        // the third goods.
        List<GoodsList> goodsList = new ArrayList<>();
        for (GoodsDetail goods : goodsAdapter.getData()) {
            // setNum is the quantity set on the row; 0 means the goods is not picked.
            if (goods.setNum > 0) {
                GoodsList item = new GoodsList();
                item.productId = goods.productId;
                item.num = goods.setNum;
                goodsList.add(item);
            }
        }
        // Quantity is checked before the address, so with neither chosen the user is asked for a
        // quantity first.
        if (goodsList.isEmpty()) {
            ToastUtil.showToast("请选择提货数量");
            return;
        }
        if (addressInfo == null) {
            ToastUtil.showToast("请选择收货地址");
            return;
        }
        // Read at submit time. A remark that is empty after trimming is sent as null.
        String remark = ((EditText) findViewById(R.id.et_remark)).getText().toString().trim();
        // The goods go as one JSON string, while the address goes as separate fields rather than
        // as its id.
        getPresenter().submitOrder(new Gson().toJson(goodsList),
                addressInfo.getUserName(),
                addressInfo.getProvinceName(),
                addressInfo.getCityName(),
                addressInfo.getCountyName(),
                addressInfo.getMobile(),
                addressInfo.getAddress(),
                TextUtils.isEmpty(remark) ? null : remark);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the address list's (and the new address form's) result.
        if (3 == requestCode && data != null && data.getSerializableExtra("data") != null) {
            // setAddress applies its id check to the returned address as well.
            setAddress((AddressInfo) data.getSerializableExtra("data"));
        }
    }
}
