package app.api;

import java.io.IOException;

import u.d0;
import u.k0;
import u.l0;

import v.c_2;
import v.e;
import v.i_2;
import v.p_2;

/**
 * Wraps a response body and counts the bytes read from it. Length and content type are taken from
 * the wrapped body.
 */
public class ProgressResponseBody extends l0 {

    private k0 response;

    public ProgressResponseBody(k0 response) {
        this.response = response;
    }


    @Override
    public long i() {
        return response.e().i();
    }

    @Override
    public d0 j() {
        return response.e().j();
    }

    @Override
    public e s() {
        // Wraps the original body source and counts the bytes read from it
        return p_2.d(new i_2(response.e().s()) {
            // The running total is kept per source instance and is not exposed anywhere.
            long bytesRead = 0;

            @Override
            public long Y0(c_2 sink, long byteCount) throws IOException {
                long count = super.Y0(sink, byteCount);
                // At end of stream -1 counts as 0, so the total never goes down; the raw -1 is
                // still returned so readers see the end.
                long size = count == -1 ? 0 : count;
                bytesRead += size;

                return count;
            }

        });
    }
}
