/*
 * Supplies the home recommendation fragment: each load method issues its own request through the
 * cached service with lifecycle binding and the shared transformers, then passes the result to one
 * fragment callback. Several methods pass null on failure so their callback runs on every outcome.
 * The requests are independent, so their results can reach the fragment in any order.
 * getPanicTimes builds and then updates one in-memory list of 15 flash-sale time entries from
 * timeSlots and panicStatuses; that list is the presenter's only mutable state and is reused
 * across calls.
 */
package app.presenter.home;

import app.api.ApiClient;
import com.solravo.app.base.App;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.CreditCard;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.HomeActData;
import com.solravo.app.model.home.FreeBuyActInfo;
import com.solravo.app.model.home.HomeHotActData;
import com.solravo.app.model.home.PanicData;
import com.solravo.app.model.home.PanicTime;
import com.solravo.app.model.home.VideoClipInfo;
import com.solravo.app.model.zhongtai.ZhongTaiData;
import com.solravo.app.ui.fragment.HomeRecommendFragment;
import app.util2.NetworkUtils;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendPresenter extends UserInfoPresenter<HomeRecommendFragment> {
    public HomeRecommendPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Five start times used once per group in getPanicTimes: slot i gets id i+1 in the first
     * group, i+6 in the middle group and i+11 in the last.
     */
    private String[] timeSlots = {"00:00", "10:00", "12:00", "15:00", "20:00"};
    /**
     * Status labels picked by index in getPanicTimes: 0 for the whole first group, 4 for the whole
     * last group, and 1, 2 or 3 for middle-group slots before, at or after the chosen one.
     */
    private String[] panicStatuses = {"昨日开抢", "已开抢", "抢购中", "即将开抢", "明日开抢"};

    /**
     * 加载活动运营位和短视频
     */
    public void loadHotEventsAndVideos() {
        // Two independent requests, each reporting to its own setter; failure passes null so each
        // setter runs on every outcome.
        ApiClient.getCachedService()
                .getHotEvents()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HomeHotActData>() {
                        @Override
                        public void onFailure(ApiException exception) {
                            getView().setHotActData(null);
                        }

                        @Override
                        public void onSuccess(HomeHotActData data) {
                            getView().setHotActData(data);
                        }
                });
        ApiClient.getCachedService()
                .getVideoHome()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<VideoClipInfo>>() {
                        @Override
                        public void onFailure(ApiException exception) {
                            getView().setVideoClips(null);
                        }

                        @Override
                        public void onSuccess(List<VideoClipInfo> clips) {
                            getView().setVideoClips(clips);
                        }
                });
    }

    /**
     * 中泰：获取链接
     */
    public void loadZhongTaiUrl() {
        ApiClient.getCachedService()
                .getZhongTaiUrl()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<ZhongTaiData>(getErrorHandler()) {
                        @Override
                        public void onFailure(ApiException exception) {
                            getView().dismissLoading();
                        }

                        @Override
                        public void onSuccess(ZhongTaiData data) {
                            getView().onZhongTaiResult(data);
                        }
                });
    }

    /**
     * 信用卡：获取链接
     */
    public void loadCreditCardUrl() {
        ApiClient.getCachedService()
                .getCreditCardUrl()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<CreditCard>(getErrorHandler()) {
                        @Override
                        public void onFailure(ApiException exception) {
                            getView().dismissLoading();
                        }

                        @Override
                        public void onSuccess(CreditCard data) {
                            getView().onCreditCardResult(data);
                        }
                });
    }

    /**
     * 领取免费加油卡; the view handles the error codes itself.
     */
    public void claimFreeOilCard() {
        ApiClient.getCachedService()
                .getFreeOil()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                        @Override
                        public void onFailure(ApiException exception) {
                            // Only the numeric code reaches the view, not the message.
                            getView().onOilCardError(exception.getCode());
                        }

                        @Override
                        public void onSuccess(HttpResult result) {
                            getView().onFreeOilCardResult();
                        }
                });
    }

    /**
     * 加载一个抢购场次; 0 asks for the current one.
     */
    public void loadPanicSlot(int slotId) {
        ApiClient.getCachedService()
                .getLimitBuy(slotId)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<PanicData>() {
                        @Override
                        public void onFailure(ApiException exception) {
                            // Any failure, including a network one, is shown as the sale having
                            // ended rather than as an error.
                            getView().showPanicEnded();
                        }

                        @Override
                        public void onSuccess(PanicData panicData) {
                            getView().setPanicData(panicData);
                        }
                });
    }

    /**
     * 加载免费购弹窗
     */
    public void loadFreeBuyPopup() {
        ApiClient.getCachedService()
                .getFreeIndex()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<FreeBuyActInfo>() {
                        @Override
                        public void onFailure(ApiException exception) {
                            // Failure passes null, so the dialog method runs on every outcome.
                            getView().showFreeBuyDialog(null);
                        }

                        @Override
                        public void onSuccess(FreeBuyActInfo data) {
                            getView().showFreeBuyDialog(data);
                        }
                });
    }

    /**
     * 加载首页数据
     */
    public void loadHomeData() {
        ApiClient.getCachedService()
                .getHome()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HomeActData>() {
                        @Override
                        public void onFailure(ApiException exception) {

                        }

                        @Override
                        public void onSuccess(HomeActData homeActData) {
                            getView().setBanners((ArrayList) homeActData.getBanner_list());
                            getView().setIconItems(homeActData.getIcon_list());
                            getView().setChosenActs(homeActData.getSpecial());
                        }
                });

    }
    private void appendWithType(List<BannerAndIconInfo> targetList, List<BannerAndIconInfo> sourceList, int type) {
        if (sourceList == null) return;
        for (BannerAndIconInfo item : sourceList) {
            item.setItemType(type);
        }
        targetList.addAll(sourceList);
    }
    private void onHomeDataLoaded(HomeActData data) {
    }

    /**
     * 加载猜你喜欢列表
     */
    public void loadRecommendGoods(int channel, String app_core_name) {
        // When offline it calls the fragment's autoRefresh and returns without a request; a server
        // failure is ignored.
        if (NetworkUtils.isNetworkUnavailable(getView().getContext())){
            getView().autoRefresh();
            return;
        }
        ApiClient.getCachedService()
                .getTenRecommendGoods()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<GoodsInfo>>() {
                        @Override
                        public void onFailure(ApiException exception) {
                        }

                        @Override
                        public void onSuccess(List<GoodsInfo> homeInfo) {
                            getView().onGoodsLoaded(homeInfo,true);
                        }
                });

    }

    public void loadBanners() {
        ApiClient.getCachedService()
                .getUniqueArea()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<BannerAndIconInfo>>() {
                        @Override
                        public void onFailure(ApiException exception) {
                        }

                        @Override
                        public void onSuccess(List<BannerAndIconInfo> banners) {
                            // Results go to the grid setter; failure leaves the grid unchanged.
                            getView().setGridItems(banners);
                        }
                });

    }

    /**
     * 加载首页弹窗广告信息
     */
    public void loadBannerInfo() {
        ApiClient.getCachedService()
                .getSystemPopInfo()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<BannerAndIconInfo>() {
                        @Override
                        public void onFailure(ApiException exception) {
                            // Failure passes null, so showAdDialog runs on every outcome.
                            getView().showAdDialog(null);
                        }

                        @Override
                        public void onSuccess(BannerAndIconInfo advertInfo) {
                            getView().showAdDialog(advertInfo);
                        }
                });

    }

    /**
     * Public and filled lazily by getPanicTimes, which returns this same instance each time, so
     * callers share one list; clearing it makes the next call rebuild it.
     */
    public List<PanicTime> panicTimes = new ArrayList<>();

    public List<PanicTime> getPanicTimes(int index) {
        // On the first call the list is built in three passes over the five slots: pass 0 gives
        // ids 1 to 5 with status 0, pass 1 gives ids 6 to 10 with a status chosen from index, pass
        // 2 gives ids 11 to 15 with status 4, 15 entries in all. index is 1-based over the whole
        // list, so on this first call only an index of 6 to 10 marks an entry selected.
        if (panicTimes.size()==0){
            for(int t = 0;t<3;t++){
                for(int i=0;i<timeSlots.length;i++){
                    if (t==0) {
                        panicTimes.add(new PanicTime(timeSlots[i],panicStatuses[0],i+1,false));
                    }else if(t==1){
                        // In the middle pass list position i+5 is compared with index-1: equal
                        // gives status 2 and selected, lower gives status 1, higher gives status
                        // 3. With index 8, positions 5 and 6 get status 1, position 7 (12:00)
                        // status 2 and selected, positions 8 and 9 status 3.
                        if (i+5 == index-1){
                            panicTimes.add(new PanicTime(timeSlots[i],panicStatuses[2],i+5+1,(i+5) == index-1));
                        }else if(i+5 < index-1){
                            panicTimes.add(new PanicTime(timeSlots[i],panicStatuses[1],i+5+1,(i+5) == index-1));
                        }else {
                            panicTimes.add(new PanicTime(timeSlots[i],panicStatuses[3],i+5+1,(i+5) == index-1));
                        }
                    }else {
                        panicTimes.add(new PanicTime(timeSlots[i],panicStatuses[4],i+5+5+1,false));
                    }
                }
            }
        }else {
            // Later calls keep the same 15 entries and move the selection: only the entry at
            // position index-1 is selected, in any group, and every other entry is cleared.
            for (int i = 0; i < panicTimes.size(); i++) {
                PanicTime timePoint = panicTimes.get(i);
                timePoint.setSelected(i == index-1);
                // Only positions 5 to 9, the middle group, get their status recomputed, by the
                // same rule as the first build; the first and last groups keep status 0 and 4.
                // Moving from index 8 to 10 turns positions 5 to 8 into status 1 and position 9
                // into status 2.
                if (i > 4 && i < 10) {
                    if (index-1 > i) {
                        timePoint.setStatus(panicStatuses[1]);
                    }
                    if (index-1 < i) {
                        timePoint.setStatus(panicStatuses[3]);
                    }
                    if(i == index-1){
                        timePoint.setStatus(panicStatuses[2]);
                    }
                }
            }
        }
        return panicTimes;
    }

    public void clearAppCache() {
        // Clears the global App.userStore; panicTimes is left as it is.
        App.userStore.clear();
    }
}
