/*
 * Supplies a vlayout section that inflates home_item_limited_time once per BannerAndIconInfo
 * entry. Nothing is bound, so every row shows the layout exactly as inflated. The row count
 * follows the list size, and the LayoutHelper the caller passed in is returned as is.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.BannerAndIconInfo;

import java.util.List;

public class LimitedTimeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<BannerAndIconInfo> items;


    public LimitedTimeAdapter(Context context, LayoutHelper layoutHelper, List<BannerAndIconInfo> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Calls size() directly on the list given to the constructor, so that list must not be
        // null.
        return items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.home_item_limited_time, parent, false);
        return new LimitedTimeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
    /**
     * Holds no view references, because onBindViewHolder sets nothing on the row.
     */
    public class LimitedTimeViewHolder extends RecyclerView.ViewHolder {
        public LimitedTimeViewHolder(View root) {
            super(root);
        }
    }
}
