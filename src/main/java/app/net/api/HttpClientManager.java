/*
 * Process-wide singleton that builds and caches one OkHttpClient and one Retrofit per base URL,
 * configured from an HttpConfig. It uses the config registered for that URL, or else the static
 * default. The main path is createService → getRetrofitWithAuth → buildRetrofit →
 * createOkHttpClient. getRetrofit is a separate Gson-based variant cached under a suffixed key but
 * sharing the same OkHttpClient. Because clients are cached, a config must be registered or set
 * before the first build for its URL; clearCache forces a rebuild. Static transformers move work
 * to the io scheduler, deliver results on the main thread, and unwrap HttpResult envelopes into
 * data or an ApiException.
 */
package app.net.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.lib.net.converter.ResponseConverterFactory;
import app.progress.ProgressManager;
import app.common.lib.util.lang.CollectionUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;

import okhttp3.CookieJar;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>
 * HttpClient 管理类
 */
public class HttpClientManager {

    /**
     * Timeouts are in milliseconds (10,000 ms = 10 s). They apply when the config returns 0.
     */
    public static final long DEFAULT_CONNECT_TIMEOUT = 10 * 1000;
    public static final long DEFAULT_READ_TIMEOUT = 10 * 1000;

    private static HttpClientManager instance;

    /**
     * Fallback for base URLs with no registered config. ApiObserver also consults it for
     * handleApiError.
     */
    private static HttpConfig defaultConfig;

    /**
     * 将接口 声明的baseUrl和HttpConfig 关联
     */
    private Map<String, HttpConfig> configs = new HashMap<>();
    /**
     * buildRetrofit caches under the plain baseUrl, while getRetrofit uses baseUrl +
     * "no_error_code", so both Retrofit variants of one URL can coexist.
     */
    private Map<String, Retrofit> retrofitCache = new HashMap<>();
    /**
     * One client per base URL, shared by both Retrofit variants; the first config used for that
     * URL fixes its timeouts and interceptors until clearCache.
     */
    private Map<String, OkHttpClient> okHttpClientCache = new HashMap<>();
    private Activity activity;

    private HttpClientManager() {
    }


