/*
 * Runs a screen for composing a post made of text, up to nine images in a three-column grid and,
 * when publishType is 1, a picked product. imageList backs the grid adapter, and while it holds
 * fewer than PHOTO_LIMIT entries its last entry is meant to be an "add" tile that opens a popup to
 * choose album or camera. Album, camera and product-picker results come back through
 * onActivityResult, and the product ids are stored on the presenter. After each change
 * updatePublishButton re-checks whether publishing is allowed. Publishing shows loading and hands
 * the upload to the presenter.
 */
package com.solravo.app.ui.cicle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.R;
import com.solravo.app.adapter.cicle.CiclePublishImageAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.cicle.CicleProductnfo;
import com.solravo.app.model.cicle.ImageBean;
import com.solravo.app.ui.order.list.OrderActivity;
import com.solravo.app.widget.ItemView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.core.base.permission.PermissionHelper;
import app.circle.CirclePublishPresenter;
import app.ui.popup.DividerItemDecoration;
import app.ui.dialog.TipDialog;

public class CiclePublishActivity extends BaseActivity<CirclePublishPresenter> {

    /**
     * Caps imageList at nine entries, the "add" tile included: appendImages stops adding at this
     * size and only adds a tile below it.
     */
    private static final int PHOTO_LIMIT = 9;
    /**
     * Used only to work out how many more pictures the album selector may return.
     */
    private static final int MAX_PHOTO_COUNT = 9;
    @BindView(R.id.et_content)
    public EditText mContentEt;
    @BindView(R.id.iv_buy_goods)
    public ItemView mBuyGoodsIv;
    @BindView(R.id.btn_publish)
    public Button mPublishBtn;
    @BindView(R.id.rv_photo)
    public RecyclerView mPhotoRv;

    /**
     * Request codes for the album selector and the camera; the product picker is matched by the
     * literal 100 elsewhere, the same value as PRODUCT_REQUEST_CODE.
     */
    private static int ALBUM_REQUEST_CODE = 7;
    public static int PRODUCT_REQUEST_CODE = 100;
    private static int CAMERA_REQUEST_CODE = 8;
    /**
     * Handed to the adapter on each refresh, so the adapter shows this list; an entry whose
     * isAdd() is true is the "add" tile.
     */
    public List<ImageBean> imageList = new ArrayList<>();
    /**
     * Set only to 1 in this class; any value but 2 makes a product choice required before
     * publishing.
     */
    public int publishType = 1;
    private CiclePublishImageAdapter photoAdapter;
    private PopupWindow popupWindow;
    private TipDialog loadingDialog;
    /**
     * Collects every local path picked from the album or camera; resetForm swaps in a new empty
     * list.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cicle_publish;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化adapter
        imageList.add(new ImageBean(null, true, true));
        photoAdapter = new CiclePublishImageAdapter(imageList);
        setupPhotoList();
        requestCameraPermission();
        publishType = 1;
        mBuyGoodsIv.setVisibility(View.VISIBLE);
    }

    @Override
    public CirclePublishPresenter createPresenter() {
        return new CirclePublishPresenter(App.userStore);
    }

    /**
     * Replaces all current images with the product's image URLs, marked non-local by the false
     * third flag. Setting the text also fires the text watcher, which re-runs the button check.
     */
    public void fillProductInfo(CicleProductnfo info) {
        mContentEt.setText(info.getTitle());
        imageList.clear();
        appendImages(info.getImgurl(), false);
        updatePublishButton();
    }

