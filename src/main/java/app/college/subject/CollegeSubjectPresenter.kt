/*
 * Loads one page of college subjects for CollegeSubjectActivity by calling getSchoolList on the
 * cached API service, binding the request to the activity lifecycle and applying
 * HttpClientManager's result and IO-thread transformers before handing the list to the view.
 */
package app.college.subject

import com.solravo.app.model.BaseList
import com.solravo.app.model.colleage.Subject
import com.solravo.app.ui.college.list.CollegeSubjectActivity

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState

import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class CollegeSubjectPresenter(appConfig: AppState) :
    ActivityPresenter<CollegeSubjectActivity>(appConfig) {
    fun loadSubjectList(page: Int) {
        ApiClient.getCachedService()
                .getSchoolList(page)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<BaseList<Subject>?>(errorHandler) {
                override fun onSuccess(t: BaseList<Subject>?) {
                    this@CollegeSubjectPresenter.view.showSubjectList(t!!)
                }

                override fun onFailure(err: ApiException?) {}
            })
    }

}
