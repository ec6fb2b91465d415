package app.base;

import android.text.TextUtils;

import com.solravo.app.base.App;
import com.solravo.app.base.CurrentUser;
import com.solravo.app.model.config.ConfigInfo;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * 应用级状态，保存跨组件共享数据 ---------- 用于存储一些全局共享的数据和状态
 * （类似 Redux Store）。
 * AppState 聚合了：repository、currentUser、configInfo、token，是应用范围
 * 的"状态总仓库"。App.userStore 保存的是它。
 */
public class AppState {
    /**
     * Shared mutable fields; nothing here synchronizes access.
     */
    public ConfigInfo configInfo;
    public String token;
    public String deviceId;
    public Repository repository;
    public CurrentUser currentUser;     // 用当前登录用户数据来初始化

    public AppState(Repository repository, CurrentUser currentUser) {
        this.repository = repository;
        this.currentUser = currentUser;
    }

    /**
     * Drops the cached config so that it is loaded again; the user's session stays.
     */
    public void clear() {
        configInfo = null;
    }

    /**
     * True while the current user has no open id (or nobody is logged in).
     */
    public boolean isOpenIdEmpty() {
        return currentUser.userInfo == null || TextUtils.isEmpty(currentUser.userInfo.getOpen_id());
    }

    /**
     * 判断应用是否为首次启动
     * @return true表示首次启动，false表示非首次启动
     */
    public boolean isFirstLaunch() {
        SharedPref sp = SharedPref.getInstance(App.getAppContext());
        // The guide pager sets the flag once it is seen; until then this is the first launch.
        return !sp.getBoolean("isFirst", false);
    }


    /**
     * 检查用户是否已登录状态
     *
     * @return true表示用户已登录，false表示用户未登录
     */
    public boolean isLoggedIn() {
        SharedPref sp = SharedPref.getInstance(App.getAppContext());
        return sp.getBoolean("isLogin", false);
    }


}
