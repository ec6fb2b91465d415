/*
 * Fetches data for NewInviteShareActivity through two independent requests. Each request is bound
 * to the view's lifecycle and passed through the same result and thread transformers.
 */
package app.share.presenter;

import com.solravo.app.model.colleage.SubjectShareInfo;
import com.solravo.app.model.my.InviteFriend;
import com.solravo.app.share.ui.NewInviteShareActivity;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.util2.ToastUtil;

public class InviteSharePresenter extends ActivityPresenter<NewInviteShareActivity> {
  public InviteSharePresenter(AppState appState) {
    super(appState);
  }

  /**
   * Requests the invite source with the fixed arguments 1 and 100.
   */
  public void loadInviteFriends() {
    ApiClient.getCachedService().getInviteSource(1, 100)
        .compose(getView().bindLifecycle())
        .compose(HttpClientManager.resultTransformer())
        .compose(HttpClientManager.ioThreadTransformer())
        .subscribe(new ApiObserver<InviteFriend>() {
          @Override
          public void onSuccess(InviteFriend result) {
            getView().showInviteFriend(result);
          }

          @Override
          public void onFailure(ApiException error) {
            // On failure the view is still called, with null, so showInviteFriend must accept a
            // null argument.
            getView().showInviteFriend(null);
          }
        });
  }

  /**
   * Unlike loadInviteFriends, a failure here ends the screen: the error's detail message is shown
   * as a toast and the activity finishes.
   */
  public void shareSubject(long subjectId) {
    ApiClient.getCachedService().getCourseShare(subjectId)
        .compose(getView().bindLifecycle())
        .compose(HttpClientManager.resultTransformer())
        .compose(HttpClientManager.ioThreadTransformer())
        .subscribe(new ApiObserver<SubjectShareInfo>() {
          @Override
          public void onSuccess(SubjectShareInfo result) {
            getView().showSubjectShare(result);
          }

          @Override
          public void onFailure(ApiException error) {
            ToastUtil.showToast(error.getDetailMessage());
            getView().finish();
          }
        });
  }
}
