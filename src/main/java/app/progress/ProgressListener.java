/*
 * Receives running byte counts and stream errors from the counting bodies.
 */
package app.progress;

public interface ProgressListener {

	void onProgress(long bytesRead, long totalBytes);
	void onError(Throwable throwable);
}
