package com.solravo.app.base;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.blankj.rxbus.RxBus;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import app.util2.AppUtils;
import app.util2.DialogManager;

/**
 * Robolectric's stand-in name for the app under test: it is the app itself, but LeakCanary, which installs once per
 * process, is let install again, as Robolectric creates the app once per test in one process. For the same reason the
 * process-wide singletons are put back as a fresh process has them: the pop-up queue, the event buses (the screens of
 * earlier tests are never destroyed, so their subscribers would still answer this test's events). The image hosts of the
 * stand-in's data do not exist here: Glide is told so at once instead of trying each URL over the JDK's TLS socket,
 * which Robolectric's Conscrypt leaves open when the host does not resolve (thousands of file descriptors a run).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        freshProcessState();
        super.onCreate();
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                        return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                            @Override
                            public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                                callback.onLoadFailed(new IOException("no image host here: " + url));
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public void cancel() {
                            }

                            @NonNull
                            @Override
                            public Class<InputStream> getDataClass() {
                                return InputStream.class;
                            }

                            @NonNull
                            @Override
                            public DataSource getDataSource() {
                                return DataSource.REMOTE;
                            }
                        });
                    }

                    @Override
                    public boolean handles(@NonNull GlideUrl url) {
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void freshProcessState() {
        DialogManager queue = DialogManager.Companion.getMInstance();
        queue.getDialogMap().clear();
        queue.getShowFlag().replaceAll((key, shown) -> false);
        queue.setStopShow(false);
        EventBus.getDefault().removeAllStickyEvents();
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet()).forEach(EventBus.getDefault()::unregister);
            Field subscriptions = RxBus.class.getDeclaredField("subscriptions");
            subscriptions.setAccessible(true);
            new ArrayList<>(((Map<Object, ?>) subscriptions.get(RxBus.getDefault())).keySet()).forEach(RxBus.getDefault()::unregister);
            Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
