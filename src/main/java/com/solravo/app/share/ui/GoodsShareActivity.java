/*
 * Builds a goods share screen. initData reads the cached config, inflates a share-card template
 * chosen by the intent's type, sets up a two-column picture grid and asks the presenter for the
 * goods. showGoodsInfo fills the card text, QR code and picture list. loadGoodsImage then draws a
 * picture into the card and snapshots the whole card into mainBitmap, which becomes the preview.
 * Each share button records an analytics event, stores its action in shareAction, and either acts
 * at once or waits for the storage-permission result, which dispatches on shareAction.
 * includeMainImage, toggled by the select control, decides whether mainBitmap is shared or saved
 * along with the grid's selected pictures.
 */
package com.solravo.app.share.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.zxing.WriterException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.R;
import com.solravo.app.adapter.goods.share.GoodsPicShareAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.GoodsShareInfo;
import com.solravo.app.model.bean.SharePicInfo;
import com.solravo.app.model.config.ConfigInfo;
import com.solravo.app.widget.ImageView1_1;
import com.solravo.app.widget.SelectView;
import com.solravo.app.widget.ShareDocVIew;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.listener.ViewCheckedListener;
import app.share.presenter.GoodsSharePresenter;
import app.util2.AppUtils;
import app.util2.AnalyticsUtils;
import app.util2.ImageLoadHelper;
import app.util2.ImageUtils;
import app.util2.QrCodeUtil;
import app.util2.SpanUtils;
import app.util2.ToastUtil;
import app.util2.UserSession;
import app.util2.share.ShareImageHelper;
import app.util2.share.ShareUtils;
import app.ui.popup.AlternateSpacingDecoration;
import app.ui.popup.DividerItemDecoration;
import app.ui.dialog.WxCircleShareDialog;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;
import cn.droidlover.xdroidmvp.cache.SharedPref;

public class GoodsShareActivity extends BaseActivity<GoodsSharePresenter> implements ViewCheckedListener, View.OnClickListener {

    // 分享操作标识
    private static final int SHARE_ACTION_WECHAT = 1;    // 微信好友
    private static final int SHARE_ACTION_MOMENT = 2;    // 朋友圈
    private static final int SHARE_ACTION_ALBUM = 3;     // 保存相册
    
