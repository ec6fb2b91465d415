package app.ui.account.presenter;

import com.solravo.app.model.bean.InvitePeopleInfoBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.InvitationCodeActivity;

import app.api.ApiClient;
import app.base.AppState;
import app.base.BindPhonePresenter;
import app.util2.NetworkUtils;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

/**
 * Presenter for the invitation code screen: it binds a code to a mobile number and looks up who a
 * code belongs to.
 */
public class InvitationCodePresenter extends BindPhonePresenter<InvitationCodeActivity> {
    public InvitationCodePresenter(AppState appState) {
        super(appState);
    }

    public void bindInvitationCode(String mobile, String code) {
        if(NetworkUtils.isNetworkUnavailable(e())){
            return;
        }
        ApiClient.getCachedService().bindInvitationCode(mobile, code).v0(e().x()).v0(j_2.g()).v0(j_2.q()).g6(new b<UserInfo>(f()) {
            @Override
            public void d(a errorInfo) {
                // Only the error path dismisses loading; success leaves that to onBindSuccess in
                // the view.
                InvitationCodePresenter.this.e().dismissLoading();
            }

            @Override
            public void e(UserInfo userInfo) {
                InvitationCodePresenter.this.e().onBindSuccess(userInfo);
            }
        });
    }

    /**
     * Looks up the inviter for a code; the result goes to onInviteInfo, so the view can confirm
     * before binding.
     */
    public void queryInvitedPeople(String invitationCode) {
        if(NetworkUtils.isNetworkUnavailable(e())){
            return;
        }
        ApiClient.getCachedService().getInvitePeopleInfo(invitationCode).v0(e().x()).v0(j_2.g()).v0(j_2.q()).g6(new b<InvitePeopleInfoBean>(f()) {
            @Override
            public void d(a errorInfo) {
                InvitationCodePresenter.this.e().dismissLoading();
            }

            @Override
            public void e(InvitePeopleInfoBean ans) {
                InvitationCodePresenter.this.e().onInviteInfo(ans);
            }
        });
    }
}
