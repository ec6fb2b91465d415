/*
 * Loads stations page by page from GasStationListPresenter for the selected oil number and
 * position, and shows the oil banners above them. reload() is the single restart: it reads the
 * position again, sets page to 1 and asks for the banners and page 1, and both the oil tabs and
 * pull-to-refresh use it. Load-more asks for page + 1, and page is raised only when that answer
 * arrives in showStations. showStations then re-sorts everything loaded with the chosen
 * comparator. The shared item listeners call back through the StationListHost methods here to read
 * the position, open a station or the map, or show the oil card dialog.
 */
package com.solravo.app.ui.yijiayou

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.base.BaseFragment2
import app.config.showToast
import app.map.GasStationListPresenter
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.oil.station.listing.ItemChildClickListener
import app.oil.station.listing.ItemClickListener
import app.oil.station.listing.StationListHost
import app.oil.station.listing.showGetOilCardDialog
import app.util2.BannerActionDispatcher
import app.util2.BannerImageLoader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.WebViewActivity
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilBannerData
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.model.oil.OilStationDetailData
import com.solravo.app.widget.dialog.SelectMapDialog
import com.youth.banner.Banner
import com.youth.banner.Transformer

/**
 * Gas stations around the user's position, nearest first, for one oil number, with the oil
 * banners on top; the loaded stations can be sorted by distance or by price, and the search opens
 * GasStationSearchActivity. The position is the device's last known location when the app may
 * read it, otherwise DEFAULT_LOCATION.
 */
class GasStationListFragment : BaseFragment2<GasStationListPresenter>(), StationListHost {

    companion object {
        /**
         * 武汉市中心, used while no device location is known.
         */
        val DEFAULT_LOCATION = LatLng(30.5928, 114.3055)
    }

    /**
     * Oil number the list is searched for, 92 unless changed.
     */
    var oilNum = 92
    private var page = 1
    /**
     * This keeps the position from the last reload, so load-more, the search screen and the host
     * lookups all use the same position as the loaded pages.
     */
    private var currentLocation: LatLng = DEFAULT_LOCATION
    /**
     * The comparator is applied to the whole adapter list after each load and whenever the sort
     * tab changes.
     */
    private var sort: Comparator<OilStationData> = DistanceComparator()
    private val stationAdapter = GasStationListAdapter(null)
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var banner: Banner

    override fun getLayoutId(): Int = R.layout.fm_gas_station_list

