/*
 * Per-base-URL settings that HttpClientManager reads once when it builds an OkHttpClient, plus the
 * error callback ApiObserver uses on the default config.
 */
package app.net.api;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okhttp3.CookieJar;

/**
 * <p>网络相关配置</p>
 */
public interface HttpConfig {

	/**
	 * 添加拦截器
     */
    Interceptor[] getInterceptors();

    CookieJar getCookieJar();

    /**
     * 用于结果返回前 修改请求或者响应数据
     */
    NetworkInterceptorHook getInterceptorHook();

    /**
     * Returning true makes HttpClientManager add ProgressManager's interceptor.
     */
    boolean hasDefaultHeaders();


    void customizeBuilder(OkHttpClient.Builder builder);

    /**
     * 连接超时时间
     */
    long getConnectTimeout();

    /**
     * 读取超时时间
     */
    long getReadTimeout();

    /**
     * 接口返回错误的回调，返回 true 表示已处理
     */
    boolean handleApiError(ApiException apiException);

    /**
     * Returning true adds a RetryInterceptor as the last interceptor in the chain.
     */
    boolean hasRetryInterceptor();
}
