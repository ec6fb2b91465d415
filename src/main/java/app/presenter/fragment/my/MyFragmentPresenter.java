/*
 * Sends this screen's account requests and hands each result to the fragment: user info,
 * credit-card data and the user-center summary. Each method builds the same chain on the cached
 * service. The chain binds to the view's lifecycle, applies the result and IO-thread transformers,
 * then subscribes with an ApiObserver whose callbacks call back into the fragment. No state is
 * kept here; the AppState only goes to the UserInfoPresenter superclass.
 */
package app.presenter.fragment.my;

import android.widget.Toast;

import com.solravo.app.model.CreditCard;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.my.MyUserCenterInfo;
import com.solravo.app.ui.fragment.my.MyFragment;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;

/**
 * 我的.
 *
 */
public class MyFragmentPresenter extends UserInfoPresenter<MyFragment> {


    /**
     * The AppState is passed straight to UserInfoPresenter and nothing else is stored.
     */
    public MyFragmentPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Errors go to the shared error handler and onFailure does nothing, so the view gets no callback on
     * failure.
     */
    @Override
    public void fetchUserInfo() {
        ApiClient.getCachedService()
                .getUserInfo()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<UserInfo>(getErrorHandler()) {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // Success is the only path that reaches the view from this request.
                        MyFragmentPresenter.this.getView().onUserInfoLoaded(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {

                    }
                });
    }

    /**
     * Requests the credit-card data, and success hands it to onCreditCardLoaded. This method never
     * calls showLoading, yet failure calls dismissLoading while success does not, so on success
     * any loading state is left for the view to clear.
     */
    public void loadCreditCard() {
        ApiClient.getCachedService()
                .getCreditCardUrl()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<CreditCard>(getErrorHandler()) {
                    @Override
                    public void onSuccess(CreditCard data) {
                        MyFragmentPresenter.this.getView().onCreditCardLoaded(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        MyFragmentPresenter.this.getView().dismissLoading();
                    }
                });

    }

    /**
     * Makes the same request with the same callbacks as loadUserCenter. The only difference is
     * that this observer is built with no error handler argument, whereas loadUserCenter passes
     * getErrorHandler().
     */
    public void loadUserCenterBasic() {
        ApiClient.getCachedService()
                .getPersonCenter()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyUserCenterInfo>() {
                    @Override
                    public void onSuccess(MyUserCenterInfo data) {
                        MyFragmentPresenter.this.getView().updateUserInfo(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        // The toast takes the fragment's context at the moment the failure
                        // arrives, and it shows a fixed text rather than anything from apiError.
                        Toast.makeText(MyFragmentPresenter.this.getView().getContext(), "error", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Loads the user-center summary with the shared error handler attached. On success,
     * updateUserInfo receives the data; on failure, a short fixed toast is shown.
     */
    public void loadUserCenter() {
        ApiClient.getCachedService()
                .getPersonCenter()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyUserCenterInfo>(getErrorHandler()) {
                    @Override
                    public void onSuccess(MyUserCenterInfo data) {
                        MyFragmentPresenter.this.getView().updateUserInfo(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        Toast.makeText(MyFragmentPresenter.this.getView().getContext(), "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