    override fun createPresenter(): GasStationListPresenter = GasStationListPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val root = requireView()
        banner = root.findViewById(R.id.oilBanner)
        refreshLayout = root.findViewById(R.id.refreshLayout)
        root.findViewById<RecyclerView>(R.id.rcy).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = stationAdapter
        }
        stationAdapter.setOnItemClickListener(ItemClickListener(stationAdapter, this))
        stationAdapter.setOnItemChildClickListener(ItemChildClickListener(stationAdapter, this))
        refreshLayout.setOnRefreshListener { reload() }
        refreshLayout.setOnLoadMoreListener {
            // page is not raised here. showStations raises it once the next page arrives, so a
            // request that never succeeds leaves page unchanged.
            presenter.loadOilStations(oilNum, currentLocation, page + 1)
        }
        // The tabs are paired with the oil numbers 92, 95 and 0. A tap sets oilNum, marks only its
        // own tab and reloads from page 1.
        val oils = listOf(92 to R.id.oil92, 95 to R.id.oil95, 0 to R.id.oil0).map { it.first to root.findViewById<TextView>(it.second) }
        for ((num, tab) in oils) {
            tab.isSelected = num == oilNum
            tab.setOnClickListener {
                oilNum = num
                oils.forEach { it.second.isSelected = it.first == num }
                reload()
            }
        }
        // The sort tabs only re-order what is already loaded and send no request.
        val sorts = listOf(DistanceComparator<OilStationData>() to R.id.sortDistance, PriceComparator<OilStationData>() to R.id.sortPrice)
                .map { it.first to root.findViewById<TextView>(it.second) }
        for ((comparator, tab) in sorts) {
            // The first pair, distance, is marked at start, matching the initial sort.
            tab.isSelected = comparator == sorts[0].first
            tab.setOnClickListener {
                sort = comparator
                sorts.forEach { it.second.isSelected = it.first == comparator }
                sortStations()
            }
        }
        root.findViewById<View>(R.id.searchTv).setOnClickListener {
            // The search screen gets the current oil number and the stored position, not a fresh
            // reading.
            GasStationSearchActivity.start(requireContext(), oilNum, currentLocation)
        }
        reload()
    }

    private fun reload() {
        // The position is read again on every reload, so a newly granted permission or a newer fix
        // takes effect on refresh.
        currentLocation = readLocation()
        page = 1
        presenter.loadBanner()
        presenter.loadOilStations(oilNum, currentLocation, page)
    }

    /**
     * The last fix of the GPS or network provider, or DEFAULT_LOCATION when there is none or the
     * location permission is missing.
     */
    private fun readLocation(): LatLng {
        // A detached fragment has no context, and it also falls back to the default.
        val ctx = context ?: return DEFAULT_LOCATION
        val granted = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) return DEFAULT_LOCATION
        val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return DEFAULT_LOCATION
        var last: Location? = null
        try {
            for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                // GPS is asked first; the network provider is asked only when GPS has no last fix.
                last = last ?: manager.getLastKnownLocation(provider)
            }
        } catch (e: SecurityException) {
            // Permission can be revoked between the check and the call, which makes the call
            // throw; the default position is used then.
            return DEFAULT_LOCATION
        }
        return last?.let { LatLng(it.latitude, it.longitude) } ?: DEFAULT_LOCATION
    }

    override fun getCurrentLocation(): LatLng = currentLocation

    fun showBanners(data: OilBannerData?) {
        // A null answer is treated as no banners, which hides the banner view below.
        val banners = data?.banner_list ?: emptyList()
        val urls = banners.map { it.image_url }
        // The listener reads the same list the images came from, so a position maps to its own
        // banner entry.
        banner.setOnBannerListener { position ->
            BannerActionDispatcher.handleIconAction(requireContext(), banners[position])
        }
        // The banner is set up again on every call, including its listener and images, then
        // started. It auto-plays with a 3000 ms delay, which is 3 seconds.
        banner.setBannerStyle(1)
        banner.setImageLoader(BannerImageLoader())
        banner.setImages(urls)
        banner.setBannerAnimation(Transformer.Default)
        banner.isAutoPlay(true)
        banner.setDelayTime(3000)
        banner.start()
        banner.visibility = if (urls.isEmpty()) View.GONE else View.VISIBLE
    }

    fun showStations(stations: MutableList<OilStationData>?) {
        hideLoading()
        val list = stations ?: mutableListOf()
        // isLoading tells an answer to load-more apart from a refresh or reload. A load-more
        // answer is appended and raises page; any other answer replaces the list. For example,
        // with page 2 loaded, a load-more asks for 3, and page becomes 3 when that answer arrives.
        if (refreshLayout.isLoading) {
            page++
            stationAdapter.addData(list)
            refreshLayout.finishLoadMore()
        } else {
            page = 1
            stationAdapter.setNewData(list)
            refreshLayout.finishRefresh()
        }
        // Any empty answer, even for page 1, turns load-more off until a later non-empty answer
        // turns it back on.
        refreshLayout.setNoMoreData(list.isEmpty())
        // Appended stations are sorted in with the rest, so stations from a later page can move
        // ahead of earlier ones.
        sortStations()
    }

    private fun sortStations() {
        // The adapter's own list is sorted in place and then redrawn in full, because items can
        // move anywhere.
        stationAdapter.data.sortWith(sort)
        stationAdapter.notifyDataSetChanged()
    }

    fun clearStations() {
        // Empties the list and ends both gestures as failed.
        stationAdapter.setNewData(mutableListOf())
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
    }

    override fun showNotOilUserDialog() = showGetOilCardDialog(requireContext())

    /**
     * Loads the station's detail for the chosen position and opens its ordering page.
     */
    override fun navigateToOrder(gasId: String, transformLatLng: LatLng, originalLatLng: LatLng, type: Int) {
        // The loading view stays until the detail answer or a failure.
        showLoading()
        // Coordinates are sent longitude first, with the transformed pair before the original
        // pair.
        ApiClient.getCachedService().getOilStationDetail(gasId, transformLatLng.lng, transformLatLng.lat,
                originalLatLng.lng, originalLatLng.lat, type)
                .compose(bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<OilStationDetailData>() {
                    override fun onSuccess(result: OilStationDetailData?) {
                        hideLoading()
                        // Without a url there is nowhere to go, so a toast is shown instead.
                        if (result == null || result.url.isNullOrEmpty()) {
                            showToast("油站数据有误，请稍后再试")
                        } else if (result.type == 2 || result.type == 4) {
                            result.selectOilNum = oilNum
                            GasStationDetailActivity.start(requireContext(), result)
                        } else {
                            WebViewActivity.start(context, result.url)
                        }
                    }

                    override fun onFailure(error: ApiException?) {
                        hideLoading()
                    }
                })
    }

    override fun navigateToMap(lat: Double, lng: Double) = SelectMapDialog(requireContext(), lat, lng).show()
}
