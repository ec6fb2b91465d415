/*
 * Handles a tapped push notification by reading body.custom from the JSON in the intent's "body"
 * extra, then reopening the app's launch activity with that value as "push_message" and closing
 * itself.
 */
package com.solravo.app.ui.push

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.umeng.message.UmengNotifyClickActivity

class UMPushActivity : UmengNotifyClickActivity() {

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        val body = intent?.getStringExtra("body")
        val custom = JSON.parseObject(body).getJSONObject("body").getString("custom")
        val launchIntent = packageManager.getLaunchIntentForPackage("com.solravo.app")
        launchIntent?.putExtra("push_message", custom)
        launchIntent?.let { startActivity(it) }
        finish()
    }

}
