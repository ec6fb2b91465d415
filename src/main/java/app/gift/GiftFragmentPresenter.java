package app.gift;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;

import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.ui.fragment.GiftFragment;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.j_2;

import java.util.List;

public class GiftFragmentPresenter extends UserInfoPresenter<GiftFragment> {

    public GiftFragmentPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Requests gift categories for the given type and hands the list to the fragment; a failure is
     * left to the shared error handler, so the fragment is not told.
     */
    public void loadGiftTypes(int type) {
        ApiClient.getCachedService().getGiftTypes(type)
                .v0(((GiftFragment) e()).x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<List<GiftType>>(getErrorHandler()) {
                    @Override
                    public void d(a ex) {

                    }

                    @Override
                    public void e(List<GiftType> giftTypes) {
                        ((GiftFragment) GiftFragmentPresenter.this.e()).setGiftTypes(giftTypes);
                    }
                });
    }

    /**
     * Fetches one filtered page of goods, always 10 per page. The loading indicator is dismissed
     * on both success and failure, so it never stays up after a request ends.
     */
    public void loadGiftGoods(int type, int categoryId, long priceRange, int salesSort, int priceSort) {
        ApiClient.getCachedService().getVipGoodsByFilter(type, categoryId, priceRange, salesSort, priceSort, 10)
                .v0(((GiftFragment) e()).x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<GiftGoodsList>(getErrorHandler()) {
                    @Override
                    public void d(a ex) {
                        ((GiftFragment) GiftFragmentPresenter.this.e()).dismissLoading();
                    }

                    // The page is shown before the loading indicator is dismissed.
                    @Override
                    public void e(GiftGoodsList giftGoodsList) {
                        ((GiftFragment) GiftFragmentPresenter.this.e()).showGoodsPage(giftGoodsList);
                        ((GiftFragment) GiftFragmentPresenter.this.e()).dismissLoading();
                    }
                });
    }

    public void loadGoodsByCategory(int categoryId, int pageNum, long priceRange, int sort) {
        // The numeric category id is turned into a string, and the last argument is always an
        // empty string.
        ApiClient.getCachedService().getVipGoods("" + categoryId, pageNum, priceRange, sort, "")
                .v0(((GiftFragment) e()).x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<GiftGoodsList>(getErrorHandler()) {
                    @Override
                    public void d(a ex) {
                        ((GiftFragment) GiftFragmentPresenter.this.e()).dismissLoading();
                    }

                    @Override
                    public void e(GiftGoodsList giftGoodsList) {
                        ((GiftFragment) GiftFragmentPresenter.this.e()).showGoodsPage(giftGoodsList);
                        ((GiftFragment) GiftFragmentPresenter.this.e()).dismissLoading();
                    }
                });
    }

}
