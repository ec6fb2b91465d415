/*
 * Drives the goods pick-up screen. It fetches the goods list and the saved addresses, then posts a
 * pick-up order built from the form fields. Each request runs the same chain on ApiClient's cached
 * service: it is bound to the view's lifecycle, then passed through a HttpClientManager result
 * transformer and its io-thread transformer. Results go back to PickGoodsActivity through its
 * setters. getView() is read when each method is called, so the activity must be attached before
 * any of them runs.
 */
package app.my.pick;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import app.base.ActivityPresenter;
import app.base.AppState;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.PickGoods;
import app.api.ApiClient;
import com.solravo.app.ui.my.pick.PickGoodsActivity;
import com.solravo.app.ui.order.list.OrderActivity;
import app.navigation.ActivityRouter;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpResult;
import app.net.api.HttpClientManager;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;

public class PickGoodsPresenter extends ActivityPresenter<PickGoodsActivity> {

    public PickGoodsPresenter(AppState state) {
        super(state);
    }

    public void loadGoods() {
        // resultTransformer yields the PickGoods payload itself. On failure loading is dismissed,
        // and the detail message is toasted only when it is non-empty.
        ApiClient.getCachedService()
                .getConfirmOrder(1)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<PickGoods>() {
                    @Override
                    public void onFailure(ApiException error) {
                        PickGoodsPresenter.this.getView().dismissLoading();
                        if (!TextUtils.isEmpty(error.getDetailMessage())) {
                            ToastUtil.showToast(error.getDetailMessage());
                        }
                    }

                    @Override
                    public void onSuccess(PickGoods goods) {
                        PickGoodsPresenter.this.getView().setGoodsList(goods.list);
                    }
                });
    }

    public void loadAddress() {
        ApiClient.getCachedService()
                .getAddressList(1)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<AddressInfo>>() {
                    @Override
                    public void onFailure(ApiException error) {
                        PickGoodsPresenter.this.getView().dismissLoading();
                        if (!TextUtils.isEmpty(error.getDetailMessage())) {
                            ToastUtil.showToast(error.getDetailMessage());
                        }
                    }

                    @Override
                    public void onSuccess(List<AddressInfo> list) {
                        // An empty list still calls setAddress with a blank AddressInfo, so each
                        // successful load hands the view exactly one address object.
                        if (list.size() == 0) {
                            PickGoodsPresenter.this.getView().setAddress(new AddressInfo());
                        } else {
                            // Index 0 is the fallback. The loop does not break, so the last entry
                            // flagged "1" wins: flags [0,1,1] select index 2, and flags [0,0]
                            // select index 0.
                            int defaultPosition = 0;
                            for (int i = 0; i < list.size(); i++) {
                                if (TextUtils.equals(list.get(i).getIsDefault(), "1")) {
                                    defaultPosition = i;
                                }
                            }
                            PickGoodsPresenter.this.getView().setAddress(list.get(defaultPosition));
                        }
                    }
                });
    }

    public void submitOrder(String goodsId, String user, String province, String city, String county, String phone, String detail, String remarks) {
        // Without a network the method returns before building the body, and no callback reaches
        // the view.
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the JSON body lists keys in the order they are
        // put here. goodsId goes under goodsList unchanged.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        map.put("address", detail);
        map.put("consignee", user);
        map.put("mobile", phone);
        // The note key is sent only for non-empty remarks, so null or "" leaves it out of the
        // body.
        if (!TextUtils.isEmpty(remarks)) {
            map.put("note", remarks);
        }
        map.put("goodsList", goodsId);
        RequestBody body = RequestBody.create(ApiClient.JSON_TYPE, JSON.toJSONString(map));
        // checkResultTransformer hands the whole HttpResult to onSuccess. The observer is given
        // getErrorHandler(), and onFailure itself adds nothing.
        ApiClient.getCachedService()
                .createOrder(body)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        ToastUtil.showToast("您已提货成功，等待发货");
                        // Opens OrderActivity with select 2 and type 1, then finishes this screen
                        // so it is not left under the order list.
                        ActivityRouter.from(PickGoodsPresenter.this.getView()).setTargetClass(OrderActivity.class).putInt2("select", 2).putInt2("type", 1).start();
                        PickGoodsPresenter.this.getView().finish();
                    }

                });
    }
}
