package com.solravo.app.net;

import app.api.ApiClient;
import com.solravo.app.model.LiveRecord;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

public class LiveRecordUtils {
    private String cid;
    private String open;

    public void liveRecord(final String cid, final String open) {
        this.cid = cid;
        this.open = open;
        ApiClient.getCachedService()
                .liveRecord(cid, open)
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<LiveRecord>() {
                    @Override
                    public void e(LiveRecord liveRecord) {
                    }

                    // on failure the request is sent again
                    @Override
                    public void d(a e) {
                        LiveRecordUtils.this.liveRecord(cid, open);
                    }
                });
    }
}
