// Stand-in for RxBus (com.blankj:rxbus:1.6, not served on Maven Central): only the members this app calls, written from its call sites.
package com.blankj.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * In-memory event bus. An event reaches, on the main thread, every subscriber whose tag equals the
 * post's tag and whose Callback type argument the event is an instance of.
 */
public final class RxBus {

    private static final String NO_TAG = "";
    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Message> bus = PublishSubject.<Message>create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();
    private final Map<String, Object> stickyEvents = new HashMap<>();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        post(event, NO_TAG);
    }

    public void post(Object event, String tag) {
        bus.onNext(new Message(event, tag == null ? NO_TAG : tag));
    }

    /**
     * Posts the event and keeps it as the last sticky event of its class and tag.
     */
    public void postSticky(Object event) {
        postSticky(event, NO_TAG);
    }

    public void postSticky(Object event, String tag) {
        synchronized (stickyEvents) {
            // Sticky events are only stored here and never handed to later subscribers, while the
            // library's subscribeSticky delivers the last stored one to a new subscriber at once.
            stickyEvents.put(event.getClass().getName() + "#" + tag, event);
        }
        post(event, tag);
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        subscribe(subscriber, NO_TAG, callback);
    }

    public <T> void subscribe(Object subscriber, String tag, final Callback<T> callback) {
        final String wanted = tag == null ? NO_TAG : tag;
        final Class<?> type = eventType(callback);
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.get(subscriber);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                subscriptions.put(subscriber, disposables);
            }
        }
        disposables.add(bus
                .filter(m -> m.tag.equals(wanted) && type.isInstance(m.event))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    @SuppressWarnings("unchecked") T event = (T) m.event;
                    callback.onEvent(event);
                }));
    }

    public void unregister(Object subscriber) {
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.remove(subscriber);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /** The T of the Callback<T> that the callback's class extends (Object when it can't be read). */
    private static Class<?> eventType(Callback<?> callback) {
        Class<?> cls = callback.getClass();
        while (cls != null && cls.getSuperclass() != Callback.class) {
            cls = cls.getSuperclass();
        }
        if (cls == null) {
            return Object.class;
        }
        Type superType = cls.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        return arg instanceof Class ? (Class<?>) arg : Object.class;
    }

    private static final class Message {
        final Object event;
        final String tag;

        Message(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
