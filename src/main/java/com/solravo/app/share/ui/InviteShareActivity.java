/*
 * Builds an invite poster in a view that is never attached to the screen. The poster holds the
 * user's photo and name, a QR code of the configured invite URL, and the invite code drawn as one
 * colored square per character. The poster is rendered to a bitmap, and that bitmap is shown in
 * mShowADView. setInviteFriend fills the horizontal theme list, using one built-in entry when no
 * data is given, and applies the first entry. Tapping an entry recolors the code squares and loads
 * that entry's background, and each finished load captures the poster again into shareBitmap. The
 * save button and the two SHARE_MEDIA share buttons use that bitmap, so init must run before
 * setInviteFriend.
 */
package com.solravo.app.share.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.WriterException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.R;
import com.solravo.app.adapter.my.InviteFriendAdAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.config.ConfigInfo;
import com.solravo.app.model.my.InviteFriend;

import java.util.ArrayList;
import java.util.List;

import k.a.a.d;
import k.a.a.v.k.m_2;
import k.a.a.v.l.f_2;
import app.share.presenter.InviteSharePresenter;
import app.util2.UserSession;
import app.util2.QrCodeUtil;
import app.common.core.util.share.ShareUtils;
import app.util2.ImageLoadHelper;
import app.util2.LoopLog;
import app.util2.AppUtils;
import app.util2.ResourceUtils;
import app.util2.ImageUtils;
import app.util2.DisplayUtils;
import app.ui.popup.SimpleGridSpacingDecoration;

/**
 * 邀请好友
 * Deprecated 弃用
 */
@Deprecated
public class InviteShareActivity extends BaseActivity<InviteSharePresenter> {


    /**
     * Displays the captured poster bitmap, not the live inviteView, which this class never adds to
     * its layout.
     */
    @BindView(R.id.ad_view)
    public ImageView mShowADView;
    @BindView(com.qiannianai.app.R.id.tv_center)
    public TextView mTitleView;
    @BindView(com.qiannianai.app.R.id.rcy)
    public RecyclerView mRecyclerView;
    /**
     * Created empty in initRecyclerView and filled by setInviteFriend; onAdItemClick reads that
     * list by position.
     */
    private InviteFriendAdAdapter inviteFriendAdapter;
    /**
     * Read from the "code" extra in init; addInviteCodeViews turns each character into one square
     * cell.
     */
    private String inviteCode;


    public static void start(Context context, String inviteCode) {
        Intent intent = new Intent(context, InviteShareActivity.class);
        intent.putExtra("code", inviteCode);
        context.startActivity(intent);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.n(new SimpleGridSpacingDecoration(DisplayUtils.dpToPx(6.0F), 0, false));
        inviteFriendAdapter = new InviteFriendAdAdapter(null);
        mRecyclerView.setAdapter(inviteFriendAdapter);
        inviteFriendAdapter.setOnItemClickListener(this::onAdItemClick);
    }

    public View inviteView;

    private ImageView userPhotoView;
    private TextView userNameView;
    public LinearLayout inviteCodeLayout;
    public ImageView qrCodeView;
    public LinearLayout adBackgroundLayout;


