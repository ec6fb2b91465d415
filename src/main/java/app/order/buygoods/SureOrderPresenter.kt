/*
 * Places an order in two server steps and loads the default delivery address for the order
 * confirmation screen. createOrder sends the order fields as a JSON body. When it succeeds, the
 * returned CreateOrderInfo goes to loadOrderingInfo, which fetches the user's money info and hands
 * both to the view together as one OrderingInfo. loadOrderingInfo runs only from that success
 * callback, so it never runs before an order exists. A failure at either step dismisses the view's
 * loading state, and both order steps give their observers the presenter's errorHandler.
 * loadAddress is independent of the order steps and does not receive errorHandler.
 */
package app.order.buygoods

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import app.api.ApiClient
import app.api.ApiService
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.bean.UserMoneyInfo
import com.solravo.app.model.order.CreateOrderInfo
import com.solravo.app.model.order.OrderingInfo
import com.solravo.app.ui.order.sureorder.singleGoods.SureOrderActivity
import app.util2.ToastUtil
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import okhttp3.RequestBody

class SureOrderPresenter(appConfig: AppState) : ActivityPresenter<SureOrderActivity>(appConfig) {

    /**
     * Second order step. info is the server's reply from createMugwortOrder, and it is paired with
     * the UserMoneyInfo answer so the view gets both at once.
     */
    private fun loadOrderingInfo(info: CreateOrderInfo) {
        val apiService: ApiService = ApiClient.getCachedService()
        apiService.ensureStarOrder()
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<UserMoneyInfo?>(errorHandler) {
                override fun onSuccess(info2: UserMoneyInfo?) {
                    // The reply arrives asynchronously, so the view may already be detached; in
                    // that case the result is dropped.
                    if (isViewAttached()) {
                        view.createOrder(OrderingInfo(info, info2))
                    }
                }

                override fun onFailure(error: ApiException?) {
                    if (isViewAttached()) {
                        view.dismissLoading()
                    }
                }
            })
    }

    /**
     * Every value is sent exactly as passed, as a string. For example, num "2" goes out as the
     * JSON string "2", not as a number.
     */
    fun createOrder(productId: String,
                    consignee: String,
                    provinceId: String,
                    cityId: String,
                    countryId: String,
                    areaName: String,
                    tel: String,
                    address: String,
                    note: String,
                    num: String) {
        // Map keys are the field names the server receives.
        val orderInfo = mutableMapOf<String, String>()
        orderInfo.put("product_id", productId)
        orderInfo.put("consignee", consignee)
        // The three region ids are sent as area_id, area_id2 and area_id3, in that order:
        // province, city, then country.
        orderInfo.put("area_id", provinceId)
        orderInfo.put("area_id2", cityId)
        orderInfo.put("area_id3", countryId)
        orderInfo.put("area_name", areaName)
        orderInfo.put("mobile", tel)
        orderInfo.put("address", address)
        orderInfo.put("note", note)
        orderInfo.put("num", num)
        // The map is serialised with fastjson and sent with ApiClient.JSON_TYPE as the content
        // type.
        val body = RequestBody.create(
            ApiClient.JSON_TYPE,
            JSON.toJSONString(orderInfo)
        )
        ApiClient.getCachedService().createMugwortOrder(body)
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<CreateOrderInfo?>(errorHandler) {
                override fun onSuccess(info: CreateOrderInfo?) {
                    // Starts the second step with the created order; the view is updated only when
                    // that step finishes.
                    loadOrderingInfo(info!!)
                }

                override fun onFailure(error: ApiException?) {
                    if (isViewAttached()) {
                        view.dismissLoading()
                    }
                }
            })
    }

    /**
     * Fetches the selected address. Success passes it straight to view.applyAddressInfo, and
     * failure clears the loading state.
     */
    fun loadAddress() {
        val apiService: ApiService = ApiClient.getCachedService()
        apiService.selectedAddress
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<AddressInfo>() {
                override fun onFailure(error: ApiException) {
                    view.dismissLoading()
                    // A null or empty detailMessage shows no toast, but loading is dismissed
                    // either way.
                    if (!TextUtils.isEmpty(error.detailMessage)) {
                        ToastUtil.showToast(error.detailMessage)
                    }
                }

                override fun onSuccess(t: AddressInfo) {
                    view.applyAddressInfo(t)
                }
            })
    }
}
