/*
 * Handles a tap on a station row. Users who are not oil users get the host's dialog. Everyone else
 * triggers an oil card fetch on an IO thread, tied to the host's lifecycle, while the host shows
 * loading. Success or failure hides the loading again. A positive balance opens the order screen
 * through navigateToOrder, and anything else shows a top-up toast.
 */
package app.oil.station.listing

import android.text.TextUtils
import android.view.View
import app.api.ApiClient
import app.config.showToast
import app.util2.CoordTransform
import app.util2.LoopLog
import app.util2.NetTime
import app.util2.UserSession
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.model.oilcard.OilCardData
import com.solravo.app.ui.yijiayou.GasStationListAdapter

/**
 * {class GasStationListFragment} 列表项的 ItemClickListener
 */
class ItemClickListener(
    private val listAdapter: GasStationListAdapter,
    private val fragment: StationListHost
) : BaseQuickAdapter.OnItemClickListener {


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        LoopLog.logMessageOnly("请求。。。。::: "+NetTime.clock.now(1L))
        LoopLog.logMessageOnly("开始请求。。。。")
        val station = listAdapter.data[position] as OilStationData

        // 先判断是否为油品用户
        val localUserInfo = UserSession.getLocalUserInfo()
        // isOil must equal the string "1" exactly; any other value, null included, counts as a
        // non-oil user.
        if ("1" != localUserInfo.isOil) {
            // 非油品用户

            fragment.showNotOilUserDialog()
            return
        }

        fragment.showLoading()
        ApiClient.getCachedService()
            .oilUserData
            .compose(fragment.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<OilCardData?>() {
                override fun onFailure(e: ApiException?) {

                    fragment.hideLoading()
                    e?.detailMessage?.let { showToast(it) }
                }

                override fun onSuccess(info: OilCardData?) {
                    fragment.hideLoading()
                    if (info != null && !TextUtils.isEmpty(info.money) && info.money.toDouble() > 0) {
                        
                        // type 为 1 时，目标坐标先做坐标转换
                        if (station.type==1){

                            // For type 1 the destination passed on is the user's current position
                            // converted from GCJ-02 to BD-09, not the station's own coordinates.
                            val pos =
                                CoordTransform.gcj02ToBd09(fragment.getCurrentLocation().lat, fragment.getCurrentLocation().lng)
                            fragment.navigateToOrder(station.gasId, fragment.getCurrentLocation(), LatLng(pos.lat, pos.lng), station.type)


                        }else{
                            // Other types pass the unconverted current location as both origin and
                            // destination.
                            fragment.navigateToOrder(station.gasId, fragment.getCurrentLocation(), fragment.getCurrentLocation(), station.type)
                        }

                    } else {
                        showToast("您的油米已不足，请充值后再次尝试")
                    }
                }
            })
    }
}
