/*
 * Drives a grid of picked images capped at maxCount cells, where each map in items holds a "path"
 * value naming a local file. Cells below items.size() show that file with a delete button, and the
 * cell after them, while the cap allows it, shows an add picture without one. Deleting removes the
 * file from disk and the entry from the list, then redraws the grid.
 */
package app.goods.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solravo.app.R;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 实现九宫格的适配器，填充的是ImageView，可变数目的
 */
public class PublishedImageAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> items;
    private LayoutInflater inflater;
    /**
     * The cap counts the add cell too; 9 by default, and setMaxCount changes it without redrawing.
     */
    private int maxCount = 9;

    public PublishedImageAdapter(List<Map<String, Object>> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Replaces the list and redraws; from then on, delete taps remove entries from this same list.
     */
    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // One extra cell is reserved for the "add" button. With maxCount 9: 8 images give 9, which
        // fits the limit, so the add cell appears; 9 images give 10, so 9 is returned.
        int count = items == null ? 1 : items.size() + 1;
        if (count > maxCount) {
            // A null items list that reaches this branch would throw; it only does so when
            // maxCount is 0 or less.
            return items.size();
        }
        return count;
    }

    /**
     * getItem and getItemId return fixed values; getView works from the position alone.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublishedImageHolder holder;
        // Recycled cells reuse the holder kept in the view tag, so the child views are looked up
        // once per inflated cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new PublishedImageHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PublishedImageHolder) convertView.getTag();
        }
        if (items != null && position < items.size()) {
            // Each entry must have a "path" value; its toString result is taken as a file path.
            File file = new File(items.get(position).get("path").toString());
            Glide.with(context).load(file).into(holder.image);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The handler captures this position; after a removal, notifyDataSetChanged rebinds
            // every cell, so later cells get handlers with their shifted positions.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (file.exists()) {
                        file.delete();
                    }
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            // The add cell stretches its picture with FIT_XY and hides the delete button.
            Glide.with(context).load(R.mipmap.image_add).into(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.deleteButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class PublishedImageHolder {
        public final View root;
        public final ImageView image;
        public final Button deleteButton;

        public PublishedImageHolder(View root) {
            this.image = root.findViewById(R.id.iv_image);
            this.deleteButton = root.findViewById(R.id.bt_del);
            this.root = root;
        }
    }
}
