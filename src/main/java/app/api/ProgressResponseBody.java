package app.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body and counts the bytes read from it. Length and content type are taken from
 * the wrapped body.
 */
public class ProgressResponseBody extends ResponseBody {

    private Response response;
    /** The one buffered source of this body: a second one would miss what the first read ahead (logging reads it all). */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(Response response) {
        this.response = response;
    }


    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource != null) {
            return bufferedSource;
        }
        // Wraps the original body source and counts the bytes read from it
        return bufferedSource = Okio.buffer(new ForwardingSource(response.body().source()) {
            // The running total is kept per source instance and is not exposed anywhere.
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long count = super.read(sink, byteCount);
                // At end of stream -1 counts as 0, so the total never goes down; the raw -1 is
                // still returned so readers see the end.
                long size = count == -1 ? 0 : count;
                bytesRead += size;

                return count;
            }

        });
    }
}
