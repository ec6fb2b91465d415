/*
 * Uploads a signature bitmap, then confirms the agreement with the uploaded image's url.
 * uploadSign shows loading and starts the upload. Its success callback calls requestAgreement,
 * whose result gives the agreement url to SignActivity. The loading state is hidden on each of the
 * three exits: upload failure, request failure and request success.
 */
package app.angle

import android.graphics.Bitmap
import app.api.ApiClient
import app.api.ImageUploader
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.ToastUtil
import com.solravo.app.model.my.AgreementInfo
import com.solravo.app.ui.my.angle.SignActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class SignPresenter(appConfig: AppState) : ActivityPresenter<SignActivity>(appConfig) {

    // 提交签名并获取协议
    fun requestAgreement(url : String,agreementUrl : String) {

        ApiClient.getCachedService().confirmAngelContract(url,agreementUrl)
                .compose(view.bindLifecycle<HttpResult<AgreementInfo>>())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object : ApiObserver<AgreementInfo?>(errorHandler) {
                    override fun onFailure(ex: ApiException?) {
                        view.hideLoading()
                    }

                    override fun onSuccess(t: AgreementInfo?) {
                        view.hideLoading()
                        // Loading is hidden before the url is shown, and a null response gives a
                        // null url.
                        view.showAgreementUrl(t?.url)
                    }
                })
    }

    /**
     * The path parameter is a Bitmap, not a file path, and "0" is passed to upload as given.
     */
    fun uploadSign(path: Bitmap,agreementUrl: String){
        view.showLoading()
        ImageUploader.upload(path, "0", object : ImageUploader.UploadCallback {

            override fun onSuccess(imageUrl: String, key: String) {
                // The returned key is not used, and only the image url and the caller's
                // agreementUrl reach the server.
                requestAgreement(imageUrl,agreementUrl)
            }

            override fun onFailure(index: Int, key: String) {
                view.hideLoading()
                // An upload failure shows a toast and never reaches requestAgreement.
                ToastUtil.showToast("上传失败")
            }
        })
    }
}
