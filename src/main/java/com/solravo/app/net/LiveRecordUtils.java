/*
 * Sends a live-record request for a cid and open value through the cached API service. The result
 * passes through the shared result and io-thread transformers, and the request is sent again on
 * failure. The retries counter is kept on the instance, so it counts failures across the resends
 * of one call chain and is set back to zero on success or once the limit is reached.
 */
package com.solravo.app.net;

import app.api.ApiClient;
import com.solravo.app.model.LiveRecord;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

public class LiveRecordUtils {
    private String cid;
    private String open;
    private static final int MAX_RETRIES = 3;
    /**
     * Failures counted so far. It is shared by every call made on this instance.
     */
    private int retries;

    public void liveRecord(final String cid, final String open) {
        this.cid = cid;
        this.open = open;
        ApiClient.getCachedService()
                .setLiveRecord(cid, open)
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<LiveRecord>() {
                    @Override
                    public void onSuccess(LiveRecord liveRecord) {
                        // A success clears the count, so a later failure starts again with its
                        // full set of attempts.
                        retries = 0;
                    }

                    // on failure the request is sent again, a limited number of times
                    @Override
                    public void onFailure(ApiException e) {
                        // The count is raised before the comparison. The first failure makes it 1,
                        // the second 2, and both resend. The third failure makes it 3, which is
                        // not below MAX_RETRIES, so the request is sent at most three times in
                        // total.
                        if (++retries < MAX_RETRIES) {
                            // Calls the outer method through LiveRecordUtils.this with the
                            // captured cid and open, so the resend also stores them in the fields
                            // again.
                            LiveRecordUtils.this.liveRecord(cid, open);
                        } else {
                            retries = 0;
                        }
                    }
                });
    }
}
