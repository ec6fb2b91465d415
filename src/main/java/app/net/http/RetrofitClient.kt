/*
 * Builds Retrofit services for one base URL, read from the shop.service.url system property with a
 * fallback address. One lazily created instance caches OkHttpClient and Retrofit objects in maps
 * keyed by URL, so every createService call after the first reuses them. Each request first goes
 * through an interceptor that sets the Authorization, Site and Platform headers, then through a
 * logging interceptor.
 */
package app.net.http

import com.solravo.app.base.App
import cn.droidlover.xdroidmvp.cache.SharedPref
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient private constructor() {

    companion object {
        val instance: RetrofitClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitClient() } // 延迟初始化，确保线程安全
    }

    private val baseUrl = System.getProperty("shop.service.url", "https://service-api.example/")!!
    private val retrofitMap = HashMap<String, Retrofit>()
    private val clientMap = HashMap<String, OkHttpClient>()
    private val connectTimeoutMillis = 10L * 1000
    private val readTimeoutMillis = 10L * 1000
    /**
     * Holds the last token read; the interceptor overwrites it on every request.
     */
    private var token: String?

    init {
        // The token is read here and read again before every request, so a token saved later
        // is seen by this client.
        token =  SharedPref.getInstance(App.getContext()).getString("token","")

    }


    /**
     * The url is only used as the cache key; nothing in the built client depends on it.
     */
    private fun createOkHttpClient(url: String): OkHttpClient {
        var client = clientMap[url]
        if (client == null) {
            client = OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .addInterceptor { chain ->
                    val original: Request = chain.request()
                    token = SharedPref.getInstance(App.getContext()).getString("token","")
                    // header() replaces any header of the same name that the request already
                    // carries.
                    val request: Request  = original.newBuilder()
                        .header("Authorization", token)
                        .header("Site", "app_mugwort")
                        .header("Platform", "")
                        .build()
                    chain.proceed(request)
                }
                .addInterceptor(LoggingInterceptor())  //日志拦截器
                .build()
            clientMap[url] = client

        }
        return client!!
    }

    /**
     * baseUrl is fixed at construction, so this map never holds more than one Retrofit.
     */
    private fun createRetrofit(): Retrofit {
        var retrofit = retrofitMap[baseUrl]
        if (retrofit == null) {
            retrofit =  Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createOkHttpClient(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            retrofitMap[baseUrl] = retrofit
        }
        return retrofit!!
    }

    /**
     * Each call returns a new service proxy, but all of them share the cached Retrofit and
     * OkHttpClient.
     */
    fun <T> createService(serviceClass: Class<T>): T {
        return createRetrofit().create(serviceClass)
    }
}
