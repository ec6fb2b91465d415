/*
 * Shows a paged list of orders for one order-center type. When it is opened with key 100, a tapped
 * order is handed back to the host activity as a result instead. onViewCreated reads the arguments
 * into key and mType, then builds the adapter and registers the paging callbacks. Those callbacks
 * ask OrderListPresenter for the page in currentPage, and the presenter answers through showOrders
 * or showNetworkError. showOrders replaces the whole list for page 1 and appends for any later
 * page, so currentPage must still equal the page that was requested.
 */
package app.order.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import app.base.BaseFragment2
import com.solravo.app.model.bean.OrderInfo
import com.solravo.app.model.bean.OrderList
import com.solravo.app.ui.order.detail.OrderInfoActivity
import com.solravo.app.ui.order.list.BaoPinOrderAdapter
import com.solravo.app.ui.order.list.BaoPinOrderGoodsAdapter
import com.solravo.app.ui.order.list.OrderActivity
import com.solravo.app.ui.order.list.OrderAdapter
import app.ui.popup.SimpleGridSpacingDecoration
import ui.state.EmptyState
import ui.state.LayoutState
import ui.state.LoadLayoutManager
import ui.state.LoadingState
import com.solravo.app.utils.EventMessage
import app.util2.DisplayUtils
import app.util2.LoopLog
import j.c.a.k.a
import k.m.a.b.b.j_2
import k.m.a.b.f.b
import k.m.a.b.f.d
import kotlinx.android.synthetic.main.fm_rcy.*

/**
 * 功能：订单列表
 */
