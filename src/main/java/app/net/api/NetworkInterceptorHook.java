/*
 * Callbacks InterceptorAdapter invokes around each call: modifyRequest before it proceeds,
 * modifyResponse after.
 */
package app.net.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface NetworkInterceptorHook {
    Response modifyResponse(Response originalResponse, Interceptor.Chain chain);

    Request modifyRequest(Request originalRequest, Interceptor.Chain chain);
}
