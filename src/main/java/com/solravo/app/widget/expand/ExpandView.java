/*
 * Inflates view_expand and fills its two-column grid with the send-more rights from RightsLoader,
 * once, in the constructor; nothing here reloads them later. A tap looks up the tapped right in
 * the adapter's data by position and shows it in a new SendMoreTipDialog. RightsAdapter binds only
 * each right's title into its item layout.
 */
package com.solravo.app.widget.expand;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.sdd.SddRights;
import com.solravo.app.widget.dialog.SendMoreTipDialog;

import app.util2.RightsLoader;

/**
 * Header of the send-more page for users who are not givers: the send-more rights from
 * config/send_rights.json; tapping one opens its rules in SendMoreTipDialog.
 */
public class ExpandView extends LinearLayout {

    public ExpandView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_expand, this, true);
        RecyclerView recyclerView = findViewById(R.id.expand_rights_rcy);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        RightsAdapter adapter = new RightsAdapter();
        adapter.setNewData(RightsLoader.INSTANCE.loadSendRights(context));
        // The right is read from the adapter when tapped rather than captured, so it matches the
        // list the adapter holds at that moment.
        adapter.setOnItemClickListener((a, view, position) ->
                new SendMoreTipDialog(context, adapter.getData().get(position)).show());
        recyclerView.setAdapter(adapter);
    }

    private static class RightsAdapter extends BaseQuickAdapter<SddRights, BaseViewHolder> {
        RightsAdapter() {
            super(R.layout.item_expand_right);
        }

        @Override
        protected void convert(BaseViewHolder helper, SddRights item) {
            helper.setText(R.id.expand_right_title, item.getTitle());
        }
    }
}
