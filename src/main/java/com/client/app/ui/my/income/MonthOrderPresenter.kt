package com.client.app.ui.my.income

import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.ui.my.income.IncomeForecastActivity

/**
 * Presenter of the income forecast screen. The screen only hosts MonthOrderFragment, which loads
 * its orders through app.presenter.monthorder.MonthOrderPresenter.
 */
class MonthOrderPresenter(appState: AppState) : ActivityPresenter<IncomeForecastActivity>(appState)
