/*
 * Loads gift types and VIP goods from the cached ApiService and passes the results to the
 * GiftActivity obtained by casting e(). Each request goes through v0 three times, first with the
 * activity's x() and then with j_2.g() and j_2.q(). It ends in g6 with an anonymous b built from
 * getErrorHandler().
 */
package app.gift;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;

import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.ui.gift.GiftActivity;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import java.util.List;

public class GiftActivityPresenter extends ActivityPresenter<GiftActivity> {

    public GiftActivityPresenter(AppState appState) {
        super(appState);
    }

    /**
     * The d override is empty, so on that path the activity gets nothing from this method. The e
     * override passes the list to setGiftTypes.
     */
    public void loadGiftTypes(int type) {
        ApiClient.getCachedService().getGiftTypes(type)
                .v0(((GiftActivity) e()).x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<List<GiftType>>(getErrorHandler()) {
                    @Override
                    public void d(a ex) {
                    }

                    @Override
                    public void e(List<GiftType> giftTypes) {
                        ((GiftActivity) GiftActivityPresenter.this.e()).setGiftTypes(giftTypes);
                    }
                });
    }
    public void loadGoodsByCategory(String categoryId, int pageNum, long priceRange, int sort) {
        // An empty string is passed as the fifth argument. emptyHook runs on both paths: after
        // showGoods in e, and alone in d.
        ApiClient.getCachedService().getVipGoods(categoryId, pageNum, priceRange, sort, "")
                .v0(((GiftActivity) e()).x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<GiftGoodsList>(getErrorHandler()) {
                    @Override
                    public void d(a ex) {
                        ((GiftActivity) GiftActivityPresenter.this.e()).emptyHook();
                    }

                    @Override
                    public void e(GiftGoodsList giftGoodsList) {
                        ((GiftActivity) GiftActivityPresenter.this.e()).showGoods(giftGoodsList);
                        ((GiftActivity) GiftActivityPresenter.this.e()).emptyHook();
                    }
                });
    }
}
