/*
 * Gives repositories one lazily built ApiService and a common request wrapper.
 */
package app.net.http.repository

import app.net.http.ApiCall
import app.net.http.ApiService
import app.net.http.RetrofitClient
import com.solravo.app.model.bean.UserInfo

open class BaseRepository {

    val service: ApiService by lazy { RetrofitClient.instance.createService(ApiService::class.java) }

    // 统一请求方法
    suspend fun <T> safeCall(call: suspend () -> ApiCall<T>): ApiCall<T> {
        // The call runs directly, so any exception reaches the caller unchanged.
        return call()
    }

    suspend fun fetchUserInfo() = safeCall {
        service.getUserInfo()
    }
}
