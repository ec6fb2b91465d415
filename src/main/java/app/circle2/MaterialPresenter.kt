/*
 * Fetches the material labels and the paged material list for one label, then hands the result or
 * a failure signal to the attached MaterialView. Both requests build the same chain: bind to the
 * view's lifecycle, unwrap the response with resultTransformer, apply ioThreadTransformer for
 * threading, and deliver through an ApiObserver built with the inherited errorHandler.
 */
package app.circle2

import com.solravo.app.model.BaseList
import com.solravo.app.model.MaterialContent
import com.solravo.app.model.MaterialLabel

import app.api.ApiClient
import app.base.AppState
import app.base.UserInfoPresenter

import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class MaterialPresenter(appConfig: AppState) : UserInfoPresenter<MaterialView>(appConfig)
{
    //加载标签
    fun loadLabels()
    {
        // The label request takes no arguments, so every call fetches the same full set of labels.
        ApiClient.getCachedService().publicityLabels
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<List<MaterialLabel>>(errorHandler)
                {
                    override fun onFailure(error: ApiException?)
                    {
                        // Both loaders report failure through this same onLoadFailed callback, so
                        // the view gets no sign of which request failed.
                        view.onLoadFailed()
                    }

                    override fun onSuccess(list: List<MaterialLabel>?)
                    {
                        view.showLabels(list as MutableList<MaterialLabel>?)
                    }
                })
    }

    fun loadMaterialContents(id: Long, page: Int)
    {
        // The label id is sent as its decimal string and page is passed through unchanged, e.g. id
        // 7 and page 2 request "7" and page 2.
        ApiClient.getCachedService().getPublicityList(id.toString(), page)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<BaseList<MaterialContent>>(errorHandler)
                {
                    override fun onFailure(error: ApiException?)
                    {
                        view.onLoadFailed()
                    }

                    override fun onSuccess(list: BaseList<MaterialContent>?)
                    {
                        // The BaseList goes to the view as received, including null.
                        view.showMaterialContents(list)
                    }

                })
    }

}