    /**
     * Subscribes on the io scheduler and delivers emissions on the Android main thread.
     */
    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }



    /**
     * 判断code是否在 ApiException.SUCCESS_CODES 中
     */
    public static boolean isSuccessCode(int code) {
        return inSuccessCodes(code);
    }

    public static void setDefaultConfig(HttpConfig config) {
        HttpClientManager.defaultConfig = config;
    }

    public static void registerConfig(String baseUrl, HttpConfig clientConfig) {
        // This only affects URLs whose client is not cached yet; an already built client keeps its
        // old settings until clearCache.
        HttpClientManager.getInstance().configs.put(baseUrl, clientConfig);
    }

    public static HttpConfig getDefaultConfig() {
        return defaultConfig;
    }

    public static HttpClientManager getInstance() {
        // Lazily creates the singleton; the second check stops a thread that waited on the lock
        // from creating another instance.
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    private static boolean inSuccessCodes(int code) {
        // Linear scan of SUCCESS_CODES: for example 201 returns true and 204 returns false.
        for (int successCode : ApiException.SUCCESS_CODES) {
            if (successCode == code) {
                return true;
            }
        }

        return false;
    }

    /**
     * Empties both caches so the next request rebuilds from the current configs; the configs map
     * itself is kept.
     */
    public static void clearCache() {
        HttpClientManager.getInstance().retrofitCache.clear();
        HttpClientManager.getInstance().okHttpClientCache.clear();
    }

    public static <S> S createService(String baseUrl, Class<S> serviceClass) {
        // Always requests the RxJava2-enabled variant, so service interfaces may return Flowable
        // or Observable.
        return getInstance().getRetrofitWithAuth(baseUrl, true).create(serviceClass);
    }


    private void requireConfig(HttpConfig clientConfig) {
        if (clientConfig == null) {
            throw new IllegalStateException("must register provider first");
        }
    }

    /**
     * 根据baseUrl创建与之对应的OkHttpClient并缓存
     */
    private OkHttpClient createOkHttpClient(String baseUrl, HttpConfig clientConfig) {

        // A rejected base URL fails fast with IllegalStateException before any cache lookup.
        if (CollectionUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("baseUrl can not be null");
        }

        // A cached client is returned before clientConfig is even checked, so a different config
        // passed later is ignored.
        if (okHttpClientCache.get(baseUrl) != null) {
            return okHttpClientCache.get(baseUrl);
        }

        requireConfig(clientConfig);


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A value of 0 means unset: getConnectTimeout() 0 gives 10,000 ms, while 5000 gives 5000
        // ms.
        builder.connectTimeout(
                clientConfig.getConnectTimeout() != 0 ? clientConfig.getConnectTimeout() : DEFAULT_CONNECT_TIMEOUT,
                TimeUnit.MILLISECONDS
        );
        builder.readTimeout(
                clientConfig.getReadTimeout() != 0 ? clientConfig.getReadTimeout() : DEFAULT_READ_TIMEOUT,
                TimeUnit.MILLISECONDS
        );


        CookieJar cookieJar = clientConfig.getCookieJar();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }

        // Runs after the timeouts and cookie jar are applied, so the config can override them, and
        // before the interceptors below are added.
        clientConfig.customizeBuilder(builder);

        // OkHttp runs application interceptors in the order they were added. Here that is the hook
        // adapter, then the progress interceptor, then the custom interceptors, and the retry
        // interceptor last.
        NetworkInterceptorHook interceptorHook = clientConfig.getInterceptorHook();
        if (interceptorHook != null) {
            builder.addInterceptor(new InterceptorAdapter(interceptorHook));
        }

        // A config returning true here gets ProgressManager's interceptor added to the chain.
        if (clientConfig.hasDefaultHeaders()) {
            builder.addInterceptor(ProgressManager.getInstance().getInterceptor());
        }

        Interceptor[] interceptors = clientConfig.getInterceptors();
        if (!CollectionUtils.isEmptyArray(interceptors)) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        if (clientConfig.hasRetryInterceptor()) {
            builder.addInterceptor(new RetryInterceptor());
        }

        OkHttpClient client = builder.build();

        okHttpClientCache.put(baseUrl, client);
        // Records the config that actually built this client, so later lookups for this URL find
        // it.
        configs.put(baseUrl, clientConfig);

        return client;
    }

    public Map<String, OkHttpClient> getOkHttpClientCache() {
        return okHttpClientCache;
    }

    public Retrofit getRetrofit(String baseUrl) {
        if (CollectionUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("baseUrl can not be null");
        }

        // The suffix keeps this Gson-converter Retrofit separate from buildRetrofit's entry for
        // the same URL.
        String cacheKey = baseUrl + "no_error_code";
        if (retrofitCache.get(cacheKey) != null) {
            return retrofitCache.get(cacheKey);
        }

        // Uses the registered config, else the default. requireConfig throws IllegalStateException
        // when both are null.
        HttpConfig httpConfig = configs.get(baseUrl);
        if (httpConfig == null) {
            httpConfig = defaultConfig;
        }

        requireConfig(httpConfig);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createOkHttpClient(baseUrl, httpConfig))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        retrofitCache.put(cacheKey, retrofit);
        configs.put(baseUrl, httpConfig);

        return retrofit;
    }


    /**
     * An explicit clientConfig takes effect only if no Retrofit is cached for baseUrl yet. A null
     * config falls back to the registered one, then to the default.
     */
    public Retrofit buildRetrofit(String baseUrl, HttpConfig clientConfig, boolean isRequireAuth) {
        if (CollectionUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("baseUrl can not be null");
        }

        if (retrofitCache.get(baseUrl) != null) {
            return retrofitCache.get(baseUrl);
        }

        if (clientConfig == null) {
            clientConfig = configs.get(baseUrl);
            if (clientConfig == null) {
                clientConfig = defaultConfig;
            }
        }

        requireConfig(clientConfig);


        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createOkHttpClient(baseUrl, clientConfig))
                .addConverterFactory(ResponseConverterFactory.create());

        // Without this flag only Retrofit's built-in call adapter is available, so service methods
        // cannot return RxJava types. Because the cache key ignores the flag, the first call for a
        // URL decides it for all later calls.
        if (isRequireAuth) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }

        Retrofit retrofit = builder.build();
        retrofitCache.put(baseUrl, retrofit);
        configs.put(baseUrl, clientConfig);
        return retrofit;
    }

    public Retrofit getRetrofitWithAuth(String baseUrl, boolean isRequireAuth) {
        return buildRetrofit(baseUrl, null, isRequireAuth);
    }

    public Map<String, Retrofit> getRetrofitCache() {
        return retrofitCache;
    }


    /**
     * Flowable counterpart of ioMainTransformer: it subscribes on io and delivers results on the
     * main thread.
     */
    public static <T> FlowableTransformer<T, T> ioThreadTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits getData() for codes in SUCCESS_CODES and errors with ApiException(code, msg)
     * otherwise. A null getData() makes Flowable.just throw NullPointerException.
     */
    public static <T> FlowableTransformer<HttpResult<T>, T> resultTransformer() {
        return new FlowableTransformer<HttpResult<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResult<T>> upstream) {
                return upstream.flatMap(new Function<HttpResult<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(HttpResult<T> tResult) {
                        // For example, code 201 emits the data, while code 500 with msg "x" fails
                        // the stream with ApiException(500, "x").
                        if (HttpClientManager.isSuccessCode(tResult.code)) {
                            return Flowable.just(tResult.getData());
                        }

                        return Flowable.error(new ApiException(tResult.code, tResult.msg));
                    }
                });
            }
        };
    }


    /**
     * Passes the whole HttpResult through only for exactly 200. Codes 201 and 2006, which
     * resultTransformer accepts, fail here with an ApiException.
     */
    public static <T extends HttpResult> FlowableTransformer<T, T> checkResultTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(T tResult) throws Exception {
                        if (tResult.code == 200) {
                            return Flowable.just(tResult);
                        }

                        return Flowable.error(new ApiException(tResult.code, tResult.msg));
                    }
                });
            }
        };
    }

}
