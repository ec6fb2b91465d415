/*
 * Shows one section title row in a vlayout list. The row is always counted, and binding collapses
 * its container when the title is null or empty. setTitle replaces the text and makes the row bind
 * again.
 */
package app.goods.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solravo.app.R;

public class TitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String title;

    public TitleAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    /**
     * notifyDataSetChanged makes the single row bind again, either showing the new text or
     * collapsing when the new text is empty.
     */
    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout container;
        private TextView titleView;

        public TitleHolder(View view) {
            super(view);
            container = view.findViewById(R.id.item_goods_info_c);
            titleView = view.findViewById(R.id.item_goods_info_title_tv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleHolder titleHolder = (TitleHolder) holder;
        // TextUtils.isEmpty is true for both null and "", and either one hides the container while
        // the row keeps its slot.
        if (TextUtils.isEmpty(title)) {
            titleHolder.container.setVisibility(View.GONE);
        } else {
            titleHolder.container.setVisibility(View.VISIBLE);
            titleHolder.titleView.setText(title);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new linear helper is built on each call instead of being supplied by the caller.
        return new LinearLayoutHelper();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_info_title, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, even when the title is empty; the empty case is handled
        // during binding by hiding the container.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

}
