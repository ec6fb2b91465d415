/*
 * Hands every call to an OkHttp HttpLoggingInterceptor set to BODY, which logs the headers and
 * bodies of both the request and the response.
 */
package app.net.http

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response with its body.
 */
class LoggingInterceptor : Interceptor {
    private val logger = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}
