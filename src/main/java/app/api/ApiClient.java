/*
 * Builds Retrofit implementations of ApiService against one backend base URL, taken from the
 * system property shop.backend.url or a built-in default. createInterceptedService makes a new
 * client and service on every call: it logs full bodies and wraps each network response body in
 * ProgressResponseBody. The two getters each create one shared service lazily through
 * HttpClientManager and then reuse it. One getter builds on getRetrofitWithAuth; the other builds
 * on getRetrofit.
 */
package app.api;

import app.net.api.HttpClientManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Read once at class load, so setting the property later changes nothing. Retrofit rejects a
     * base URL whose path lacks a trailing slash, so an override must end with one.
     */
    public static final String BASE_URL = System.getProperty("shop.backend.url", "https://backend.shop.example/");
    private static ApiService cachedService;
    private static ApiService plainService;

    /**
     * Nothing is cached here, so each caller gets its own OkHttpClient with a 10 second connect
     * timeout.
     */
    public static ApiService createInterceptedService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10_000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addNetworkInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        // The body is swapped for a ProgressResponseBody that reads through the
                        // original body's source, so later interceptors and Retrofit consume the
                        // wrapped stream.
                        return response.newBuilder().body(new ProgressResponseBody(response)).build();
                    }
                }).build();

        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getCachedService() {
        if (cachedService == null) {
            // The second null check under the class lock stops two threads racing on first use
            // from each building a service.
            synchronized (ApiClient.class) {
                if (cachedService == null) {
                    // The true flag goes to getRetrofitWithAuth unchanged; its meaning lies in
                    // HttpClientManager.
                    cachedService =
                            HttpClientManager.getInstance().getRetrofitWithAuth(BASE_URL, true)
                                   .create(ApiService.class);
                }
            }
        }
        return cachedService;
    }

    public static ApiService getPlainService() {
        if (plainService == null) {
            synchronized (ApiClient.class) {
                if (plainService == null) {
                    // Same lazy creation as the cached service, but built from getRetrofit.
                    plainService =
                            HttpClientManager.getInstance().getRetrofit(BASE_URL)
                                   .create(ApiService.class);
                }
            }
        }
        return plainService;
    }
}
