/*
 * Lets the user search stations by name around a position handed over by the caller, together with
 * an oil number. Only load-more paging exists: refresh is off, the button restarts at page 1, and
 * load-more asks for page + 1. search() stores the page before the request, so showSearchResults
 * knows whether to replace or append. The StationListHost methods let the shared item listeners
 * read the position, open orders through the base class's loadStationDetail and show its map
 * dialog.
 */
package com.solravo.app.ui.yijiayou

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.GasStationSearchPresenter
import app.oil.station.listing.ItemChildClickListener
import app.oil.station.listing.ItemClickListener
import app.oil.station.listing.StationListHost
import app.oil.station.listing.showGetOilCardDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData

/**
 * Searches the gas stations around a position by name, for one oil number, 10 a page; a station
 * opens as in the list.
 */
class GasStationSearchActivity : BaseGasStationActivity<GasStationSearchPresenter>(), StationListHost {

    companion object {
        fun start(context: Context, oilNum: Int, latLng: LatLng) {
            val intent = Intent(context, GasStationSearchActivity::class.java)
            intent.putExtra("oilNum", oilNum)
            intent.putExtra("latLng", latLng)
            context.startActivity(intent)
        }
    }

    private val searchAdapter = GasStationListAdapter(null)
    private lateinit var latLng: LatLng
    private lateinit var refreshLayout: SmartRefreshLayout
    private var page = 1

    override fun getLayoutId(): Int = R.layout.act_gas_station_search

    override fun createPresenter(): GasStationSearchPresenter = GasStationSearchPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // oilNum belongs to the base class, and its current value stays when the extra is missing.
        oilNum = intent.getIntExtra("oilNum", oilNum)
        // The extra must be a LatLng, as start() puts it, and it stays fixed for the whole screen.
        latLng = intent.getSerializableExtra("latLng") as LatLng
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rcy).apply {
            layoutManager = LinearLayoutManager(this@GasStationSearchActivity)
            adapter = searchAdapter
        }
        searchAdapter.setOnItemClickListener(ItemClickListener(searchAdapter, this))
        searchAdapter.setOnItemChildClickListener(ItemChildClickListener(searchAdapter, this))
        refreshLayout = findViewById(R.id.refreshLayout)
        // Refresh is off, so the search button is the only way to restart.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener { search(page + 1) }
        findViewById<TextView>(R.id.searchBtn).setOnClickListener { search(1) }
    }

    private fun search(page: Int) {
        // The page is stored before the request because showSearchResults reads it. With page 3 in
        // flight the answer is appended; with page 1 it replaces the list.
        this.page = page
        showLoading()
        // The name is read from the field on every call, so load-more uses whatever the field
        // holds at that moment.
        val name = findViewById<EditText>(R.id.searchEt).text.toString().trim()
        presenter.loadStations(oilNum, latLng, "", name, page)
    }

    fun showSearchResults(data: MutableList<OilStationData>?) {
        hideLoading()
        val list = data ?: mutableListOf()
        // A null answer counts as empty: for page 1 it clears the list, and for a later page it
        // adds nothing.
        if (page == 1) searchAdapter.setNewData(list) else searchAdapter.addData(list)
        refreshLayout.finishLoadMore()
        // An empty answer stops load-more, and a non-empty one enables it again.
        refreshLayout.setNoMoreData(list.isEmpty())
    }

    fun clearSearchResults() {
        // Empties the list and ends load-more as failed.
        searchAdapter.setNewData(mutableListOf())
        refreshLayout.finishLoadMore(false)
    }

    /**
     * Host lookups use the handed-over position, never a new reading.
     */
    override fun getCurrentLocation(): LatLng = latLng

    override fun showNotOilUserDialog() = showGetOilCardDialog(this)

    override fun navigateToOrder(gasId: String, transformLatLng: LatLng, originalLatLng: LatLng, type: Int) =
            loadStationDetail(gasId, transformLatLng, originalLatLng, type)

    override fun navigateToMap(lat: Double, lng: Double) = showMapDialog(lat, lng)
}
