/*
 * Forwards posts, subscriptions and unregistration to RxBus's default instance, with subscribers
 * typed as BaseActivity. Tagged variants pass their tag through. The DefaultTag methods use the
 * fixed RXBUS_DEFAULT_TAG string, so a subscriber to those events must pass that same tag to
 * subscribeWithTag.
 */
package app.util2;

import com.blankj.rxbus.RxBus;
import com.solravo.app.base.BaseActivity;

@Deprecated
public class RxBusUtils {

    //默认的TAG
    private static String defaultTag = "RXBUS_DEFAULT_TAG";

    /**
     * 发送普通的事情
     *
     * @param eventInfo info
     */
    public static void post2(Object eventInfo) {
        RxBus.getDefault().post(eventInfo);
    }

    /**
     * 发送有TAG 的事件
     */
    public static void postWithTag(Object eventInfo, String tag) {
        RxBus.getDefault().post(eventInfo, tag);

    }

    public static void postWithDefaultTag(Object eventInfo) {
        RxBus.getDefault().post(eventInfo, defaultTag);
    }

    /**
     * 注册事件订阅
     *
     * @param object activity
     */
    public static <T> void subscribe2(BaseActivity object, RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribe(object, callback);
    }

    /**
     * 注册事件有订阅 TAG
     */
    public static <T> void subscribeWithTag(BaseActivity object, String tag, RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribe(object, tag, callback);
    }


    //释放注册
    public static void unregister2(BaseActivity object) {
        // Drops the subscriptions RxBus holds for this object.
        RxBus.getDefault().unregister(object);
    }

    /**
     * Sticky posts, which RxBus keeps for subscribers that register later.
     */
    public static void postSticky2(Object eventInfo){
        RxBus.getDefault().postSticky(eventInfo);
    }

    public static void postStickyWithDefaultTag(Object eventInfo){
        RxBus.getDefault().postSticky(eventInfo,defaultTag);
    }

}
