/*
 * Shows a bottom dialog listing the given products, with a title that states how many there are.
 * createContentView inflates the layout and sizes the dialog. It attaches the adapter, wires item
 * taps to the goods detail screen and the close button to dismiss, and then loads the list.
 */
package app.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.GoodsTypeMapper
import app.util2.Navigator
import com.solravo.app.R
import com.solravo.app.adapter.dialog.GoodsListDialogAdapter
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.video.VideoOtherInfo

/**
 * productBeans may be null; it is used for the title count and as the adapter's data.
 */
class GoodsListDialog(context: BaseActivity<*>, val productBeans: List<VideoOtherInfo.ProductBean>?) : BaseBottomDialog(context,R.style.dialog_2) {
    private val hostActivity = context
    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null

    fun getActivity(): BaseActivity<*> {
        return hostActivity;
    }

    /**
     * The adapter is created with the dialog and receives its data only in createContentView.
     */
    private val adapter = GoodsListDialogAdapter()
    override fun createContentView(): View {
        val mInflater: LayoutInflater
        mInflater = LayoutInflater.from(hostActivity)
        val rootView = mInflater.inflate(R.layout.dialog_goods_list, null, false)
        recyclerView = rootView.findViewById(com.qiannianai.app.R.id.rcy)
        titleView = rootView.findViewById(com.qiannianai.app.R.id.titleTv)
        // The count comes from productBeans, so the title matches the list given to the adapter.
        titleView?.text = "共${productBeans?.size}件商品"
        setHeightRatio(0.67)
        setWidthRatio(1.0)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)

        recyclerView?.layoutManager = LinearLayoutManager(hostActivity)
        recyclerView?.adapter = adapter
        // Each row is cast to ProductBean and its type is mapped through GoodsTypeMapper before
        // the detail screen opens.
        adapter.setOnItemClickListener { _, _, position ->
            var productBean = adapter.data[position] as VideoOtherInfo.ProductBean
            Navigator.openGoodsDetail(getActivity(), productBean.getId(), GoodsTypeMapper.mapType(productBean.getType()))
        }

        // The data is set after the adapter is attached to the RecyclerView.
        adapter.setNewData(productBeans)

        rootView.findViewById<View>(com.qiannianai.app.R.id.close).setOnClickListener {
            dismiss()
        }

        return rootView
    }


}
