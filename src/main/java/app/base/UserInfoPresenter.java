/*
 * Loads the current user's info for a BaseFragment2 view. The request is bound to the fragment
 * lifecycle and passed through the shared HttpClientManager transformers. The result goes to
 * onUserInfoLoaded, while errors go through the inherited error handler to showError.
 */
package app.base;

import com.solravo.app.model.bean.UserInfo;

import app.net.api.ApiException;
import app.net.api.HttpClientManager;

import app.api.ApiClient;

/**
 * 负责为 Fragment 拉取个人信息
 */

public abstract class UserInfoPresenter<T extends BaseFragment2> extends BaseMvpPresenter<T> {

    /**
     * Separate from the inherited appState; the constructor leaves it null.
     */
    public AppState appState2;

    public UserInfoPresenter(AppState appState) {
        super(appState);
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo() {
        ApiClient.getCachedService()
                .getUserInfo()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new app.net.api.ApiObserver<UserInfo>(getErrorHandler()) {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        ((BaseFragment2) UserInfoPresenter.this.getView()).onUserInfoLoaded(userInfo);
                    }

                    @Override
                    public void onFailure(ApiException a1) {
                    }
                });
    }
}
