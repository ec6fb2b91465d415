package app.circle2

import com.solravo.app.model.BaseList
import com.solravo.app.model.MaterialContent
import com.solravo.app.model.MaterialLabel

import app.api.YmApi
import app.base.AppState
import app.base.UserInfoPresenter

import lib.mvp.core.net.ApiError
import lib.mvp.core.net.ApiSubscriber
import lib.mvp.core.net.ApiTransformers

class MaterialPresenter(appConfig: AppState) : UserInfoPresenter<MaterialView>(appConfig)
{
    //加载标签
    fun loadLabels()
    {
        // Each request is bound to the view's lifecycle before the API and scheduler transformers
        // run, so results stop arriving once the view is gone.
        YmApi.getYmService().publicityLabels
                .compose(mvpView.bindToLifecycle())
                .compose(ApiTransformers.apiTransformer())
                .compose(ApiTransformers.scheduler())
                .subscribe(object : ApiSubscriber<List<MaterialLabel>>(errorHandler)
                {
                    // Any failure, whatever the error, is reported to the view through the same
                    // onLoadFailed callback.
                    override fun onFail(error: ApiError?)
                    {
                        mvpView.onLoadFailed()
                    }

                    override fun onNext(list: List<MaterialLabel>?)
                    {
                        // The list is cast to MutableList rather than copied, and a null list is
                        // passed on as null.
                        mvpView.showLabels(list as MutableList<MaterialLabel>?)
                    }
                })
    }

    fun loadMaterialContents(id: Long, page: Int)
    {
        // The label id travels to the service as a string, so a Long such as 12 is sent as "12".
        YmApi.getYmService().getPublicityList(id.toString(), page)
                .compose(mvpView.bindToLifecycle())
                .compose(ApiTransformers.apiTransformer())
                .compose(ApiTransformers.scheduler())
                .subscribe(object : ApiSubscriber<BaseList<MaterialContent>>(errorHandler)
                {
                    override fun onFail(error: ApiError?)
                    {
                        mvpView.onLoadFailed()
                    }

                    // The page is handed over as received, including null, and the view decides
                    // how to append or replace it.
                    override fun onNext(list: BaseList<MaterialContent>?)
                    {
                        mvpView.showMaterialContents(list)
                    }

                })
    }

}
