/*
 * RestockOrderPresenter does the fetching and ordering and calls back through the four hooks
 * overridden here. Each hook only forwards its result to MaintainActivity, except onPayChannel,
 * which stores the pay type in a view field.
 */
package lib.shared.core.ui.mine.maintain;

import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.MaintainGoods;
import com.solravo.app.ui.my.maintain.MaintainActivity;
import com.solravo.app.utils.EventMessage;

import app.base.AppState;
import app.order.RestockOrderPresenter;

/**
 * Presenter of MaintainActivity (an agent re-stock order): the goods offered, the default address and the order,
 * as RestockOrderPresenter gets them.
 */
public class MaintainPresenter extends RestockOrderPresenter<MaintainActivity> {

    public MaintainPresenter(AppState appState) {
        super(appState);
    }

    @Override
    protected void onGoods(MaintainGoods goods) {
        getView().onGoodsLoaded(goods);
    }

    @Override
    protected void onAddress(AddressInfo address) {
        getView().onAddressLoaded(address);
    }

    @Override
    protected void onPayResult(EventMessage message) {
        getView().onPayResult(message);
    }

    @Override
    protected void onPayChannel(String payType) {
        // Written straight into the view's public field rather than passed through a method, so
        // the activity sees it whenever it next reads payType.
        getView().payType = payType;
    }
}
