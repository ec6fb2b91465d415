/*
 * Abstract LinearLayout base for bottom bars that keeps the creating context, a login flag and a
 * GoodsDetail. It offers subclasses a verifyStarBuy request, a login gate and a callback to the
 * FlagsCallback listener. Both requestData and checkLogin cast context to BaseActivity, so the bar
 * must be built with one.
 */
package com.solravo.app.interf;

import android.content.Context;
import android.widget.LinearLayout;

import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.GoodsDetail;

import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

import app.callback.FlagsCallback;
import app.api.ApiClient;
import app.util2.AppUtils;
import app.util2.LoginNavigator;

import io.reactivex.Flowable;

public abstract class BaseBottomBar extends LinearLayout {

    /**
     * Null until setListener is called; notifyListener then does nothing.
     */
    private FlagsCallback listener;
    public boolean loggedIn;
    public Context context;
    public GoodsDetail goodsDetail;

    public BaseBottomBar(Context context, boolean loggedIn) {
        super(context);
        this.context = context;
        this.loggedIn = loggedIn;
    }

    public void setListener(FlagsCallback listener) {
        this.listener = listener;
    }

    public Flowable<HttpResult> requestData(String goodsId) {
        // The request is bound to the activity's lifecycle, then checked for a failed result, then
        // given the io thread transformer. Callers subscribe to the returned Flowable.
        return ApiClient.getCachedService().verifyStarBuy(goodsId)
                .compose(((BaseActivity) context).bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer());
    }

    /**
     * Returns false on a fast double click. It opens login and returns false when loggedIn is
     * false.
     */
    public boolean checkLogin() {
        // The double-click test comes first, so a quick second tap returns false without opening
        // login again.
        if (AppUtils.isFastDoubleClick()) {
            return false;
        }
        if (!loggedIn) {
            LoginNavigator.LoginLauncher.startLogin((BaseActivity) context);
            return false;
        }
        return true;
    }

    public void notifyListener(boolean goShop, boolean share, boolean youPin) {
        if (listener != null) {
            listener.onChecked(goShop, share, youPin);
        }
    }

    public void setGoodsDetail(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onRelease() {

    }
}
