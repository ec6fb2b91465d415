/*
 * Shows a single heading row whose text is picked from a fixed three-entry array by the index
 * given at construction, and that index never changes afterward.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;

/**
 * 标题展示适配器
 * 用于展示页面各个部分的标题，如"热门活动""为您推荐"等
 */
public class TitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;

    // 标题文本数组
    private String[] titles = {"热门活动", "为您推荐", "限时秒杀"};

    /**
     * Must be 0, 1 or 2, because onBindViewHolder indexes titles with it and any other value
     * throws ArrayIndexOutOfBoundsException at bind time. For example, 1 shows the second entry.
     */
    private int titleIndex;

    /**
     * 构造函数
     * @param context 上下文
     * @param layoutHelper 布局助手
     * @param titleIndex 标题索引，用于选择显示哪个标题
     */
    public TitleAdapter(Context context, LayoutHelper layoutHelper, int titleIndex) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.titleIndex = titleIndex;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever layout helper is supplied.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        // Rebinding always writes the same text, since titleIndex is fixed.
        TitleViewHolder.getTitleView(viewHolder).setText(titles[titleIndex]);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_text, viewGroup, false);
        return new TitleViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for the heading row.
        return 4;
    }

    /**
     * 标题ViewHolder
     * 用于显示标题文本
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        // 标题文本视图
        private TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // 初始化标题文本视图
            titleView = itemView.findViewById(R.id.tv_text);
        }

        // 获取标题文本视图
        public static TextView getTitleView(TitleViewHolder holder) {
            return holder.titleView;
        }
    }
}
