/*
 * Paged list of published material posts with share and image-preview actions on each item; the
 * screen title depends on an intent type. Tapping share on a post without images copies its text.
 * Otherwise a dialog offers three modes, and the chosen mode is kept in pendingAction until the
 * storage-permission request emits. Mode 1 loads every image as a bitmap on a background thread
 * and hands them, with the text, to ShareImageHelper. Modes 2 and 3 save the images once
 * permission is granted, and mode 2 also copies the text and shows a second share dialog.
 * selectedItem links a tap to these later callbacks.
 */
package com.solravo.app.ui.my;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiannianai.app.R;
import com.scrat.app.selectorlibrary.activity.ImagePreviewActivity;
import com.solravo.app.adapter.cicle.CicleGoodRemmendAdapter;
import com.solravo.app.base.App;
import com.solravo.app.model.cicle.CicleRecommendInfo;
import com.solravo.app.ui.RecyclerViewBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.my.MyPublishMaterialPresenter;
import app.util2.AppUtils;
import app.util2.ImageLoadHelper;
import app.util2.LoopLog;
import app.util2.share.ShareImageHelper;
import app.util2.share.ShareUtils;
import app.ui.dialog.ShareWithPhotoDialog;
import app.ui.dialog.WxCircleShareDialog;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

public class MyPublishMaterialActivity extends RecyclerViewBaseActivity<MyPublishMaterialPresenter> {
    private CicleGoodRemmendAdapter adapter;
    /**
     * Intent type, default 1; it picks the title and is passed to the presenter to choose what is
     * loaded.
     */
    private int type;
    private List<CicleRecommendInfo.DataBean> dataList;
    private ShareWithPhotoDialog downloadDialog;
    private WxCircleShareDialog shareDialog;
    /**
     * The mode picked in the share dialog (1, 2 or 3), read by handlePermissionResult, which may
     * run after the dialog has closed.
     */
    public int pendingAction;
    /**
     * Set on every item tap and read by the dialog and permission callbacks, so it refers to the
     * last tapped item.
     */
    private CicleRecommendInfo.DataBean selectedItem;

    private void initAdapter() {
        dataList = new ArrayList<>();
        // Starts empty; rows arrive through setNewData and addData in onDataLoaded.
        adapter = new CicleGoodRemmendAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> this.onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Reads the adapter's own data, which holds every page appended so far, so position counts
        // across pages.
        selectedItem = (CicleRecommendInfo.DataBean) this.adapter.getData().get(position);
        switch (view.getId()) {
            case com.solravo.app.R.id.tv_share: //分享
                showShareDialog();
                break;
            case R.id.iv_photo://预览图片
                ImagePreviewActivity.show(this, 0,
                        (ArrayList<String>) selectedItem.getContent_img(), position);
                break;
        }
    }

    private void handlePermissionResult(Boolean granted) throws Exception {
        // Mode 1 goes on to load images whatever granted is; the other modes save only when it is
        // true.
        if (pendingAction == 1) {
            loadImages(selectedItem);
        } else {
            LoopLog.logMessageOnly("SS: " + granted);
            if (granted) {
                saveImages(selectedItem);
            }
        }

    }

