/*
 * Collects dialogs by key and shows them one at a time in a fixed priority order. addDialog stores
 * a dialog and marks its key as ready. When the required keys are all marked, it posts a
 * show_dialog event: update, system and free order for a logged-in user, or update and system
 * otherwise. showNextDialog then shows the first stored dialog in keys order, and when that dialog
 * is dismissed it is removed and the next one is shown. One shared instance is created lazily.
 */
package app.util2

import android.app.Dialog
import com.solravo.app.base.App
import com.solravo.app.utils.EventMessage
import org.greenrobot.eventbus.EventBus

class DialogManager {

    val UPDATE_APK = "download"
    val FREEORDER = "free_order"
    val SYSTEMDIALOG = "system_dialog"
    val SEARCHDIALOG = "search_dialog"
    val PUSHDIALOG = "push_dialog"

    /**
     * This order sets display priority: push, update, free order, system, search.
     */
    private val keys = listOf(PUSHDIALOG, UPDATE_APK, FREEORDER, SYSTEMDIALOG, SEARCHDIALOG)

    val dialogMap = HashMap<String, Dialog?>()

    val showFlag = hashMapOf(
            PUSHDIALOG to false,
            UPDATE_APK to false,
            FREEORDER to false,
            SYSTEMDIALOG to false,
            SEARCHDIALOG to false
    )

    var stopShow = false
    fun addDialog(key: String, value: Dialog?) {
        LoopLog.logMessageOnly("弹窗管理   添加key：" + key + "   " + value)
        this.dialogMap[key] = value
        onDialogAdded(key)
    }

    private fun onDialogAdded(key: String) {
        LoopLog.logMessageOnly("弹窗管理   添加次数：" + key)
        // A null dialog still marks its key as ready. Once the condition holds, every later
        // addDialog posts show_dialog again until a flag is reset.
        showFlag[key] = true
        if (App.userStore.isLoggedIn) {
            if (showFlag[UPDATE_APK]!! && showFlag[SYSTEMDIALOG]!!
                    && showFlag[FREEORDER]!!) {
                postShowDialogEvent()
            }
        } else {
            if (showFlag[UPDATE_APK]!! && showFlag[SYSTEMDIALOG]!!) {
                postShowDialogEvent()
            }
        }
    }

    private fun postShowDialogEvent() {
        EventMessage().let {
            it.eventType = "show_dialog"
            EventBus.getDefault().post(it)
        }
    }

    fun showNextDialog() {
        // Each call shows at most one dialog and returns; setting stopShow breaks the chain that
        // dismissal would otherwise continue.
        for(key in keys) {
            dialogMap[key]?.let {
                it.setOnDismissListener {
                    removeFromMap(key)
                    if (key == PUSHDIALOG) {
                        AdConfigChecker.onPushDialogDismissed()
                    }
                    if (!stopShow) {
                        showNextDialog()
                    }
                }
                it.show()
                return
            }
        }
    }

    private fun removeFromMap(key: String) {
        dialogMap.remove(key)
    }

    fun resetShowFlag(key: String) {
        // After a reset, that key must be added again before the show_dialog condition can hold.
        showFlag[key] = false
    }


    companion object {
        val mInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DialogManager()
        }
    }

}
