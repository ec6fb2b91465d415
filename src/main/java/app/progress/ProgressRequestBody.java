package app.progress;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Set;

import u.d0;
import u.j0;

import v.h_2;
import v.p_2;
import v.z;

/**
 * Wraps the delegate body so every write reports the running byte count to the listeners; type and
 * length come from the delegate.
 */
public class ProgressRequestBody extends j0 {

	private j0 delegate;
	private Set<WeakReference<ProgressListener>> listeners;

	private v.d sink;

	public ProgressRequestBody(j0 delegate,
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
		// Listeners see a total of -1 when the delegate's length throws.
		return -1;
	}

	@Override
	public d0 contentType() {
		return delegate.contentType();
	}

	@Override
	public void writeTo(v.d sink) throws IOException {

		// The counting sink is created once and reused for later writes
		if(this.sink == null){
			this.sink = p_2.c(new CountingSink(sink));
		}
		try {
			delegate.writeTo(this.sink);
			this.sink.flush();
		} catch (IOException e) {
			e.printStackTrace();
			ProgressManager.notifyError(listeners, e);
			throw e;
		}
	}

    public final class CountingSink extends h_2 {

        public CountingSink(z delegate) {
            super(delegate);
        }

		private long bytesWritten = 0;
		private long totalBytes = -1;

		@Override
		public void write(v.c_2 source, long byteCount){
		    try {
		        super.write(source, byteCount);
		    }catch (Exception e){
		        ProgressManager.notifyError(listeners, e);
            }
			// The total is read on the first write and again on later writes while it stays
			// negative.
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
