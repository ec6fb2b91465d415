/*
 * Creates, updates and deletes a single address for EditAddressActivity, and reloads picker area
 * data through the app config on retry. Every request follows the same chain: the view's lifecycle
 * binding, then a result transformer, then the IO-thread transformer, then an ApiObserver. Insert
 * and update toast "保存成功" on success. Insert, update and delete all report success through
 * view.onSaveResult. Only insert passes a record there; the other two pass null.
 */
package app.address.presenter

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.config.showToast
import com.solravo.app.address.EditAddressActivity
import com.solravo.app.model.bean.AddressBean
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.config.ConfigInfo
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class EditAddressPresenter(appConfig: AppState) : ActivityPresenter<EditAddressActivity>(appConfig) {

    /**
     * The area data of the picker: the app config names the file, which fetchAddress downloads into the
     * preferences under "address-info".
     */
    override fun onRetry() {
        ApiClient.getCachedService().getConfig().compose(view.bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer()).subscribe(object : ApiObserver<ConfigInfo>() {
            override fun onSuccess(config: ConfigInfo?) {
                // fetchAddress runs only when the config, its address and that address's value are
                // all non-null. In any other case nothing happens.
                config?.address?.value?.let { fetchAddress(it) }
            }

            // A failure in loading the config is ignored, so the picker keeps whatever area data
            // it already had.
            override fun onFailure(error: ApiException?) {}
        })
    }




    fun updateAddress(addressInfo: AddressInfo) {

        // Positional arguments: the id comes first, followed by the same ten fields in the same
        // order saveAddress uses. Most of them are strings, so a reordering here would quietly put
        // values into the wrong fields instead of causing a compile error.
        val observable = ApiClient.getCachedService().updateAddress(addressInfo.id,
            addressInfo.userName,
            addressInfo.mobile,
            addressInfo.isDefault,
            addressInfo.provinceCode,
            addressInfo.cityCode,
            addressInfo.countyCode,
            addressInfo.provinceName,
            addressInfo.cityName,
            addressInfo.countyName,
            addressInfo.address)

        // checkResultTransformer is used with HttpResult<*> because only the success or failure of
        // the update matters and the response body is never read.
        observable.compose(view.bindToLifecycle()).compose(HttpClientManager.checkResultTransformer()).compose(HttpClientManager.ioThreadTransformer()).subscribe(object : ApiObserver<HttpResult<*>>() {
            override fun onSuccess(response: HttpResult<*>?) {
                showToast("保存成功")
                // Null is passed because the update returns no record. By contrast, saveAddress
                // passes the newly built AddressInfo.
                view.onSaveResult(null)
            }

            override fun onFailure(error: ApiException?) {
                // dismissLoading is called here only on failure. The success path never calls it
                // directly.
                view.dismissLoading()
                error?.detailMessage?.let { showToast(it) }
            }
        })
    }

    fun deleteAddress(id: String) {
        // Delete signals success through the same onSaveResult(null) that update uses. On failure
        // it only shows the message and does not call dismissLoading.
        ApiClient.getCachedService().deleteAddress(id).compose(view.bindToLifecycle()).compose(HttpClientManager.checkResultTransformer()).compose(HttpClientManager.ioThreadTransformer()).subscribe(object : ApiObserver<HttpResult<*>>() {
            override fun onSuccess(response: HttpResult<*>?) {
                view.onSaveResult(null)
            }

            override fun onFailure(error: ApiException?) {
                error?.detailMessage?.let { showToast(it) }
            }
        })
    }


    fun saveAddress(addressInfo: AddressInfo) {
        // The insert sends no id. The id comes back in the returned AddressBean and is copied into
        // the AddressInfo built below.
        ApiClient.getCachedService().insertAddress(addressInfo.userName,addressInfo.mobile,addressInfo.isDefault,addressInfo.provinceCode,addressInfo.cityCode,addressInfo.countyCode,addressInfo.provinceName,addressInfo.cityName,addressInfo.countyName,addressInfo.address).compose(view.bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer()).subscribe(object : ApiObserver<AddressBean>() {
            override fun onSuccess(`object`: AddressBean?) {
                showToast("保存成功")
                // Maps the snake_case bean fields onto AddressInfo. If the body is null, every
                // field is null, and an AddressInfo with all fields null is still passed to
                // onSaveResult.
                val info = AddressInfo().apply {
                    id = `object`?.id
                    userName = `object`?.user_name
                    mobile = `object`?.mobile
                    provinceName = `object`?.province_name
                    cityName = `object`?.city_name
                    countyName = `object`?.county_name
                    address = `object`?.address
                    isDefault = `object`?.is_default
                    provinceCode = `object`?.province_code
                    cityCode = `object`?.city_code
                    countyCode = `object`?.county_code

                }
                view.onSaveResult(info)
            }

            override fun onFailure(error: ApiException?) {
                view.dismissLoading()
                error?.detailMessage?.let { showToast(it) }
            }
        })

    }


}
