/*
 * Hosts a WebView that shows either the app's own web pages or a URL passed in by the caller, and
 * bridges those pages to native features. initData picks the URL from the intent's type code.
 * Before the first load, configureWebSettings and setupWebView install the settings, the page and
 * chrome clients, and the JsInterface bridge registered as appInterface. Most bridge methods parse
 * a JSON argument holding a callback name, act on it, and post a Message to jsHandler. jsHandler
 * answers on the main thread by calling window.<callback> with a {code, data} object. File
 * choosing and image upload pass through onShowFileChooser or upload and then onActivityResult,
 * with filePathCallback and jsCallback holding the pending replies, while cookies for the loaded
 * URL's host are saved in onDestroy and restored by syncCookies for type 26.
 */
package com.solravo.app.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.model.ShareViewData;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.share.ui.NewInviteShareActivity;
import com.solravo.app.share.ui.ShareActivity;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.AppUrls;
import app.util2.UserSession;
import app.util2.ToastUtil;
import app.util2.share.ShareUtils;
import app.util2.ImageLoadHelper;
import app.util2.BannerActionDispatcher;
import app.util2.ImageUtils;
import app.util2.LoopLog;
import app.util2.LoginNavigator;
import app.util2.AppUtils;
import app.util2.ResourceUtils;
import app.util2.Navigator;
import app.util2.GradientFactory;
import app.util2.PhoneUtils;
import app.ui.dialog.ShareWithPhotoDialog;
import app.ui.dialog.CameraDialog;
import app.presenter.WebViewPresenter;

import app.navigation.ActivityRouter;

import io.reactivex.Observable;

