/*
 * Shows a list of banner images as cards in a vlayout DelegateAdapter section whose layout comes
 * from the supplied LayoutHelper. Each bind sets the item's padding by position parity and first
 * row, sizes the card to half the screen width at a fixed aspect ratio, loads the image and
 * reports clicks through onItemClickListener.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.BannerAndIconInfo
import app.util2.DisplayUtils
import app.util2.ImageLoadHelper

class FeaturedAreaAdapter(
    private val context: Context ,
    private val layoutHelper:LayoutHelper,
    private var datas: List<BannerAndIconInfo>
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * No-op by default; receives the position captured when the item was bound.
     */
    var onItemClickListener: (position: Int) -> Unit = {}
    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var views: View = LayoutInflater.from(context)
            .inflate(R.layout.item_featured_area, parent, false)
        return FeaturedAreaViewHolder(views)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever builds FeaturedAreaViewHolder.
        val itemViewHolder = holder as FeaturedAreaViewHolder
        // Even positions get 12dp left and 4.5dp right padding, odd ones the mirror; only
        // positions 0 and 1 get 8dp top padding, and every item gets 9dp bottom.
        if (position%2==0){
            if (position==0){
                itemViewHolder.itemView.findViewById<LinearLayout>(R.id.ll_p,).setPadding(
                    DisplayUtils.dpToPx(12f),
                    DisplayUtils.dpToPx(8f),
                    DisplayUtils.dpToPx(4.5f),
                    DisplayUtils.dpToPx(9f))
            }else{
                itemViewHolder.itemView.findViewById<LinearLayout>(R.id.ll_p,).setPadding(
                    DisplayUtils.dpToPx(12f),
                    DisplayUtils.dpToPx(0f),
                    DisplayUtils.dpToPx(4.5f),
                    DisplayUtils.dpToPx(9f))
            }
        }else{
            if (position==1){
                itemViewHolder.itemView.findViewById<LinearLayout>(R.id.ll_p,).setPadding(
                    DisplayUtils.dpToPx(4.5f),
                    DisplayUtils.dpToPx(8f),
                    DisplayUtils.dpToPx(12f),
                    DisplayUtils.dpToPx(9f))
            }else{
                itemViewHolder.itemView.findViewById<LinearLayout>(R.id.ll_p,).setPadding(
                    DisplayUtils.dpToPx(4.5f),
                    DisplayUtils.dpToPx(0f),
                    DisplayUtils.dpToPx(12f),
                    DisplayUtils.dpToPx(9f))
            }
        }
        // The cast requires the card's parent in item_featured_area to be a LinearLayout.
        val layoutParams = itemViewHolder.itemView.findViewById<CardView>(R.id.cardView).layoutParams as LinearLayout.LayoutParams
        // 33dp is the 12 + 4.5 + 4.5 + 12 horizontal padding of two items; e.g. screen 1080px with
        // 33dp = 99px gives (1080 - 99) / 2 = 490, height 269.
        layoutParams.width = (App.screenWidth-DisplayUtils.dpToPx(33f))/2
        layoutParams.height = (layoutParams.width * 0.55).toInt()
        itemViewHolder.itemView.findViewById<CardView>(R.id.cardView).layoutParams = layoutParams
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(
            context,
            datas[position].image_url,
            itemViewHolder.itemView.findViewById<ImageView>(
                R.id.iv
            ),
            R.drawable.default_featured_area
        )
        // Reset on each bind so a recycled view reports its current position.
        itemViewHolder.itemView.findViewById<ImageView>(R.id.iv).setOnClickListener {
            onItemClickListener.invoke(position)
        }
    }

    class FeaturedAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        /**
         * An empty list gives 0; otherwise the list size.
         */
        return if (datas.isEmpty()) 0 else datas.size
    }

    override fun getItemViewType(position: Int): Int {   //此适配器固定使用 viewType 11
        return 11
    }
}
