/*
 * Holds the current user's info in LiveData and fills it from the user-info API call. On success,
 * the result is written into that LiveData.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiClient
import com.solravo.app.model.bean.UserInfo
import lib.common.mvp.net.ApiException
import lib.common.mvp.net.ApiObserver
import lib.common.mvp.net.RxUtils

class UserInfoViewModel : ViewModel() {
    /**
     * The first read of this property creates the LiveData and starts one request. Later calls to
     * fetchUserInfo refresh the same instance.
     */
    val getUserInfo: MutableLiveData<UserInfo> by lazy {
        MutableLiveData<UserInfo>().also { fetchUserInfo() }
    }


    fun fetchUserInfo() {
        val apiService = ApiClient.getCachedService()
        apiService.getUserInfo()
            .compose(RxUtils.resultTransformer())
            .compose(RxUtils.schedulerTransformer())
            .subscribe(object : ApiObserver<UserInfo>() {
                override fun onSuccess(t: UserInfo?) {
                    getUserInfo.value = t
                }

                override fun onError(e: ApiException) {
                }
            })

    }
}
