package com.solravo.app.presenter

import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.ui.welcome.SystemInfoActivity

/**
 * The system notice screen shows only what it was started with, so it requests nothing.
 */
class SystemInfoPresenter(appConfig: AppState) : ActivityPresenter<SystemInfoActivity>(appConfig)
