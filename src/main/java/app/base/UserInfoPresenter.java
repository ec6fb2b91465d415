package app.base;

import com.solravo.app.model.bean.UserInfo;

import j.c.a.j.a;
import j.c.a.j.j_2;

import app.api.ApiClient;

/**
 * 负责为 Fragment 拉取个人信息
 */

public abstract class UserInfoPresenter<T extends BaseFragment2> extends BaseMvpPresenter<T> {

    public AppState appState2;

    /**
     * appState2 is never assigned here; the state is held in the inherited appState.
     */
    public UserInfoPresenter(AppState appState) {
        super(appState);
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo() {
        // Same flow as the activity version, bound to the fragment lifecycle; the result goes back
        // to the fragment through onUserInfoLoaded.
        ApiClient.getCachedService()
                .getUserInfo()
                .v0(((BaseFragment2) e()).x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<UserInfo>(getErrorHandler()) {
                    @Override
                    public void e(UserInfo userInfo) {
                        ((BaseFragment2) UserInfoPresenter.this.e()).onUserInfoLoaded(userInfo);
                    }

                    @Override
                    public void d(a a1) {
                    }
                });
    }
}
