/*
 * Retries by looping over the same request: the first response is returned, and only an
 * IOException leads to another attempt.
 */
package app.net.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends a request once more when the first attempt fails with an I/O error.
 */
public class RetryInterceptor implements Interceptor {
    private static final int MAX_RETRY = 1;

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException failure = null;
        // With MAX_RETRY = 1 the loop runs for i = 0 and 1, so there are two attempts in all. If
        // both fail, the second exception is thrown.
        for (int i = 0; i <= MAX_RETRY; i++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
