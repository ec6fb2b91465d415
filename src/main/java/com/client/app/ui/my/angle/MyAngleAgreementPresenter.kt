package com.client.app.ui.my.angle

import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.ui.my.angle.MyAngleAgreementActivity

/**
 * Presenter of 我的合同 (MyAngleAgreementActivity), which loads and saves its image itself.
 */
class MyAngleAgreementPresenter(appState: AppState) : ActivityPresenter<MyAngleAgreementActivity>(appState)
