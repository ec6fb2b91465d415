/*
 * Builds the home short-video section for a vlayout DelegateAdapter. Each HomeVideo becomes a row
 * holding a horizontal RecyclerView, and ClipAdapter fills that inner list from the row's ViewType
 * entries. All inner lists share one RecycledViewPool supplied by the caller, so clip cells that
 * scroll out of one row can be reused in another. Each tap builds the list of clips afresh from
 * the row's entries.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.ViewType;
import com.solravo.app.model.home.HomeVideo;
import com.solravo.app.model.home.VideoClipInfo;
import com.solravo.app.ui.video.clip.VideoClipListActivity;

import java.util.ArrayList;
import java.util.List;

import app.util2.ImageLoadHelper;

/**
 * Short video section: one row per HomeVideo, each a horizontal list of its clips (type 23) ending
 * in a type-22 "look more" cell. The list is held by reference; the caller notifies after changes. A tap opens
 * the clips in VideoClipListActivity.
 */
public class VideoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutHelper layoutHelper;

    private List<HomeVideo> videos;

    /**
     * Shared by every row; it keeps holders apart by view type, so clip and more cells are never
     * mixed.
     */
    private RecyclerView.RecycledViewPool recycledPool;

    public VideoAdapter(Context context, LayoutHelper layoutHelper, List<HomeVideo> videos, RecyclerView.RecycledViewPool recycledPool) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.videos = videos;
        this.recycledPool = recycledPool;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        // Set on every bind because the row holder may be reused for another HomeVideo; the layout
        // manager and ClipAdapter are replaced for the same reason.
        viewHolder.recycler.setRecycledViewPool(recycledPool);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.recycler.setLayoutManager(linearLayoutManager);
        // A null clip list from getData gives an empty row, since ClipAdapter then counts 0 items.
        viewHolder.recycler.setAdapter(new ClipAdapter(context, videos.get(position).getData()));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 13 for every row, different from the banner sections' types.
        return 13;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recycler;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            recycler = view.findViewById(com.qiannianai.app.R.id.rcy);
        }
    }

    /**
     * Clip cells (cover and title) and the trailing "look more" cell, by each entry's view type.
     */
    public static class ClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<ViewType<VideoClipInfo>> items;

        public ClipAdapter(Context context, List<ViewType<VideoClipInfo>> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each entry's own type: 22 for the more cell, any other value for a clip.
            return items.get(position).getViewType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only 22 gets the more layout; every other type, not just 23, becomes a clip cell.
            if (22 == viewType) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_more, parent, false);
                // A bare holder, because the more cell binds nothing but the click.
                return new RecyclerView.ViewHolder(inflate) {
                };
            }
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_video_clip, parent, false);
            return new ClipViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A clip opens the short-video list at that clip; "look more" opens it at the first one.
            holder.itemView.setOnClickListener(v -> VideoClipListActivity.Companion.start(context,
                    items.get(position).getViewType() == 22 ? 0 : position, clips()));
            // Only clip cells have a cover and a title; the more cell skips this part.
            if (holder instanceof ClipViewHolder) {
                ClipViewHolder viewHolder = (ClipViewHolder) holder;
                // getT is read only for clip entries; the more entry's payload is never used.
                VideoClipInfo clip = items.get(position).getT();
                ImageLoadHelper.getInstance().displayImageWithPlaceholder(context, clip.getVideo_img(),
                        viewHolder.cover, R.drawable.goods_default);
                viewHolder.title.setText(clip.getTitle());
            }
        }

        /**
         * Skips entries of type 22 and is rebuilt on each tap. For [clip, clip, clip, more], clip
         * positions 0 to 2 equal their indices in this list, and the more cell at 3 opens at 0.
         * Positions and indices match only while the more cell comes after every clip.
         */
        private ArrayList<VideoClipInfo> clips() {
            ArrayList<VideoClipInfo> clips = new ArrayList<>();
            for (ViewType<VideoClipInfo> item : items) {
                if (item.getViewType() != 22) {
                    clips.add(item.getT());
                }
            }
            return clips;
        }

        public static class ClipViewHolder extends RecyclerView.ViewHolder {
            private ImageView cover;
            private TextView title;

            public ClipViewHolder(@NonNull View view) {
                super(view);
                cover = view.findViewById(R.id.videoCoverIv);
                title = view.findViewById(R.id.videoTitleTv);
            }
        }
    }
}
