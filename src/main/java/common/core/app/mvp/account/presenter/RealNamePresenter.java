/*
 * The screen's three flows are independent: init fetches the account list and fills the form from
 * the first bank card in it, sendVerifyCode asks BindPhonePresenter to send the code and then runs
 * a countdown that the view shows, and updateBankCard (or saveBankCard, for a new card) posts the
 * form as one ApplyInfo. The only state is the countdown's Disposable. It is not tied to the
 * screen's lifecycle, so it keeps calling the view until it ends or release is called.
 */
package common.core.app.mvp.account.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solravo.app.model.bean.BankBean;
import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.model.my.ApplyInfo;
import com.solravo.app.ui.my.RealNameActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import app.base.AppState;
import app.base.BindPhonePresenter;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;
import app.util2.ToastUtil;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of the bank card form: fills it with the saved card (the withdraw account of type 3), sends the SMS code
 * to the card's reserved phone with a 60 s resend countdown, and saves the card as a withdraw account
 * (account_insert), a new one or the saved one changed.
 */
public class RealNamePresenter extends BindPhonePresenter<RealNameActivity> {

    /**
     * Type that marks a bank card: init filters on it and updateBankCard stamps it on every card
     * it sends.
     */
    private static final int BANK_CARD = 3;
    /**
     * Null until the first successful send, and left in place after disposal, which is harmless
     * because disposing twice does nothing.
     */
    private Disposable countdown;

    public RealNamePresenter(AppState appState) {
        super(appState);
    }

    public void init() {
        ApiClient.getCachedService().getAccountList()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<ApplyInfo>>() {
                    @Override
                    public void onSuccess(List<ApplyInfo> accounts) {
                        for (ApplyInfo info : accounts) {
                            // The return stops at the first match, so with several bank cards only
                            // the first is shown, and with none the form stays blank.
                            if (info.type == BANK_CARD) {
                                getView().fillBankInfo(toBank(info));
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException error) {
                    }
                });
    }

    /** The card as the form reads it: the account's fields, its holder's name under "name". */
    private static BankBean toBank(ApplyInfo info) {
        Gson gson = new Gson();
        // A Gson round trip: ApplyInfo fields whose JSON names BankBean also declares are copied,
        // and the rest are dropped on reading.
        JsonObject json = gson.toJsonTree(info).getAsJsonObject();
        // This overwrites any "name" the account already serialized; a null userName becomes JSON
        // null and leaves BankBean's name unset.
        json.addProperty("name", info.userName);
        return gson.fromJson(json, BankBean.class);
    }

    public void sendVerifyCode(String phone) {
        bindPhone(phone, "86").subscribe(new ApiObserver<BingPhoneBean>(getErrorHandler()) {
            @Override
            public void onSuccess(BingPhoneBean bean) {
                ToastUtil.showToast("发送成功");
                // Reached only on success, so a failed send starts no countdown.
                startCountdown();
            }

            @Override
            public void onFailure(ApiException error) {
            }
        });
    }

    private void startCountdown() {
        release();
        // Emits 0 to 59, the first at once and then one a second; 60 - time shows 60 at the tap
        // and 1 at 59 s, and completion resets the button, all on the main thread.
        countdown = Flowable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(time -> getView().showCountdown((int) (60L - time)))
                .doOnComplete(() -> getView().resetSendCode())
                .subscribe();
    }

    /** Stops the resend countdown. */
    public void release() {
        if (countdown != null) {
            countdown.dispose();
        }
    }

    public void saveBankCard(String province, String provinceCode, String city, String cityCode, int bankId, String branch,
                             String accountNumber, String name, String phone, String idCard, String verifyCode) {
        updateBankCard(null, province, provinceCode, city, cityCode, bankId, branch, accountNumber, name, phone, idCard, verifyCode);
    }

    /** Saves the card; recordId names the saved card to change, null makes a new one. */
    public void updateBankCard(String recordId, String province, String provinceCode, String city, String cityCode, int bankId,
                               String branch, String accountNumber, String name, String phone, String idCard, String verifyCode) {
        ApplyInfo card = new ApplyInfo();
        card.id = recordId;
        card.type = BANK_CARD;
        card.province = province;
        card.provinceCode = provinceCode;
        card.city = city;
        card.cityCode = cityCode;
        card.bankId = bankId;
        card.branch = branch;
        card.accountNumber = accountNumber;
        card.userName = name;
        card.mobile = phone;
        card.idCard = idCard;
        card.verifyCode = verifyCode;
        // Loading is dismissed on both success and failure, so every outcome of the request must
        // reach one of them.
        getView().showLoading();
        // checkResultTransformer hands the observer an HttpResult itself, where init's
        // resultTransformer hands on a list.
        ApiClient.getCachedService().insertAccount(card)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        getView().dismissLoading();
                        ToastUtil.showToast("保存成功");
                        getView().finish();
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        getView().dismissLoading();
                    }
                });
    }
}
