/*
 * Drives the goods detail screen: each public method sends one request and passes the outcome to
 * the NewGoodsInfoActivity returned by getView(). Most methods share one chain on the cached
 * service. bindToLifecycle ties the request to the view. Next comes either resultTransformer,
 * which hands the unwrapped payload to onSuccess, or checkResultTransformer, which hands over the
 * whole HttpResult. Then comes ioThreadTransformer, and the chain ends in an ApiObserver. Two
 * methods leave that chain: loadAppInterface builds its own OkHttp call and parses the JSON by
 * hand, and requestFreeGoods uses the plain service with explicit schedulers and branches on the
 * raw result code.
 */
package app.presenter.goods;

import android.text.TextUtils;
import android.widget.Toast;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import com.solravo.app.base.App;
import app.base.AppState;
import com.solravo.app.model.bean.AppInterfaceInfo;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.model.sdd.ShareMsg;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import app.util2.LoopLog;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpResult;
import app.net.api.HttpClientManager;

import java.io.IOException;
import java.util.List;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class GoodsDetailPresenter extends ActivityPresenter<NewGoodsInfoActivity> {
    /**
     * Hands the shared AppState to ActivityPresenter; every method below dereferences getView() as
     * soon as it runs, so each expects a view to be attached already.
     */
    public GoodsDetailPresenter(AppState appState) {
        super(appState);
    }

    /**
     * 加载商品详情
     */
    public void loadGoodsDetail(String code, String data_soure) {
        // resultTransformer strips the HttpResult envelope, so onSuccess gets the GoodsDetail.
        ApiClient.getCachedService()
                .getGoodsDetail(code, data_soure)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<GoodsDetail>() {
                        @Override
                        public void onFailure(ApiException apiException) {
                            // Failure hides the loading view and shows the error state with an
                            // empty message, so no server text reaches the user here, unlike
                            // loadGoodsInfo.
                            getView().hideLoading();
                            getView().showError("");
                        }

                        @Override
                        public void onSuccess(GoodsDetail goodsDetail) {
                            getView().showGoodsDetail(goodsDetail);
                        }
                });
    }

    /**
     * 分享商品
     */
    public void shareGoods(int type, String code) {
        // Fetches the share content for the given type and goods code; only the success path
        // reaches the view, through showShareMsg.
        ApiClient.getCachedService()
                .getShareMessage(type, code)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<ShareMsg>() {
                        @Override
                        public void onFailure(ApiException apiException) {
                            getView().hideLoading();
                            // A toast appears only when the server supplied a detail message;
                            // otherwise the failure just hides the loading view.
                            if (!TextUtils.isEmpty(apiException.getDetailMessage())) {
                                ToastUtil.showCenterToast(apiException.getDetailMessage());
                            }
                        }

                        @Override
                        public void onSuccess(ShareMsg shareMsg) {
                            getView().showShareMsg(shareMsg);
                        }
                });
    }


    public void loadAppInterface(String pageLayout) {
        // A new OkHttpClient is made for this call, and the request bypasses ApiClient, so no
        // lifecycle binding or transformer applies to it.
        OkHttpClient okHttpClient = new OkHttpClient();
        // The base URL comes from the shop.page.url system property with a fixed fallback, and
        // pageLayout is appended unchanged, so it must be a path relative to that base. The token
        // stored in SharedPref under "token" is sent as Authorization, as an empty string when
        // none is stored.
        Request build = new Request.Builder()
                .url(System.getProperty("shop.page.url", "https://shop-api.example/") + pageLayout)
                .addHeader("Authorization", SharedPref.getInstance(App.getAppContext()).getString("token", ""))
                .addHeader("Site", "app_mugwort")
                .addHeader("Site", "app_mugwort")
                .header("Platform", "")
                .build();
        Call call = okHttpClient.newCall(build);
        LoopLog.logMessageOnly("https://shop-api.example/"+pageLayout+"===");
        // enqueue runs the request asynchronously, so both callbacks below run on an OkHttp worker
        // thread, not the UI thread; network failures are dropped without telling the view.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is parsed and its data field read as a string before the code is
                    // checked, so a reply with no data key goes straight to the catch below and
                    // neither branch runs.
                    JSONObject jsonObject1=new JSONObject(response.body().string());
                    String data = jsonObject1.getString("data");

                    // Success is decided by the code field inside the body equalling 200, not by
                    // the HTTP status; Gson then maps the data string onto AppInterfaceInfo.
                    if (jsonObject1.getInt("code")==200){
                        Gson gson = new Gson();
                        AppInterfaceInfo typeActivityInfo = gson.fromJson(data, AppInterfaceInfo.class);
                        getView().showAppInterfaceInfo(typeActivityInfo);
                    }else{
                        // The server msg is shown through runOnUiThread because a toast needs the
                        // main thread; a JSONException there is rethrown unchecked since
                        // Runnable.run cannot declare it.
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ToastUtil.showToast(jsonObject1.getString("msg"));
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                    LoopLog.logMessageOnly("======="+response.body().string());
                } catch (Exception e) {
                    // Parse and I/O errors are only printed; the view gets no callback.
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 加入购物车
     */
    public void addToCart(String code) {
        // Always adds a quantity of 1 with the "add" action; checkResultTransformer only validates
        // the envelope, so onSuccess receives the raw HttpResult.
        ApiClient.getCachedService().addCartProduct(code, 1, "add")
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                        @Override
                        public void onFailure(ApiException exception) {
                            // Failure hides the loading view and toasts the server's detail
                            // message when there is one.
                            getView().hideLoading();
                            if (!TextUtils.isEmpty(exception.getDetailMessage())) {
                                ToastUtil.showToast(exception.getDetailMessage());
                            }
                        }

                        @Override
                        public void onSuccess(HttpResult data) {
                            // Success sets the cart flag to true directly rather than asking the
                            // server through checkCartCount, then shows a short success toast.
                            getView().hideLoading();
                            getView().setCartHasGoods(true);
                            ToastUtil.showReplacingToast("添加成功", Toast.LENGTH_SHORT);

                        }
                });
    }

    /**
     * 加载商品详情
     */
    public void loadGoodsInfo(String goodsNo, String source) {
        // Same endpoint and chain as loadGoodsDetail, but failure forwards the exception's detail
        // message to showError.
        ApiClient.getCachedService()
                .getGoodsDetail(goodsNo, source)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<GoodsDetail>() {
                        @Override
                        public void onFailure(ApiException exception) {
                            getView().hideLoading();
                            getView().showError(exception.getDetailMessage());
                        }

                        @Override
                        public void onSuccess(GoodsDetail data) {
                            getView().showGoodsDetail(data);
                        }
                });
    }

    /**
     * 加载相关商品
     */
    public void loadRelatedGoods(String code) {
        // Returns without any view callback when offline; the connectivity check uses the activity
        // as its Context.
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        ApiClient.getCachedService()
                .getRelatedProducts(code)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<GoodsDetail>>() {
                        @Override
                        public void onFailure(ApiException exception) {
                        }

                        @Override
                        public void onSuccess(List<GoodsDetail> goodsInfoList) {
                        }
                });
    }

    /**
     * 收藏商品
     */
    public void addFavorite(String code) {
        // Offline requests are dropped silently, as are server failures below; only success
        // reaches the view.
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        ApiClient.getCachedService()
                .addCollection(code)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                        @Override
                        public void onFailure(ApiException exception) {
                        }

                        @Override
                        public void onSuccess(HttpResult data) {
                            // The view receives the text to display; removeFavorite reports
                            // through the same showCollectResult with a different text.
                            getView().showCollectResult("收藏成功");
                        }
                });
    }

    /**
     * 取消收藏商品
     */
    public void removeFavorite(String code) {
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        ApiClient.getCachedService()
                .deleteCollection(code)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                        @Override
                        public void onFailure(ApiException exception) {
                        }

                        @Override
                        public void onSuccess(HttpResult data) {
                            getView().showCollectResult("已取消收藏");
                        }
                });
    }

    /**
     * 获取免费领取状态
     */
    public void requestFreeGoods(String code, String from_source) {

        // Uses the plain service with no resultTransformer or ApiObserver, so handleFreeGoodsResult
        // branches on the raw code itself. A stream error only hides the loading view.
        ApiClient.getPlainService().getFree(code, from_source)
                .compose(getView().bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    // Runs on the main thread because of observeOn above, so handleFreeGoodsResult
                    // may touch the view directly.
                    handleFreeGoodsResult(baseResponse);
                }, throwable -> {
                    getView().hideLoading();
                });

    }

    /**
     * Declared to throw so it can run inside the RxJava Consumer lambda, whose accept may throw;
     * anything thrown here is routed to the error lambda, which only hides the loading view.
     */
    private void handleFreeGoodsResult(HttpResult<FreeGoodsBuyInfo> baseResponse) throws Exception {
        getView().hideLoading();
        // Loading is hidden before branching so every outcome clears it. Code 200 opens the
        // send_url carried in data, 5002 passes the whole data object to showFreeGoodsBuyInfo, and
        // any other code toasts the server msg.
        if (baseResponse.getCode() == 200) {
            getView().openSendUrl(baseResponse.data.getSend_url());
        } else if (baseResponse.getCode() == 5002) {
            getView().showFreeGoodsBuyInfo(baseResponse.getData());
        } else {
            ToastUtil.showToast(baseResponse.msg);
        }

    }

    /**
     * 检查购物车状态
     */
    public void checkCartCount(int page) {
        // Requests the given page with a page size of 10 only to learn whether the cart has
        // anything in it; failure leaves the view's flag unchanged.
        ApiClient.getCachedService()
                .getCartList(page, 10)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<ShopCarList>() {
                        @Override
                        public void onFailure(ApiException exception) {
                        }

                        @Override
                        public void onSuccess(ShopCarList data) {
                            // A null result, a null list and an empty list all mean an empty cart:
                            // a page with 0 entries sets the flag false, one with 3 entries sets
                            // it true.
                            if (data == null || data.getData() == null || data.getData().size() == 0) {
                                getView().setCartHasGoods(false);
                            } else {
                                getView().setCartHasGoods(true);
                            }

                        }
                });
    }

    public void notifyArrival(String code) {
        ApiClient.getCachedService()
                .notifyArrival(code)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                        @Override
                        public void onFailure(ApiException exception) {
                        }

                        @Override
                        public void onSuccess(HttpResult data) {
                        }
                });

    }
}
