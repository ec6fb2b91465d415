package app.api;

import j.c.a.j.j_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import u.c0;
import u.d0;
import u.f0;
import u.k0;

import x.s_2;
import x.x.a.h_2;

public class ApiClient {

    /**
     * Media type for JSON request bodies.
     */
    public static final d0 JSON_TYPE = d0.d("application/json; charset=utf-8");

    public static final String BASE_URL = "https://backend.shop.example/";
    private static ApiService cachedService;
    private static ApiService plainService;

    /**
     * Builds a new service on every call, with a 10 s timeout and full body logging. Each response
     * body is wrapped in ProgressResponseBody.
     */
    public static ApiService createInterceptedService() {
        f0 client = new f0.b()
                .i(10_000L, TimeUnit.MILLISECONDS)
                .a(new u.r0.a().d(u.r0.a.a_2.BODY))
                .b(new c0() {

                    @Override
                    public k0 intercept(c0.a chain) throws IOException {
                        // The chain's request is passed on unchanged.
                        k0 response = chain.f(chain.S());
                        return response.B().b(new ProgressResponseBody(response)).c();
                    }
                }).d();

        return new s_2.b()
                .c(BASE_URL)
                .j(client)
                .a(h_2.d())
                .f()
                .g(ApiService.class);
    }

    /**
     * Lazily creates one shared instance using double-checked locking. Because the field is not
     * volatile, the double-checked locking is not guaranteed to publish safely across threads.
     */
    public static ApiService getCachedService() {
        if (cachedService == null) {
            synchronized (ApiClient.class) {
                if (cachedService == null) {
                    cachedService =
                            j_2.l().o(BASE_URL, true)
                                   .g(ApiService.class);
                }
            }
        }
        return cachedService;
    }

    /**
     * Same lazy singleton as getCachedService, but built without the true flag.
     */
    public static ApiService getPlainService() {
        if (plainService == null) {
            synchronized (ApiClient.class) {
                if (plainService == null) {
                    plainService =
                            j_2.l().m(BASE_URL)
                                   .g(ApiService.class);
                }
            }
        }
        return plainService;
    }
}
