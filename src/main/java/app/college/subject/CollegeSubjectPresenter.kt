package app.college.subject

import com.solravo.app.model.BaseList
import com.solravo.app.model.colleage.Subject
import com.solravo.app.ui.college.list.CollegeSubjectActivity

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState

import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class CollegeSubjectPresenter(appConfig: AppState) :
    ActivityPresenter<CollegeSubjectActivity>(appConfig) {
    /**
     * The page number is passed to the request unchanged; no paging state is kept in this
     * presenter.
     */
    fun loadSubjects(page: Int) {
        ApiClient.getCachedService()
                .getSchoolList(page)
                .v0(view.x())
                .v0(j_2.g())
                .v0(j_2.q())
            .g6(object : b<BaseList<Subject>?>(errorHandler) {
                override fun e(t: BaseList<Subject>?) {
                    this@CollegeSubjectPresenter.view.showSubjectList(t!!)
                }

                // Left empty, so nothing reaches the view from here; the errorHandler given to the
                // constructor is the only other handling.
                override fun d(err: a?) {}
            })
    }

}
