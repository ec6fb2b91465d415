/*
 * Only the latest id per key is stored in SharedPref, so an ad counts as shown only while no other
 * ad has been checked under the same key. Example: checking A, then B, then A again under one key
 * gives false, false, false, and a fourth check of A gives true. The Companion field lets Java
 * code reach the object as AdConfigChecker.Companion.
 */
package app.util2

import cn.droidlover.xdroidmvp.cache.SharedPref
import com.solravo.app.base.App
import com.solravo.app.model.bean.BannerAndIconInfo

/**
 * Show-once bookkeeping for ads with show_type 2: each key remembers the id of the ad last shown
 * under it.
 */
object AdConfigChecker {
    @JvmField
    val Companion: AdConfigChecker = this

    /**
     * True when this ad was already shown under the key; otherwise it is recorded as shown now.
     */
    @JvmStatic
    fun hasShown(key: String, info: BannerAndIconInfo): Boolean {
        val sp = SharedPref.getInstance(App.getAppContext())
        val id = info.id.toString()
        if (id == sp.getString(key, "")) {
            return true
        }
        sp.putString(key, id)
        return false
    }

    /**
     * Push dialogs are not limited to one showing, so there is nothing to record.
     */
    @JvmStatic
    fun onPushDialogDismissed() {
    }
}
