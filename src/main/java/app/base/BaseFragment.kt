/*
 * Provides a base for fragments: it inflates the layout from getLayoutId, manages lazily created
 * loading and network-error dialogs, and reacts to user info from a fragment-scoped view model.
 * EventBus registration runs from onCreate to onDestroy. The user-info observer is attached again
 * in each onViewCreated, bound to the view's lifecycle. A null user opens login; a non-null user
 * is saved globally. handleError turns error values into a login launch, nothing at all, or a
 * toast.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.dialog.LoadingDialog
import app.ui.dialog.NetErrorDialog
import app.util2.LoginNavigator
import app.util2.LoopLog
import app.util2.ToastUtil
import app.util2.UserSession
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.UserInfo
import com.solravo.app.utils.EventMessage
import j.c.a.j.a
import w.b.a.EventBus
import w.b.a.Subscribe
import w.b.a.ThreadMode

/**
 * 所有fragment的基类
 */
abstract class BaseFragment  : Fragment() {
    /**
     * Both dialogs are created on first use and reused after that, so repeated show and hide calls
     * act on a single instance.
     */
    private var mNoNetDialog: NetErrorDialog? = null
    private var loadDialog: LoadingDialog? = null

    /**
     * The viewModels() delegate scopes this model to the fragment, so it outlives view recreation
     * within the same fragment instance.
     */
    private val viewModel: BaseFragmentViewModel by viewModels()
    abstract fun getLayoutId(): Int
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }
    private fun showNoNetDialog(show: Boolean) {
        if (mNoNetDialog == null) {
            mNoNetDialog = NetErrorDialog(requireContext())
        }
        if (show) {
            mNoNetDialog?.show()
        } else {
            mNoNetDialog?.dismiss()
        }
    }
    fun observeUserInfo(savedInstanceState: Bundle?) {
        // Using viewLifecycleOwner instead of the fragment removes the observer when the view is
        // destroyed. This avoids duplicate callbacks after each onViewCreated.
        viewModel.userInfo.observe(viewLifecycleOwner) { userInfo ->
            onUserInfoReceived(userInfo)
        }
    }

    // 关闭加载弹窗
    fun dismissLoadDialog() {
        // The isShowing check makes this a no-op when the dialog was never created or is already
        // hidden.
        if (loadDialog?.isShowing == true) {
            loadDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps events delivered when the
        // view is recreated from the back stack without a new onCreate.
        EventBus.getDefault().register(this)
    }

    // 处理接收到的消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMessage(eventMessage: EventMessage) {
        LoopLog.logMessageOnly("BaseFragment收到消息：${eventMessage.eventType}")
        if ("show_net_dialog" == eventMessage.eventType) {
            showNoNetDialog(true)
            LoopLog.logMessageOnly("BaseFragment收到消息：显示网络弹窗")
        }
        if ("net_dialog_dismiss" == eventMessage.eventType) {
            showNoNetDialog(false)
            LoopLog.logMessageOnly("BaseFragment收到消息：取消网络弹窗")
        }
    }

    fun onUserInfoReceived(userInfo: UserInfo?) {
        dismissLoadDialog() // 关闭加载弹窗

        if (userInfo == null) {
            // 如果没有用户信息，跳转到登录页面并关闭当前页面
            val context = requireContext()
            LoginNavigator.LoginLauncher.launch(context)
            // The host is finished only when it is a BaseActivity. Any other host stays open
            // behind the login screen.
            if (context is BaseActivity) {
                context.finish()
            }
        } else {
            // 接收到用户信息，保存到全局
            App.userStore.currentUser.userInfo = userInfo
            UserSession.updateUserInfo(userInfo)


        }
    }

    // 显示加载弹窗
    fun showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = LoadingDialog(requireContext())
        }
        loadDialog?.show()
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUserInfo(savedInstanceState)

    }

    fun handleError(e: a) {
        // Branches on e.a(): 401 opens login, 4001 is intentionally silent, and any other value
        // shows e.b() as a toast.
        when (e.a()) {
            401 ->
                LoginNavigator.LoginLauncher.launch(requireContext())
            4001 ->{
                // 4001 不提示
            }

            else ->{
                ToastUtil.showToast(e.b())
            }
        }
    }

}
