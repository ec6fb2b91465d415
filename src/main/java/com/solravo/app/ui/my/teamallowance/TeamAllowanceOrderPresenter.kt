package com.solravo.app.ui.my.teamallowance

import app.base.ActivityPresenter
import app.base.AppState

/**
 * Presenter of the team allowance screen. The screen only hosts the tab fragments, which load their
 * orders through app.ui.teamallowance.TeamAllowanceOrderPresenter.
 */
class TeamAllowanceOrderPresenter(appState: AppState) : ActivityPresenter<TeamAllowanceOrderActivity>(appState)