public class WebViewActivity extends BaseActivity<WebViewPresenter> {
    /**
     * Bundle key under which each bridge method hands the page's JavaScript callback name to
     * jsHandler.
     */
    private static final String CALLBACK_KEY = "call_back";
    /**
     * Request code given to the image selector opened by upload; onActivityResult matches on it to
     * start the upload flow.
     */
    private static int requestCode = 7;
    /** Host of the app's own pages (types 12-24); a run points it elsewhere with -Dshop.site.url. */
    private static final String PAGE_HOST = System.getProperty("shop.site.url", "https://m.solravo.com/");
    @BindView(R.id.act_webView)
    public WebView mWebView;
    @BindView(R.id.tv_back_left)
    public TextView titleLeft;
    @BindView(com.qiannianai.app.R.id.tv_center)
    public TextView titleTv;
    @BindView(com.qiannianai.app.R.id.tv_right)
    public TextView rightTv;
    @BindView(com.qiannianai.app.R.id.right_iv)
    public ImageView rightIv;
    @BindView(R.id.free_buy_ll)
    public LinearLayout mFreeBuyLl;
    @BindView(R.id.free_buy)
    public TextView mBuyTv;
    @BindView(com.qiannianai.app.R.id.title_bar)
    public RelativeLayout parentTitleView;
    /**
     * Makes fullscreenContainer fill the whole decor view while a video is shown full screen.
     */
    public FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Created without a Looper, so the handler binds to the thread that builds the activity, which
     * is the main thread. Bridge methods run on a WebView background thread, and routing their
     * replies through here keeps evaluateJavascript and other view work on the main thread.
     */
    public Handler jsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            if (bundle != null) {
                String type = bundle.getString("type");
                if ("getToken".equals(type)) {
                    String token = bundle.getString("token");
                    String callback = bundle.getString(CALLBACK_KEY);
                    String currentUrl = mWebView.getUrl();
                    // A null current URL counts as a foreign page, so the token is blanked.
                    String currentHost = currentUrl == null ? null : extractHost(currentUrl);
                    if (currentHost == null || !(currentHost.equals(extractHost(PAGE_HOST))
                            || currentHost.equals(extractHost(AppUrls.FAQS_URL)))) {
                        token = "";
                    }
                    callbackWithData(callback, token);
                } else {
                    // Every other message type gets a plain success reply with empty data.
                    String callback = bundle.getString(CALLBACK_KEY);
                    callbackSuccess(callback);
                    // A message carrying key "code" also loads its Url with the user's invitation
                    // code appended.
                    if ("code".equals(bundle.getString("key"))) {
                        String url = bundle.getString("Url");
                        mWebView.loadUrl(url + UserSession.getInvitationCode());
                    }
                }
            }
        }
    };
    /**
     * Holds the uploaded image addresses. onActivityResult clears it before the presenter's upload
     * starts at index 0, and uploadImages sends it to the page.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Local paths returned by the image selector for the current upload batch.
     */
    public List<String> selectedImages;
    private String url;
    private String pendingUrl;
    /**
     * Page type code from the intent, -1 when absent. It selects the URL in initData and also
     * drives the fixed title for 27, payment statistics for 25 and the share button for 26.
     */
    private int type = -1;
    /**
     * Callback name saved by upload and getCurrentPosition for replies that arrive later. A second
     * call overwrites the first.
     */
    private String jsCallback;
    /**
     * Pending file-chooser callback. It must receive exactly one onReceiveValue, which
     * onActivityResult sends before clearing it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private String inviteCode;
    /**
     * customView, fullscreenContainer and customViewCallback are non-null together only while a
     * video is full screen.
     */
    private View customView = null;
    private FrameLayout fullscreenContainer = null;
    private WebChromeClient.CustomViewCallback customViewCallback = null;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so any Context, not only an Activity, can start the page.
     * Without a type extra, initData reads -1 and loads the given URL unchanged.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also passes a type code that initData may use to replace the URL with one
     * of the app's own pages.
     */
    public static void startWithType(Context context, String url, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", url);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passing false sets FLAG_FULLSCREEN and passing true clears it. showCustomView passes false
     * to hide the status bar for video, and exitFullscreen passes true to restore it.
     */
    private void setFullscreen(boolean enabled) {

        int flag = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Chooses the title-bar text. Type 27 always gets a fixed title, and a null title or one
     * starting with "http" is shown as empty. A longer title is cut: "ABCDEFGHIJKL" (12
     * characters) becomes "ABCDEFGHIJ...", while an 11-character title is shown whole.
     */
    private void updateTitle(String filng) {
        if (27 == type) {
            titleTv.setText("智能用卡");
            return;
        }
        if (filng == null) {
            titleTv.setText("");
            return;
        }
        titleTv.setText(filng.startsWith("http") || filng.startsWith("https") ? "" : filng.length() > 11 ? filng.subSequence(0, 10) + "..." : filng);
    }

    /**
     * CameraDialog receives the chooser callback. onActivityResult later completes
     * filePathCallback for requests 0 and 1, or with null on a cancelled result.
     */
    private void openImageChooser(ValueCallback<Uri[]> filePathCallback) {
        CameraDialog cameraDialog = new CameraDialog(this, filePathCallback);
        cameraDialog.show();
    }

    /**
     * Moves a video view into a black VideoContainer on the decor view, hides the WebView and
     * locks landscape. exitFullscreen undoes each step.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view can be shown at a time, so a second request is told at once that
        // its view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout winDecorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new VideoContainer(this);
        // Integer division picks the case. For a 1080x2340 portrait screen, 2340*9/(1080*16) =
        // 21060/17280 = 1, so the video is sized 1920x1080 from the shorter side. For 2340x1080,
        // 9720/37440 = 0, so it gets 2340x1316 from the longer side.
        int vertical = App.screenHeight * 9 / (App.screenWidth * 16) < 1 ? 0 : 1;
        if (vertical != 0) {
            int width = App.screenWidth > App.screenHeight ? App.screenHeight : App.screenWidth;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 16 / 9, width);
            params.gravity = Gravity.CENTER;
            fullscreenContainer.addView(view, params);
        } else {
            int height = App.screenHeight > App.screenWidth ? App.screenHeight : App.screenWidth;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(height, height * 9 / 16);
            params.gravity = Gravity.CENTER;
            fullscreenContainer.addView(view, params);
        }
        winDecorView.addView(fullscreenContainer, fullscreenParams);
        // Setting customView marks full-screen mode, which onKeyUp checks so Back leaves the video
        // before navigating.
        customView = view;
        mWebView.setVisibility(View.GONE);
        setFullscreen(false);
        customViewCallback = callback;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void showShareDialog() {
        ShareWithPhotoDialog shareDialog = new ShareWithPhotoDialog(this);
        // Share type 1 goes to a chat session and type 2 to a timeline; onShareChosen dismisses
        // the dialog afterwards.
        shareDialog.setOnShareListener(shareType -> onShareChosen(shareDialog, shareType));
        shareDialog.show();
        shareDialog.setPhotoVisible(false);
    }

    private void startLocating() {
        LoopLog.logMessageOnly("开始定位");
    }

    /**
     * When auth is "Y", a logged-out user is sent to login, and a user without a relation id is
     * sent to Navigator.openWebViewSq. In both cases the method stops there; otherwise url and
     * source go to Navigator.trackEventWithValue.
     */
    private void openThirdPartyApp(String auth, String url, String source) {
        if ("Y".equals(auth)) {
            if (!App.userStore.isLoggedIn()) {
                LoginNavigator.LoginLauncher.startLogin((BaseActivity<?>) context);
                return;
            }
            if (TextUtils.isEmpty(UserSession.getRelationId())) {
                Navigator.openWebViewSq(this);
                return;
            }
        }
        Navigator.trackEventWithValue(url, source);
    }

    /**
     * Builds javascript:window.cb({"code":200,"data":""}) for callback name cb and runs it; the
     * script's return value is ignored.
     */
    private void callbackSuccess(String callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", 200);
        map.put("data", "");
        String str = JSON.toJSONString(map);
        String js = "javascript:window." + callback + "(" + str + ")";
        mWebView.evaluateJavascript(js, value -> {

        });
    }

    /**
     * Token or other text goes in as a string, so the upload reply arrives as
     * {"code":200,"data":"{\"imgUrls\":[...]}"} and the page must parse data itself.
     */
    private void callbackWithData(String callback, String token) {
        LoopLog.logMessageOnly("参数：" + callback);
        Map<String, Object> map = new HashMap<>();
        map.put("code", 200);
        map.put("data", token);
        String str = JSON.toJSONString(map);
        String js = "javascript:window." + callback + "(" + str + ")";
        mWebView.evaluateJavascript(js, value -> {

        });
    }

    private String extractHost(String url) {
        String host = url.replace("http://", "");
        host = host.replace("https://", "");
        if (host.contains("/")) {
            host = host.substring(0, host.indexOf('/'));
        }
        return host;
    }

    private void exitFullscreen() {
        if (customView == null) {
            return;
        }
        // The custom view is notified only after the container is removed and the fields are
        // cleared, so showCustomView can accept a new view afterwards.
        setFullscreen(true);
        FrameLayout root = (FrameLayout) getWindow().getDecorView();
        root.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * JavaScript, DOM storage and file access are switched on because the bridge and the app's
     * pages depend on them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDefaultTextEncodingName("UTF -8");
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //设置缓冲模式
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);//设置字体
        webSettings.setAppCacheEnabled(true);//设置Web视图支持缓存策略
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);//设置定位数据
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置渲染
        webSettings.setLoadWithOverviewMode(true);//将图片调整到适合webView的大小
        webSettings.setTextZoom(100);//页面字体在web视图中所占百分比
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Allows http resources inside https pages on Android 5.0 and above, which block mixed
        // content by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //适配5.0不允许http和https混合使用情况
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Only after the user's consent does the user agent gain " Solravo/<versionName>" and
        // downloads get a handler; before that, downloads are left to the WebView's default
        // behavior.
        if (permissionAgreed) {
            String ua = webSettings.getUserAgentString();
            ua = ua + " Solravo/" + AppUtils.getAppPackageInfo().versionName;
            webSettings.setUserAgentString(ua);
            mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, length) -> handleDownload(url, userAgent, contentDisposition, mimetype, length));
        }
    }

    /**
     * Logs the download details and hands the URL to an external browser through a chooser instead
     * of downloading inside the app.
     */
    private void handleDownload(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long length) {
        LoopLog.logMessageOnly("U: " + downloadUrl + "   ag:" + userAgent + "  cd:" + contentDisposition + "  mi:" + mimetype + "  l:" + length);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(downloadUrl));
        startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    /**
     * Shares the url field set in initData, not the page currently shown, with the current page
     * title as both title and description.
     */
    private void onShareChosen(ShareWithPhotoDialog shareDialog, int shareType) {
        String shareTitle = mWebView.getTitle();
        if (shareType == 1) {
            ShareUtils.shareToSession(WebViewActivity.this, shareTitle, url, shareTitle, R.drawable.app_launcher);
        } else if (shareType == 2) {
            ShareUtils.shareToTimeline(WebViewActivity.this, shareTitle, url, shareTitle, R.drawable.app_launcher);
        }
        shareDialog.dismiss();
    }

    /**
     * Restores the cookie string that onDestroy saved into the "cookie" preferences. It splits the
     * string on ';' and sets each name=value pair on the host of pageUrl; when nothing has been
     * saved yet, no cookies are set.
     */
    public void syncCookies(String pageUrl) {
        SharedPreferences preferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String cookie = preferences.getString("cookies", "");
        if (!TextUtils.isEmpty(cookie)) {
            String[] strings = cookie.split(";");
            for (int i = 0; i < strings.length; i++) {
                int indexOf = strings[i].indexOf("=");
                String key = strings[i].substring(0, indexOf);
                String value = strings[i].substring(indexOf + 1);
                String str = key + "=" + value;
                CookieManager.getInstance().setCookie(extractHost(pageUrl), str);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("data");
        type = getIntent().getIntExtra("type", -1);
        inviteCode = getIntent().getStringExtra("code");
        configureWebSettings();
        setupWebView();

        // Types 12-19, 23 and 24 replace the intent's URL with an app page or agreement URL. Type
        // 22 only restyles the left button, and 26 adds a share button. All other types, including
        // 25, 27 and -1, load the intent's URL as given.
        switch (type) {
            case 12:
                url = PAGE_HOST + "app/video/index.html";
                break;
            case 13:
                rightTv.setVisibility(View.GONE);
                url = AppUrls.AGREEMENT_URL;
                break;
            case 14:
                url = PAGE_HOST + "app/faqs/index.html";
                break;
            case 15:
                url = PAGE_HOST + "app/invitation/index.html?code=" + inviteCode;
                break;
            case 16:
            case 17:
                url = PAGE_HOST + "app/customer/mugwort.html";
                break;
            case 18:
                url = PAGE_HOST + "app/rights/?role=" + UserSession.getRoleId();
                break;
            case 19:
                url = PAGE_HOST + "app/about/mugwort.html?version=" + AppUtils.getAppPackageInfo().versionName;
                break;
            case 22:
                // Type 22 shows a text "Close" button; onClick finishes on it directly instead of
                // going back in history.
                titleLeft.setText("关闭");
                titleLeft.setTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
                titleLeft.setTextSize(16); // 设置文字大小，单位为sp  
                titleLeft.setVisibility(View.VISIBLE);
                titleLeft.getPaint().setFakeBoldText(true);
                break;
            case 23:
                rightTv.setVisibility(View.GONE);
                url = AppUrls.PRIVACY_URL;
                break;
            case 24:
                url = PAGE_HOST + "app/viprights/index.html";
                break;
            case 26:
                mFreeBuyLl.setVisibility(View.VISIBLE);
                // Cookies are restored for the intent's URL before loadUrl runs, so the first
                // request already carries them.
                syncCookies(url);
                mBuyTv.setBackground(GradientFactory.INSTANCE.createRadiusGradient("#FFFCBE50", "#FFFDD45D", 25, GradientDrawable.Orientation.LEFT_RIGHT));
                mBuyTv.setText("分享红包");
                break;
        }
        LoopLog.logMessageOnly("加载Url: " + url);
        mWebView.loadUrl(url);
    }

    /**
     * Runs uploadImages on the main thread, since Observable.just emits on the thread it
     * subscribes on. The reply then goes to the callback that upload stored in jsCallback.
     */
    public void onUploadFinished() {
        LoopLog.logMessageOnly("上传完成");
        Observable.just(1).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(integer -> uploadImages(integer));
    }

    /**
     * Wraps imageUrls as {"imgUrls":[...]}, sends it as the data string of the success reply and
     * closes the loading indicator opened in onActivityResult.
     */
    private void uploadImages(Integer integer) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("imgUrls", imageUrls);
        String str = JSON.toJSONString(map);
        callbackWithData(jsCallback, str);
        dismissLoading();
    }

    @Override
    public void finish() {
        if (mWebView != null) {
            mWebView.stopLoading();
        }
        super.finish();
    }

    /**
     * Removes every cookie the WebView holds, for all sites.
     */
    public void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
    }

    public void setupWebView() {
        // Pages call the bridge as window.appInterface.<method>(json).
        mWebView.addJavascriptInterface(new JsInterface(), "appInterface");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                if (permissionAgreed && s.contains("ymmt_share=1")) {
                    rightIv.setImageResource(R.drawable.icon_share);
                    rightIv.setVisibility(View.VISIBLE);
                    rightIv.setOnClickListener(v -> onShareClick(v));
                }
            }

            private void onShareClick(View v) {
                showShareDialog();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LoopLog.logMessageOnly("加载完成:" + s);
                updateTitle(webView.getTitle());
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                LoopLog.logMessageOnly("错了11 " + errorCode + "  " + description + "  " + failingUrl);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LoopLog.logMessageOnly("错了00 " + error.getDescription() + "  " + request.getRequestHeaders().toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LoopLog.logMessageOnly("错了 " + errorResponse.getReasonPhrase() + "  " + request.getRequestHeaders().toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LoopLog.logMessageOnly("拦截URL:" + s);
                // Before consent, every link loads inside the WebView with no interception.
                if (!permissionAgreed) {
                    return false;
                }
                if (s.startsWith("tel:")) {
                    PhoneUtils.callPhone(WebViewActivity.this, s);
                    return true;
                }
                // App schemes cannot load in a WebView, so they go to an external app and the
                // method returns true. The "alipay" prefix also covers "alipays:".
                if (s.startsWith("weixin://wap/pay") || s.startsWith("alipays:") || s.startsWith("alipay") || s.startsWith("imeituan://") || s.startsWith("baidumap:")) {
                    LoopLog.logMessageOnly("mType:" + type + "   " + (type == 25));
                    // For type 25, a payment link (WeChat or Alipay) is also reported to the
                    // presenter before the app is opened.
                    if (type == 25) {
                        if (s.startsWith("weixin://wap/pay") || s.startsWith("alipays:") || s.startsWith("alipay")) {
                            getPresenter().postStatistics();
                        }
                    }
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(s));
                        startActivity(intent);
                    } catch (Exception localException) {
                        String msg = "";
                        if (s.startsWith("weixin://wap/pay")) {
                            msg = "请下载微信";
                        } else if (s.startsWith("alipays:")) {
                            msg = "请下载支付宝";
                        } else if (s.startsWith("imeituan://")) {
                            msg = "请下载美团";
                        } else if (s.startsWith("baidumap:")) {
                            msg = "请下载百度地图";
                        }
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showCenterToast(msg);
                        }
                    }
                    return true;
                }

                if (s.contains("/app/mpproduct")) {
                    // The lookbehind takes the value after "?id=" or "&id=" up to the next '&' or
                    // the end. For example, "/app/mpproduct?x=1&id=88&y=2" gives "88", which is
                    // opened as goods detail with mode 3.
                    final Pattern p = Pattern.compile("(?<=(\\?|&)id=).*?(?=&|$)");
                    final Matcher m = p.matcher(s);
                    if (m.find()) {
                        final String id = m.group();
                        Navigator.openGoodsDetail(WebViewActivity.this, id, 3);
                    }
                    // Product links are always consumed, even without an id, so they never load
                    // inside the WebView.
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                LoopLog.logMessageOnly("进度：" + i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                updateTitle(webView.getTitle());
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                if (!permissionAgreed) {
                    return true;
                }
                AppUtils.requestPermissionsWithRationale(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(result -> handlePermissionResult(valueCallback, result));
                return true;
            }

            // Granted: the callback is stored for onActivityResult and the chooser opens. Denied
            // but still askable: the chooser is answered with null. Permanently denied: a toast
            // asks the user to enable the permissions, then the answer is null.
            private void handlePermissionResult(ValueCallback<Uri[]> valueCallback, com.tbruyelle.rxpermissions2.Permission result) throws Exception {
                if (result.granted) {
                    // 权限通过，打开图片选择
                    filePathCallback = valueCallback;
                    openImageChooser(valueCallback);
                } else if (result.shouldShowRequestPermissionRationale) {
                    valueCallback.onReceiveValue(null);
                } else {
                    ToastUtil.showToast("请打开您的相册、相机使用权限");
                    valueCallback.onReceiveValue(null);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Only the app's own pages get the location, as only they get the token.
                String host = extractHost(origin);
                // The last argument, false, means the decision is not remembered, so the prompt is
                // decided again for each request.
                callback.invoke(origin, host.equals(extractHost(PAGE_HOST)) || host.equals(extractHost(AppUrls.FAQS_URL)), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }


    @OnClick({com.qiannianai.app.R.id.iv_back_left, R.id.tv_back_left, R.id.free_buy})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.qiannianai.app.R.id.iv_back_left) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }
            finish();
        } else if (id == R.id.tv_back_left) {
            finish();
        } else if (id == R.id.free_buy) {
            if (type == 26) {
                List<String> moreUrls = new ArrayList<>();
                moreUrls.add(url);
                ShareViewData info = new ShareViewData(moreUrls);
                ShareActivity.Companion.start(WebViewActivity.this, info);
            }
        }
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        if (req == requestCode && res == -1) {
            selectedImages = com.scrat.app.selectorlibrary.ImageSelector.getImagePaths(data);
            LoopLog.logMessageOnly("选择的图片数量：" + selectedImages.size());
            imageUrls.clear();
            showLoading();
            getPresenter().uploadImageAt(0);
            return;
        } else if (req == 1 && res == RESULT_OK) {
            // Without a pending chooser callback the result has nowhere to go, so the user is
            // warned and the page closes.
            if (filePathCallback == null) {
                ToastUtil.showCenterToast("照片上传异常，请重新操作");
                finish();
            } else {
                filePathCallback.onReceiveValue(new Uri[]{ImageUtils.ITEM_PHOTO_URI});
                filePathCallback = null;
            }
        } else if (req == 0 && res == RESULT_OK) {
            if (filePathCallback == null) {
                ToastUtil.showCenterToast("照片上传异常，请重新操作");
                finish();
            } else {
                Uri uri = data.getData();
                Uri[] results = new Uri[]{uri};
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
        // A cancelled result (0) of any request answers a pending chooser with null so the page
        // can open it again. When no chooser is pending, the activity shows a message and
        // finishes.
        if (res == 0) {
            if (filePathCallback == null) {
                ToastUtil.showCenterToast("出现异常，请重新操作");
                finish();
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

    }

    @Override
    public WebViewPresenter createPresenter() {
        return new WebViewPresenter(App.userStore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    public void onDestroy() {
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        if (jsHandler != null) {
            jsHandler.removeCallbacksAndMessages(null);
            jsHandler = null;
        }
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        // Saves the cookies for the host of the url field into the "cookie" preferences, where
        // syncCookies reads them back on a later type-26 page.
        String cookie = CookieManager.getInstance().getCookie(extractHost(url));
        SharedPreferences preferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cookies", cookie);
        editor.commit();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    exitFullscreen();
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returns false with no active or available network. On API 23+ it requires the active network
     * to be validated; on older releases it runs a three-packet ping and treats exit code 0 as
     * online, which blocks the calling thread until ping ends.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        if (!networkInfo.isAvailable()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Network nw = cm.getActiveNetwork();
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            return actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec("ping -c 3 www.baidu.com");
            int exitCode = process.waitFor();
            String process_str = "Process:" + exitCode;
            return (exitCode == 0);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Black full-screen holder for video views.
     */
    public class VideoContainer extends FrameLayout {
        public VideoContainer(@androidx.annotation.NonNull Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Methods called by page JavaScript on a WebView background thread. Most take {"callback":
     * name, "data": ...} JSON and reply through jsHandler; upload and getCurrentPosition keep the
     * callback in jsCallback and post nothing themselves.
     */
    public class JsInterface {
        @JavascriptInterface
        @Deprecated
        public void getUserinfo(String data) {
            String javaScript = "getUserinfoR:" + data;
        }

        @JavascriptInterface
        public void saveImage(String json) {
            String js = "SS：:" + json;
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            String url = jsonObject.getString("data");
            ImageLoadHelper.getInstance().saveImageUrl(WebViewActivity.this, url);
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            Message message = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "saveImage");
            message.setData(bundle);
            jsHandler.sendMessage(message);
        }

        @Deprecated
        @JavascriptInterface
        public void upload(String json) {
            String jSource = "uploadR:" + json;
            JSONObject jsonObject = JSON.parseObject(json);
            jsCallback = jsonObject.getString("callback");
            JSONObject jData = jsonObject.getJSONObject("data");
            int max = jData.getIntValue("max");
            com.scrat.app.selectorlibrary.ImageSelector.show(context, requestCode, max);
        }

        @JavascriptInterface
        public void switchTab(String object) {
            JSONObject json = JSON.parseObject(object);
            String callback = json.getString("callback");
            int data = json.getIntValue("data");
            ActivityRouter.from(WebViewActivity.this).setTargetClass(MainActivity.class).putInt2("toFm", data).start();
            Message message = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("type", "switchTab");
            bundle.putString(CALLBACK_KEY, callback);
            message.setData(bundle);
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void navigateTo(String json) {
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            JSONObject data = jsonObject.getJSONObject("data");
            String type = data.getString("type");
            String id = data.getString("id");
            String url = data.getString("url");

            Message message = jsHandler.obtainMessage();
            if (!"WEBVIEW".equals(type)) {
                if ("PRODUCT".equals(type)) {
                    Navigator.openGoodsDetail(WebViewActivity.this, id, 1);
                } else if ("VIPPRODUCT".equals(type)) {
                    Navigator.openGoodsDetail(WebViewActivity.this, id, 2);
                } else if ("INVITATION".equals(type)) {
                    NewInviteShareActivity.start(WebViewActivity.this, 15);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "navigateTo");
            message.setData(bundle);
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void navigate(String json) {
            LoopLog.logMessageOnly("navigateR:" + json);
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");

            String data = jsonObject.getString("data");
            BannerAndIconInfo navi = JSON.parseObject(data, BannerAndIconInfo.class);
            BannerActionDispatcher.INSTANCE.handleIconAction(WebViewActivity.this, navi);

            Message message = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "navigate");
            message.setData(bundle);
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void share(String json) {
            LoopLog.logMessageOnly("h5分享:  " + json);
            JSONObject shareInfo = JSON.parseObject(json);
            String callback = shareInfo.getString("callback");
            JSONObject shareData = shareInfo.getJSONObject("data");
            String to = shareData.getString("to");
            String url = shareData.getString("url");
            String type = shareData.getString("type");
            String title = shareData.getString("title");
            String image = shareData.getString("image");
            String description = shareData.getString("description");
            if ("WECHAT".equals(type)) {
                switch (to) {
                    case "TIMELINE":
                        ShareUtils.shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE, WebViewActivity.this, description, url, title, image);
                        break;
                    case "APPMESSAGE":
                        ShareUtils.shareWeb(SHARE_MEDIA.WEIXIN, WebViewActivity.this, description, url, title, image);
                        break;
                }
            }
            Message message = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "share");
            message.setData(bundle);
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void getCurrentPosition(String json) {
            LoopLog.logMessageOnly("Result: " + json);
            JSONObject jsonObject = JSON.parseObject(json);
            jsCallback = jsonObject.getString("callback");
            Observable.just(1).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(integer -> onLocationRequest(integer));
        }

        private void onLocationRequest(Integer integer) throws Exception {
            startLocating();
        }

        @JavascriptInterface
        public void launchApp(String json) {
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            JSONObject data = jsonObject.getJSONObject("data");
            String app = data.getString("type");
            String auth = data.getString("auth");
            String url = data.getString("url");
            if ("Y".equals(auth)) {
                String replace = data.getString("replace");
                if (!TextUtils.isEmpty(replace)) {
                    String[] replace1 = replace.split(",");
                    Object obj = UserSession.getLocalUserInfo();
                    Map map = AppUtils.getFieldValues(obj, replace1);
                    if (map != null) {
                        for (String key : replace1) {
                            url = url.replace("{" + key + "}", (CharSequence) map.get(key));
                        }
                    }
                }
            }
            switch (app) {
                case "TAOBAO":
                    openThirdPartyApp(auth, url, "taobao");
                    break;
                case "TMALL":
                    openThirdPartyApp(auth, url, "tmall");
                    break;
                case "OTHER":
                    break;
            }
            Message message = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "launchApp");
            message.setData(bundle);
            jsHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void setNavigationRight(String json) {
            String javaScript = "setNavigationRight:" + json;
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            JSONObject data = jsonObject.getJSONObject("data");
            String type = data.getString("type");
            String text = data.getString("text");
            String url = data.getString("url");
            switch (type) {
                case "WEBVIEW":
                    Observable.just(url).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(likeUrl -> setRightButton(text, likeUrl));
                    break;
                case "CALLBACK":
                    mWebView.post(() -> mWebView.evaluateJavascript(callback, value -> {

                    }));
                    break;
            }
            Message message = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "setNavigationRight");
            message.setData(bundle);
            jsHandler.sendMessage(message);
        }

        /**
         * Replaces any earlier click listener, so only the latest url is loaded.
         */
        private void setRightButton(String text, String url) throws Exception {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(text);
            rightTv.setTextSize(16);
            rightTv.setTextColor(ResourceUtils.getColor2(R.color.color_text));
            rightTv.setOnClickListener(v -> loadUrlOnClick(url, v));
        }

        private void loadUrlOnClick(String url, View v) {
            mWebView.loadUrl(url);
            rightTv.setVisibility(View.GONE);
        }

        @JavascriptInterface
        @Deprecated
        public void setNavigationTitle(String json) {
            String javaScript = "setNavigationTitle:" + json;
        }

        @JavascriptInterface
        public void getToken(String json) {
            LoopLog.logMessageOnly("getToken:" + json);
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            String token = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getAppContext()).getString("token", "");
            Message message = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "getToken");
            bundle.putString("token", token);
            message.setData(bundle);
            jsHandler.sendMessage(message);
        }


    }
}
