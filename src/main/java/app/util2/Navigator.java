/*
 * Routes to goods detail, goods share, main tab and web pages. For some goods types, the detail
 * and share entries first require an open id or a relation id and otherwise open WebViewSqActivity
 * instead.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solravo.app.MainActivity;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.share.ui.GoodsShareActivity;
import com.solravo.app.taobao.WebViewSqActivity;
import com.solravo.app.ui.goods.GoodsInfoActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;

import app.navigation.ActivityRouter;

public class Navigator {
    public static void trackEvent(String eventName) {
    }

    public static void trackEventWithValue(String eventName, String eventValue) {
    }


    /**
     * Opens a goods, coupon or relation link in the app's web page (no Taobao app here).
     */
    public static void openLink(String url) {
        WebViewActivity.start(App.getAppContext(), url);
    }

    public static void openWebViewSq(BaseActivity context) {
        WebViewSqActivity.Companion.start(context);
    }

    //打开商品详情
    public static void openGoodsDetail(Context mContext, String goodsId, int type) {

        // Types 1 and 21 continue only if the user has an open id or a relation id; with neither,
        // WebViewSqActivity opens instead.
        if (type == 1||type==21) {
            if ((App.userStore.isOpenIdEmpty()) && TextUtils.isEmpty(UserSession.getRelationId())) {
                WebViewSqActivity.Companion.start(mContext);
                return;
            }
        }
        // Types 5, 7 and 21 open GoodsInfoActivity. Every other type opens NewGoodsInfoActivity
        // with "1" for type 1 and "2" otherwise, so type 3 passes "2".
        if (type == 5 || type == 7||type==21) {
            GoodsInfoActivity.start(mContext, goodsId, type);
        } else {
            NewGoodsInfoActivity
                    .Companion
                    .start(mContext, goodsId, type == 1 ? "1" : "2");
        }
    }

    public static void openMainTabs(Activity context, int item) {
        ActivityRouter.from(context)
                .setTargetClass(MainActivity.class)
                .putInt2("toFm", item)
                .start();
        // The caller is finished after MainActivity is started with the tab index in "toFm".
        context.finish();
    }

    public static void openGoodsShare(BaseActivity context, String goodsId, int type) {
        // Only type 1 goes through the open id and relation id check here.
        if (type == 1 && (App.userStore.isOpenIdEmpty()) && TextUtils.isEmpty(UserSession.getRelationId())) {
            WebViewSqActivity.Companion.start(context);
            return;
        }
        ActivityRouter.from(context)
                .setTargetClass(GoodsShareActivity.class)
                .putString2("id", goodsId)
                .putInt2("type", type)
                .start();
    }
}
