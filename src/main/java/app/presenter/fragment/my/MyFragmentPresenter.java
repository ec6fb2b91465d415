package app.presenter.fragment.my;

import android.widget.Toast;

import com.solravo.app.model.CreditCard;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.my.MyUserCenterInfo;
import com.solravo.app.ui.fragment.my.MyFragment;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;

/**
 * 我的.
 *
 */
public class MyFragmentPresenter extends UserInfoPresenter<MyFragment> {


    public MyFragmentPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Errors go to the shared error handler and d() does nothing, so the view gets no callback on
     * failure.
     */
    @Override
    public void fetchUserInfo() {
        ApiClient.getCachedService()
                .getUserInfo()
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<UserInfo>(getErrorHandler()) {
                    @Override
                    public void e(UserInfo data) {
                        MyFragmentPresenter.this.e().onUserInfoLoaded(data);
                    }

                    @Override
                    public void d(a apiError) {

                    }
                });
    }

    /**
     * On failure only loading is dismissed. The card view keeps its previous state.
     */
    public void loadCreditCard() {
        ApiClient.getCachedService()
                .getCreditCard()
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<CreditCard>(getErrorHandler()) {
                    @Override
                    public void e(CreditCard data) {
                        MyFragmentPresenter.this.e().onCreditCardLoaded(data);
                    }

                    @Override
                    public void d(a apiError) {
                        MyFragmentPresenter.this.e().dismissLoading();
                    }
                });

    }

    /**
     * Same request as loadUserCenter, but with no shared error handler, so only the toast reports
     * failure.
     */
    public void loadUserCenterBasic() {
        ApiClient.getCachedService()
                .getUserCenter()
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyUserCenterInfo>() {
                    @Override
                    public void e(MyUserCenterInfo data) {
                        MyFragmentPresenter.this.e().updateUserInfo(data);
                    }

                    @Override
                    public void d(a apiError) {
                        Toast.makeText(MyFragmentPresenter.this.e().getContext(), "error", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Uses the shared error handler as well, so a failure may be reported both by the handler and
     * by the toast below.
     */
    public void loadUserCenter() {
        ApiClient.getCachedService()
                .getUserCenter()
                .v0(e().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<MyUserCenterInfo>(getErrorHandler()) {
                    @Override
                    public void e(MyUserCenterInfo data) {
                        MyFragmentPresenter.this.e().updateUserInfo(data);
                    }

                    @Override
                    public void d(a apiError) {
                        Toast.makeText(MyFragmentPresenter.this.e().getContext(), "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
