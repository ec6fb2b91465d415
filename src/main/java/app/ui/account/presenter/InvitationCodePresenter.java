/*
 * Binds a user to an inviter by mobile number and invitation code, and fetches the invite
 * information for an invitation code through getRecommendUser. Each call is skipped while the
 * network is unavailable, is tied to the view's lifecycle and passes its result straight to the
 * view.
 */
package app.ui.account.presenter;

import com.solravo.app.model.bean.InvitePeopleInfoBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.InvitationCodeActivity;

import app.api.ApiClient;
import app.base.AppState;
import app.base.BindPhonePresenter;
import app.util2.NetworkUtils;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

public class InvitationCodePresenter extends BindPhonePresenter<InvitationCodeActivity> {
    public InvitationCodePresenter(AppState appState) {
        super(appState);
    }

    public void bindInvitationCode(String mobile, String code) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }
        // Success passes the bound UserInfo to onBindSuccess. Only failure dismisses the loading
        // state, which this method does not show itself.
        ApiClient.getCachedService().bindSuperior(mobile, code).compose(getView().bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer()).subscribe(new ApiObserver<UserInfo>(getErrorHandler()) {
            @Override
            public void onFailure(ApiException errorInfo) {
                InvitationCodePresenter.this.getView().dismissLoading();
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                InvitationCodePresenter.this.getView().onBindSuccess(userInfo);
            }
        });
    }

    public void queryInvitedPeople(String invitationCode) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }
        // Follows the same pattern as bindInvitationCode: the InvitePeopleInfoBean goes to
        // onInviteInfo, and failure only dismisses loading.
        ApiClient.getCachedService().getRecommendUser(invitationCode).compose(getView().bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer()).subscribe(new ApiObserver<InvitePeopleInfoBean>(getErrorHandler()) {
            @Override
            public void onFailure(ApiException errorInfo) {
                InvitationCodePresenter.this.getView().dismissLoading();
            }

            @Override
            public void onSuccess(InvitePeopleInfoBean ans) {
                InvitationCodePresenter.this.getView().onInviteInfo(ans);
            }
        });
    }
}
