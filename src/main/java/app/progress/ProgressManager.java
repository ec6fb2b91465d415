/*
 * Tracks upload and download progress for OkHttp calls by URL. Callers register ProgressListener
 * objects per URL, held only through weak references, in two maps guarded by a lock on
 * ProgressManager.class. The interceptor from getInterceptor wraps each call's request and
 * response bodies in counting bodies when listeners exist for that URL. Those bodies call the
 * static notify methods, which post each callback to the main thread.
 */
package app.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.common.lib.util.lang.CollectionUtils;

public class ProgressManager {

	// Listeners keyed by request URL
	private final Map<String, Set<WeakReference<ProgressListener>>> requestListeners =
	        new HashMap<>();
	/**
	 * The URL keys are held until removed; only the listeners are weak.
	 */
	private final Map<String, Set<WeakReference<ProgressListener>>> responseListeners =
	        new HashMap<>();
	/**
	 * Wraps the outgoing body before proceeding and the incoming body after, each against a copy
	 * of that URL's listener set taken at that moment, so listeners added or removed later do not
	 * affect an in-flight call.
	 */
	private Interceptor interceptor = new Interceptor() {

		@Override
		public Response intercept(Interceptor.Chain chain) throws IOException {

			Request request = chain.request();
			request = wrapRequest(request);
			Response response = chain.proceed(request);
			return wrapResponse(response);
		}

	};
	// Callbacks are delivered on the main thread
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static ProgressManager getInstance() {
		return ManagerHolder.getInstance();
	}

	/**
	 * The single instance is created when this nested class is first loaded, which getInstance
	 * triggers.
	 */
	public static class ManagerHolder {

		private static ProgressManager instance = new ProgressManager();

		private ManagerHolder() {
		}

		public static ProgressManager getInstance() {

			return instance;
		}
	}

	/**
	 * Drops entries whose referent is this exact listener object; entries already cleared by the
	 * collector stay in the set, and the set stays in its map even when emptied.
	 */
	private void removeListener(Set<WeakReference<ProgressListener>> listeners, ProgressListener listener) {
		if(CollectionUtils.isEmpty(listeners)){
			return;
		}
		Iterator<WeakReference<ProgressListener>> iterator = listeners.iterator();
		while(iterator.hasNext()){
			WeakReference<ProgressListener> reference = iterator.next();
			if(reference.get() != null && reference.get() == listener){
				iterator.remove();
			}
		}
	}

