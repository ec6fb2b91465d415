/*
 * Feeds a vlayout DelegateAdapter section with one tile per BannerAndIconInfo entry. Each tile
 * shows the entry's title and loads its image URL into an icon through ImageLoadHelper. The
 * LayoutHelper passed to the constructor is returned unchanged from onCreateLayoutHelper, so the
 * caller decides how the tiles are arranged. Tapping an icon reports the tile's adapter position
 * to the IndexCallback set through setOnItemClickListener. When no callback is set, taps do
 * nothing.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.BannerAndIconInfo;

import app.listener.IndexCallback;
import app.util2.ImageLoadHelper;

import java.util.List;

public class BannerIconAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
   /**
    * Held by reference as passed in. getItemCount calls size() on it directly, so it must not be
    * null.
    */
   private List<BannerAndIconInfo> items;

   /**
    * Null until setOnItemClickListener is called. onItemClick checks for null before using it.
    */
   private IndexCallback listener;

    public void setOnItemClickListener(IndexCallback listener){
        this.listener = listener;
    }

    public BannerIconAdapter(Context context, LayoutHelper layoutHelper, List<BannerAndIconInfo> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_item_tab, parent, false);
        return new TabViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabViewHolder viewHolder = (TabViewHolder) holder;
        BannerAndIconInfo item = items.get(position);
        viewHolder.title.setText(item.getTitle());
        ImageLoadHelper.getInstance().displayImageContext(context, item.getImage_url(), viewHolder.icon);
        // The lambda captures the position at bind time, so the callback receives the index this
        // tile had when it was last bound.
        viewHolder.icon.setOnClickListener(v -> onItemClick(position,v));
    }
    private void onItemClick(int position,View view){
        if (listener!= null){
            listener.onIndexSelected(position);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Every tile reports the same view type, which matches onCreateViewHolder always inflating
        // the same layout.
        return 1;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
       public TextView title;
       public ImageView icon;
        public TabViewHolder(View root) {
            super(root);
            icon = root.findViewById(R.id.tab_iv);
            title = root.findViewById(R.id.tv_tab);
        }
    }
}
