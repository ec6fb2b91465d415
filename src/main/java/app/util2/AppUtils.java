/*
 * Holds static helpers for clipboard access, device-ID capture, reflection-based field reads,
 * package and process checks, click debouncing, QR bitmaps, permissions, phone masking, logout and
 * decimal arithmetic on numeric strings. initDeviceId and getDeviceId2 write the "device_id"
 * SharedPref key, which NetworkUtils.getDeviceInfoJson later reads. The arithmetic helpers parse
 * their string arguments with BigDecimal and return toString results, so malformed input raises
 * NumberFormatException.
 */
package app.util2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.WriterException;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.ui.account.LoginActivity;

import app.navigation.ActivityRouter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {

    /**
     * Time of the previous isFastDoubleClick call in epoch milliseconds; it starts at 0, so the
     * first call normally counts as slow.
     */
    private static long lastClickTime;
    private static int clickIntervalMs = 1000; // 点击间隔时间，单位为毫秒

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        // Empty or null text is ignored, and the current clip is left untouched.
        if (TextUtils.isEmpty(text)) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 获取剪贴板文本
     */
    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = clipboard.getPrimaryClip();
        if (primaryClip == null) {
            return "";
        }
        // Only the first item of the clip is read; a missing clip, item or text yields an empty
        // string rather than null.
        ClipData.Item itemAt = primaryClip.getItemAt(0);
        if (itemAt == null) {
            return "";
        }
        if (itemAt.getText() == null) {
            return "";
        }
        return itemAt.getText().toString();
    }

    /**
     * 获取设备 ID
     */
    public static String getDeviceId2(Activity act) {
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
        // From API 26 the MEID is read, and earlier releases use getDeviceId. The result is
        // written under "device_id" before it is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = tm.getMeid();
        } else {
            deviceId = tm.getDeviceId();
        }
        SharedPref.getInstance(App.getAppContext()).putString("device_id", deviceId);
        return deviceId;
    }

    /**
     * 初始化设备 ID
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static void initDeviceId(Context context) {
        try {
            String deviceId;
            // Below API 23 no runtime permission is requested: ANDROID_ID is preferred, and the
            // TelephonyManager ID is used only when ANDROID_ID is empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (!TextUtils.isEmpty(deviceId)) {
                    SharedPref.getInstance(App.getAppContext()).putString("device_id", deviceId);
                } else {
                    deviceId = tm.getDeviceId();
                    SharedPref.getInstance(App.getAppContext()).putString("device_id", deviceId);
                }
            } else {
                // From API 23 the context must be an AppCompatActivity; otherwise the cast throws
                // and the outer catch only logs it. The ID is read later and asynchronously, and
                // only when all three permissions are granted.
                requestStoragePermissions((AppCompatActivity) context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                        .subscribe(granted -> {
                            if (granted) {
                                getDeviceId2((Activity) context);
                            }
                        }, Throwable::printStackTrace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射根据字段名获取实例对象中的字段值
     */
    public static <T> String getFieldValue(T entity, String fieldName) {
        String resultValue = "";
        // Only fields declared directly on the runtime class are searched, not inherited ones. A
        // missing field gives an empty string, while a field holding null gives the text "null"
        // because of the string concatenation.
        Class<?> clazz = entity.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            if (fieldName.equals(field.getName())) {
                try {
                    resultValue = field.get(entity) + "";
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return resultValue;
    }

    /**
     * 通过反射根据字段名数组获取实例对象中的字段值
     */
    public static <T> Map<String, String> getFieldValues(T entity, String[] fieldNames) {
        // Names with no matching declared field are absent from the map; each found value is
        // turned into text with + "" as in getFieldValue.
        if (entity == null) {
            return null;
        }
        Map<String, String> resultMap = new HashMap<>();
        Class<?> clazz = entity.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (String fieldName : fieldNames) {
            for (Field field : fields) {
                field.setAccessible(true);
                if (fieldName.equals(field.getName())) {
                    try {
                        resultMap.put(fieldName, field.get(entity) + "");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        return resultMap;
    }

    /**
     * 获取 DIN 字体
     */
    public static Typeface getDinTypeface() {
        Typeface typeface = Typeface.createFromAsset(App.getAppContext().getAssets(),
                "font/DIN Condensed Bold.woff.ttf");
        return typeface;
    }

    /**
     * 获取应用包信息
     */
    public static PackageInfo getAppPackageInfo() {
        PackageManager packageManager = App.getAppContext().getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags 0 asks for the basic package info, including versionName and versionCode; null
            // is returned if the lookup fails.
            packInfo = packageManager.getPackageInfo(App.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo;
    }

    /**
     * 检查是否可以安装未知来源应用
     */
    public static boolean canInstallPackages() {
        PackageManager packageManager = App.getAppContext().getPackageManager();
        // From API 26 the answer is whether this app is allowed to request package installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return packageManager.canRequestPackageInstalls();
        } else {
            // API 26 以下，直接允许
            return true;
        }
    }

    /**
     * 检查应用是否处于后台，处于后台时返回 true
     */
    public static boolean isAppInBackground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // Looks for the process named after the package. It counts as background when its
        // importance is anything but IMPORTANCE_FOREGROUND, for example IMPORTANCE_VISIBLE; if no
        // such process is listed, the result is false.
        for (ActivityManager.RunningAppProcessInfo appProcess : list) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 检查是否快速双击
     */
    public static boolean isFastDoubleClick() {
        boolean ret = false;
        long time = System.currentTimeMillis();
        LoopLog.logMessageOnly("点击1 " + time + "  " + lastClickTime);
        // Example with the 1000 ms interval: calls at 5000 and 5600 differ by 600, so the second
        // call returns true. A call at 7000 then differs by 1400 and returns false. A gap of
        // exactly 1000 ms also counts as fast.
        long timeD = time - lastClickTime;
        if (timeD > clickIntervalMs) {
            LoopLog.logMessageOnly("点击2");
        } else {
            LoopLog.logMessageOnly("点击3");
            ret = true;
        }
        // Updated on every call, fast or not, so a run of taps each under 1000 ms apart keeps
        // being reported as fast.
        lastClickTime = time;
        return ret;
    }

    /**
     * 创建二维码 Bitmap
     */
    public static Bitmap createQrBitmap(Resources res, int backgroundColorRes, String qrContent) {
        // The launcher icon is drawn into the QR code, and backgroundColorRes is a color resource
        // id resolved here. Returns null when encoding fails.
        Bitmap logo = BitmapFactory.decodeResource(res, R.drawable.app_launcher, null);
        Bitmap qr = null;
        try {
            qr = QrCodeUtil.encodeQrCodeWithLogoColor(qrContent, logo, res.getColor(backgroundColorRes));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qr;
    }

    /**
     * 比较两个数字字符串大小
     */
    public static boolean isGreaterOrEqual(String aNumber, String bNumber) {
        BigDecimal aValue = new BigDecimal(aNumber);
        BigDecimal bValue = new BigDecimal(bNumber);
        // compareTo ignores scale, so "1.0" against "1.00" compares equal and returns true.
        return aValue.compareTo(bValue) >= 0;
    }

    /**
     * 两个数字字符串相除并保留两位小数
     */
    public static String divideToString(String aNumber, String bNumber) {
        BigDecimal aValue = new BigDecimal(aNumber);
        BigDecimal bValue = new BigDecimal(bNumber);
        // Division rounds to 2 places HALF_UP, e.g. "2" / "3" gives "0.67" and "10" / "4" gives
        // "2.50". A zero divisor throws ArithmeticException.
        return aValue.divide(bValue, 2, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * 数字字符串与整数相乘
     */
    public static String multiplyToString(String aNumber, int bNumber) {
        BigDecimal aValue = new BigDecimal(aNumber);
        BigDecimal bValue = new BigDecimal(bNumber);
        // No rounding is applied and the scale comes from the input, e.g. "1.50" times 3 gives
        // "4.50" and "0.125" times 2 gives "0.250".
        return aValue.multiply(bValue).toString();
    }

    /**
     * 数字字符串与整数相乘并保留两位小数
     */
    public static String multiplyScaled(String aNumber, int bNumber) {
        BigDecimal aValue = new BigDecimal(aNumber);
        BigDecimal bValue = new BigDecimal(bNumber);
        // e.g. "0.125" times 3 is 0.375, which rounds HALF_UP to "0.38".
        return aValue.multiply(bValue).setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * 两个数字字符串相减
     */
    public static String subtractToString(String aNumber, String bNumber) {
        BigDecimal aValue = new BigDecimal(aNumber);
        BigDecimal bValue = new BigDecimal(bNumber);
        // The result keeps the larger of the two scales, e.g. "5" minus "1.25" gives "3.75" and
        // "5.0" minus "1" gives "4.0".
        return aValue.subtract(bValue).toString();
    }

    /**
     * 两个数字字符串相减并保留两位小数
     */
    public static String subtractScaled(String aNumber, String bNumber) {
        BigDecimal aValue = new BigDecimal(aNumber);
        BigDecimal bValue = new BigDecimal(bNumber);
        // e.g. "5" minus "1.005" is 3.995, which rounds to "4.00".
        return aValue.subtract(bValue).setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * 两个数字字符串相加并保留两位小数
     */
    public static String addScaled(String aNumber, String bNumber) {
        BigDecimal aValue = new BigDecimal(aNumber);
        BigDecimal bValue = new BigDecimal(bNumber);
        // e.g. "1.1" plus "2.225" is 3.325, which rounds to "3.33".
        return aValue.add(bValue).setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * 保留两位小数
     */
    public static String roundToTwoDecimals(String number) {
        BigDecimal value = new BigDecimal(number);
        // e.g. "2" becomes "2.00" and "2.345" becomes "2.35".
        return value.setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * 请求权限，全部授予时返回 true
     */
    public static Observable<Boolean> requestStoragePermissions(AppCompatActivity activity, String... perms) {
        // RxPermissions' request emits a single true only when every listed permission is granted,
        // which initDeviceId relies on.
        return new RxPermissions(activity).request(perms);
    }

    /**
     * 请求权限，逐个返回结果
     */
    public static Observable<Permission> requestPermissionsDetailed(AppCompatActivity activity, String... perms) {
        // Emits one Permission result for each requested name, in order.
        return new RxPermissions(activity).requestEach(perms);
    }

    /**
     * 请求权限，合并返回结果
     */
    public static Observable<Permission> requestPermissionsWithRationale(AppCompatActivity activity, String... perms) {
        // Emits one Permission result that combines all requested names.
        return new RxPermissions(activity).requestEachCombined(perms);
    }

    /**
     * 掩码手机号
     */
    public static String maskPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // Expects at least 11 characters. It keeps the first 3 characters and the 8th to 11th, so
        // "12345678901" becomes "123****8901"; anything after the eleventh character is dropped.
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
    }

    /**
     * 登出
     */
    public static void logout(Activity activity, String code) {
        // Clears the login flag and the stored session keys, then opens LoginActivity with code
        // passed as "type"; the calling activity is not finished.
        SharedPref.getInstance(App.getAppContext()).putBoolean("isLogin", Boolean.FALSE);
        SharedPref.getInstance(App.getAppContext()).remove("token");
        SharedPref.getInstance(App.getAppContext()).remove("role_id");
        SharedPref.getInstance(App.getAppContext()).remove("company_id");
        SharedPref.getInstance(App.getAppContext()).remove("code");
        ActivityRouter.from(activity).putString2("type", code).setTargetClass(LoginActivity.class).start();
    }
}
