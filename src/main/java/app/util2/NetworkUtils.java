/*
 * Answers connectivity questions through ConnectivityManager on the application context, builds
 * the device-info JSON, checks the top running task and opens system settings. getDeviceInfoJson
 * fills App.userStore.deviceId from the "device_id" SharedPref key that AppUtils writes, so that
 * key must be set beforehand for the JSON to carry an ID.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solravo.app.base.App;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import java.util.HashMap;
import java.util.List;

public class NetworkUtils {

    public static  final  int NETWORK_WIFI=1;
    public static  final  int NETWORK_MOBILE=0;
    public static  final  int NETWORK_MOBILE_WAP=2;
    public static  final  int NETWORK_MOBILE_NET=3;

    public static boolean isNetworkUnavailable(Context context) {
        // The context argument is not used; the application context is used instead. Only Wi-Fi
        // and mobile networks count, so an active network of any other type is reported as
        // unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return true;
        } else {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static String getDeviceInfoJson() {
        // The stored ID is read only while the in-memory copy is empty; after that the cached
        // value is reused.
        if(TextUtils.isEmpty(App.userStore.deviceId)){
            String devId = SharedPref.getInstance(App.getAppContext()).getString("device_id", "");
            App.userStore.deviceId = devId;
        }
        HashMap<String, String> devInfor = new HashMap<>();
        devInfor.put("platform", "1");
        // Brand and model are joined with a space, and platform is the fixed string "1".
        devInfor.put("device_model", Build.BRAND + " " + Build.MODEL);
        devInfor.put("device_system", Build.VERSION.RELEASE);
        //上传deviceId
        devInfor.put("device_id", App.userStore.deviceId);
        return JSON.toJSONString(devInfor);
    }

    /**
     * 判断当前网络的类型
     *
     * @return 0：没有网络   1：WIFI网络   2：WAP网络    3：NET网络
     */
    public static int getNetworkType() {
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return netType;
        }
        int nType = networkInfo.getType();
        // A mobile network with empty extra info keeps netType 0, the same value used for no
        // network and for NETWORK_MOBILE. Extra info equal to "cmnet" in any letter case gives 3,
        // and anything else gives 2.
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETWORK_MOBILE_NET;
                } else {
                    netType = NETWORK_MOBILE_WAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETWORK_WIFI;
        }
        return netType;
    }

    /**
     * 判断当前的Activity是否显示
     *
     * @param ctx            应用上下文
     * @param activityClsName Activity名字
     */
    public static boolean isActivityRunning(Context ctx, String activityClsName) {
        boolean isRunning = false;

        if (ctx == null || TextUtils.isEmpty(activityClsName)) {
            return false;
        }

        // 获得当前正在执行activity的信息
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is inspected. The match is a substring test on the top
        // activity's short class name, so "Main" matches ".MainActivity".
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getShortClassName().contains(activityClsName)) {
                isRunning = true;
                break;
            }
        }

        return isRunning;
    }

    /**
     * 判断是否有网络
     *
     * @return 返回false表示当前无数据网络，否则有网络数据连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * 打开系统设置
     */
    public static void openSystemSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context needs to be an Activity.
        context.startActivity(intent);
    }
}
