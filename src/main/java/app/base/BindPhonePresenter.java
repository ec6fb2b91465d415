package app.base;

import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.BingPhoneBean;

import app.net.api.HttpClientManager;

import app.api.ApiClient;

import io.reactivex.Flowable;

/**
 * 专门处理手机号绑定 MVP 逻辑
 */

public class BindPhonePresenter<V extends BaseActivity> extends ActivityPresenter<V> {

    public BindPhonePresenter(AppState appState) {
        super(appState);
    }

    /**
     * The code passed to sendSms is fixed to "1"; the result is bound to the activity lifecycle
     * and passed through two shared HttpClientManager transformers.
     */
    public Flowable<BingPhoneBean> bindPhone(String phone, String captcha) {

        return ApiClient.getCachedService()
                .sendSms(phone, captcha, "1")
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer());
    }
}
