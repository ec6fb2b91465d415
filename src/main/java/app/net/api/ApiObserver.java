/*
 * Reactive Streams subscriber that hands each item to onSuccess and turns every error into an
 * ApiException. The error is classified by exception type into an ApiException code. It may first
 * be offered to the default HttpConfig, and only if that does not claim it does it go to onFailure
 * and then to the optional error consumer. Completion is ignored.
 */
package app.net.api;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.functions.Consumer;

import com.google.gson.JsonParseException;

import io.reactivex.subscribers.ResourceSubscriber;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ApiObserver<T> extends ResourceSubscriber<T> {


    /**
     * Optional extra error callback; it stays null when the no-argument constructor is used.
     */
    private Consumer<ApiException> errorConsumer;

    private Context context;

    public ApiObserver(Consumer<ApiException> errorConsumer) {
        this.errorConsumer = errorConsumer;
    }

    public ApiObserver() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(ApiException t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        String errorText = "Error:" + e;
        if (null != e) {
            ApiException apiException;

            // The checks run in order and the first matching type wins; for example a
            // SocketTimeoutException becomes TIMEOUT_ERROR_CODE 1003 with message "连接超时".
            if (e instanceof UnknownHostException) {
                apiException = new ApiException(ApiException.UNKNOWN_HOST_CODE, "未知主机异常");
            } else if (e instanceof JsonParseException || e instanceof JSONException) {
                apiException = new ApiException(ApiException.PARSE_ERROR_CODE, "解析错误");
            } else if (e instanceof ConnectException) {
                apiException = new ApiException(ApiException.CONNECT_ERROR_CODE, "连接错误");
            } else if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // An HTTP error keeps the status as its code; a 404 response becomes
                // ApiException(404, the HttpException message).
                apiException = new ApiException(httpException.code(), httpException.getMessage());
            } else if (e instanceof SocketTimeoutException) {
                apiException = new ApiException(ApiException.TIMEOUT_ERROR_CODE, "连接超时");
            } else if (e instanceof IllegalStateException || e instanceof okhttp3.internal.connection.RouteException) {
                apiException = new ApiException(ApiException.NETWORK_ERROR_CODE, e.toString());
            } else if (e instanceof SSLHandshakeException) {
                apiException = new ApiException(ApiException.NETWORK_ERROR_CODE, e.toString());
            } else {
                try {
                    // An ApiException raised upstream, for example by resultTransformer, passes
                    // through with its own code. Any other type fails this cast, and the
                    // ClassCastException is caught, producing NETWORK_ERROR_CODE 1004.
                    apiException = (ApiException) e;
                } catch (Exception ex) {
                    apiException = new ApiException(ApiException.NETWORK_ERROR_CODE, "网络错误");
                }
            }


            // Runs only when a subclass overrides interceptError to return true and a default
            // config is set. A true result from handleApiError skips onFailure and the consumer
            // entirely.
            if (this.interceptError() && HttpClientManager.getDefaultConfig() != null) {
                boolean isHandled = HttpClientManager.getDefaultConfig().handleApiError(apiException);
                if (isHandled) {
                    return;
                }
            }


            onFailure(apiException);
            if (errorConsumer != null) {
                // Exceptions thrown by the consumer are printed and swallowed, so they do not
                // propagate out of onError.
                try {
                    errorConsumer.accept(apiException);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }


        }
    }


    /**
     * Override this to return true so that the default HttpConfig gets the first chance to handle
     * errors.
     */
    public boolean interceptError() {
        return false;
    }


}
