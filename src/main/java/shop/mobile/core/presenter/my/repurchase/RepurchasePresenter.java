/*
 * The same four hooks as the maintain screen's presenter forward goods, address and pay result to
 * RepurchaseActivity under its own method names, and store the pay channel in its payType field.
 * Unlike that presenter, it also exposes submitOrder, the screen's way to reach
 * RestockOrderPresenter's createOrder.
 */
package shop.mobile.core.presenter.my.repurchase;

import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.MaintainGoods;
import com.solravo.app.ui.my.repurchase.RepurchaseActivity;
import com.solravo.app.utils.EventMessage;

import app.base.AppState;
import app.order.RestockOrderPresenter;

/**
 * Presenter of RepurchaseActivity (an agent re-stock order): the goods offered, the default address and the order,
 * as RestockOrderPresenter gets them.
 */
public class RepurchasePresenter extends RestockOrderPresenter<RepurchaseActivity> {

    public RepurchasePresenter(AppState appState) {
        super(appState);
    }

    /** The order of the chosen goods (see createOrder). */
    public void submitOrder(String appInterface, String name, String province, String city, String county, String areaName,
                            String phone, String address, String remark, int exchangeNum, int addressType, int type,
                            int payType, String goodsList) {
        // Every argument goes through unchanged and in the same position, so a change to
        // createOrder's parameter order has to be mirrored here.
        createOrder(appInterface, name, province, city, county, areaName, phone, address, remark, exchangeNum,
                addressType, type, payType, goodsList);
    }

    @Override
    protected void onGoods(MaintainGoods goods) {
        getView().showGoods(goods);
    }

    @Override
    protected void onAddress(AddressInfo address) {
        getView().showAddress(address);
    }

    @Override
    protected void onPayResult(EventMessage message) {
        getView().onPayResult(message);
    }

    @Override
    protected void onPayChannel(String payType) {
        getView().payType = payType;
    }
}
