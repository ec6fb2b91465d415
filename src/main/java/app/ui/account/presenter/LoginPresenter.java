/*
 * Runs the login screen: a third-party login through WeChatHelper and wxLogin, an SMS login
 * through sendCode then loginWithPhone, and the area code list for the picker. A successful
 * sendCode starts a 45-second countdown whose subscription is kept in countDownDisposable until
 * disposeCountdown stops it. Each login result routes the view to phone binding, the invitation
 * code step or home, depending on which user fields are filled.
 */
package app.ui.account.presenter;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.AreaInfo;
import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.LoginActivity;

import app.api.ApiClient;
import app.base.AppState;
import app.base.BindPhonePresenter;
import app.util2.NetworkUtils;
import app.util2.UserSession;
import app.util2.wechat.WeChatHelper;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.util2.LoopLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BindPhonePresenter<LoginActivity> {

    private static final String TAG = "LoginPresent";
    /**
     * Stays null until startCountdown runs, which sendCode does on success.
     */
    private Disposable countDownDisposable;

    public LoginPresenter(AppState appState) {
        super(appState);
    }

    public void loginWithShareMedia(SHARE_MEDIA media) {
        // The authorize callback supplies openId, nickname, iconurl and unionId, which are
        // forwarded to the server login in that order.
        WeChatHelper.WxInstallChecker.authorize(getView(), media, (openId, nickname, iconurl, unionId) -> {
            onShareLogin(openId, nickname, iconurl, unionId);
        });
    }

    private void onShareLogin(String openId, String nickname, String iconurl, String unionId) {
        // Arguments pass by position, so openId lands in shareLogin's parameter named unionid and
        // unionId in the one named openId; wxLogin receives them in the callback's order.
        shareLogin(openId, nickname, iconurl, unionId);
    }

    private void updateCountdown(Long time) throws Exception {
        // Ticks run 0 to 44, so the view shows 45 down to 1; tick 10 shows 35.
        getView().showCountdown((int) (45L - time));
    }

    private void onCountdownFinished() throws Exception {
        // Runs once after the 45th tick, when the view's send-code state is reset.
        getView().resetSendCode();
    }

    public void disposeCountdown() {
        // The null check covers leaving the screen before any code was sent.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    public void startCountdown() {
        // Emits 45 ticks one second apart, the first immediately. They are observed on the main
        // thread because each one updates the view.
        countDownDisposable = Flowable.intervalRange(0L, 45L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())

                .doOnNext(time -> updateCountdown(time))
                .doOnComplete(() -> onCountdownFinished())
                .subscribe();
    }

    private void shareLogin(String unionid, String nickname, String icon, String openId) {
        getView().showLoading();
        ApiClient.getCachedService().wxLogin(unionid, nickname, icon, openId).compose(getView().bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<UserInfo>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException errorInfo) {
                        LoginPresenter.this.getView().dismissLoading();
                        LoopLog.logTagMessage(TAG, "error ：" + "||code:" + errorInfo.getCode() + "||msg:" + errorInfo.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        LoginPresenter.this.getView().dismissLoading();

                        // The token is written straight to SharedPref under "token" whenever it is
                        // present, before deciding where to route.
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                          SharedPref.getInstance(App.getAppContext()).putString("token", userInfo.getToken());
                        }
                        // No user or no mobile means the account must bind a phone first. A bound
                        // user without a parent invitation code goes to the invitation step;
                        // otherwise the view goes home with the user.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getId() + "") || TextUtils.isEmpty(userInfo.getMobile())) {
                            LoginPresenter.this.getView().goToBindingPhone();
                        } else {
                            if (TextUtils.isEmpty(userInfo.getParent_invitation_code())) {
                                LoginPresenter.this.getView().goToInvitationCodeAfterLogin();
                            } else {
                                LoginPresenter.this.getView().dismissAndGoHome(userInfo);
                            }
                        }

                    }
                });
    }

    public void loadAreaList() {
        // There is no network check or showLoading here. Both outcomes still dismiss loading, and
        // success hands the area list to the picker.
        ApiClient.getCachedService().getMobileAreaCodes().compose(getView().bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<AreaInfo>>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException errorInfo) {
                        LoginPresenter.this.getView().dismissLoading();
                        LoopLog.logTagMessage(TAG, "error ：" + "||code:" + errorInfo.getCode() + "||msg:" + errorInfo.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(List<AreaInfo> areaInfos) {
                        LoginPresenter.this.getView().dismissLoading();
                        LoginPresenter.this.getView().showAreaPicker(areaInfos);
                    }
                });
    }

    public void sendCode(String mobile, String areaCode) {
        // The area code comes from the caller, unlike the other sendCode methods, which fix it to
        // "86".
        bindPhone(mobile, areaCode).subscribe(new ApiObserver<BingPhoneBean>(getErrorHandler()) {

            @Override
            public void onFailure(ApiException errorInfo) {
                // Only error code 2003 gets a "send failed" toast; every failure dismisses loading
                // and is logged.
                if (errorInfo.getCode() == 2003) {
                    LoginPresenter.this.getView().showToast("发送失败");
                }
                LoginPresenter.this.getView().dismissLoading();
                LoopLog.logTagMessage(TAG, "error ：" + "||code:" + errorInfo.getCode() + "||msg:" + errorInfo.getDetailMessage());
            }

            @Override
            public void onSuccess(BingPhoneBean ans) {
                LoginPresenter.this.getView().showToast("发送成功");
                // The resend countdown starts only after the server has accepted the request.
                startCountdown();
                LoginPresenter.this.getView().dismissLoading();

            }
        });

    }

    public void loginWithPhone(String mobile, String code, String areaCode) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }
        getView().showLoading();
        ApiClient.getCachedService().checkSms(mobile, code, areaCode).compose(getView().bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<UserInfo>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException errorInfo) {
                        LoginPresenter.this.getView().dismissLoading();
                        LoopLog.logTagMessage(TAG, "error ：" + "||code:" + errorInfo.getCode() + "||msg:" + errorInfo.getDetailMessage());
                        // Error code 8888 is treated as a route rather than a plain failure, and
                        // the view goes to the invitation code step.
                        if(errorInfo.getCode()==8888){
                            LoginPresenter.this.getView().goToInvitationCode();
                        }
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        LoginPresenter.this.getView().dismissLoading();
                        // An empty token leaves the user on this screen with only the loading
                        // state dismissed.
                        if (!TextUtils.isEmpty(userInfo.getToken())) {
                            UserSession.saveToken(userInfo.getToken());
                            LoginPresenter.this.getView().goHomeWithUser(userInfo);
                        }
                    }
                });
    }
}