    /**
     * Text copied to the clipboard when sharing. It starts empty and becomes the goods title in
     * showGoodsInfo. For type 1, a moments share replaces it with the share document's content.
     */
    private String shareText = "";
    private ConfigInfo config;
    /**
     * Snapshot of the whole share card made in loadGoodsImage. It stays null until the first
     * picture arrives, and collectBitmaps skips it while null.
     */
    private Bitmap mainBitmap;          // 主分享图
    private List<String> picUrls;
    private GoodsPicShareAdapter picAdapter;
    /**
     * Backing list handed to picAdapter. showGoodsInfo appends to it and then notifies the
     * adapter.
     */
    private List<SharePicInfo> sharePicInfos = new ArrayList<>();
    private WxCircleShareDialog wxCircleDialog;
    private GridLayoutManager layoutManager;
    private View shareView;
    private ImageView1_1 goodsImageView;
    private TextView titleText, priceText, oldPriceText, saleSizeText, couponText;
    private LinearLayout couponLayout;
    private ImageView qrCodeImage;
    /**
     * Mirrors the checked state of adView through onCheckedChanged, starting as true.
     */
    private boolean includeMainImage = true;
    public ShareDocVIew shareDoc;
    public ImageView shareImageView;
    public RecyclerView recyclerView;
    public SelectView adView;           // 是否包含主分享图的选择控件
    /**
     * 1 for type 1 and 2 for types 2–5 and 7. It is sent with goodsId to the presenter's
     * shareGoods call.
     */
    private int sourceType;             // 商品来源类型
    private int goodsType;              // 商品类型
    /**
     * Set in onClick before any permission request, because onPermissionResult only receives the
     * granted flag and reads this field to know which button started the request.
     */
    private int shareAction;            // 分享操作类型
    private String goodsId, tempId;
    @BindView(com.qiannianai.app.R.id.frameLayout)
    public FrameLayout mFrameLayout;
    @BindView(com.qiannianai.app.R.id.tv_center)
    public TextView titleTv;
    private String wxEventName = "";
    private String momentEventName = "";
    private String albumEventName = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_share;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // A stored config JSON is parsed directly. With none stored, loading is shown and the
        // presenter retries, while the goods request at the end of this method still runs.
        String configJson = SharedPref.getInstance(this).getString("config","");
        if(!TextUtils.isEmpty(configJson)){
            config = JSON.parseObject(configJson,ConfigInfo.class);
        } else {
            showLoading();
            getPresenter().onRetry();
        }
        // The share widgets live inside this load layout, so they are looked up from it before it
        // is added into mFrameLayout.
        loadLayoutManager = new LoadLayoutManager.Builder(this)
                .addState(new LayoutState(R.layout.item_share))
                .addState(new EmptyState().setMessage("加载数据失败")).build();
        shareDoc = loadLayoutManager.getLoadLayout().findViewById(R.id.act_share_doc);
        shareImageView = loadLayoutManager.getLoadLayout().findViewById(R.id.act_share_iv);
        recyclerView = loadLayoutManager.getLoadLayout().findViewById(R.id.act_share_rcy);
        adView = loadLayoutManager.getLoadLayout().findViewById(R.id.act_share_ad);
        loadLayoutManager.getLoadLayout().findViewById(com.qiannianai.app.R.id.item_share_wx).setOnClickListener(this);
        loadLayoutManager.getLoadLayout().findViewById(com.qiannianai.app.R.id.item_share_dynamic).setOnClickListener(this);
        loadLayoutManager.getLoadLayout().findViewById(com.qiannianai.app.R.id.item_share_photo).setOnClickListener(this);
        mFrameLayout.addView(loadLayoutManager.getLoadLayout());
        goodsId = getIntent().getStringExtra("id");
        // The type defaults to 1 when the extra is missing. It selects the card template, the
        // price labels, the analytics names and the corner rounding of the picture.
        goodsType = getIntent().getIntExtra("type", 1);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("创建分享");
        adView.setOnCheckedListener(this);
        // Type 1 uses the template with coupon views. Types 2–5 and 7 use the gift template, which
        // has no coupon views, and they hide the share document.
        switch (goodsType){
            case 1:
                bindTaobaoShareViews();
                sourceType = 1;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
                bindGiftShareViews();
                sourceType = 2;
                shareDoc.setVisibility(View.GONE);
                break;
            default:

                break;
        }
        // Only types 1–3 get analytics event names; the other types send the empty strings.
        switch (goodsType){
            case 1:
                wxEventName = "taobaoProductCreateShareToWechat";
                momentEventName = "taobaoProductCreateShareToWechatMoment";
                albumEventName = "taobaoProductCreateShareToAlbum";
                break;
            case 2:
                wxEventName = "giftProductCreateShareToWechat";
                momentEventName = "giftProductCreateShareToWechatMoment";
                albumEventName = "giftProductCreateShareToAlbum";
                break;
            case 3:
                wxEventName = "hotProductCreateShareToWechat";
                momentEventName = "hotProductCreateShareToWechatMoment";
                albumEventName = "hotProductCreateShareToAlbum";
                break;
        }
        initRecyclerView();
        getPresenter().shareGoods(goodsId,sourceType);
    }

    /**
     * 绑定淘宝商品分享视图
     * 加载淘宝商品详情及优惠券模板
     */
    private void bindTaobaoShareViews() {
        // The card is inflated without a parent and never added to the screen. It is only measured
        // and then captured into a bitmap.
        shareView = LayoutInflater.from(this).inflate(R.layout.taobao_share_pic_1, null);
        goodsImageView = shareView.findViewById(R.id.taobao_share_pic_goods_iv);
        qrCodeImage = shareView.findViewById(R.id.share_pic_erweima);
        titleText = shareView.findViewById(R.id.taobao_share_pic_goods_title);
        priceText = shareView.findViewById(R.id.taobao_share_pic_goods_price);
        oldPriceText = shareView.findViewById(R.id.taobao_share_pic_goods_old_price);
        saleSizeText = shareView.findViewById(R.id.taobao_share_pic_sale_size);
        couponText = shareView.findViewById(R.id.share_pic_coupon_value);
        couponLayout = shareView.findViewById(R.id.share_pic_coupon_ll);
    }
    /**
     * 绑定礼品等非淘宝商品的分享视图
     * 加载礼品详情及二维码模板
     */
    private void bindGiftShareViews() {
        // This template has no coupon views, so couponText and couponLayout stay null;
        // showGoodsInfo only touches them for type 1.
        shareView = LayoutInflater.from(this).inflate(R.layout.gift_share_pic_1, null);
        goodsImageView = shareView.findViewById(R.id.gift_share_pic_goods_iv);
        qrCodeImage = shareView.findViewById(R.id.gift_share_pic_erweima);
        titleText = shareView.findViewById(R.id.gift_share_pic_goods_title);
        priceText = shareView.findViewById(R.id.gift_share_pic_goods_price);
        oldPriceText = shareView.findViewById(R.id.gift_share_pic_goods_old_price);
        saleSizeText = shareView.findViewById(R.id.gift_share_pic_sale_size);
    }
    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        if (layoutManager == null){
            layoutManager =new GridLayoutManager(this,2);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new AlternateSpacingDecoration(5));
        picAdapter = new GoodsPicShareAdapter(sharePicInfos);
        // Tapping a grid picture redraws the share card with that picture and replaces the
        // snapshot.
        picAdapter.setClickListener(s -> onPicClick(s));
        recyclerView.setAdapter(picAdapter);
    }
    private void onPicClick(String s){
        loadGoodsImage(s);
    }
    @Override
    public GoodsSharePresenter createPresenter() {
        return new GoodsSharePresenter(App.userStore);
    }

    /**
     * The result arrives asynchronously in onPermissionResult, which decides what to do from
     * shareAction.
     */
    public void requestStoragePermission(){
        AppUtils.requestStoragePermissions(this,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(b -> onPermissionResult(b));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * The back button is bound through the view binding, while the three share buttons were given
     * this listener in initData; all four land in this switch.
     */
    @OnClick(com.qiannianai.app.R.id.iv_back_left)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.qiannianai.app.R.id.item_share_wx://微信好友
                AnalyticsUtils.trackEventWithLevel(wxEventName,UserSession.getUserId(),UserSession.getUserLevel());
                shareAction = SHARE_ACTION_WECHAT;
                // The current shareText is copied first. On Android 6.0 and above, shareToWechat
                // runs from the permission callback, which calls it whatever the grant result.
                AppUtils.copyToClipboard(this,shareText);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                }else{
                    shareToWechat();
                }
                break;
            case com.qiannianai.app.R.id.item_share_dynamic://朋友圈
                AnalyticsUtils.trackEventWithLevel(momentEventName,UserSession.getUserId(),UserSession.getUserLevel());
                shareAction = SHARE_ACTION_MOMENT;
                // For type 1 the edited document replaces shareText, so later friend shares copy
                // that text too.
                if(1 == goodsType)
                    shareText = shareDoc.getContent();
                AppUtils.copyToClipboard(this, shareText);
                ToastUtil.showToast("复制商品分享文案成功");
                List<Bitmap> bitmaps = collectBitmaps();
                // With exactly one image, the share goes straight to the circle target and nothing
                // is saved. With zero or several images, the selection is saved and the dialog is
                // shown.
                if(bitmaps.size() == 1){
                    ShareUtils.shareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE,this,bitmaps.get(0));
                    return;
                }
                checkAndSave();
                if(wxCircleDialog == null){
                    wxCircleDialog = new WxCircleShareDialog(this);
                }
                wxCircleDialog.show();
                break;
            case com.qiannianai.app.R.id.item_share_photo://保存相册
                AnalyticsUtils.trackEventWithLevel(albumEventName,UserSession.getUserId(),UserSession.getUserLevel());
                shareAction = SHARE_ACTION_ALBUM;
                checkAndSave();
                break;
            case com.qiannianai.app.R.id.iv_back_left:
                finish();
                break;
        }
    }
    /**
     * Only the save actions check granted; the friend share proceeds in both cases.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        switch (shareAction) {
            case SHARE_ACTION_WECHAT:
                //分享微信好友
                shareToWechat();
                break;
            case SHARE_ACTION_ALBUM:
            case SHARE_ACTION_MOMENT:
                if(granted){
                    saveImages();
                }
                break;

        }
    }
    private void saveImages(){
        // Grid selections are saved by URL, and the card snapshot is saved as a bitmap when it is
        // included.
        if(picAdapter.getSelectedUrls() != null && picAdapter.getSelectedUrls().size() > 0)
            ImageLoadHelper.getInstance().saveImageList(this,picAdapter.getSelectedUrls());
        if(includeMainImage)
        ImageLoadHelper.getInstance().saveBitmap(this, mainBitmap);
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }
    /**
     * 设置二维码图片
     *
     * @param content 二维码内容（商品分享链接）
     */
    private void showQrCode(String content) {
        //生成二维码
        try {
            // The share URL is encoded in black. A WriterException is only printed, leaving the QR
            // view as it was.
            qrCodeImage.setImageBitmap(QrCodeUtil.encodeQrCode(content, getResources().getColor(R.color.color_black)));

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载商品图片到分享视图
     * 加载网络图片并设置到分享模板中
     *
     * @param url 商品图片URL
     */
    private void loadGoodsImage(String url) {
        RequestOptions options = new RequestOptions();
        // Only type 2 rounds the picture corners, with a 12 px radius; other types load it
        // unchanged.
        if(goodsType == 2){
            options = RequestOptions.bitmapTransform(new RoundedCorners(12));
        }
        Glide.with(this)

                .asBitmap()
                .apply(options)
                .load(url)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Both branches set the same view. Types outside these cases leave the
                        // card picture unchanged, but the card is still captured below.
                        switch (goodsType){
                            case 1:
                                goodsImageView.setImageBitmap(resource);
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 7:
                                goodsImageView.setImageBitmap(resource);
                                break;
                        }
                        // The previous snapshot is taken out of the adapter's selected bitmaps
                        // before being replaced, so a stale card is not collected later.
                        if(picAdapter.getSelectedBitmaps().contains(mainBitmap))
                            picAdapter.getSelectedBitmaps().remove(mainBitmap);

                        // Renders the detached card, now holding the new picture, into a new
                        // bitmap that becomes both mainBitmap and the preview.
                        mainBitmap = ImageUtils.captureViewWithDrawingCache(shareView);

                        shareImageView.setImageBitmap(mainBitmap);

                    }
                });
    }

    /**
     * 检查保存参数并执行保存操作
     * 验证是否有选中的图片，然后调用保存方法
     */
    private void checkAndSave() {
        // Saving is refused only when the card is excluded and the URL list is non-null and empty.
        // For example, card unchecked with no grid picture gives the prompt, while card checked
        // with nothing selected still saves the card.
        if(!includeMainImage & (picAdapter.getSelectedUrls() != null && picAdapter.getSelectedUrls().size() == 0)){
            Toast.makeText(context, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        //Android 6.0 及以上需先申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        }else{
            saveImages();
        }
    }
    private void shareToWechat(){
        String  content = "";
        // Only type 1 sends the document text with the images; other types send an empty caption.
        if(1 == goodsType) {
            content = shareDoc.getContent();
        }
        List<Bitmap> bitmaps = collectBitmaps();
        // Empty when no grid bitmaps are selected and the card is excluded or not yet rendered.
        if(bitmaps.size() == 0){
            Toast.makeText(context, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        ShareImageHelper.shareImages(this,bitmaps,content);
    }


    @Override
    public void onDestroy() {
        // picAdapter is still null if the activity ends before initRecyclerView ran.
        if(picAdapter != null)
        picAdapter.release();
        mainBitmap = null;
        super.onDestroy();
    }

    public void showGoodsInfo(GoodsShareInfo goodsShareInfo) {
        // A missing image list becomes a new empty list. Either way the main picture URL is
        // appended last, so picUrls has at least one entry for get(0) below. With no small images,
        // that entry is the main picture itself.
        if(goodsShareInfo.getSmall_images() == null){
            picUrls = new ArrayList<>();
        }else {
            picUrls = goodsShareInfo.getSmall_images().getString();
        }
        picUrls.add(goodsShareInfo.getPict_url());
        shareText = goodsShareInfo.getTitle();
        titleText.setText(goodsShareInfo.getTitle());
        priceText.setText(SpanUtils.colorDecimal("¥" +
                                                         SpanUtils.trimTrailingZeros(goodsShareInfo.getPrice()) +
                                                         (goodsType ==  1 ?"券后":"专享"),R.color.color_balk_333333
                                                ));
        // Type 1 takes the old price from zk_final_price and other types from reserve_price. A
        // zero old price hides that line.
        String price = goodsType ==  1 ?goodsShareInfo.getZk_final_price():goodsShareInfo.getReserve_price();
        oldPriceText.setText(SpanUtils.strikethroughFrom((goodsType ==  1?"淘宝原价":"原价")
                                                                 + SpanUtils.trimTrailingZeros(price),0));
        if(SpanUtils.isZeroValue(price)){
            oldPriceText.setVisibility(View.GONE);
        }
        saleSizeText.setText((goodsType ==  1?"月销":"销量") + SpanUtils.formatCount(goodsShareInfo.getVolume()));
        // Coupon views exist only in the type 1 template. A zero coupon hides the whole coupon
        // row.
        if(1 == goodsType) {
            if (SpanUtils.isZeroValue( goodsShareInfo.getCoupon_price())) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponText.setText("\u00A5" + SpanUtils.trimTrailingZeros( goodsShareInfo.getCoupon_price()));
            }
        }
        ImageUtils.measureViewToScreen(shareView);
        showQrCode(goodsShareInfo.getShare_url());
        // The snapshot is taken later, when this first picture finishes loading.
        loadGoodsImage(picUrls.get(0));
        adView.setChecked(true);
        for (int i =0;i<picUrls.size();i++){
            SharePicInfo info = new SharePicInfo();
            info.setPicUrl(picUrls.get(i));
            // Only the first entry is flagged as shown, matching the picture loaded into the card
            // above.
            info.setShowPic( i == 0);
            sharePicInfos.add(info);
        }
        picAdapter.notifyDataSetChanged();
        // The share document lines, in order, are: title, original price, after-coupon price,
        // order link, earnings, the user's invite code and the password code. Gift types hide the
        // document, so only type 1 shows it.
        List<String> data = new ArrayList<>();
        data.add(goodsShareInfo.getTitle());
        data.add("【原价】:" + goodsShareInfo.getZk_final_price());
        data.add("【券后价】：" + goodsShareInfo.getPrice());
        data.add("【下单地址】：" + goodsShareInfo.getShort_url());
        data.add("【分享赚钱】:" + goodsShareInfo.getGet_money());
        data.add("【邀请码】：" + UserSession.getInviteCode());
        data.add("【淘口令】：" + goodsShareInfo.getTkl_code());
        shareDoc.setText(data);
        hideLoading();
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        includeMainImage = isChecked;
    }
    private List<Bitmap> collectBitmaps(){
        // Copies the adapter's selection, so adding the card leaves the adapter's list untouched.
        // The card is appended last and only once. For example, two selected grid pictures plus a
        // checked, rendered card give three bitmaps.
        List<Bitmap> bitmaps = new ArrayList<>(picAdapter.getSelectedBitmaps());
        if(includeMainImage && mainBitmap != null && !bitmaps.contains(mainBitmap))
            bitmaps.add(mainBitmap);
        return bitmaps;
    }

}
