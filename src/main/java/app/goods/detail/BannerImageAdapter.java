/*
 * Shows a list of image URL strings as a vertical run of image rows in a vlayout section, one row
 * per URL. Each bind loads its URL into the row's image, with a default goods picture as the
 * fallback.
 */
package app.goods.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solravo.app.R;
import app.util2.ImageLoadHelper;

import java.util.List;

public class BannerImageAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> urls;

    public BannerImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerImageHolder bannerImageHolder=(BannerImageHolder)holder;
        String s = urls.get(position);
        if(!s.contains("http")&&!s.contains("https")){
            s="http:"+s;
        }
        ImageLoadHelper.getInstance().displayImageOverride(context,s, BannerImageHolder.getImage(bannerImageHolder),R.mipmap.goods_default);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_iv, parent, false);
        return new BannerImageHolder(inflate);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows of this section use the fixed view type 3.
        return 3;
    }

    public static class BannerImageHolder extends RecyclerView.ViewHolder{
        private ImageView image;

        public BannerImageHolder(@NonNull View view) {
            super(view);
            image=view.findViewById(R.id.item_iv);
        }


        /**
         * Static accessor that onBindViewHolder uses to reach the holder's private image view.
         */
        public static ImageView getImage(BannerImageHolder holder) {
            return holder.image;
        }
    }
}