    /**
     * Builds the code row once: the cells are square, they share the row's fixed LinearLayout
     * width, and a noiceSize-wide spacer sits between neighbours. inviteCodeLayout must have an
     * explicit width in its layout params, and inviteCode must be set.
     */
    private void addInviteCodeViews(String color) {
        char[] chars = inviteCode.toCharArray();
        //计算一个TextView的宽度是多少
        int inviteCodeViewWidthSize = ((LinearLayout.LayoutParams) inviteCodeLayout.getLayoutParams()).width;
        int noiceSize = DisplayUtils.dpToPx(2.0F);
        // Width left after the gaps, split with integer division. For example, a 600 px row, 4 px
        // gaps and a 6-character code give (600 - 4×5) / 6 = 96 px per cell, and any remainder is
        // dropped.
        inviteCodeViewWidthSize = (inviteCodeViewWidthSize - noiceSize * (chars.length - 1)) / chars.length;
        for (int i = 0; i < chars.length; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(inviteCodeViewWidthSize, inviteCodeViewWidthSize);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ResourceUtils.getColor2(R.color.color_white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

            // The background is then cast to GradientDrawable and filled with the theme color.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // color already carries its '#'.
            textView.setBackgroundResource(R.drawable.bg_invite_code_3);
            ((GradientDrawable) textView.getBackground()).setColor(Color.parseColor(color));


            textView.setTypeface(AppUtils.getDinTypeface());
            textView.setText(String.valueOf(chars[i]));
            textView.setLayoutParams(params);

            inviteCodeLayout.addView(textView);
            //字符之间加间隔，最后一个字符后不加
            if (i == chars.length - 1) continue;
            // Spacer of noiceSize width and zero height; updateCodeColor skips it because it is
            // not a TextView.
            View view = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(noiceSize, 0);
            view.setLayoutParams(layoutParams);
            inviteCodeLayout.addView(view);
        }
    }

    /**
     * Inflates the poster with no parent, so it exists only for capture. It fills the name and
     * photo from the locally stored UserInfo and draws the QR code before any theme data arrives.
     */
    private void initHeaderView() {
        inviteView = LayoutInflater.from(this).inflate(R.layout.item_invite_friend_1, null, false);
        adBackgroundLayout = inviteView.findViewById(R.id.ad_iv);
        userPhotoView = inviteView.findViewById(R.id.user_photo);
        userNameView = inviteView.findViewById(R.id.user_name);
        inviteCodeLayout = inviteView.findViewById(R.id.invite_friend_invite_code);
        qrCodeView = inviteView.findViewById(R.id.invite_friend_erweima);
        UserInfo userInfo = UserSession.getLocalUserInfo();
        userNameView.setText(userInfo.getName());
        ImageLoadHelper.getInstance().displayImage(this, userInfo.getHeadimgurl(), userPhotoView);
        generateQrCode();
    }

    /**
     * Recolors before reloading, so the capture taken in loadAdImage's callback already shows the
     * new code color.
     */
    private void onAdItemClick(BaseQuickAdapter adapter, View view, int position) {
        applyThemeColor(inviteFriendAdapter.getData().get(position).getColor());
        InviteFriend.InviteFriendInfo inviteFriendInfo = inviteFriendAdapter.getData().get(position);
        loadAdImage(inviteFriendInfo.getImg_url(), inviteFriendInfo.getDefaultResource());
    }


    /**
     * 根据view生成Bitmap保留
     **/
    private Bitmap shareBitmap;

    /**
     * Normalises the color, e.g. "ef3a11" becomes "#ef3a11", before either building or recoloring
     * the cells.
     */
    private void applyThemeColor(String color) {
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        LoopLog.logMessageOnly("color: " + color);
        // An empty row means the cells were never built. The first theme call creates them, and
        // later calls only recolor, so cells are not added twice.
        if (inviteCodeLayout.getChildCount() == 0)
            addInviteCodeViews(color);
        else
            updateCodeColor(color);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        mTitleView.setText("邀请好友");
        mTitleView.setVisibility(View.VISIBLE);

        // Must be set before setInviteFriend, because addInviteCodeViews splits this value.
        inviteCode = getIntent().getStringExtra("code");

        initHeaderView();
        initRecyclerView();
        showLoading();
        getPresenter().loadInviteFriends();
    }


    @Override
    public InviteSharePresenter createPresenter() {
        return new InviteSharePresenter(App.userStore);
    }


    /**
     * Save and both shares ignore rapid repeat taps through isFastDoubleClick. They reuse
     * shareBitmap and capture inviteView only when no capture exists yet.
     */
    @OnClick({com.qiannianai.app.R.id.iv_back_left, R.id.act_my_invite_friend_share_wx, R.id.act_my_invite_friend_download, R.id.act_my_invite_friend_share_wx_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.qiannianai.app.R.id.iv_back_left://返回
                finish();
                break;
            case R.id.act_my_invite_friend_download://下载分享
                if (AppUtils.isFastDoubleClick()) return;
                if (shareBitmap == null) {
                    shareBitmap = ImageUtils.captureViewBitmap(inviteView);
                }
                // Runtime storage permission is requested only from API 23 (M) on; on older
                // versions the image is saved directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    saveShareImage();
                }
                break;
            case R.id.act_my_invite_friend_share_wx://微信好友分享
                if (AppUtils.isFastDoubleClick()) return;
                if (shareBitmap == null) {
                    shareBitmap = ImageUtils.captureViewBitmap(inviteView);
                }
                //分享微信好友
                ShareUtils.shareImage(SHARE_MEDIA.WEIXIN, this, shareBitmap);
                break;
            case R.id.act_my_invite_friend_share_wx_circle://微信朋友圈分享
                if (AppUtils.isFastDoubleClick()) return;
                if (shareBitmap == null) {
                    shareBitmap = ImageUtils.captureViewBitmap(inviteView);
                }
                //分享微信朋友圈
                ShareUtils.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, this, shareBitmap);
                break;
        }
    }

    /**
     * onStoragePermissionResult is handed the result and saves only when it is true.
     */
    public void requestStoragePermission() {
        AppUtils.requestStoragePermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).C5(this::onStoragePermissionResult);
    }

    private void onStoragePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            saveShareImage();
        }
    }

    /**
     * Writes whatever shareBitmap holds at this moment, which is why onClick fills it before
     * calling here.
     */
    private void saveShareImage() {
        ImageLoadHelper.getInstance().saveBitmap(this, shareBitmap);
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }

    public void setInviteFriend(InviteFriend data) {
        // A null object, a null list or an empty list all fall back to one built-in entry with a
        // fixed color and a local drawable, so get(0) below always finds an element.
        if (data == null || data.getData() == null || data.getData().size() == 0) {
            //目前先写死
            data = new InviteFriend();
            List<InviteFriend.InviteFriendInfo> inviteFriendInfos = new ArrayList<>();
            InviteFriend.InviteFriendInfo inviteFriendInfo = new InviteFriend.InviteFriendInfo();
            inviteFriendInfo.setColor("#ef3a11");
            inviteFriendInfo.setDefaultResource(R.drawable.default_invite_friend);
            inviteFriendInfo.setTitle("海量优惠券");
            inviteFriendInfos.add(inviteFriendInfo);
            data.setData(inviteFriendInfos);
        }
        inviteFriendAdapter.setNewData(data.getData());
        //默认应用第一个主题色
        applyThemeColor(data.getData().get(0).getColor());
        // Given a 375 by 667 dp target ahead of loadAdImage, whose callback captures inviteView.
        ImageUtils.measureViewExact(inviteView, DisplayUtils.dpToPx(375.0F), DisplayUtils.dpToPx(667.0F));
        loadAdImage(data.getData().get(0).getImg_url(), data.getData().get(0).getDefaultResource());
    }

    /**
     * A zero defaultResource selects the img_url request. Any non-zero value uses the drawable
     * resource and ignores the URL, as with the fallback entry.
     */
    private void loadAdImage(String img_url, int defaultResource) {
        (defaultResource == 0 ? d.G(this).t().q(img_url) : d.G(this).t().l(defaultResource)).x(new m_2<Bitmap>() {
            @Override
            public void b(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
                // The arrived bitmap becomes the poster background, and then the whole poster is
                // captured again. shareBitmap is replaced on every load, so saves and shares after
                // a theme change use the new image.
                adBackgroundLayout.setBackground(ImageUtils.toDrawable(resource));
                shareBitmap = ImageUtils.captureViewWithDrawingCache(inviteView);
                mShowADView.setImageBitmap(shareBitmap);
            }
        });
    }

    /**
     * Walks all children but recolors only the TextView cells; the spacers are plain Views.
     */
    private void updateCodeColor(String color) {
        int childCount = inviteCodeLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = inviteCodeLayout.getChildAt(i);
            if (childAt instanceof TextView) {
                ((GradientDrawable) ((TextView) childAt).getBackground()).setColor(Color.parseColor(color));
            }
        }
    }

    /**
     * Encodes the invite URL from the cached ConfigInfo into a black QR image.
     */
    private void generateQrCode() {
        ConfigInfo config = UserSession.getConfig();
        String url = config.getInvite_url().getValue();
        //生成二维码
        try {
            qrCodeView.setImageBitmap(QrCodeUtil.encodeQrCode(url, this.getResources().getColor(R.color.color_black)));
        } catch (WriterException e) {
            // On a WriterException the trace is printed and the QR view stays empty; the rest of
            // the poster still renders.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_invite_friend;
    }
}
