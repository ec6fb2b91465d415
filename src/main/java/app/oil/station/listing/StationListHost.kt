/*
 * List listeners reach their host screen only through this interface, without knowing the host's
 * class. showGetOilCardDialog is a top-level helper that builds the dialog behind
 * showNotOilUserDialog from any Context.
 */
package app.oil.station.listing

import android.content.Context
import app.ui.dialog.TipDialog
import com.solravo.app.model.LatLng
import com.solravo.app.ui.yijiayou.OilCardActivity
import com.trello.rxlifecycle2.LifecycleTransformer

/**
 * The screen that shows a gas station list (the oil tab's GasStationListFragment, GasStationSearchActivity): what
 * the list's ItemClickListener and ItemChildClickListener ask of it.
 */
interface StationListHost {
    fun <T> bindToLifecycle(): LifecycleTransformer<T>

    fun showLoading()

    fun hideLoading()

    /**
     * The return type is non-null, so the host must always supply a LatLng.
     */
    fun getCurrentLocation(): LatLng

    /**
     * Told when a user who is no oil user taps a station.
     */
    fun showNotOilUserDialog()

    /**
     * Loads the station's detail for the chosen position and opens it.
     */
    fun navigateToOrder(gasId: String, transformLatLng: LatLng, originalLatLng: LatLng, type: Int)

    fun navigateToMap(lat: Double, lng: Double)
}

/**
 * The dialog of StationListHost.showNotOilUserDialog: sends the user to the oil card page to get a card.
 */
fun showGetOilCardDialog(context: Context) {
    // Only the confirm button gets a listener here. It dismisses the dialog first and then starts
    // OilCardActivity with the same context.
    val dialog = TipDialog(context)
    dialog.setTitleText("提示")
    dialog.setTitleVisible(true)
    dialog.setContent("您还不是油品用户，领取加油卡后即可加油")
    dialog.setCancelText("取消")
    dialog.setSureText("去领取")
    dialog.setSureClickListener {
        dialog.dismiss()
        OilCardActivity.start(context)
    }
    dialog.show()
}
