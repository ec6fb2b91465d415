/*
 * Shows a bottom sheet for a free-goods order, with the recipient's avatar, nickname, inviter,
 * product name and phone number, all read from the SddFreeGoodsOrderInfo passed in. A call row
 * dials that number, and the reject and agree buttons report false or true through
 * onResultListener. Neither result button closes the sheet; only the close icon and outside taps
 * do, and those never invoke the listener.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.solravo.app.R
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo

import app.util2.ImageLoadHelper
import app.util2.ResourceUtils
import app.util2.PhoneUtils

class SendGoodsDialog(mContext: Context, data: SddFreeGoodsOrderInfo) :
    BaseBottomDialog(mContext, R.style.dialog_2) {

    val orderInfo: SddFreeGoodsOrderInfo = data

    /**
     * Defaults to a no-op, so a choice made before the caller assigns this is dropped.
     */
    var onResultListener : (Boolean) -> Unit = {}

    override fun createContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_send_goods, null, false)
        contentView.findViewById<ImageView>(com.qiannianai.app.R.id.close).setOnClickListener {
            dismiss()
        }

        val userHeadPic = contentView.findViewById<ImageView>(R.id.userHeadPic)
        ImageLoadHelper.getInstance().displayImageContext(mContext, orderInfo.headimgurl, userHeadPic)

        val userNick = contentView.findViewById<TextView>(R.id.userNick)
        userNick.text = orderInfo.nickname

        val inviterNick = contentView.findViewById<TextView>(R.id.inviterNick)
        inviterNick.text = "邀请人：" + orderInfo.inickname

        val goodsName = contentView.findViewById<TextView>(R.id.goodsName)
        goodsName.text = orderInfo.product_name

        val call = contentView.findViewById<LinearLayout>(R.id.call)
        call.background = ResourceUtils.getDrawable2(R.drawable.bg_border_f87fa9)
        call.setOnClickListener {
            // The cast throws ClassCastException at tap time unless the dialog was built with an
            // AppCompatActivity as its context.
            PhoneUtils.callPhone(mContext as AppCompatActivity, orderInfo.mobile)
        }
        val phoneNum = contentView.findViewById<TextView>(R.id.phoneNum)
        phoneNum.text = orderInfo.mobile


        val item_cancel = contentView.findViewById<TextView>(R.id.item_cancel)
        item_cancel.paint.isFakeBoldText = true
        item_cancel.setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333))
        item_cancel.text = "拒绝赠送"
        // Only reports the choice; dismissing the sheet is left to the listener.
        item_cancel.setOnClickListener {
            onResultListener.invoke(false)
        }

        val item_sure = contentView.findViewById<TextView>(R.id.item_sure)
        item_sure.paint.isFakeBoldText = true
        item_sure.setTextColor(ResourceUtils.getColor2(R.color.color_FF035B))
        item_sure.text = "同意赠送"
        item_sure.setOnClickListener {
            onResultListener.invoke(true)
        }

        setCanceledOnTouchOutside(true)
        setHeightRatio(0.47) //设置下自定义高

        return contentView
    }
}
