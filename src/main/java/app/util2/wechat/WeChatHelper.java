/*
 * Checks whether the WECHAT_PACKAGE app is installed, launches it, and signs a user in through the
 * Umeng share SDK. The outer openMiniProgram and openWx only forward to WxInstallChecker, whose
 * openMiniProgram in turn goes through openWeChat. authorize asks UMShareAPI for the platform
 * profile and passes four of its fields to an AuthCallback. An error or a cancel ends in a toast
 * instead of a callback.
 */
package app.util2.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.util2.ToastUtil;

/**
 * WeChat entry points: whether it is installed, opening it, and third-party sign-in through the
 * Umeng share SDK. Without a mini program id in the app, a mini program page cannot be targeted, so
 * openMiniProgram opens WeChat itself.
 */
public class WeChatHelper {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void openMiniProgram(Context context, String path) {
        WxInstallChecker.openMiniProgram(context, path);
    }

    public static void openWx(Context context) {
        WxInstallChecker.openWeChat(context);
    }

    /**
     * The profile of a completed sign-in.
     */
    public interface AuthCallback {
        /**
         * The SDK result map's keys openid, name, iconurl and unionid fill these arguments in that
         * order. A key missing from the map arrives as null.
         */
        void onAuthorized(String openId, String nickname, String iconurl, String unionId);
    }

    public static class WxInstallChecker {

        public static boolean isInstalled(Activity activity) {
            // The cast picks the private Context overload; without it the call would resolve to
            // this method again.
            return isInstalled((Context) activity);
        }

        private static boolean isInstalled(Context context) {
            try {
                // Flag 0 asks for no extra package details; only whether the lookup throws
                // matters.
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Starts WeChat, or tells the user it is not installed.
         */
        public static void openWeChat(Context context) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
            if (intent == null) {
                ToastUtil.showToast("您还没有安装微信");
                return;
            }
            // The context may not be an Activity, and starting an activity from any other context
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public static void openMiniProgram(Context context, String path) {
            openWeChat(context);
        }

        /**
         * Signs in with the platform; the callback runs only when the profile arrives.
         */
        public static void authorize(Activity activity, SHARE_MEDIA media, AuthCallback callback) {
            UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // Runs only on success; onError and onCancel show a toast and never call back,
                    // so a caller waiting on the callback hears nothing more.
                    callback.onAuthorized(data.get("openid"), data.get("name"), data.get("iconurl"), data.get("unionid"));
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    ToastUtil.showToast("授权失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    ToastUtil.showToast("取消授权");
                }
            });
        }
    }
}
