/*
 * Delivers a loaded banner list along with its size as a separate count.
 */
package app.listener;

import com.solravo.app.model.bean.BannerAndIconInfo;

import java.util.ArrayList;

public interface BannerListCallback {

    void onBannersLoaded(int size, ArrayList<BannerAndIconInfo> bannerList);
}
