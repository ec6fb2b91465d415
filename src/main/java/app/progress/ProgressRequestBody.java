/*
 * Upload side of the progress tracking: bytes the delegate writes pass through CountingSink, which
 * reports the running total to the listener set copied for this call. An IOException from the
 * write is reported to the same listeners and then rethrown.
 */
package app.progress;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

	private RequestBody delegate;
	private Set<WeakReference<ProgressListener>> listeners;

	private okio.BufferedSink sink;

	public ProgressRequestBody(RequestBody delegate,
			Set<WeakReference<ProgressListener>> listeners) {
		this.delegate = delegate;
		this.listeners = listeners;
	}

	@Override
	public long contentLength() {
		try {
			return delegate.contentLength();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// -1 stands for an unknown length, both to OkHttp and as the total the listeners receive.
		return -1;
	}

	@Override
	public MediaType contentType() {
		return delegate.contentType();
	}

	@Override
	public void writeTo(okio.BufferedSink sink) throws IOException {

		// A new counting sink wraps the sink passed to each write
		this.sink = Okio.buffer(new CountingSink(sink));
		try {
			delegate.writeTo(this.sink);
			// Pushes bytes still held in the buffer through CountingSink; without it the last
			// chunk would be neither sent onward nor counted.
			this.sink.flush();
		} catch (IOException e) {
			e.printStackTrace();
			ProgressManager.notifyError(listeners, e);
			throw e;
		}
	}

    public final class CountingSink extends ForwardingSink {

        public CountingSink(Sink delegate) {
            super(delegate);
        }

		/**
		 * Starts at zero on each writeTo, since every write builds a new CountingSink.
		 */
		private long bytesWritten = 0;
		private long totalBytes = -1;

		@Override
		public void write(okio.Buffer source, long byteCount) throws IOException {
		    super.write(source, byteCount);
			if (totalBytes < 0L) {
				totalBytes = ProgressRequestBody.this.contentLength();
			}
			bytesWritten += byteCount;
			ProgressManager.notifyProgress(
					listeners, bytesWritten,
					totalBytes);
		}
	}

}
