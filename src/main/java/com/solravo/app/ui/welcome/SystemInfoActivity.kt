/*
 * Shows one system message: start puts the given SystemInfo into the "data" intent extra, and
 * initData reads it back and copies its title, vice title and time into the layout's text views.
 */
package com.solravo.app.ui.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.config.SystemInfo
import com.solravo.app.presenter.SystemInfoPresenter
import kotlinx.android.synthetic.main.act_system_info.*

class SystemInfoActivity : BaseActivity<SystemInfoPresenter>() {

    companion object {

        fun start(context: Context, systemInfo: SystemInfo) {
            val intent = Intent(context, SystemInfoActivity::class.java)
            intent.putExtra("data", systemInfo)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.act_system_info

    override fun initData(savedInstanceState: Bundle?) {
        // The non-null assertion throws if the activity was launched without the "data" extra, so
        // callers should go through start.
        val data: SystemInfo = intent.getParcelableExtra("data")!!
        msg_1.text = data.title
        msg_2.text = data.vice_title
        date.text = data.title_time
    }

    override fun createPresenter() = SystemInfoPresenter(App.userStore)

}