    /**
     * Creates the dialog once on first use and reuses it, changing only its content.
     */
    public void showLoadingDialog(String content) {
        if (loadingDialog == null) {
            loadingDialog = new TipDialog(this);
        }
        loadingDialog.setContent(content);
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album paths are added to selectedPaths and to the grid; the grid may take fewer if the
        // limit is hit.
        if (requestCode == ALBUM_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> images = com.scrat.app.selectorlibrary.ImageSelector.getImagePaths(data);
            selectedPaths.addAll(images);
            appendImages(images, true);
            updatePublishButton();
        } else if (requestCode == 100 && resultCode == 200) {
            getPresenter().setGoodsId(data.getStringExtra("key_product_id"));
            getPresenter().setProductType(data.getStringExtra("key_order_id"));
            getPresenter().setTagId(data.getIntExtra("key_order_type", 0));
            String mGoodTitle = data.getStringExtra("key_title");
            mBuyGoodsIv.setRightText(mGoodTitle);
            getPresenter().loadProductInfo();
            updatePublishButton();
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> images = new ArrayList<>();
            images.add(getPresenter().getPhotoPath());
            selectedPaths.addAll(images);
            appendImages(images, true);
            updatePublishButton();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Drops the last entry, taken to be the "add" tile, then appends and re-adds a tile if there
     * is room. Example: one photo plus a tile (size 2) and ten new paths; removing the tile gives
     * 1, eight paths are added to reach 9, the loop breaks, and no tile is re-added; the last two
     * paths are ignored.
     */
    private void appendImages(List<String> paths, boolean withLocal) {
        if (imageList.size() > 0) {
            imageList.remove(imageList.size() - 1);
        }
        for (String path : paths) {
            if (withLocal) {
                imageList.add(new ImageBean(path, false, true));
            } else {
                imageList.add(new ImageBean(path, false, false));
            }
            if (imageList.size() >= PHOTO_LIMIT) {
                break;
            }
        }
        if (imageList.size() < PHOTO_LIMIT) {
            imageList.add(new ImageBean("", true, true));
        }
        refreshAdapter();
    }

    /**
     * Size above 1 means at least one real image beside the tile. Example: publishType 1, text
     * entered and two photos, but tagId is -1, so the button stays disabled until a product is
     * picked.
     */
    private void updatePublishButton() {
        if (imageList.size() > 1 && mContentEt != null && !TextUtils.isEmpty(mContentEt.getText()) ){
                if (publishType == 2) {
                    mPublishBtn.setEnabled(true);
                } else {
                    if (TextUtils.isEmpty(getPresenter().getGoodsId()) || TextUtils.isEmpty(getPresenter().getProductType()) || getPresenter().getTagId() == -1) {
                        mPublishBtn.setEnabled(false);
                    } else {
                        mPublishBtn.setEnabled(true);
                    }
                }
        } else {
            mPublishBtn.setEnabled(false);
        }
    }

    /**
     * Decodes at inSampleSize 2, so each side is halved and a quarter of the pixels are kept,
     * using an 8 KB temporary buffer. It returns null if decoding fails, and errors thrown while
     * decoding are swallowed.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options bitOpt = new BitmapFactory.Options();
        // 缩放选项
        bitOpt.inSampleSize = 2;
        // 解码生产bitmap是否需要分配内存
        bitOpt.inJustDecodeBounds = false;
        // 使用临时存储
        bitOpt.inTempStorage = new byte[8192];
        Bitmap bm = null;
        try {
            bm = BitmapFactory.decodeFile(path, bitOpt);
            if (bm != null) {
                return bm;
            }
            InputStream is = null;
            try {
                // 构造一个FileInputStream 对象
                is = new FileInputStream(path);
                // 重新解码
                BitmapFactory.decodeStream(is, null, bitOpt);
                // 关闭输入流
                is.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure returns what was decoded so far
        }
        return bm;
    }


    /**
     * Lays the photos out three per row; a tap acts only on the "add" tile, while removal comes
     * through the adapter's own listener.
     */
    private void setupPhotoList() {
        updatePublishButton();
        mPhotoRv.addItemDecoration(new DividerItemDecoration(this.context, 1));
        mPhotoRv.setLayoutManager(new GridLayoutManager(this, 3));
        mPhotoRv.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (imageList.get(position).isAdd()) {
                    openPhotoSourcePopup(CiclePublishActivity.this);
                }
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        photoAdapter.setListener(new CiclePublishImageAdapter.OnImageRemoveListener() {
            @Override
            public void onRemove(View view, ImageBean imageBean) {
                // Removal is by object equality on the bean the adapter passed back.
                imageList.remove(imageBean);
                // A size of PHOTO_LIMIT - 1 after removal with no trailing "add" tile means the
                // list was full. Example: 9 photos, remove one, size 8, so the tile comes back. In
                // any other case the tile is still there.
                if (imageList.size() == PHOTO_LIMIT - 1 && !imageList.get(imageList.size() - 1).isAdd()) {
                    imageList.add(new ImageBean("", true, true));
                }
                refreshAdapter();
                updatePublishButton();
            }
        });
        // Re-checks the publish button after each edit so it follows the text being empty or not.
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePublishButton();
            }
        });
        // Keeps parent views from intercepting the gesture while the finger is down, so the text
        // box can scroll inside a scrolling layout; returning false lets the EditText still handle
        // the touch itself.
        mContentEt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });


    }

    /**
     * Asks for camera access up front with request code 0; the answer is passed to
     * PermissionHelper through onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        PermissionHelper.with(this)
                .requestCode(0)
                .permissions(Manifest.permission.CAMERA)
                .request();
    }

    /**
     * Returns the form to its starting state; -1 and empty strings are the values
     * updatePublishButton treats as "no product chosen".
     */
    private void resetForm() {
        mBuyGoodsIv.setRightText(getString(R.string.cicle_select));
        mContentEt.setText("");
        selectedPaths = new ArrayList<>();
        imageList.clear();
        imageList.add(new ImageBean("", true, true));
        photoAdapter.setNewData(imageList);
        getPresenter().setTagId(-1);
        getPresenter().setProductType("");
        getPresenter().setGoodsId("");
        updatePublishButton();
    }

    private void refreshAdapter() {
        photoAdapter.setNewData(imageList);
    }

    /**
     * Shows a full-width popup one third of the screen high and dims the window to half opacity,
     * which the dismiss listener restores.
     */
    private void showPhotoSourcePopup() {
        View contentView = View.inflate(this, R.layout.popupwindow_camera_need, null);
        Button btnAlbum = contentView.findViewById(R.id.btn_pop_album);
        Button btnCamera = contentView.findViewById(R.id.btn_pop_camera);
        Button btnCancel = contentView.findViewById(R.id.btn_pop_cancel);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels * 1 / 3;
        final PopupWindow popup = new PopupWindow(contentView, width, height);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Remaining slots, counting the tile as free: with two photos plus a tile (size 3)
                // this gives 9 - 3 + 1 = 7.
                int maxCount = MAX_PHOTO_COUNT - imageList.size() + 1;
                com.scrat.app.selectorlibrary.ImageSelector.show(context, getAlbumRequestCode(), maxCount);
                popup.dismiss();
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().openCamera(getCameraRequestCode());
                popup.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popup.showAtLocation(contentView, Gravity.BOTTOM, 0, 50);
    }


    /**
     * Static accessors that let other classes reach this activity's private members through an
     * instance.
     */
    public static void openPhotoSourcePopup(CiclePublishActivity activity) {
        activity.showPhotoSourcePopup();
    }

    public static CiclePublishImageAdapter getPhotoAdapter(CiclePublishActivity activity) {
        return activity.photoAdapter;
    }

    public static void refreshPublishButton(CiclePublishActivity activity) {
        activity.updatePublishButton();
    }

    public static Activity getActivity(CiclePublishActivity activity) {
        return activity.context;
    }

    public static int getAlbumRequestCode() {
        return ALBUM_REQUEST_CODE;
    }

    public static int getCameraRequestCode() {
        return CAMERA_REQUEST_CODE;
    }

    public static cn.droidlover.xdroidmvp.mvp.IPresent getPresenter(CiclePublishActivity activity) {
        return activity.getPresenter();
    }

    @OnClick({R.id.iv_buy_goods, R.id.btn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_buy_goods:
                // Opens the order list in pick mode with request code 100, matching the product
                // branch of onActivityResult.
                app.navigation.ActivityRouter.from(this)
                        .setTargetClass(OrderActivity.class)
                        .setRequestCode(100)
                        .putInt2("type", OrderActivity.TYPE_PICK)
                        .start();
                break;
            case R.id.btn_publish:
                // Publishing starts with the upload of image index 0; the presenter carries on
                // from there.
                showLoading();
                getPresenter().uploadImage(0);
                break;
        }
    }
}