    private void onDownloadTypeSelected(int type) {
        //1图文，2文字，3图片
        switch (type) {
            case 1:
                pendingAction = 1;
                // Before API 23 permissions are granted at install, so the images load without a
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    loadImages(selectedItem);
                }
                break;
            case 2:
                pendingAction = 2;
                // The text is copied before the permission request, so it reaches the clipboard
                // whether or not storage access is granted.
                AppUtils.copyToClipboard(this, selectedItem.getContent());
                requestStoragePermission();
                if (shareDialog == null) {
                    shareDialog = new WxCircleShareDialog(this);
                }
                shareDialog.show();
                break;
            case 3:
                pendingAction = 3;
                requestStoragePermission();
                break;
        }
        // The dialog closes for every mode; an unknown type only closes it.
        downloadDialog.dismiss();
    }

    /**
     * submit().get() blocks until Glide delivers the bitmap, so this must run off the main thread,
     * as it does in loadImages.
     */
    private Bitmap loadBitmap(String url) throws Exception {
        return Glide.with(this)
                .asBitmap()
                .load(url)
                .submit()
                .get();
    }



    private void saveMaterialImages(List<Bitmap> list, CicleRecommendInfo.DataBean item, List<Bitmap> bitmapList) throws Exception {
        ShareImageHelper.shareImages(this, list,item.getContent());
    }

    public void requestStoragePermission() {
        AppUtils.requestStoragePermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::handlePermissionResult);
    }

    /**
     * Adds to and returns the same list, so the next step of the stream can compare its growing
     * size.
     */
    public static List<Bitmap> addBitmap(List<Bitmap> bitmaps, Bitmap newBitmap) throws Exception {
        bitmaps.add(newBitmap);
        return bitmaps;
    }

    private void saveImages(CicleRecommendInfo.DataBean item) {
        // A post without images saves nothing and shows no toast.
        if (item.getContent_img() != null && item.getContent_img().size() > 0) {
            ImageLoadHelper.getInstance().saveImageList(this, item.getContent_img());
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void showShareDialog() {
        // Text-only posts skip the dialog: the text is copied and the method returns.
        if (selectedItem.getContent_img() == null || selectedItem.getContent_img().size() == 0) {
            AppUtils.copyToClipboard(this, selectedItem.getContent());
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog and its listener are created once and reused for later items; the listener
        // reads selectedItem when a mode is tapped.
        if (downloadDialog == null) {
            downloadDialog = new ShareWithPhotoDialog(this);
            downloadDialog.setOnShareListener(this::onDownloadTypeSelected);
        }
        downloadDialog.show();
    }

    private void loadImages(CicleRecommendInfo.DataBean item) {
        List<String> urls = item.getContent_img();
        List<Bitmap> bitmapList = new ArrayList<>();
        // With no image URLs, the text alone is shared.
        if (urls == null || urls.size() == 0) {
            ShareUtils.shareText(this, item.getContent());
            return;
        }

        // 全部图片加载完成后再分享
        Observable.fromIterable(urls)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(this::loadBitmap)
                .map(bitmap -> addBitmap(bitmapList, bitmap))
                .filter(result -> result.size() == urls.size())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Runs once, when the list reaches the URL count: with 3 URLs the first two
                    // emissions are filtered out and the third passes the full list. bitmapList
                    // and result are the same object. A failed load goes to the error handler and
                    // ends the stream, so nothing is shared.
                    saveMaterialImages(bitmapList,item,result);
                }, throwable -> LoopLog.logMessageOnly("loadImages: " + throwable));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Type 2 and unknown types leave the title unchanged.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                mTitleView.setCenterText("宣传素材");
                break;
            case 2:
                break;
            case 3:
                mTitleView.setCenterText("商学院");
                break;
        }
        initAdapter();
    }

    @Override
    public void loadData() {
        // pageNo comes from the base class; onDataLoaded uses it to tell a refresh (page 1) from a
        // load-more.
        getPresenter().loadRecommendations(type,pageNo);
    }

    @Override
    public String getEmptyText() {
        return "暂未发布内容";
    }

    public void onDataLoaded(CicleRecommendInfo result) {
        // Page 1 replaces the list. A null result or null data shows the empty state, while an
        // empty but non-null list is set and shows content.
        if (pageNo == 1) {
            if (result == null
                    || result.getData() == null) {
                statusLayout.showEmpty();
            } else {
                adapter.setNewData(result.getData());
                refreshLayout.finishRefresh(true);
                statusLayout.showContent();
            }
        } else {
            refreshLayout.finishLoadMore(true);
            // A later page that comes back empty stops further paging.
            if (result.getData() == null || result.getData().size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(result.getData());
            }
        }
    }
    public void finishLoadMore() {
        // Ends both the refresh and the load-more spinner, whichever one is running.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public MyPublishMaterialPresenter createPresenter() {
        return new MyPublishMaterialPresenter(App.userStore);
    }
}
