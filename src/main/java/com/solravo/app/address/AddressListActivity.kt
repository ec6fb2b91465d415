/*
 * Lists the user's shipping addresses, either for browsing (start) or for picking one to return
 * (startForResult). initData reads the extras, builds the title bar, load states and list, wires
 * child clicks, then asks the presenter to load. showAddressList takes the loaded list, marks the
 * selected entry and fills the adapter. An "update_address" event reloads it.
 */
package com.solravo.app.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.solravo.app.R
import app.address.presenter.AddressListPresenter
import com.solravo.app.adapter.address.AddressAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.utils.EventMessage
import com.solravo.app.widget.NoClickLinearLayout
import app.ui.popup.SimpleGridSpacingDecoration
import ui.state.EmptyState
import ui.state.LayoutState
import ui.state.LoadLayoutManager
import app.util2.DisplayUtils
import app.util2.ResourceUtils

class AddressListActivity : BaseActivity<AddressListPresenter>() {

    /**
     * Browse mode: show_checkbox is false and no request code is used, so no result goes back.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, AddressListActivity::class.java)
            intent.putExtra("show_checkbox", false)
            context.startActivity(intent)
        }

        /**
         * When addressInfo is given, showAddressList marks only the address with its id as
         * selected instead of the defaults.
         */
        fun startForResult(activity: BaseActivity<*>, addressInfo: AddressInfo? = null, requestCode: Int) {
            val intent = Intent(activity, AddressListActivity::class.java)
            if (addressInfo != null) {
                intent.putExtra("data", addressInfo)
            }
            intent.putExtra("show_checkbox", true)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Null means each address's isDefault decides its selection.
     */
    private var mAddressInfo: AddressInfo? = null
    private var showCheckbox: Boolean = false

    /**
     * Starts with no data; setNewData fills it.
     */
    private val mAdapter = AddressAdapter(null)

    override fun getLayoutId(): Int {
        return R.layout.act_address_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The "data" extra must be an AddressInfo, or the cast throws ClassCastException.
        intent.getSerializableExtra("data")?.let { mAddressInfo = it as AddressInfo }
        showCheckbox = intent.getBooleanExtra("show_checkbox", false)
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.title_bar).setBackgroundColor(ResourceUtils.getColor2(R.color.color_F4F4F4))
        findViewById<TextView>(R.id.tv_center).text = "收货地址"
        findViewById<TextView>(R.id.tv_center).paint.isFakeBoldText=true
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = "添加地址"
        findViewById<TextView>(R.id.tv_right).textSize = 16f
        findViewById<TextView>(R.id.tv_right).setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333))
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            EditAddressActivity.start(this,null)
        }
        // Two states, the list layout and an empty message; showContentState and showEmptyState
        // switch between them.
        loadLayoutManager = LoadLayoutManager.Builder(this)
            .addState(LayoutState(R.layout.layout_rcy))
            .addState(EmptyState().setMessage("未添加收货地址"))
            .build()
        findViewById<FrameLayout>(R.id.frameLayout).addView(loadLayoutManager.loadLayout)
        // 设置列表
        findViewById<RecyclerView>(R.id.layout_rcy).setBackgroundColor(ResourceUtils.getColor2(R.color.color_F4F4F4))
        findViewById<RecyclerView>(R.id.layout_rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.layout_rcy).addItemDecoration(
            SimpleGridSpacingDecoration(
                DisplayUtils.dpToPx(12f),
                DisplayUtils.dpToPx(10f),
                false

            )
        )
        findViewById<RecyclerView>(R.id.layout_rcy).adapter = mAdapter

        //Item 编辑和选中
        mAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                val addresses = mAdapter.data
                // position comes from the adapter's click, so it indexes the current data list
                // directly.
                val addressInfo = addresses[position]
                // A TextView child opens the editor for this address; a NoClickLinearLayout child
                // selects it and returns it.
                when (view) {
                    is TextView -> {
                        EditAddressActivity.start(this,addressInfo)
                    }
                    is NoClickLinearLayout -> {
                        // Clears the old selection so only one entry holds select "1".
                        mAdapter.data.forEach {
                            if (it.select == "1") it.select = "0"
                        }
                        addressInfo.select = "1"
                        // The parts are joined with no separator, e.g. "广东省" + "深圳市" + "南山区" gives
                        // "广东省深圳市南山区".
                        addressInfo.areaName =
                            addressInfo.provinceName + addressInfo.cityName + addressInfo.countyName
                        val intent = Intent().apply { putExtra("data", addressInfo) }
                        // Result code 0 equals Activity.RESULT_CANCELED, so callers must not wait
                        // for RESULT_OK.
                        setResult(0, intent)
                        this.finish()
                    }
                }
            }


        // The loading view shown here is hidden again in showAddressList.
        showLoading()
        presenter.loadAddresses()
    }

    override fun createPresenter(): AddressListPresenter {
        return AddressListPresenter(App.userStore)
    }

    /**
     * Null or empty data shows the empty state. Otherwise, with preselected id 7 and items 5 and
     * 7, select becomes "0" and "1"; with no preselection each item copies its isDefault.
     */
    fun showAddressList(data: List<AddressInfo>?) {
        hideLoading()
        if (data.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showContentState()
            data.forEach {
                it.isShowCheckBox = showCheckbox
                it.select = if (mAddressInfo == null) it.isDefault else {
                    if (it.id == mAddressInfo?.id) "1" else "0"
                }
            }
            mAdapter.setNewData(data)
        }
    }

    /**
     * Reloading skips showLoading, so the current list stays visible until new data arrives.
     */
    override fun onEventMessage(eventMessage: EventMessage?) {
        super.onEventMessage(eventMessage)
        when (eventMessage?.eventType) {
            "update_address" -> presenter.loadAddresses()
        }
    }
}
