/*
 * Hosts the app's five-tab main screen: a pager of fragments that cannot be swiped and is driven
 * by a bottom navigation bar, plus the app-update flow and a clipboard search prompt. On start-up
 * initData asks the presenter for version and live-user data and subscribes to "data" bus events
 * from the download. It builds the pager before the navigation bar, because selecting the home
 * item calls vp.setCurrentItem. Update and search dialogs go through DialogManager, and neither is
 * queued while the other is showing. A confirmed update asks for storage permission, then starts
 * AppService to download; bus events drive the download dialog until the finished file reaches
 * installApk, which may detour through the unknown-sources settings screen and resume in
 * onActivityResult.
 */
package com.solravo.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.LiveUserInfo;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.bean.VersionInfo;
import app.presenter.MainPresenter;
import com.solravo.app.service.AppService;
import app.util2.AnalyticsUtils;
import com.solravo.app.ui.fragment.FindFragment;
import com.solravo.app.ui.fragment.GiftFragment;
import com.solravo.app.ui.fragment.HomeFragment;
import com.solravo.app.ui.fragment.my.MyFragment;
import com.solravo.app.ui.oilcard.OilCardFragment;
import com.solravo.app.ui.search.SearchResultActivity;
import app.util2.AppUtils;
import app.util2.BottomNavHelper;
import app.util2.DialogManager;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.utils.LocalStore;
import app.util2.LoginNavigator;
import app.util2.LoopLog;
import app.util2.RxBusUtils;
import app.util2.UserSession;
import com.solravo.app.widget.NoScrollViewPager;
import app.ui.dialog.DownloadDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.NewVersionDialog;
import app.ui.dialog.SearchDialog;

import io.reactivex.disposables.Disposable;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;

