package com.solravo.app.widget.pelnotix;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solravo.app.R;
import com.solravo.app.model.sdd.SddUserData;

/**
 * Header of the send-more page for givers (role 10 and above). SddUserData carries no fields yet,
 * so setUserData only keeps it.
 */
public class GiverInfoView extends LinearLayout {
    private SddUserData userData;

    public GiverInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_giver_info, this, true);
    }

    public void setUserData(SddUserData userData) {
        this.userData = userData;
    }
}
