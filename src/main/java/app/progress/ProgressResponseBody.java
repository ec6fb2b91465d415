package app.progress;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Set;

import u.d0;
import u.l0;

import v.a0;
import v.e;
import v.i_2;
import v.p_2;

/**
 * Wraps the delegate body so reads through s() report the running count of bytes read.
 */
public class ProgressResponseBody extends l0 {
    private l0 delegate;
    private Set<WeakReference<ProgressListener>> listeners;

    private e source;

    public ProgressResponseBody(l0 delegate,
                                Set<WeakReference<ProgressListener>> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    @Override
    public long i() {
        return delegate.i();
    }

    @Override
    public d0 j() {
        return delegate.j();
    }

    @Override
    public e s() {
        // The counting source is built once, so every caller of s() shares one counter.
        if (source == null) {
            source = p_2.d(new CountingSource(delegate.s()));
        }
        return source;
    }

    public final class CountingSource extends i_2 {

        public CountingSource(a0 delegate) {
            super(delegate);
        }

        private long bytesRead = 0;
        private long totalBytes = -1;

        /**
         * Example: reads returning 8192, then 100, then -1 report 8192, 8292 and 8292.
         */
        @Override
        public long Y0(v.c_2 sink, long byteCount) throws IOException {
            try {
                long bytesRead = super.Y0(sink, byteCount);
                if (totalBytes < 0L) {
                    totalBytes = ProgressResponseBody.this.i();
                }
                // -1 marks the end of the stream and adds nothing
                this.bytesRead += bytesRead != -1 ? bytesRead : 0;
                ProgressManager.notifyProgress(
                        listeners, this.bytesRead,
                        totalBytes);
                return bytesRead;
            } catch (IOException e) {
                ProgressManager.notifyError(listeners, e);
                throw e;
            }
        }
    }

}