    /**
     * Posts one runnable per live listener to the main thread; the referent is read again inside
     * the runnable because it may be collected before the post runs.
     */
    public static void notifyError(Set<WeakReference<ProgressListener>> listeners,
                                   final Throwable throwable) {
		if (CollectionUtils.isEmpty(listeners)) {
			return;
		}
		for (final WeakReference<ProgressListener> reference : listeners) {
			if (reference.get() != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						ProgressListener listener = reference.get();
						if (listener != null) {
							listener.onError(throwable);
						}
					}
				});

			}
		}
	}

	/**
	 * Same posting scheme as notifyError; bytes and total are captured per call, so each chunk
	 * yields its own callback with the running count.
	 */
	public static void notifyProgress(
			Set<WeakReference<ProgressListener>> listeners,
			final long bytes, final long total) {
		if(CollectionUtils.isEmpty(listeners)){
			return;
		}
		for(final WeakReference<ProgressListener> reference:listeners){
			if(reference.get() != null){
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						ProgressListener listener = reference.get();
						if (listener != null) {
							listener.onProgress(bytes, total);
						}
					}
				});
			}
		}
	}

	private Request wrapRequest(Request request) {
		if (request != null && request.body() != null) {

			// The key is HttpUrl's string form, so a registered url must match it exactly,
			// including OkHttp's normalisation.
			String url = request.url().toString();
			Set<WeakReference<ProgressListener>> listeners;
			synchronized (ProgressManager.class) {
				Set<WeakReference<ProgressListener>> current = requestListeners.get(url);
				// Copy taken under the lock so the counting body iterates its own set while other
				// threads keep registering.
				listeners = current == null ? null : new HashSet<>(current);
			}
			if (listeners != null) {
				// Keeps the method and swaps only the body; requests without a body, such as a
				// plain GET, are never wrapped.
				request = request.newBuilder()
						.method(request.method(),
								new ProgressRequestBody(request.body(),
										listeners)).build();
			}
		}
		return request;
	}

	private Response wrapResponse(Response response) {
		if (response != null && response.body() != null) {
			String url = response.request().url().toString();
			Set<WeakReference<ProgressListener>> listeners;
			synchronized (ProgressManager.class) {
				Set<WeakReference<ProgressListener>> current = responseListeners.get(url);
				listeners = current == null ? null : new HashSet<>(current);
			}
			if (listeners != null) {
				response = response.newBuilder()
						.body(new ProgressResponseBody(response.body(),
								listeners)).build();
			}
		}
		return response;
	}

	/**
	 * The listener is held weakly, so the caller must keep its own strong reference or callbacks
	 * stop once it is collected. WeakReference compares by identity, so adding the same listener
	 * twice stores two entries and it is notified twice per chunk. Nothing is added for a null
	 * listener or a url that CollectionUtils.isEmpty rejects.
	 */
	public void addRequestListener(String url, final ProgressListener listener){
		if(CollectionUtils.isEmpty(url) || listener == null)return;
		synchronized(ProgressManager.class){
			Set<WeakReference<ProgressListener>> listeners = requestListeners.get(url);
			if (listeners == null) {
				listeners = new HashSet<>();
				requestListeners.put(url, listeners);
			}
			listeners.add(new WeakReference<ProgressListener>(listener));
		}
	}

	/**
	 * Same rules as addRequestListener, for the download side.
	 */
	public void addResponseListener(String url, final ProgressListener listener) {
		if(CollectionUtils.isEmpty(url) || listener == null)return;
		synchronized(ProgressManager.class){
			Set<WeakReference<ProgressListener>> listeners = responseListeners.get(url);
			if(listeners == null){
				listeners = new HashSet<>();
				responseListeners.put(url, listeners);
			}
			listeners.add(new WeakReference<>(listener));
		}
	}

	/**
	 * Drops every URL from both maps; bodies already wrapped keep their copied sets and keep
	 * reporting.
	 */
	public void clear(){
		synchronized(ProgressManager.class){
			requestListeners.clear();
			responseListeners.clear();
		}
	}

	/**
	 * An empty url with a listener removes that listener under every URL; a url with a null
	 * listener drops the whole URL entry; an empty url with a null listener does nothing.
	 */
	public void removeRequestListener(String url, final ProgressListener listener){
		synchronized(ProgressManager.class){
			if(CollectionUtils.isEmpty(requestListeners)){
				return;
			}
			if(CollectionUtils.isEmpty(url)){
				if(listener == null){
					return;
				}
				Set<String> keys = requestListeners.keySet();
				for(String key:keys){
					removeListener(requestListeners.get(key), listener);
				}
			}else{
				if(listener != null){
				    removeListener(requestListeners.get(url),listener);
				}else{
					requestListeners.remove(url);
				}
			}
		}
	}

	/**
	 * Same three cases as removeRequestListener, applied to the response map.
	 */
	public void removeResponseListener(String url, final ProgressListener listener) {
		synchronized(ProgressManager.class){
			if(CollectionUtils.isEmpty(responseListeners)){
				return;
			}
			if(CollectionUtils.isEmpty(url)){
				if(listener == null){
					return;
				}
				Set<String> keys = responseListeners.keySet();
				for(String key:keys){
					removeListener(responseListeners.get(key), listener);
				}
			}else{
				if(listener != null){
					removeListener(responseListeners.get(url), listener);
				}else{
					responseListeners.remove(url);
				}
			}
		}
	}

	/**
	 * Must be added to the OkHttpClient for any listener registered here to be called.
	 */
	public Interceptor getInterceptor() {
		return interceptor;
	}

	private ProgressManager() {
	}

}
