package app.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import u.c0;
import u.i0;
import u.k0;

import app.common.util.CollectionUtils;

/**
 * Singleton that keeps listeners per URL string; its interceptor wraps only bodies whose URL has
 * listeners registered.
 */
public class ProgressManager {

	// Listeners keyed by request URL
	private final Map<String, Set<WeakReference<ProgressListener>>> requestListeners =
	        new WeakHashMap<>();
	/**
	 * The keys are weak, so an entry can drop out once no other strong reference to its URL string
	 * remains.
	 */
	private final Map<String, Set<WeakReference<ProgressListener>>> responseListeners =
	        new WeakHashMap<>();
	/**
	 * The request is wrapped before the chain proceeds and the response after, so uploads and
	 * downloads are counted separately.
	 */
	private c0 interceptor = new c0() {

		@Override
		public k0 intercept(c0.a chain) throws IOException {

			i0 request = chain.S();
			request = wrapRequest(request);
			k0 response = chain.f(request);
			return wrapResponse(response);
		}

	};
	// Callbacks are delivered on the main thread
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static ProgressManager getInstance() {
		return ManagerHolder.getInstance();
	}

	public static class ManagerHolder {

		private static ProgressManager instance = new ProgressManager();

		private ManagerHolder() {
		}

		public static ProgressManager getInstance() {

			return instance;
		}
	}

	/**
	 * Removes only entries that still point to this same instance; cleared references stay in the
	 * set.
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

    public static void notifyError(Set<WeakReference<ProgressListener>> listeners,
                                   final Throwable throwable) {
		if (CollectionUtils.isEmpty(listeners)) {
			return;
		}
		// Each live listener gets its own posted callback, and the reference is read again when
		// that callback runs.
		for (final WeakReference<ProgressListener> reference : listeners) {
			if (reference.get() != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						reference.get().onError(throwable);
					}
				});

			}
		}
	}

	/**
	 * bytes and total are captured when posted, so each callback carries the counts of that
	 * moment.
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
						reference.get().onProgress(bytes, total);
					}
				});
			}
		}
	}

	private i0 wrapRequest(i0 request) {
		// Requests without a body pass through unchanged.
		if (request != null && request.a() != null) {

			String url = request.k().toString();
			// Matching is an exact string comparison of the URL.
			if (requestListeners.containsKey(url)) {
				Set<WeakReference<ProgressListener>> listeners =
						requestListeners.get(url);
				request = request.h()
						.j(request.g(),
								new ProgressRequestBody(request.a(),
										listeners)).b();
			}
		}
		return request;
	}

	private k0 wrapResponse(k0 response) {
		if (response != null && response.e() != null) {
			String url = response.M().k().toString();
			if (responseListeners.containsKey(url)) {
				Set<WeakReference<ProgressListener>> listeners = responseListeners.get(url);
				response = response.B()
						.b(new ProgressResponseBody(response.e(),
								listeners)).c();
			}
		}
		return response;
	}

	public void addRequestListener(String url, final ProgressListener listener){
		// An empty URL or a null listener is ignored.
		if(CollectionUtils.isEmpty(url) || listener == null)return;
		synchronized(ProgressManager.class){
			Set<WeakReference<ProgressListener>> listeners = requestListeners.get(url);
			if (listeners == null) {
				listeners = new HashSet<>();
				requestListeners.put(url, listeners);
			}
			// The same listener added twice is stored twice, because WeakReference uses identity
			// equality.
			listeners.add(new WeakReference<ProgressListener>(listener));
		}
	}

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
	 * Bodies that were already wrapped keep their own listener sets.
	 */
	public void clear(){
		requestListeners.clear();
		responseListeners.clear();
	}

	public void removeRequestListener(String url, final ProgressListener listener){
		if(CollectionUtils.isEmpty(requestListeners)){
			return;
		}
		// Empty URL removes this listener under every URL. URL with null listener drops all of
		// that URL's listeners.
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

	public void removeResponseListener(String url, final ProgressListener listener) {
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

	public c0 getInterceptor() {
		return interceptor;
	}

	private ProgressManager() {
	}

}
