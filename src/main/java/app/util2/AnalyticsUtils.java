/*
 * Reports named analytics events to Umeng's MobclickAgent, always with the application context
 * from App.getContext(). Each track method does nothing when the event name is null or empty;
 * otherwise it sends the event with no parameters or with a String-to-String map. The level-based
 * variants share buildParams and pass an empty string for the channel or pay state they do not
 * use, which leaves that key out. Apart from the track methods, only enablePageAutoCollection
 * calls the SDK; the other lifecycle methods have empty bodies.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.solravo.app.base.App;

import java.util.HashMap;

public class AnalyticsUtils {

    /**
     * user_level and is_region_agent are always present as decimal strings. share_channel and
     * pay_state are added only when non-empty, so (3, 1, "", "paid") yields {user_level=3,
     * is_region_agent=1, pay_state=paid}.
     */
    private static HashMap<String, String> buildParams(int level, int isRegionAgent, String channel, String payState) {
        HashMap hashMap = new HashMap();
        hashMap.put("user_level", String.valueOf(level));
        hashMap.put("is_region_agent", String.valueOf(isRegionAgent));
        if (!TextUtils.isEmpty(channel)) {
            hashMap.put("share_channel", channel);
        }
        if (!TextUtils.isEmpty(payState)) {
            hashMap.put("pay_state", payState);
        }
        return hashMap;
    }

    public static void trackEventWithState(String event, int level, int isRegionAgent, String payState) {
        if (TextUtils.isEmpty(event)) {
            return;
        }

        final HashMap<String, String> params = buildParams(level, isRegionAgent, "", payState);
        MobclickAgent.onEvent(App.getContext(), event, params);
    }

    /**
     * Sends a single collectionState parameter holding isCollection as text, without the level
     * fields that buildParams adds.
     */
    public static void trackCollection(String event,int isCollection){
        if (TextUtils.isEmpty(event)) {
            return;
        }

        final HashMap<String, String> params = new HashMap();
        params.put("collectionState", String.valueOf(isCollection));
        MobclickAgent.onEvent(App.getContext(), event, params);
    }

    public static void trackEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }

        MobclickAgent.onEvent(App.getContext(), event);
    }

    public static void trackEventWithLevel(String event, int level, int isRegionAgent) {
        if (TextUtils.isEmpty(event)) {
            return;
        }

        final HashMap<String, String> params = buildParams(level, isRegionAgent, "", "");
        MobclickAgent.onEvent(App.getContext(), event, params);
    }

    public static void trackEventWithShare(String event, int level, int isRegionAgent, String channel) {
        if (TextUtils.isEmpty(event)) {
            return;
        }

        final HashMap<String, String> params = buildParams(level, isRegionAgent, channel, "");
        MobclickAgent.onEvent(App.getContext(), event, params);
    }

    public static void enablePageAutoCollection() {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    // 空实现
    public static void init() {
    }

    // 空实现
    public static void preInit(Context context) {
    }

    // 空实现
    public static void setUserId(String userId) {
    }

    // 空实现
    public static void release() {
    }
}
