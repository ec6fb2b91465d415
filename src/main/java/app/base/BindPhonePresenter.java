package app.base;

import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.BingPhoneBean;

import j.c.a.j.j_2;

import app.api.ApiClient;

import m.a.l_2;

/**
 * 专门处理手机号绑定 MVP 逻辑
 */

public class BindPhonePresenter<V extends BaseActivity> extends ActivityPresenter<V> {

    public BindPhonePresenter(AppState appState) {
        super(appState);
    }

    /**
     * The code passed to sendSms is fixed to "1"; the result is bound to the activity lifecycle
     * and passed through two shared j_2 transformers.
     */
    public l_2<BingPhoneBean> bindPhone(String phone, String captcha) {

        return ApiClient.getCachedService()
                .sendSms(phone, captcha, "1")
                .v0(((BaseActivity) e()).x())
                .v0(j_2.g())
                .v0(j_2.q());
    }
}
