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
import app.util2.share.WeChatHelper;

import j.c.a.d.e;
import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import m.a.l_2;
import m.a.u0.c_2;

/**
 * Presenter for the main login screen, covering third-party login, SMS code login, the area code
 * list and the resend countdown.
 */
public class LoginPresenter extends BindPhonePresenter<LoginActivity> {

    private static final String TAG = "LoginPresent";
    private c_2 countDownDisposable;

    public LoginPresenter(AppState appState) {
        super(appState);
    }

    public void loginWithShareMedia(SHARE_MEDIA media) {
        // The callback passes (openId, nickname, iconurl, unionId), while shareLogin declares
        // (unionid, ..., openId), so the first and last values land in the parameters named the
        // other way round.
        WeChatHelper.WxInstallChecker.authorize(e(), media, (openId, nickname, iconurl, unionId) -> {
            onShareLogin(openId, nickname, iconurl, unionId);
        });
    }

    private void onShareLogin(String openId, String nickname, String iconurl, String unionId) {
        shareLogin(openId, nickname, iconurl, unionId);
    }

    private void updateCountdown(Long time) throws Exception {
        e().showCountdown((int) (45L - time));
    }

    private void onCountdownFinished() throws Exception {
        e().resetSendCode();
    }

    public void disposeCountdown() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    public void startCountdown() {
        countDownDisposable = l_2.o3(0L, 45L, 0L, 1L, TimeUnit.SECONDS)
                .i4(m.a.s0.d.a.c())

                .a2(time -> updateCountdown(time))
                .U1(() -> onCountdownFinished())
                .b6();
    }

    /**
     * Routing after the server replies: with no id or mobile, the user binds a phone; with no
     * parent invitation code, the user enters one; otherwise the user goes home.
     */
    private void shareLogin(String unionid, String nickname, String icon, String openId) {
        e().showLoading();
        ApiClient.getCachedService().thirdPartyLogin(unionid, nickname, icon, openId).v0(e().x()).v0(j_2.g()).v0(j_2.q())
                .g6(new b<UserInfo>(f()) {
                    @Override
                    public void d(a errorInfo) {
                        LoginPresenter.this.e().dismissLoading();
                        j.c.a.h.b.a(TAG, "error ：" + "||code:" + errorInfo.a() + "||msg:" + errorInfo.b());
                    }

                    @Override
                    public void e(UserInfo userInfo) {
                        LoginPresenter.this.e().dismissLoading();

                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                          // The token is stored before routing, so the binding and invitation
                          // screens can make authenticated calls.
                          e.c(App.screenWidth()).l("token", userInfo.getToken());
                        }
                        // getId() + "" is never empty, even for a null id, so only a null user or
                        // an empty mobile leads to phone binding.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getId() + "") || TextUtils.isEmpty(userInfo.getMobile())) {
                            LoginPresenter.this.e().goToBindingPhone();
                        } else {
                            if (TextUtils.isEmpty(userInfo.getParent_invitation_code())) {
                                LoginPresenter.this.e().goToInvitationCodeAfterLogin();
                            } else {
                                LoginPresenter.this.e().dismissAndGoHome(userInfo);
                            }
                        }

                    }
                });
    }

    /**
     * This never calls showLoading itself, yet it dismisses loading on both outcomes, so it also
     * clears any loading indicator a caller started.
     */
    public void loadAreaList() {
        ApiClient.getCachedService().getAreaList().v0(e().x()).v0(j_2.g()).v0(j_2.q())
                .g6(new b<List<AreaInfo>>(f()) {
                    @Override
                    public void d(a errorInfo) {
                        LoginPresenter.this.e().dismissLoading();
                        j.c.a.h.b.a(TAG, "error ：" + "||code:" + errorInfo.a() + "||msg:" + errorInfo.b());
                    }

                    @Override
                    public void e(List<AreaInfo> areaInfos) {
                        LoginPresenter.this.e().dismissLoading();
                        LoginPresenter.this.e().showAreaPicker(areaInfos);
                    }
                });
    }

    public void sendCode(String mobile, String areaCode) {
        bindPhone(mobile, areaCode).g6(new b<BingPhoneBean>(f()) {

            @Override
            public void d(a errorInfo) {
                // Only error code 2003 shows a toast; other send failures are only logged.
                if (errorInfo.a() == 2003) {
                    LoginPresenter.this.e().showToast("发送失败");
                }
                LoginPresenter.this.e().dismissLoading();
                j.c.a.h.b.a(TAG, "error ：" + "||code:" + errorInfo.a() + "||msg:" + errorInfo.b());
            }

            @Override
            public void e(BingPhoneBean ans) {
                LoginPresenter.this.e().showToast("发送成功");
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the resend button usable.
                startCountdown();
                LoginPresenter.this.e().dismissLoading();

            }
        });

    }

    public void loginWithPhone(String mobile, String code, String areaCode) {
        if(NetworkUtils.isNetworkUnavailable(e())){
            return;
        }
        e().showLoading();
        ApiClient.getCachedService().codeLogin(mobile, code, areaCode).v0(e().x()).v0(j_2.g()).v0(j_2.q())
                .g6(new b<UserInfo>(f()) {
                    @Override
                    public void d(a errorInfo) {
                        LoginPresenter.this.e().dismissLoading();
                        j.c.a.h.b.a(TAG, "error ：" + "||code:" + errorInfo.a() + "||msg:" + errorInfo.b());
                        // Error code 8888 sends the user to invitation code entry instead of just
                        // failing the login.
                        if(errorInfo.a()==8888){
                            LoginPresenter.this.e().goToInvitationCode();
                        }
                    }

                    @Override
                    public void e(UserInfo userInfo) {
                        LoginPresenter.this.e().dismissLoading();
                        // A response without a token neither saves anything nor navigates, so the
                        // user stays on the login screen with loading dismissed.
                        if (!TextUtils.isEmpty(userInfo.getToken())) {
                            UserSession.saveToken(userInfo.getToken());
                            LoginPresenter.this.e().goHomeWithUser(userInfo);
                        }
                    }
                });
    }
}
