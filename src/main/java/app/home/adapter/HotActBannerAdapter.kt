/*
 * Supplies the hot activity header to a vlayout DelegateAdapter with the layout helper passed in.
 * The row count follows hotActData, so setData(null) removes the header. A tap reports the data
 * that was bound at that time.
 */
package app.home.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.solravo.app.R
import com.solravo.app.model.home.HomeHotActData
import app.util2.ImageLoadHelper

/**
 * Header image of the hot activity section; one row while data is set, none while it is null. The
 * row takes the activity's bgcolor, like the banner grid below it.
 */
class HotActBannerAdapter(
    private val context: Context,
    private val layoutHelper: LayoutHelper,
    private var hotActData: HomeHotActData?,
    private val onItemClickListener: (data: HomeHotActData) -> Unit
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    fun setData(data: HomeHotActData?) {
        hotActData = data
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_hot_act_banner, parent, false)
        return HotActViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only a guard, since the count is 0 while the data is null.
        val data = hotActData ?: return
        // An empty bgcolor keeps the layout's own background. parseColor takes forms such as
        // #RRGGBB or #AARRGGBB.
        if (!TextUtils.isEmpty(data.bgcolor)) {
            holder.itemView.setBackgroundColor(Color.parseColor(data.bgcolor))
        }
        // Looked up on every bind; if the id is missing, no tap is wired.
        val imageView: ImageView? = holder.itemView.findViewById(R.id.hotActIv)
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(
            context,
            data.imageUrl,
            imageView,
            R.drawable.default_banner_1
        )
        imageView?.setOnClickListener {
            onItemClickListener.invoke(data)
        }
    }

    class HotActViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return if (hotActData == null) 0 else 1
    }

    override fun getItemViewType(position: Int): Int {
        // A fixed type, different from the 0 and 13 that the top banner and video sections return.
        return 15
    }
}
