/*
 * Drives LoginBindActivity's sign-in by phone and by WeChat. Every request is tied to the screen's
 * lifecycle and moved through the IO-thread transformer. Both logins go through the private login
 * helper, which shows loading, saves the token and then runs a LoggedIn step. bindLogin chains
 * check_sms to bindWx when an openId is present. thirdPartyLogin chains WeChatHelper's authorize
 * to wx_login and routes the user by which profile fields are empty. sendCode leaves sending to
 * BindPhonePresenter's bindPhone and adds only the countdown.
 */
package com.app.core.mvp.account;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.model.bean.AreaInfo;
import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.LoginBindActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import app.base.AppState;
import app.base.BindPhonePresenter;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;
import app.util2.UserSession;
import app.util2.wechat.WeChatHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter of the login variant that binds the WeChat profile its screen was started with to the phone that logs
 * in: area codes, the SMS code with its resend countdown, the SMS login followed by bind_wx, and WeChat login.
 */
public class LoginBindPresenter extends BindPhonePresenter<LoginBindActivity> {

    public LoginBindPresenter(AppState appState) {
        super(appState);
    }

    public void dismissLoading() {
        getView().dismissLoading();
    }

    public void loadAreaList() {
        ApiClient.getCachedService().getMobileAreaCodes().compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<AreaInfo>>(getErrorHandler()) {
                    // A failed area list stays silent; the picker simply does not open.
                    @Override
                    public void onFailure(ApiException error) {
                    }

                    @Override
                    public void onSuccess(List<AreaInfo> areas) {
                        getView().showAreaPicker(areas);
                    }
                });
    }

    /** Sends the code; once the server accepted it the button counts 45 s down before it can send again. */
    public void sendCode(String mobile, String areaCode) {
        bindPhone(mobile, areaCode).subscribe(new ApiObserver<BingPhoneBean>(getErrorHandler()) {
            @Override
            public void onFailure(ApiException error) {
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(BingPhoneBean ans) {
                getView().dismissLoading();
                getView().showToast("发送成功");
                // intervalRange emits 0 to 44, the first at once and then one a second, so
                // startCountdown receives 45, 44, ... 1, and resetSendCode follows the last tick.
                Flowable.intervalRange(0L, 45L, 0L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(getView().bindToLifecycle())
                        .doOnNext(time -> getView().startCountdown((int) (45L - time)))
                        .doOnComplete(() -> getView().resetSendCode())
                        .subscribe();
            }
        });
    }

    /** Logs the phone in with its code (check_sms), then binds the WeChat profile to it (bind_wx) when one came. */
    public void bindLogin(String code, String mobile, String openId, String nickname, String headImgUrl, int sex) {
        // openId goes to check_sms as well as to bindWx. When it is empty the login ends here and
        // no WeChat profile is bound.
        login(ApiClient.getCachedService().checkSms(code, mobile, openId), userInfo -> {
            if (TextUtils.isEmpty(openId)) {
                getView().handleUserInfoAndHideLoading(userInfo);
            } else {
                bindWx(userInfo, openId, nickname, headImgUrl);
            }
        });
    }

    private void bindWx(UserInfo userInfo, String openId, String nickname, String headImgUrl) {
        // The login's user info is held in the closure and reaches the screen only once the bind
        // succeeds. On failure only the loading ends, and the token saved by login stays.
        ApiClient.getCachedService().bindWx(openId, nickname, headImgUrl, "").compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer()).compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        getView().handleUserInfoAndHideLoading(userInfo);
                    }
                });
    }

    /** WeChat login (wx_login): no phone yet binds one, no inviter yet enters an invitation code, else the user is in. */
    public void thirdPartyLogin(SHARE_MEDIA media) {
        // The lambda runs only after the SDK returns a profile. A failed or cancelled
        // authorization never reaches wx_login, and loading starts only once login runs.
        WeChatHelper.WxInstallChecker.authorize(getView(), media, (openId, nickname, iconurl, unionId) ->
                login(ApiClient.getCachedService().wxLogin(openId, nickname, iconurl, unionId), userInfo -> {
                    // The phone is checked first: a user lacking both a phone and an inviter's
                    // code is sent to phone binding, not to the invitation code.
                    if (TextUtils.isEmpty(userInfo.getMobile())) {
                        getView().goToBindingPhone();
                    } else if (TextUtils.isEmpty(userInfo.getParent_invitation_code())) {
                        getView().goToInvitationCode();
                    } else {
                        getView().handleUserInfoAndHideLoading(userInfo);
                    }
                }));
    }

    /** Runs a login call; the user's token is kept first (the calls that follow need it), then {@code next} goes on. */
    private void login(Flowable<HttpResult<UserInfo>> call, LoggedIn next) {
        // Loading is shown here and dismissed on failure. On success each next step has to end it,
        // as handleUserInfoAndHideLoading does.
        getView().showLoading();
        call.compose(getView().bindToLifecycle()).compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<UserInfo>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        UserSession.saveToken(userInfo.getToken());
                        next.accept(userInfo);
                    }
                });
    }

    /** What follows a login. */
    private interface LoggedIn {
        void accept(UserInfo userInfo);
    }
}
