package app.core.main.ui.my.income

import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeActivity

/**
 * Presenter of the send-more income screen. The screen itself only hosts the tab fragments, which
 * load their lists through app.income.GiveMoreIncomePresenter.
 */
class GiveMoreIncomePresenter(appState: AppState) : ActivityPresenter<GiveMoreIncomeActivity>(appState)
