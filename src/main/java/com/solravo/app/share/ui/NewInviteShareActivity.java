/*
 * Shows a shareable poster whose kind comes from the "type" extra: 15 builds an invite view, and 6
 * builds a course view for the "id" extra, both drawing into mFrameLayout. initData creates that
 * view and registers saveBitmap, then initByType starts the matching presenter load.
 * showInviteFriend and showSubjectShare bind their data and hide the loading indicator. The save
 * button and the two SHARE_MEDIA share buttons use the bitmap the view reported, or capture
 * shareView.contentView themselves when none has arrived.
 */
package com.solravo.app.share.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiannianai.app.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.colleage.SubjectShareInfo;
import com.solravo.app.model.my.InviteFriend;

import app.share.presenter.InviteSharePresenter;
import app.common.core.mvp.view.ShareHelper;
import app.common.core.ui.share.poster.InviteShareView;
import app.common.core.ui.share.poster.CourseShareView;
import app.util2.ImageLoadHelper;
import app.util2.ImageUtils;
import app.util2.AppUtils;
import app.util2.share.ShareUtils;

import kotlin.Unit;

public class NewInviteShareActivity extends BaseActivity<InviteSharePresenter> {


    @BindView(R.id.tv_center)
    public TextView mTitleView;
    @BindView(R.id.frameLayout)
    public FrameLayout mFrameLayout;
    /**
     * Created in initData from shareType, before initByType and every later use.
     */
    private ShareHelper shareView;
    /**
     * Filled by saveBitmap when the poster view reports its bitmap, or by onClick on demand.
     */
    private Bitmap shareBitmap;
    private int shareType; //分享类型：15 邀请好友，6 课程分享
    private long shareId;  //分享id，比如课程id


    /**
     * Returns Unit.INSTANCE so the method reference fits a listener typed as a Kotlin function
     * returning Unit.
     */
    private Unit saveBitmap(Bitmap bitmap) {
        this.shareBitmap = bitmap;//获取到bitmap 用于保存和分享
        return Unit.INSTANCE;
    }



    /**
     * Leaves "id" unset, so shareId reads 0 in initData; type 15 never uses it.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, NewInviteShareActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithId(Context context, int type, long id) {
        Intent intent = new Intent(context, NewInviteShareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // A missing "type" defaults to 15, the invite poster.
        shareType = intent.getIntExtra("type", 15);
        shareId = intent.getLongExtra("id", 0L);

        mTitleView.setVisibility(View.VISIBLE);
        //初始化分享页面
        switch (shareType) {
            case 15:
                mTitleView.setText("邀请好友");
                shareView = new InviteShareView(this, mFrameLayout);
                break;
            case 6:
                mTitleView.setText("课程分享");
                shareView = new CourseShareView(this, mFrameLayout);
                break;
        }

        // Registered before initByType, so a bitmap produced once data is bound reaches
        // shareBitmap.
        shareView.setCreateBitmapListener(this::saveBitmap);


        initByType();
    }

    //根据不同的类型加载对应的数据
    private void initByType() {
        // Ended by dismissLoading in showInviteFriend and showSubjectShare.
        showLoading();
        switch (shareType) {
            case 15:
                getPresenter().loadInviteFriends();
                break;
            case 6:
                // The course load uses shareId from the "id" extra.
                getPresenter().shareSubject(shareId);
                break;
        }
    }


    @Override
    public InviteSharePresenter createPresenter() {
        return new InviteSharePresenter(App.userStore);
    }


    /**
     * 申请储存照片的权限
     */
    public void requestStoragePermission() {
        // onPermissionResult receives the result and saves only when it is true.
        AppUtils.requestStoragePermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            saveShareImage();
        }
    }

    /**
     * Saves whatever shareBitmap holds, so onClick fills it first.
     */
    private void saveShareImage() {
        ImageLoadHelper.getInstance().saveBitmap(this, shareBitmap);
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }


    public void showInviteFriend(InviteFriend data) {
        shareView.bindData(data);
        dismissLoading();
    }


    public void showSubjectShare(SubjectShareInfo shareInfo) {
        shareView.bindData(shareInfo);
        dismissLoading();
    }


    @OnClick({R.id.iv_back_left, com.solravo.app.R.id.act_my_invite_friend_share_wx, com.solravo.app.R.id.act_my_invite_friend_download, com.solravo.app.R.id.act_my_invite_friend_share_wx_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left://返回
                finish();
                break;
            case com.solravo.app.R.id.act_my_invite_friend_download://下载分享
                // Double-tap guard first. The capture of shareView.contentView runs only if
                // saveBitmap has not yet supplied a bitmap, and from API 23 on permission is asked
                // before saving.
                if (AppUtils.isFastDoubleClick()) return;
                if (shareBitmap == null) {
                    shareBitmap = ImageUtils.captureViewBitmap(shareView.contentView);

                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    saveShareImage();
                }
                break;
            case com.solravo.app.R.id.act_my_invite_friend_share_wx://微信好友分享
                if (AppUtils.isFastDoubleClick()) return;
                if (shareBitmap == null) {
                    shareBitmap = ImageUtils.captureViewBitmap(shareView.contentView);
                }
                //分享微信好友
                ShareUtils.shareImage(SHARE_MEDIA.WEIXIN, this, shareBitmap);
                break;
            case com.solravo.app.R.id.act_my_invite_friend_share_wx_circle://微信朋友圈分享
                if (AppUtils.isFastDoubleClick()) return;
                if (shareBitmap == null) {
                    shareBitmap = ImageUtils.captureViewBitmap(shareView.contentView);
                }
                //分享微信朋友圈
                ShareUtils.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, this, shareBitmap);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.act_invite_share;
    }
}
