package app.ui.account.presenter;

import android.text.TextUtils;

import com.solravo.app.base.App;
import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.model.bean.GuiMiResult;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.InputCodeCheckActivity;

import app.api.ApiClient;
import app.base.AppState;
import app.base.BindPhonePresenter;
import app.util2.LoopLog;
import app.util2.NetworkUtils;
import app.util2.UserSession;

import j.c.a.d.e;
import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import java.util.concurrent.TimeUnit;

import m.a.l_2;
import m.a.u0.c_2;

/**
 * Presenter for the code entry screen: it sends codes, runs the 45 second resend countdown and
 * submits codes for both login paths.
 */
public class InputCodeCheckPresenter extends BindPhonePresenter<InputCodeCheckActivity> {

    private static final String TAG = "InputCodeCheckPresent";
    private c_2 countDownDisposable;

    public InputCodeCheckPresenter(AppState appState) {
        super(appState);
    }

    private void updateCountdown(Long time) throws Exception {
        // Ticks run from 0 to 44, so the view shows 45 down to 1; for example, tick 10 shows 35.
        e().showCountdown((int) (45L - time));
    }

    private void onCountdownFinished() throws Exception {
        e().resetCodeTime();
    }

    /**
     * Call this when the view goes away so the timer stops pushing ticks to a dead view; it is
     * safe before startCountdown has ever run.
     */
    public void disposeCountdown() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    public void sendCode(String mobile) {
        e().showLoading();
        // Loading is dismissed on both outcomes, but no countdown is started here, unlike in
        // LoginPresenter.
        bindPhone(mobile, "86").g6(new b<BingPhoneBean>(f()) {

            @Override
            public void d(a errorInfo) {
                InputCodeCheckPresenter.this.e().dismissLoading();
            }

            @Override
            public void e(BingPhoneBean ans) {
                InputCodeCheckPresenter.this.e().dismissLoading();
                InputCodeCheckPresenter.this.e().showToast("发送成功");

            }
        });

    }

    public void submitCode(String mobile, String code, String areaCode) {
        if(NetworkUtils.isNetworkUnavailable(e())){
            return;
        }
        e().showLoading();
        ApiClient.getCachedService().codeLogin(mobile, code, areaCode).v0(e().x()).v0(j_2.g()).v0(j_2.q())
                .g6(new b<UserInfo>(f()) {
                    @Override
                    public void d(a errorInfo) {
                        InputCodeCheckPresenter.this.e().dismissLoading();
                        j.c.a.h.b.a(TAG, "error ：" + "||code:" + errorInfo.a() + "||msg:" + errorInfo.b());
                    }

                    @Override
                    public void e(UserInfo userInfo) {
                        InputCodeCheckPresenter.this.e().dismissLoading();
                        // A user with no parent invitation code must enter one first, so only the
                        // token is stored and the user is not saved yet.
                        if (TextUtils.isEmpty(userInfo.getParent_invitation_code())) {
                            UserSession.saveToken(userInfo.getToken());
                            String savedToken = e.c(App.screenWidth()).g("token", "");
                            // The token is never logged; only whether a saved value exists, which
                            // is masked as "***".
                            LoopLog.logMessageOnly("Token: " + (TextUtils.isEmpty(savedToken) ? "" : "***"));
                            InputCodeCheckPresenter.this.e().goInvitationCode();
                        } else {
                            InputCodeCheckPresenter.this.e().saveUser(userInfo);
                        }
                    }
                });
    }

    public void startCountdown(){
        // This emits 45 ticks, 0 to 44, one second apart starting at once, and delivers them on
        // the main thread. A second call overwrites the handle without disposing the earlier
        // timer.
        countDownDisposable = l_2.o3(0L, 45L, 0L, 1L, TimeUnit.SECONDS)
                .i4(m.a.s0.d.a.c())

                .a2(time -> updateCountdown(time))
                .U1(() -> onCountdownFinished())
                .b6();
    }

    public void submitGuiMiCode(String mobile, String code, String region) {
        if(NetworkUtils.isNetworkUnavailable(e())){
            return;
        }
        e().showLoading();
        ApiClient.getCachedService().guiMiCodeLogin(mobile, code, region).v0(e().x()).v0(j_2.g()).v0(j_2.q())
                .g6(new b<GuiMiResult>(f()) {
                    @Override
                    public void d(a errorInfo) {
                        InputCodeCheckPresenter.this.e().dismissLoading();
                    }

                    @Override
                    public void e(GuiMiResult got) {
                        InputCodeCheckPresenter.this.e().dismissLoading();
                        // The token is read before the null check, so a null result fails here
                        // instead of reaching the invitation code branch.
                        String token = got.getToken();
                        if (got== null || got.getUser() == null || TextUtils.isEmpty(got.getUser().getParent_invitation_code())) {
                            UserSession.saveToken(token);
                            InputCodeCheckPresenter.this.e().goInvitationCode();
                        } else {
                            // The token is copied onto the user so that onCodeVerified receives a
                            // user carrying its own token.
                            got.getUser().setToken(token);
                            InputCodeCheckPresenter.this.e().onCodeVerified(got);
                        }

                    }
                });
    }
}