class OrderListFragment : BaseFragment2<OrderListPresenter?>() //继承 基类 别改
{
    // Stays null until initRecyclerView runs, so every `!!` use in the click handlers and in
    // showOrders depends on onViewCreated having run first.
    private var orderAdapter: BaseQuickAdapter<OrderInfo, BaseViewHolder>? =
        null
    // Comes from the "key" argument. When it is 100, taps return the order through setResult(200)
    // and finish the host instead of opening details.
    private var key = 0
    private var isRefresh: Boolean = false
    // Page sent with each request. One paging callback resets it to 1 and the other adds one;
    // showOrders reads it to choose between replacing and appending.
    var currentPage = 1
    // Passed to both the presenter and OrderAdapter. It keeps its value when the "type" argument
    // matches no branch of the when.
    private var mType = 1
    private fun initRecyclerView() {
        //设置内边距
        fm_rcy.setPadding(DisplayUtils.dpToPx(12f), 0, DisplayUtils.dpToPx(12f), 0)
        //布局管理器——列表方向
        val manager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
        fm_rcy.layoutManager = manager
        // Only type 3 uses BaoPinOrderAdapter, plus a 10dp spacing decoration and a nested
        // goods-level click callback; every other type uses OrderAdapter.
        if (mType == 3) {
            fm_rcy.n(SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10f), false))
            orderAdapter = BaoPinOrderAdapter(null)
            (orderAdapter as BaoPinOrderAdapter).c { adapter, view, childPosition, parentPosition ->
                val orderInfo = orderAdapter!!.data[parentPosition]

                // parentPosition selects the order and childPosition selects the goods entry
                // inside the inner adapter, so the returned ids and title describe that goods
                // entry.
                if (key == 100) {
                    val goods =
                        (adapter as BaoPinOrderGoodsAdapter).data[childPosition]
                    val activity: OrderActivity? = t() as OrderActivity?
                    val intent = Intent()
                    intent.putExtra("key_order_id", goods.order_id.toString())
                    intent.putExtra("key_product_id", goods.product_id.toString())
                    intent.putExtra("key_order_type", goods.order_type)
                    intent.putExtra("key_title", goods.item_title)
                    activity!!.setResult(200, intent)
                    activity.finish()
                } else {
                    // Taps do nothing for type 1. Other types pass the order id, as a string, and
                    // the order type into the chain that names OrderInfoActivity.
                    if (mType == 1) {

                    } else {
                        a.f(hostActivity).w("id", orderInfo.order_id.toString()).p("type", orderInfo.order_type)
                            .A(OrderInfoActivity::class.java).e()
                    }
                }

            }
        } else {
            orderAdapter = OrderAdapter(null, key, mType)
        }
        fm_rcy.adapter = orderAdapter
        // This item-level listener is also set for type 3, so those rows have both listeners. It
        // returns the order's own fields, not a goods entry's.
        orderAdapter!!.setOnItemClickListener { adapter, view, i ->
            val orderInfo = orderAdapter!!.data[i]
            if (key == 100) {
                val activity: OrderActivity? = t() as OrderActivity?
                val intent = Intent()
                intent.putExtra("key_order_id", orderInfo.order_id.toString())
                intent.putExtra("key_product_id", orderInfo.product_id)
                intent.putExtra("key_order_type", orderInfo.order_type)
                intent.putExtra("key_title", orderInfo.item_title)
                activity!!.setResult(200, intent)
                activity.finish()
            } else {
                if (mType == 1) {

                } else {
                    a.f(hostActivity).w("id", orderInfo.order_id.toString()).p("type", orderInfo.order_type)
                        .A(OrderInfoActivity::class.java).e()
                }
            }
        }
    }

    private fun initRefreshLayout() {
        // Pull-to-refresh style restart: page 1 is requested, so showOrders will replace the list.
        fm_refreshLayout.n0(object : d {
            override fun m(refreshLayout: j_2) {
                currentPage = 1
                presenter!!.loadOrders(mType, currentPage)
            }

        })
        // Asks for the next page; for example, after pages 1 and 2 have loaded, this requests page
        // 3, and showOrders appends it.
        fm_refreshLayout.U(object : b {
            override fun g(refreshLayout: j_2) {
                currentPage++
                presenter!!.loadOrders(mType, currentPage)
            }

        })
        // Runs once after both callbacks are set up, and again from onMessageEvent.
        fm_refreshLayout.z()
    }

    // The fm_rcy layout is wrapped with loading and empty states. showOrders switches dialogHelper
    // between content and empty.
    override fun createContentView(): View? {
        //初始化状态布局管理器
        dialogHelper = LoadLayoutManager.Builder(hostActivity)
            .addState(LayoutState(R.layout.fm_rcy))
            .addState(LoadingState())
            .addState(EmptyState().setMessage("未购买商品"))
            .build()
        return dialogHelper.loadLayout
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        val view = view?.findViewById<RecyclerView>(com.qiannianai.app.R.id.fm_rcy)
        //获取订单中心类型
        val args = F()
        val type = args?.getInt("type")
        // Bundle.getInt yields 0 for an absent key, so a missing type leaves mType at 1.
        key = args?.getInt("key")!!
        // Types 1 to 4 map to themselves, 6 maps to 5 and 7 maps to 6. A type of 5 or any other
        // value leaves mType unchanged.
        when (type) {
            1 -> {
                mType = 1
            }
            2 -> {
                mType = 2
            }
            3 -> {
                mType = 3
            }
            4 -> {
                mType = 4
            }
            6 -> {
                mType = 5
            }
            7 -> {
                mType = 6
            }
        }
        // Must run before initRefreshLayout so that orderAdapter exists before any paging callback
        // can reach showOrders.
        initRecyclerView()
        initRefreshLayout()
        //检查组件
        LoopLog.logMessageOnly("订单0：" + fm_refreshLayout + "  " + fm_rcy)
        LoopLog.logMessageOnly("订单1：" + view)
    }

    override fun onMessageEvent(eventMessage: EventMessage) {
        LoopLog.logMessageOnly("订单列表收到：" + eventMessage.eventType + "   " + eventMessage.goodsType)
        if ("update_data" == eventMessage.eventType) {
            // Only the list whose mType equals the event's goodsType reloads.
            if (eventMessage.goodsType == mType) {
                fm_refreshLayout.z()
            }
        }

    }

    /**
     * 网络不可用时结束刷新和加载
     */
    fun showNetworkError() {
        fm_refreshLayout.k(true)
        fm_refreshLayout.K(true)
    }

    override fun createPresenter(): OrderListPresenter {
        return OrderListPresenter(App.mAppConfig)
    }

    //实现布局
    override fun getLayoutId(): Int {
        // Returns 0 because the view comes from createContentView.
        return 0
    }

    /**
     * 显示订单数据到UI
     */
    fun showOrders(orderList: OrderList) {

        isRefresh = true
        // For example, page 1 with no data shows the empty state, while page 3 with ten orders
        // adds them after the existing rows.
        if (currentPage == 1) {
            if (orderList.data == null || orderList.data!!.size == 0) {
                //显示空视图
                fm_refreshLayout.u()
                dialogHelper.showEmpty()
            } else {
                dialogHelper.showContent()
                //显示订单数据
                orderAdapter!!.setNewData(orderList.data)
            }
            //关闭下拉刷新动画
            fm_refreshLayout.k(true)
        } else {
            if (orderList.data == null || orderList.data!!.size == 0) {
                fm_refreshLayout.u()
            } else {
                //显示订单数据
                orderAdapter!!.addData(orderList.data)
            }
            //关闭下拉加载更多动画
            fm_refreshLayout.K(true)
        }
    }

}
