/*
 * Shows the user's oil-card balance, tips and rule images, and offers two ways to top up: buying
 * through a goods page or scanning a card code to bind it. initData wires the toolbar and buttons,
 * loads the static rule images, shows the loading state and asks OilCardPresenter for card data.
 * updateOilCardData takes the result, clears the loading and refresh indicators, copies the fields
 * into oilCardData and fills the views. The address stored there decides whether the pay button
 * first shows a rule dialog. A scan returns through onActivityResult into a confirm dialog that
 * calls presenter.bindOilCard, and a purchase reported by showPaySuccess or a "buy_complete" event
 * reloads the data and shows a success image.
 */
package com.solravo.app.ui.yijiayou

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.oilcard.OilCardData
import com.solravo.app.model.oilcard.OilCardInfo
import com.solravo.app.ui.capture.CaptureActivity
import com.solravo.app.ui.goods.NewGoodsInfoActivity
import com.solravo.app.utils.EventMessage
import app.map.OilCardPresenter
import app.config.showToast
import app.ui.dialog.AdDialog
import app.ui.dialog.TipDialog
import app.util2.AppUtils
import app.util2.DisplayUtils
import app.util2.GradientFactory
import app.util2.ImageLoadHelper
import app.util2.LoopLog

class OilCardActivity : BaseActivity<OilCardPresenter>() {
    /**
     * Starts empty and is filled only by updateOilCardData; in this class only its address is read
     * back, when the pay button is clicked.
     */
    private val oilCardData = OilCardData()
    /**
     * Appended as a query string to every image URL below, so each app version requests distinct
     * URLs and a cache keyed on the full URL does not reuse images across versions.
     */
    private val appVersionName = AppUtils.getAppPackageInfo().versionName
    private val freeBuyUrl = "https://cdn.shop.example/static/30@3x.png?$appVersionName"
    private val paySuccessUrl = "https://cdn.shop.example/static/200@3x.png?$appVersionName"
    private val rule1Url = "https://cdn.shop.example/app/sm_1@3x.png?$appVersionName"
    private val rule2Url = "https://cdn.shop.example/app/sm_2@3x.png?$appVersionName"

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val key = intent.getStringExtra("key")

        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_center).text = "示例加油卡"
        findViewById<TextView>(R.id.tv_right).text = "明细"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).setOnClickListener { OilCardDetailActivity.start(this) }
        //默认隐藏提示区域
        findViewById<RelativeLayout>(R.id.tipLl).visibility = View.GONE
        //购买立即充值
        findViewById<TextView>(R.id.pay).background = GradientFactory.createRadiusGradient("#FFFF6F4B", "#FFFFA54D", 23f)
        // The address is read at click time, so the button follows the latest data from
        // updateOilCardData rather than the empty value present during initData.
        findViewById<TextView>(R.id.pay).setOnClickListener { showRuleDialog(oilCardData.address) }
        findViewById<TextView>(R.id.startCapture).setOnClickListener { requestCameraPermission() }


        ImageLoadHelper.getInstance().displayImage(this, rule1Url, findViewById(R.id.explain1));
        ImageLoadHelper.getInstance().displayImage(this, rule2Url, findViewById(R.id.explain2));


        // Listeners are attached before the first load, and showLoading runs before
        // loadOilCardData so the indicator is visible until updateOilCardData hides it.
        initViews()
        initRefreshLayout()
        // 显示加载状态
        showLoading()
        // 加载加油卡数据
        loadOilCardData()

        // 首次领取免费加油卡时显示图片弹窗
        if (FREE_OIL_CARD_KEY == key) {
            showImageDialog(freeBuyUrl)
        }
    }

    private fun openGoodsPage() {
        // Opens the goods page with a fixed id and a second argument of "2"; both pay-button paths
        // end here.
        NewGoodsInfoActivity.start(this, "5230629252506342", "2")
    }

    private fun initViews() {
    }

    private fun initRefreshLayout() {
        // Pull-to-refresh only re-requests data; the spinner is turned off in updateOilCardData,
        // not here.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadOilCardData()
        }
    }

    private fun startLocating() {
        LoopLog.logMessageOnly("开始定位")
        showLoading()
    }

    private fun requestCameraPermission() {
        // Granted opens the scanner; a denial that may no longer be asked again shows a toast
        // pointing to settings; a denial that can still be asked does nothing.
        AppUtils.requestPermissionsDetailed(this, Manifest.permission.CAMERA)
            .subscribe { permission ->
                if (permission.granted) {
                    CaptureActivity.startForResult(this)
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    showToast("请去设置中开启相机权限")
                }
            }
    }

    private fun loadOilCardData() {
        presenter.loadOilCards()
    }

    private fun showRechargeDialog(oilCardInfo: OilCardInfo) {
        val tipDialog = TipDialog(this)
        tipDialog.setCancelText("取消")
        tipDialog.setContent("是否确认充值至该账户？")
        tipDialog.setSureText("确定充值")
        tipDialog.setTitleText("示例加油卡")
        tipDialog.setTitleVisible(true)
        // Confirming dismisses the dialog, shows loading and sends the scanned card's code to the
        // presenter; the indicator remains until something calls hideLoading, such as
        // updateOilCardData.
        tipDialog.setSureClickListener {
            tipDialog.dismiss()
            showLoading()
            presenter.bindOilCard(oilCardInfo.code)
        }
        tipDialog.show()
    }


    private fun showRuleDialog(data: String) {
        // With no address to show there is nothing to confirm, so the goods page opens directly.
        if (data.isNullOrEmpty()) {
            openGoodsPage()
            return
        }
        val tipDialog = TipDialog(this)
        tipDialog.setCancelText("取消")
        tipDialog.setContent(data)
        tipDialog.setSureText("确定充值")
        tipDialog.setTitleText("加油卡使用范围")
        tipDialog.setTitleVisible(true)
        tipDialog.setSureClickListener {
            tipDialog.dismiss()
            openGoodsPage()
        }
        tipDialog.show()
    }

    private fun showImageDialog(imgUrl: String) {
        AdDialog(this).apply {
            setImageUrl(imgUrl)
            // The 315 by 182 dp size is converted to pixels for the current screen density.
            setImageSize(DisplayUtils.dpToPx(315f), DisplayUtils.dpToPx(182f))
        }.show()
    }


    private fun checkLocationService() {
        //判断GPS是否开启
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked; if it is off, the code falls through to the dialog
        // that opens the system location settings.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Below Android M there are no runtime permissions, so locating starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppUtils.requestPermissionsWithRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { permission ->
                    if (permission.granted) {
                        startLocating()
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        showToast("请去设置中开启定位权限")
                    }
                }
            } else {
                startLocating()
            }
            return
        }
        val tipDialog = TipDialog(this)
        tipDialog.setCancelText("取消")
        tipDialog.setSureText("去开启")
        tipDialog.setContent("请开启位置信息,以便寻找附近油站")
        tipDialog.setTitleText("提示")
        tipDialog.setSureClickListener {
            tipDialog.dismiss()
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
        tipDialog.show()
    }

    /**
     * Returns true for a null context. On KitKat and later it reads LOCATION_MODE, so
     * battery-saving or device-only mode counts as enabled, only the off mode gives false, and a
     * missing setting gives false. Older versions treat any non-empty allowed-providers string as
     * enabled.
     */
    fun isLocationEnabled(context: Context?): Boolean {
        if (context == null) {
            return true // 无法判断，默认认为开启
        }

        // 判断位置服务是否开启（Android 4.4及以上）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val locationMode = try {
                // 获取定位模式（包括GPS和网络定位）
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                // 异常时直接返回false
                e.printStackTrace()
                return false
            }
            // 只要有一种定位模式开启，就返回true
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        } else {
            // Android 4.3及以下：通过已允许的位置提供者列表判断
            val locationProviders = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            // 列表非空则说明有位置服务开启
            return !TextUtils.isEmpty(locationProviders)
        }
    }

    override fun getLayoutId(): Int = R.layout.act_jiayou

    override fun createPresenter(): OilCardPresenter =
        OilCardPresenter(App.userStore)

    /**
     * 购买成功
     */
    fun showPaySuccess() {
        // Performs the same reload and success image as a successful "buy_complete" event.
        loadOilCardData();
        showImageDialog(paySuccessUrl)
    }


    /**
     * 添加或更新加油卡
     */
    fun updateOilCardData(data: OilCardData?) {
        // 隐藏加载状态
        hideLoading()
        // 停止刷新状态
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        // A null result leaves the earlier values and views in place, but the loading and refresh
        // indicators above are still cleared.
        data?.let {
            oilCardData.money = it.money
            oilCardData.nums = it.nums
            oilCardData.totalDiscount = it.totalDiscount
            oilCardData.tips = it.tips
            oilCardData.address = it.address
            // The tip area hidden in initData becomes visible only once data has arrived.
            findViewById<RelativeLayout>(R.id.tipLl).visibility = View.VISIBLE
            // 更新加油卡视图数据
            findViewById<OilCardView>(R.id.oilCardView).setData(it)
            findViewById<TextView>(R.id.tip).text = it.tips
            //加载动态图片
            if (!TextUtils.isEmpty(it.imgUrl)) {
                ImageLoadHelper.getInstance().displayImage(this, it.imgUrl, findViewById(R.id.explain3));
            }

        }

    }

    override fun onEventMessage(message: EventMessage?) {
        super.onEventMessage(message)
        // A null message fails this check through the safe call; only a code of 0 counts as
        // success.
        if ("buy_complete" == message?.eventType) {
            if (message?.code == 0) {
                loadOilCardData()
                showImageDialog(paySuccessUrl)
            }
        }
    }


    companion object {
        /**
         * Compared with the "key" extra in initData.
         */
        const val FREE_OIL_CARD_KEY = "get_free_oil_card";

        /**
         * An empty default means the free-card image dialog stays hidden; only FREE_OIL_CARD_KEY
         * passed here makes initData show it.
         */
        fun start(context: Context, firstGetFreeOilCard: String = "") {
            val intent = Intent(context, OilCardActivity::class.java)
            intent.putExtra("key", firstGetFreeOilCard)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the scanner's request code is handled, and resultCode is not checked; a return
        // without an Intent is ignored.
        if (requestCode == CaptureActivity.REQUESTCODE) {
            if (data == null) return;
            // Expects the scanner to put an OilCardInfo under "data"; the non-null cast throws if
            // that extra is missing or of another type.
            val result: OilCardInfo = data.getSerializableExtra("data") as OilCardInfo
            showRechargeDialog(result)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

}