import app.navigation.ActivityRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<MainPresenter> {
    @BindView(R.id.vp)
    public NoScrollViewPager vp;

    @BindView(R.id.bottomNavigationView)
    public BottomNavigationView bottomNavigationView;

    private NewVersionDialog updateDialog;
    /**
     * Last version record given to handleVersionInfo; the update dialog, download dialog and
     * permission callback all read it, so they assume it was set first.
     */
    private VersionInfo versionInfo;
    private DownloadDialog downloadDialog;
    /**
     * Downloaded package, kept so onActivityResult and the retry button can install it again after
     * the settings detour.
     */
    private File apkFile;

    /**
     * Icon the home tab shows when selected; setHomeIconBack swaps it between the normal and
     * back-to-top icon, and the listener checks it to decide whether a home tap scrolls to the
     * top.
     */
    private int homeIcon = R.mipmap.icon_home_active;

    /**
     * True while home is the selected tab; updateMenuIcons clears it when another tab is picked,
     * so a home tap scrolls to top only when home was already selected.
     */
    private boolean isAtTop = true;

    private SearchDialog searchDialog;

    /**
     * 用于跳转到Fragment
     */
    private int toFragment;
    private FindFragment findFragment;
    private HomeFragment homeFragment;
    private Disposable disposable;

    /**
     * The toFm extra is read only in onNewIntent; initData ignores it. NEW_TASK lets callers pass
     * a context that is not an activity.
     */
    public static void startMain(Context context, int toFm) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("toFm", toFm);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The result goes to onStoragePermission, which starts the download only when permission is
     * granted.
     */
    private void requestStoragePermission() {
        AppUtils.requestStoragePermissions(this,
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(this::onStoragePermission);
    }

    private void search(String key) {
        // 记录搜索历史
        LocalStore.searchHistory.record(key);

        ActivityRouter.from(this)
                .setTargetClass(SearchResultActivity.class)
                .putString2("key", key)
                .start();
    }

    /**
     * Menu ids in pager order; index i matches fragment i in initViewPager and the positions used
     * in the listener and tabIdForPosition.
     */
    private int[] menuIds = {
            R.id.navigation_home,
            R.id.navigation_dashboard, R.id.youmi_oilcard, R.id.navigation_notifications, R.id.navigation_person
    };
    /**
     * Idle icons parallel to menuIds; updateMenuIcons never applies index 2, so the middle tab
     * keeps its own icon.
     */
    private int[] menuIcons = {
            R.mipmap.home,
            R.mipmap.gift,
            R.drawable.icon_video,
            R.mipmap.find,
            R.mipmap.my
    };

    /**
     * 底部导航栏切换监听
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    int position = -1;
                    switch (item.getItemId()) {
                        case R.id.navigation_home:
                            item.setIcon(homeIcon);
                            item.setTitle(homeIcon == R.mipmap.icon_home_back ? "回顶部" : "首页");
                            // Example: homeIcon is icon_home_back and isAtTop is still true from
                            // the last home tap, so home_scroll_top is posted besides the tab
                            // switch.
                            if (isAtTop && homeIcon == R.mipmap.icon_home_back) {
                                //移动到顶部
                                EventMessage message = new EventMessage();
                                message.setEventType("home_scroll_top");
                                EventBus.getDefault().post(message);
                            }
                            isAtTop = true;
                            position = 0;
                            break;
                        case R.id.navigation_dashboard:
                            item.setIcon(R.mipmap.gift_active);
                            position = 1;
                            break;
                        // The middle tab sets no active icon, and updateMenuIcons also leaves it
                        // untouched.
                        case R.id.youmi_oilcard:
                            position = 2;
                            break;
                        case R.id.navigation_notifications:
                            item.setIcon(R.mipmap.find_active);
                            position = 3;
                            break;
                        case R.id.navigation_person:
                            // The personal tab opens only for a logged-in user; otherwise login is
                            // launched and false keeps the previous selection, while a fast repeat
                            // tap returns early without launching login again.
                            if (App.userStore.isLoggedIn()) {
                                item.setIcon(R.mipmap.my_active);
                                position = 4;
                            } else {
                                if (AppUtils.isFastDoubleClick()) {
                                    return true;
                                }
                                LoginNavigator.LoginLauncher.startLogin(MainActivity.this);
                                return false;
                            }
                            break;
                    }

                    // Reached only after a case picked a position; the login branch returns before
                    // this point.
                    vp.setCurrentItem(position);
                    updateMenuIcons(position);
                    return true;
                }
            };

    /**
     * Resets every tab except the selected one and the middle tab to its idle icon; when home is
     * reset it also gets its plain title and isAtTop is cleared. Example: position 3 resets
     * indices 0, 1 and 4 and leaves 2 and 3.
     */
    private void updateMenuIcons(int position) {
        for (int i = 0; i < menuIds.length; i++) {
            if (i != position && i != 2) {
                MenuItem view = bottomNavigationView.getMenu().findItem(menuIds[i]);
                if (i == 0) {
                    isAtTop = false;
                    view.setTitle("首页");
                }
                view.setIcon(menuIcons[i]);
            }
        }
    }

    /**
     * The dialog is built once and reused; it is queued only when the search dialog is absent or
     * hidden, so it does not land on top of a showing search prompt.
     */
    private void showUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new NewVersionDialog(this)
                    .setListener(this::onUpdateConfirm);
        }

        if (searchDialog == null || !searchDialog.isShowing()) {
            int versionCode = AppUtils.getAppPackageInfo().versionCode;
            // 标记为强制升级,或当前版本号低于强制版本号时强制升级
            updateDialog.setForceUpdate((1 == versionInfo.getIs_force() || versionInfo.getForce_app_code() > versionCode));
            // Pipe characters in the release notes become line breaks.
            updateDialog.setSize(versionInfo.getApp_size())
                    .setName("V" + versionInfo.getApp_version())
                    .setContent(versionInfo.getContent().replace("|", "\n"));
            // Handed to DialogManager under the UPDATE_APK key instead of being shown directly.
            DialogManager.Companion.getMInstance().addDialog(DialogManager.Companion.getMInstance().getUPDATE_APK(), updateDialog);
        }
    }

    /**
     * Offers a search for clipboard text only when it is non-empty, differs from the text last
     * offered (stored under search_key), and is not in the saved history list. Example: copying
     * "abc" prompts on one resume; resuming with the same clipboard prompts again only if
     * search_key has changed.
     */
    private void checkClipboardSearch() {
        String text = AppUtils.getClipboardText();
        List list = SharedPref.getInstance(App.getContext()).getList("history", String.class);
        String lastKey = SharedPref.getInstance(App.getAppContext()).getString("search_key", "");
        if (!TextUtils.isEmpty(text) && !lastKey.equals(text) && !list.contains(text)) {
            showSearchDialog(text);
            SharedPref.getInstance(App.getAppContext()).putString("search_key", text);
        }
    }

    /**
     * 切换loading视图
     */
    private LoadingDialog loadingDialog;

    /**
     * Chooses by notification state: with notifications enabled, an existing LoadingDialog is
     * dismissed; with them disabled and LocalStore.searchHistory.isEnabled() false, the dialog is
     * shown and registered under the PUSHDIALOG key.
     */
    public void showLoading() {

        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else {
            if (!LocalStore.searchHistory.isEnabled()) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();

                DialogManager.Companion.getMInstance().addDialog(
                        DialogManager.Companion.getMInstance().getPUSHDIALOG(),
                        loadingDialog);
            }
        }


    }

    /**
     * Mirrors showUpdateDialog: content is set and queued only when the update dialog is not
     * showing, so an update prompt takes precedence over a clipboard search.
     */
    public void showSearchDialog(String content) {
        if (searchDialog == null) {
            searchDialog = new SearchDialog(this)
                    .setListener(this::onSearchClick);
        }
        if (updateDialog == null || !updateDialog.isShowing()) {
            searchDialog.setContent(content);
            DialogManager.Companion.getMInstance().addDialog(DialogManager.Companion.getMInstance().getSEARCHDIALOG(), searchDialog);
        }
    }

    /**
     * 确认升级
     */
    private void onUpdateConfirm(boolean confirm) {
        // Stops DialogManager showing further queued dialogs during the update; the download event
        // handler turns this off again for optional updates once the file arrives.
        DialogManager.Companion.getMInstance().setStopShow(true);
        requestStoragePermission();
    }

    /**
     * 搜索对话框点击搜索
     *
     * @param view
     */
    private void onSearchClick(View view) {
        String content = searchDialog.getContent();
        search(content);
        searchDialog.dismiss();
    }

    private void initBottomNav() {
        // A null tint keeps the icons' own colours, so the active and idle drawables appear as
        // drawn.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(navListener);
        BottomNavHelper.disableShiftMode(bottomNavigationView, context);
        // This selection runs navListener, which is why initViewPager must run first.
        bottomNavigationView.setSelectedItemId(R.id.navigation_home);
    }

    private void initViewPager() {
        // List order fixes each tab's position and must match menuIds.
        homeFragment = new HomeFragment();
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(homeFragment);
        fragments.add(new GiftFragment());
        fragments.add(new OilCardFragment());
        fragments.add(new FindFragment());
        fragments.add(new MyFragment());

        XFragmentAdapter adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, null);
        vp.setAdapter(adapter);
        // Keeps all four other pages alive, so switching tabs does not recreate them.
        vp.setOffscreenPageLimit(4);
        // Swiping is off; only the bottom bar changes pages.
        vp.setScroll(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Base initialisation runs only when a token is stored.
        String token = SharedPref.getInstance(this).getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            super.initData(savedInstanceState);
        }
        // Restores the user record written by onSaveInstanceState before the presenter is asked
        // for data.
        if (savedInstanceState != null) {
            UserInfo userInfo = (UserInfo) savedInstanceState.getSerializable("user_info");
            App.userStore.currentUser.userInfo = userInfo;
        }

        getPresenter().loadVersion();
        getPresenter().loadLiveUser();

        // Events tagged data carry a VersionInfo: without a file it reports progress, with a file
        // it marks a finished download.
        RxBusUtils.subscribeWithTag(this, "data", new RxBus.Callback<VersionInfo>() {
            @Override
            public void onEvent(VersionInfo versionInfo) {
                // Each progress event dismisses the update dialog and shows the download dialog,
                // creating it on first use.
                if (versionInfo.getFile() == null) {
                    updateDialog.dismiss();
                    //APP更新时
                    showDownloadDialog();
                    downloadDialog.setProgress(versionInfo.getProgress());
                } else {
                    // APP更新后
                    downloadDialog.setRetryEnabled(true);
                    // Forced updates keep the download dialog up and the queue paused; optional
                    // ones close it and resume DialogManager before installing.
                    if (MainActivity.this.versionInfo.getIs_force() == 0) {
                        downloadDialog.dismiss();
                        DialogManager.Companion.getMInstance().setStopShow(false);
                        DialogManager.Companion.getMInstance().showNextDialog();
                    }
                    apkFile = versionInfo.getFile();
                    installApk(apkFile);
                }
            }
        });

        initViewPager();

        initBottomNav();

        final Intent intent = getIntent();
        if (intent != null) {
            // Reposted as a sticky custom_ad_msg event, so a subscriber that registers later still
            // receives it.
            String customMsg = intent.getStringExtra("push_message");
            if (!TextUtils.isEmpty(customMsg)) {
                EventMessage eventMessage = new EventMessage();
                eventMessage.setEventType("custom_ad_msg");
                eventMessage.setMsg(customMsg);
                EventBus.getDefault().postSticky(eventMessage);
                LoopLog.logMessageOnly("透传消息已发");
            }

        }

        if (versionInfo != null) {
            handleVersionInfo(versionInfo);
        }

    }

    /**
     * Also selects the matching menu item, which runs navListener and refreshes the icons; for
     * example, position 0 after a logout.
     */
    public void setCurrentTab(int position) {
        vp.setCurrentItem(position);
        bottomNavigationView.setSelectedItemId(tabIdForPosition(position));
    }

    /**
     * The tab is redrawn at once only when home is selected; otherwise the new icon applies on the
     * next home tap.
     */
    public void setHomeIconBack(boolean isBack) {
        homeIcon = isBack ? R.mipmap.icon_home_back : R.mipmap.icon_home_active;

        if (isAtTop) {
            MenuItem view = bottomNavigationView.getMenu().findItem(menuIds[0]);
            view.setIcon(homeIcon);
            view.setTitle(isBack ? "回顶部" : "首页");
        }
    }

    /**
     * Request code that links the unknown-sources settings screen to onActivityResult.
     */
    private int installRequestCode = 99;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from that screen with RESULT_OK retries the install with the saved apkFile.
        if (requestCode == installRequestCode && resultCode == RESULT_OK) {
            openApk(apkFile);
        }
    }

    /**
     * 安装APK
     */
    private void installApk(File file) {
        // From Android O the app needs the per-app permission to install unknown sources; without
        // it the user is sent to settings and onActivityResult continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //在oreo中需要去开起应用的未知安装权限
            if (AppUtils.canInstallPackages()) {
                openApk(file);
            } else {
                String packageName = App.getContext().getPackageName();
                Uri packageURI = Uri.parse("package:" + packageName);
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, installRequestCode);
            }
        } else {
            openApk(file);
        }
    }

    private void openApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri;
        // From Android N a file Uri cannot be handed to another app, so a FileProvider content Uri
        // with read grant is used; the authority must match the declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(App.getContext(), "com.solravo.app.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        startActivity(intent);

    }

    /**
     * 安装下载后的APK
     */
    private void installDownloadedApk() {
        installApk(apkFile);
    }

    /**
     * Starts AppService with type 8 and the download URL; a denial does nothing.
     */
    private void onStoragePermission(Boolean granted) throws Exception {
        if (granted) {
            Intent service = new Intent(this, AppService.class);
            service.putExtra("type", 8);
            service.putExtra("data", versionInfo.getDownload_url());
            startService(service);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the bus subscription made in initData before the activity is torn down.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // -1 means no tab was requested.
        toFragment = intent.getIntExtra("toFm", -1);
        if (toFragment != -1) {
            setCurrentTab(toFragment);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        UserInfo userInfo = (UserInfo) savedInstanceState.getSerializable("user_info");
        App.userStore.currentUser.userInfo = userInfo;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initData and onRestoreInstanceState.
        outState.putSerializable("user_info", App.userStore.currentUser.userInfo);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A user id of 0 is treated as no user, so analytics is not tagged.
        if (UserSession.getUserId() != 0) {
            AnalyticsUtils.setUserId(String.valueOf(UserSession.getUserId()));
        }
        // 如果用户已经登录,每次打开app都获取一下用户信息
        if (App.userStore.isLoggedIn()) {
            getPresenter().fetchUserInfo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so text copied in another app is offered on return.
        checkClipboardSearch();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(App.userStore);
    }

    public void setLiveUserInfo(LiveUserInfo liveUserInfo) {
        // A null result keeps the previous App.liveUserInfo.
        if (liveUserInfo != null) {
            App.liveUserInfo = liveUserInfo;
        }
    }

    /**
     * Example: installed code 10 with app_code 11 shows the update dialog; app_code 10, or a null
     * record, registers null under UPDATE_APK instead.
     */
    public void handleVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
        if (versionInfo == null) {
            DialogManager.Companion.getMInstance().addDialog(DialogManager.Companion.getMInstance().getUPDATE_APK(), null);
            return;
        }
        int currentCode = AppUtils.getAppPackageInfo().versionCode;
        String log = "http currentCode = " + currentCode + "   versionInfo.getApp_code() = " + versionInfo.getApp_code();
        if (versionInfo.getApp_code() > currentCode) {
            showUpdateDialog();
        } else {
            DialogManager.Companion.getMInstance().addDialog(DialogManager.Companion.getMInstance().getUPDATE_APK(), null);
        }
    }

    /**
     * 显示下载对话框
     */
    public void showDownloadDialog() {
        // Size text and retry listener are set only on creation; retry installs the stored
        // apkFile.
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(this);
            downloadDialog.setSizeText(versionInfo.getApp_size());
            downloadDialog.setOnRetryListener(this::installDownloadedApk);
        }
        downloadDialog.show();
    }

    @Override
    public void onEventMessage(EventMessage message) {
        if ("Login_out".equals(message.getEventType())) {
            setCurrentTab(0);
        }
    }

    /**
     * Inverse of the positions in navListener; anything outside 0 to 4 gives -1.
     */
    private int tabIdForPosition(int position) {
        switch (position) {
            case 0:
                return R.id.navigation_home;
            case 1:
                return R.id.navigation_dashboard;
            case 2:
                return R.id.youmi_oilcard;
            case 3:
                return R.id.navigation_notifications;
            case 4:
                return R.id.navigation_person;
        }
        return -1;
    }
}
