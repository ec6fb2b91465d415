package com.solravo.app.config.mvp.presenter

import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.share.ui.ShareActivity

/**
 * Presenter of the share screen; the poster is made on the device, so it loads nothing.
 */
class SharePresenter(appState: AppState) : ActivityPresenter<ShareActivity>(appState)
