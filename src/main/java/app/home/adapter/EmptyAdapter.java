/*
 * Shows a placeholder row, made of an icon and two lines of text taken from one EmptyInfo, as many
 * times as the host sets through setItemCount. It starts with zero rows and stacks its rows with
 * its own LinearLayoutHelper. Each row gets 12dp side margins when its view is created.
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.EmptyInfo;

import app.util2.DisplayUtils;

/**
 * 空状态展示适配器
 * 用于在数据为空时展示空状态界面，包括图标、提示文字等
 */
public class EmptyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    // 条目数量，默认为0
    private int itemCount = 0;

    // 空状态信息数据模型
    private EmptyInfo emptyInfo;

    /**
     * 构造函数
     * @param context 上下文
     * @param emptyInfo 空状态信息数据模型
     */
    public EmptyAdapter(Context context, EmptyInfo emptyInfo) {
        this.context = context;
        this.emptyInfo = emptyInfo;
    }

    /**
     * 设置条目数量
     * @param itemCount 条目数量
     */
    public void setItemCount(int itemCount) {
        // Only stores the count; the list shows the new count only after the DelegateAdapter is
        // notified of a change, which this method does not do.
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row binds the same emptyInfo, so a count above 1 repeats the identical icon and
        // text.
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        // 设置空状态图标
        EmptyViewHolder.getIconImage(emptyViewHolder).setImageResource(emptyInfo.getIvResId());
        // 设置空状态第一行文本
        EmptyViewHolder.getContentOneView(emptyViewHolder).setText(emptyInfo.getContent_1());
        // 设置空状态第二行文本
        EmptyViewHolder.getContentTwoView(emptyViewHolder).setText(emptyInfo.getContent_2());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new LinearLayoutHelper on each call, so this section is a single vertical
        // column whatever helpers the other sections use.
        return new LinearLayoutHelper();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, viewGroup, false);
        // Inflating with the parent and attachToRoot false gives the view layout params made by
        // the RecyclerView parent, so this cast to RecyclerView.LayoutParams holds. The margins
        // are set once here rather than on each bind because they never vary.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // 设置左右边距为12dp
        layoutParams.rightMargin = DisplayUtils.dpToPx(12.0f);
        layoutParams.leftMargin = DisplayUtils.dpToPx(12.0f);
        view.setLayoutParams(layoutParams);
        return new EmptyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type shared by every placeholder row.
        return 10;
    }

    /**
     * 空状态ViewHolder
     * 包含空状态图标、提示文字等
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        // 空状态第一行文本
        private TextView contentOneView;
        // 空状态第二行文本
        private TextView contentTwoView;
        // 空状态图标
        private ImageView iconImage;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // 初始化视图组件
            iconImage = itemView.findViewById(R.id.empty_iv);
            contentOneView = itemView.findViewById(R.id.empty_content_1);
            contentTwoView = itemView.findViewById(R.id.empty_content_2);
        }

        // 获取空状态图标
        public static ImageView getIconImage(EmptyViewHolder holder) {
            return holder.iconImage;
        }

        // 获取空状态第一行文本
        public static TextView getContentOneView(EmptyViewHolder holder) {
            return holder.contentOneView;
        }

        // 获取空状态第二行文本
        public static TextView getContentTwoView(EmptyViewHolder holder) {
            return holder.contentTwoView;
        }
    }
}
