/*
 * Turns each connectivity broadcast into an EventMessage on the default EventBus. The type comes
 * from NetworkUtils' current check, not from the intent, so every broadcast posts one message even
 * when the state is unchanged. register attaches a new receiver to the application context for
 * CONNECTIVITY_ACTION.
 */
package com.solravo.app.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.util2.NetworkUtils
import com.solravo.app.base.App
import com.solravo.app.utils.EventMessage
import org.greenrobot.eventbus.EventBus

/**
 * Tells the open screens when the network goes away ("show_net_dialog") and comes back ("net_dialog_dismiss").
 */
class NetStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val msg = EventMessage()
        msg.eventType = if (NetworkUtils.isNetworkUnavailable(context)) "show_net_dialog" else "net_dialog_dismiss"
        EventBus.getDefault().post(msg)
    }

    companion object {
        fun register() {
            App.getAppContext().registerReceiver(NetStateReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }
}
