/*
 * Download side of the progress tracking, put in place of the original body by ProgressManager for
 * URLs with response listeners. CountingSource reports each read to the copied listener set, which
 * sees it on the main thread. An IOException from the delegate is reported to the same listeners
 * and then rethrown to the reader.
 */
package app.progress;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps the delegate body so reads through source() report the running count of bytes read.
 */
public class ProgressResponseBody extends ResponseBody {
    private ResponseBody delegate;
    private Set<WeakReference<ProgressListener>> listeners;

    private BufferedSource source;

    public ProgressResponseBody(ResponseBody delegate,
                                Set<WeakReference<ProgressListener>> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        // The counting source is built once, so every caller of source() shares one counter.
        if (source == null) {
            source = Okio.buffer(new CountingSource(delegate.source()));
        }
        return source;
    }

    public final class CountingSource extends ForwardingSource {

        public CountingSource(Source delegate) {
            super(delegate);
        }

        private long bytesRead = 0;
        /**
         * Stays -1 and is queried again on each read while the delegate reports an unknown length,
         * so listeners then receive -1 as the total.
         */
        private long totalBytes = -1;

        @Override
        public long read(okio.Buffer sink, long byteCount) throws IOException {
            try {
                // This local shadows the field; the running total lives in this.bytesRead.
                long bytesRead = super.read(sink, byteCount);
                if (totalBytes < 0L) {
                    totalBytes = ProgressResponseBody.this.contentLength();
                }
                // -1 marks the end of the stream and adds nothing
                this.bytesRead += bytesRead != -1 ? bytesRead : 0;
                // Reads of 8192, 8192 and 3616 bytes followed by end of stream report 8192, 16384,
                // 20000 and then 20000 again, so the final read also triggers a callback.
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
