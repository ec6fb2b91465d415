/*
 * Turns the numeric type of a banner or icon entry into one action. The action opens a screen, web
 * view or link, launches a WeChat mini program, or posts a sticky EventBus message for another
 * component to handle. Only the listed type codes do anything, and every other code falls into the
 * empty else branch.
 */
package app.util2

import android.content.Context
import android.text.TextUtils
import app.util2.wechat.WeChatHelper
import com.solravo.app.MainActivity
import com.solravo.app.act.NewFreeBuyActivity
import com.solravo.app.base.App
import com.solravo.app.base.WebViewActivity
import com.solravo.app.model.bean.BannerAndIconInfo
import com.solravo.app.taobao.WebViewSqActivity
import com.solravo.app.ui.CouponGoodsActivity
import com.solravo.app.ui.list.GoodsSortList_1Activity
import com.solravo.app.ui.list.ThemeGoodsSortListActivity
import com.solravo.app.ui.my.MyTodayOrderActivity
import com.solravo.app.utils.EventMessage
import org.greenrobot.eventbus.EventBus

object BannerActionDispatcher {

    /**
     * 处理 Banner 或 Icon 的点击行为的主控制方法
     */
    fun handleIconAction(context: Context, iconInfo: BannerAndIconInfo) {
        // The meaning of value depends on type: it is the target for 1 and 4, a goods identifier
        // for 8 and 15, a mini program path for 17, and it must parse as an Int for 16.
        when (iconInfo.type) {
            1 -> WebViewActivity.startWithType(context, iconInfo.value, 22)
            3 -> CouponGoodsActivity.start(context, iconInfo.value, iconInfo.title)
            4 -> Navigator.openLink(iconInfo.value)
            // The fourth argument passes on from_type only when it equals advert_banner; any other
            // source, including null, becomes an empty string.
            6 -> CouponGoodsActivity.startWithType(
                context,
                iconInfo.value,
                iconInfo.title,
                if ("advert_banner" == iconInfo.from_type) {
                    "advert_banner"
                } else {
                    ""
                }
            )
            7 -> GoodsSortList_1Activity.start(context, "优品专区", 4)
            // Types 8 and 15 open the same goods detail and differ only in the last argument, 2 or
            // 1.
            8 -> Navigator.openGoodsDetail(context, iconInfo.value, 2)
            9 -> NewFreeBuyActivity.start(context, iconInfo.value)
            10 -> GoodsSortList_1Activity.start(context, "爆品专区", 3)
            12 -> MainActivity.startMain(context, 1)
            13 -> ThemeGoodsSortListActivity.start(context, iconInfo.value_id, iconInfo.value)
            15 -> Navigator.openGoodsDetail(context, iconInfo.value, 1)
            16 -> MyTodayOrderActivity.start(context, (iconInfo.value).toInt())
            17 -> WeChatHelper.openMiniProgram(context, iconInfo.value)
            // Type 18 adds value as the id query parameter, so value 123 gives
            // pages/common/jdetail.html?id=123.
            18 -> WeChatHelper.openMiniProgram(
                context,
                "pages/common/jdetail.html?id=${iconInfo.value}"
            )
            19 -> {
                // Type 19 opens the main screen with argument 2 for a logged-in user and sends
                // anyone else to login.
                if (App.userStore.isLoggedIn) {
                    MainActivity.startMain(context, 2)
                } else {
                    LoginNavigator.LoginLauncher.startLogin(context)
                }
            }
            // Types 20, 21 and 25 only post a sticky event with a fixed eventType; because it is
            // sticky, EventBus keeps it so a subscriber that registers later still receives it.
            20 -> {
                val event = EventMessage()
                event.eventType = "handle_meituan_data"
                EventBus.getDefault().postSticky(event)
            }
            21 -> {
                val event = EventMessage()
                event.eventType = "handle_zhongtai_data"
                EventBus.getDefault().postSticky(event)
            }
            24 -> {
                // Type 24 checks three cases in order: login first, then WebViewSqActivity if
                // relationId is empty, and only then the link, so value /p with relationId 7 opens
                // /p?relationId=7.
                if (!App.userStore.isLoggedIn) {
                    LoginNavigator.LoginLauncher.startLogin(context)
                } else if (TextUtils.isEmpty(UserSession.relationId)) {
                    WebViewSqActivity.start(context)
                } else {
                    val relationUrl = iconInfo.value + "?relationId=${UserSession.relationId}"
                    Navigator.openLink(relationUrl)
                }
            }
            25 -> {
                val event = EventMessage()
                event.eventType = "handle_credit_card_data"
                EventBus.getDefault().postSticky(event)
            }
            else -> {
            }
        }
    }
}
