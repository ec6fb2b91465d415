package app.address.presenter

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.address.AddressListActivity
import com.solravo.app.model.bean.AddressInfo
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.c_2
import j.c.a.j.j_2

class AddressListPresenter(appConfig: AppState) : ActivityPresenter<AddressListActivity>(appConfig) {

    fun loadAddresses(page: Int =1) {
        // Requests one page of the address list, page 1 by default, and drops the result once the
        // activity's lifecycle ends; failures are ignored, so the list simply stays as it was.
        ApiClient.getCachedService().getAddressList(page).compose<c_2<MutableList<AddressInfo>>>(mvpView.bindToLifecycle<c_2<MutableList<AddressInfo>>>()).compose<c_2<MutableList<AddressInfo>>>(j_2.g()).compose(j_2.q()).subscribe(object : b<List<AddressInfo>>() {
            override fun e(`object`: List<AddressInfo>?) {
                // The non-null assertion throws if a success ever arrives with a null list.
                mvpView.showAddressList(`object`!!)
            }

            // 加载失败时不做处理
            override fun d(error: a?) {}
        })
    }
}
