/*
 * Drives the code-entry screen: it resends an SMS code, verifies a submitted code through either
 * checkSms or activateGuiMi, and runs a 45-second resend countdown. Both verification paths split
 * on the parent invitation code. Without one, the token is saved through UserSession and the view
 * is sent to the invitation code step; with one, the user data goes to the view. The countdown's
 * subscription is kept in countDownDisposable so that disposeCountdown can stop it.
 */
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

import cn.droidlover.xdroidmvp.cache.SharedPref;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class InputCodeCheckPresenter extends BindPhonePresenter<InputCodeCheckActivity> {

    private static final String TAG = "InputCodeCheckPresent";
    /**
     * Holds the running countdown and stays null until startCountdown is first called.
     */
    private Disposable countDownDisposable;

    public InputCodeCheckPresenter(AppState appState) {
        super(appState);
    }

    private void updateCountdown(Long time) throws Exception {
        // Ticks arrive as 0 to 44, so the view shows 45 down to 1; for example, tick 3 shows 42.
        getView().showCountdown((int) (45L - time));
    }

    private void onCountdownFinished() throws Exception {
        getView().resetCodeTime();
    }

    /**
     * The null check covers a screen that is closed before any countdown was started.
     */
    public void disposeCountdown() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    public void sendCode(String mobile) {
        getView().showLoading();
        // Unlike the submit methods, this has no network check. The area code is fixed to "86",
        // and both outcomes dismiss the loading shown above.
        bindPhone(mobile, "86").subscribe(new ApiObserver<BingPhoneBean>(getErrorHandler()) {

            @Override
            public void onFailure(ApiException errorInfo) {
                InputCodeCheckPresenter.this.getView().dismissLoading();
            }

            @Override
            public void onSuccess(BingPhoneBean ans) {
                InputCodeCheckPresenter.this.getView().dismissLoading();
                InputCodeCheckPresenter.this.getView().showToast("发送成功");

            }
        });

    }

    public void submitCode(String mobile, String code, String areaCode) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }
        getView().showLoading();
        ApiClient.getCachedService().checkSms(mobile, code, areaCode).compose(getView().bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<UserInfo>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException errorInfo) {
                        InputCodeCheckPresenter.this.getView().dismissLoading();
                        LoopLog.logTagMessage(TAG, "error ：" + "||code:" + errorInfo.getCode() + "||msg:" + errorInfo.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        InputCodeCheckPresenter.this.getView().dismissLoading();
                        // An empty parent invitation code marks a user who still needs an inviter,
                        // so only the token is kept and saveUser is not called.
                        if (TextUtils.isEmpty(userInfo.getParent_invitation_code())) {
                            UserSession.saveToken(userInfo.getToken());
                            // Reads the token back from SharedPref under "token" and logs only
                            // whether it is present, masking the value as "***".
                            String savedToken = SharedPref.getInstance(App.getAppContext()).getString("token", "");
                            LoopLog.logMessageOnly("Token: " + (TextUtils.isEmpty(savedToken) ? "" : "***"));
                            InputCodeCheckPresenter.this.getView().goInvitationCode();
                        } else {
                            InputCodeCheckPresenter.this.getView().saveUser(userInfo);
                        }
                    }
                });
    }

    public void startCountdown(){
        // intervalRange(0, 45, 0, 1, SECONDS) emits 45 ticks one second apart, the first at once,
        // then completes and lets the view reset its code timer. Ticks are delivered on the main
        // thread because each one updates the view.
        countDownDisposable = Flowable.intervalRange(0L, 45L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())

                .doOnNext(time -> updateCountdown(time))
                .doOnComplete(() -> onCountdownFinished())
                .subscribe();
    }

    public void submitGuiMiCode(String mobile, String code, String region) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }
        getView().showLoading();
        ApiClient.getCachedService().activateGuiMi(mobile, code, region).compose(getView().bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<GuiMiResult>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException errorInfo) {
                        InputCodeCheckPresenter.this.getView().dismissLoading();
                    }

                    @Override
                    public void onSuccess(GuiMiResult got) {
                        InputCodeCheckPresenter.this.getView().dismissLoading();
                        String token = got.getToken();
                        // A missing user or parent invitation code sends the flow to the
                        // invitation step with just the token saved. Otherwise the token is copied
                        // onto the user before the whole result goes to the view.
                        if (got== null || got.getUser() == null || TextUtils.isEmpty(got.getUser().getParent_invitation_code())) {
                            UserSession.saveToken(token);
                            InputCodeCheckPresenter.this.getView().goInvitationCode();
                        } else {
                            got.getUser().setToken(token);
                            InputCodeCheckPresenter.this.getView().onCodeVerified(got);
                        }

                    }
                });
    }
}
