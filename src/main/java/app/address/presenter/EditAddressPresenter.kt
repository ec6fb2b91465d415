package app.address.presenter

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.config.showToast
import com.solravo.app.address.EditAddressActivity
import com.solravo.app.model.bean.AddressBean
import com.solravo.app.model.bean.AddressInfo
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.c_2
import j.c.a.j.j_2

class EditAddressPresenter(appConfig: AppState) : ActivityPresenter<EditAddressActivity>(appConfig) {




    /**
     * On success the view gets null rather than the edited address; on failure only the loading
     * dialog is closed and the server message shown.
     */
    fun updateAddress(addressInfo: AddressInfo) {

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

        // The whole response wrapper reaches the success callback; its payload is not read here.
        observable.compose(mvpView.bindToLifecycle()).compose(j_2.h()).compose(j_2.q()).subscribe(object : b<c_2<*>>() {
            override fun e(response: c_2<*>?) {
                showToast("保存成功")
                mvpView.onSaveResult(null)
            }

            override fun d(error: a?) {
                mvpView.dismissLoadDialog()
                // A failure with no message closes the dialog without showing any toast.
                error?.b()?.let { showToast(it) }
            }
        })
    }

    fun deleteAddress(id: String) {
        // Unlike save and update, a failed delete leaves the loading dialog open, if one was
        // shown.
        ApiClient.getCachedService().deleteAddress(id).compose(mvpView.bindToLifecycle()).compose(j_2.h()).compose(j_2.q()).subscribe(object : b<c_2<*>>() {
            override fun e(response: c_2<*>?) {
                mvpView.onSaveResult(null)
            }

            override fun d(error: a?) {
                error?.b()?.let { showToast(it) }
            }
        })
    }


    /**
     * The server's created address is copied into a new AddressInfo, since the form's copy has no
     * id yet.
     */
    fun saveAddress(addressInfo: AddressInfo) {
        ApiClient.getCachedService().addAddress(addressInfo.userName,addressInfo.mobile,addressInfo.isDefault,addressInfo.provinceCode,addressInfo.cityCode,addressInfo.countyCode,addressInfo.provinceName,addressInfo.cityName,addressInfo.countyName,addressInfo.address).compose<c_2<AddressBean>>(mvpView.bindToLifecycle<c_2<AddressBean>>()).compose<c_2<AddressBean>>(j_2.g()).compose(j_2.q()).subscribe(object : b<AddressBean>() {
            override fun e(`object`: AddressBean?) {
                showToast("保存成功")
                // A null payload still yields an AddressInfo with every field null, never a null
                // result.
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
                mvpView.onSaveResult(info)
            }

            override fun d(error: a?) {
                mvpView.dismissLoadDialog()
                error?.b()?.let { showToast(it) }
            }
        })

    }


}
