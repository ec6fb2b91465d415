package app.util2;

import com.alibaba.fastjson.JSON;
import com.solravo.app.base.App;
import com.solravo.app.model.config.ConfigInfo;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import app.api.ApiClient;

/**
 * 访问本地配置
 *
 * @name ConfigManager
 */

public class ConfigManager {

    /**
     * The instance holds no state, and the config is re-read from preferences on every call.
     */
    private static ConfigManager instance;

    private ConfigInfo getConfig() {
        SharedPref sharedPrefsHelper = SharedPref
                .getInstance(App.getContext());
        // The config is stored as JSON under the "config" key. When nothing is stored, the JSON is
        // empty, the parse result is null, and the getters below return an empty string.
        String configJson = sharedPrefsHelper.getString("config", "");
        ConfigInfo config = JSON.parseObject(configJson, ConfigInfo.class);
        return config;
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            // Double-checked creation that locks on ApiClient.class.
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public String getInviteUrl(){
        ConfigInfo config = getConfig();
        return config == null ? "" : config.getInvite_url().getValue();
    }

    public String getReTaoUrl(){
        ConfigInfo config = getConfig();
        return config == null ? "" : config.getRe_tao_url().getValue();
    }

    /**
     * Host of the app's H5 pages (the one AppUrls builds on); share links append their own path.
     */
    public String getShareBaseUrl() {
        return WEB_BASE_URL;
    }

    public String getWebUrl() {
        return WEB_BASE_URL;
    }

    private static final String WEB_BASE_URL = "https://m.shop.example";
}
