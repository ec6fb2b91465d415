/*
 * Shows and edits the signed-in user's profile. initData asks the presenter to load it, and
 * showUserInfo stores the returned model, copies its sex code and fills each row. Each edit to
 * name, sex, birthday or avatar updates its row at once, writes the new value into the name, sex,
 * birthday or photoPath field, and calls submitUserInfo, which sends all four values together. The
 * avatar comes from either the image selector or the presenter's camera capture, and both results
 * arrive in onActivityResult. clearPhotoPath empties the path, so a later submit goes through
 * updateUser instead of uploadAvatar.
 */
package com.solravo.app.ui.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.my.MyUserInfo;
import com.solravo.app.widget.CircleImageView;
import com.solravo.app.widget.ItemView;
import com.solravo.app.widget.TitleView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scrat.app.selectorlibrary.ImageSelector;

import app.presenter.my.MyUserInfoPresenter;
import app.util2.AppUtils;
import app.util2.LoopLog;
import app.util2.ResourceUtils;
import app.util2.ToastUtil;
import app.util2.UserSession;
import app.ui.popup.CommonDialog;
import area.picker.DatePickerDialog;

public class MyUserInfoActivity extends BaseActivity<MyUserInfoPresenter> {
    @BindView(R.id.act_my_user_info_title)
    public TitleView titleIv;
    @BindView(R.id.iv_mine)
    public CircleImageView mPhotoIv;
    @BindView(R.id.iv_name)
    public ItemView mNameIv;
    @BindView(R.id.iv_sex)
    public ItemView mSexIv;
    @BindView(R.id.iv_birth)
    public ItemView mBirthIv;
    @BindView(R.id.iv_tel)
    public ItemView mTelIv;
    @BindView(R.id.iv_wx_nick)
    public ItemView mWXNickNameIv;
    @BindView(R.id.iv_taobao_nick)
    public ItemView mTaobaoNickNameIv;
    @BindView(R.id.iv_member_grade)
    public ItemView mMemberGradeIv;
    @BindView(R.id.iv_invite_code)
    public ItemView mInviteCodeIv;
    @BindView(R.id.iv_inviter)
    public ItemView mInviterIv;

    /**
     * Local file path of a newly picked or captured avatar. While it is null or empty,
     * submitUserInfo sends a plain update; once it is set, submitUserInfo uploads the avatar
     * instead.
     */
    private String photoPath;
    /**
     * Kept in a field so the onSure callback can read the typed text back from the dialog it
     * belongs to.
     */
    public CommonDialog nameDialog;
    private MyUserInfo userInfo;//保存传过来的用户信息

    /**
     * Pending values sent by every submit. name and birthday start null and are set only by their
     * own edit, so a sex change sends null for any of them not yet edited.
     */
    private String name;
    /**
     * One-based sex code: 1 is the first entry of sexOptions and 2 the second. It stays 0 until
     * showUserInfo copies the loaded value.
     */
    private int sex;
    private String birthday;

    /**
     * Entry i corresponds to sex code i + 1, which showSexDialog relies on in both directions.
     */
    private String[] sexOptions = {"男", "女"};
    /**
     * Created on first use and then reused, so its date listener is attached only once.
     */
    private DatePickerDialog birthPicker;
    /**
     * Request codes that tell the two avatar sources apart in onActivityResult. The camera code
     * goes to the presenter's takePhoto and the album code goes to ImageSelector.show.
     */
    private static int cameraRequestCode = 0x08;
    private int albumRequestCode = 0x07;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // userInfo stays null until the presenter calls showUserInfo, so the name and invite-code
        // clicks do nothing until that load has finished.
        getPresenter().loadUserInfo();
    }

    @Override
    public MyUserInfoPresenter createPresenter() {
        return new MyUserInfoPresenter(App.userStore);
    }

    @OnClick({R.id.iv_mine, R.id.iv_name, R.id.iv_sex, R.id.iv_birth, R.id.iv_member_grade, R.id.iv_invite_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine://点击头像
                // The permission request emits one boolean for the whole set. onPermissionResult
                // opens the avatar popup only when it is true.
                AppUtils.requestStoragePermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> onPermissionResult(granted));
                break;
            case R.id.iv_name://姓名
                // The name dialog is prefilled from the loaded profile, so nothing opens until
                // showUserInfo has run.
                if (userInfo == null) break;
                LoopLog.logMessageOnly("name: " + userInfo.getName());
                // On confirm, the typed text replaces the row text and the name field, then
                // everything is submitted. nameDialog is already assigned by the time onSure can
                // run.
                nameDialog = showCommonDialogWithName(ResourceUtils.getStringById(R.string.my_name),
                        userInfo.getName(), ResourceUtils.getStringById(R.string.my_save),
                        "取消", new CommonDialog.CancelListener() {
                            @Override
                            public void onSure() {
                                String inputName = nameDialog.getInputText();
                                mNameIv.setRightText(inputName);
                                name = inputName;
                                submitUserInfo();
                            }

                            @Override
                            public boolean cancel() {
                                return false;
                            }
                        });
                break;
            case R.id.iv_sex://性别
                showSexDialog();
                break;
            case R.id.iv_birth://生日
                showBirthPicker();
                break;
            case R.id.iv_invite_code://邀请码
                if (userInfo == null) break;
                AppUtils.copyToClipboard(this, userInfo.getInvitationCode());
                ToastUtil.showToast("复制成功");
                break;
            default:
                break;
        }
    }

    /**
     * 提交用户信息
     */
    public void submitUserInfo() {
        // The loading indicator is shown before either presenter call, for every edit that
        // triggers a submit.
        showLoading();
        // TextUtils.isEmpty is true for both null and "". After clearPhotoPath or before any
        // avatar pick, this path is taken and photoPath is passed as null or empty.
        if (TextUtils.isEmpty(photoPath))
            getPresenter().updateUser(name, sex, birthday, photoPath);
        else
            getPresenter().uploadAvatar(name, sex, birthday, photoPath);
    }

    /**
     * 更新用户信息
     *
     * @param userInfo 展示的用户信息
     */
    public void showUserInfo(MyUserInfo userInfo) {
        this.userInfo = userInfo;
        // The sex code is copied so the sex dialog can preselect the current value and later
        // submits keep it when sex was not edited.
        sex = userInfo.getSex();
        //load head bimap
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.goods_default);
        // The placeholder drawable shows while the avatar URL loads, and stays if loading fails.
        Glide.with(this)
                .load(Uri.parse((userInfo.getHeadimgurl()))).apply(options).into(mPhotoIv);
        //set text
        mNameIv.setRightText(userInfo.getName());
        // Optional fields overwrite the row text and switch to the darker color only when
        // non-empty; otherwise the row keeps whatever the layout shows.
        if (!TextUtils.isEmpty(userInfo.getSexShow())) {
            mSexIv.setRightText(userInfo.getSexShow());
            mSexIv.setRightTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            mBirthIv.setRightText(userInfo.getBirthday());

            mBirthIv.setRightTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
        }
        mTelIv.setRightText(userInfo.getMobile());
        if (!TextUtils.isEmpty(userInfo.getTaobaoName())) {
            mTaobaoNickNameIv.setRightText(userInfo.getTaobaoName());

            mTaobaoNickNameIv.setRightTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            mWXNickNameIv.setRightText(userInfo.getNickname());

            mWXNickNameIv.setRightTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
        }
        // A role id of 50 or more shows a fixed label instead of the role text: roleId 50 gives
        // the fixed label, 49 gives getRole().
        if (UserSession.getRoleId() >= 50) {
            mMemberGradeIv.setRightText("运营中心");
        } else {
            mMemberGradeIv.setRightText(userInfo.getRole());
        }
        mInviteCodeIv.setRightText(userInfo.getInvitationCode());
        // The secondary tag, gray text and outlined background mark the row that copies the
        // invitation code to the clipboard when tapped.
        mInviteCodeIv.setDesRightText("复制");
        mInviteCodeIv.setDesRightTvColor(ResourceUtils.getColor2(R.color.color_balk_999999));

        mInviteCodeIv.setDesRightTvBackground(R.drawable.bg_line_rect_22);

        mInviterIv.setRightText(userInfo.getParentName());
    }

    /**
     * 重置头像路径为null
     */
    public void clearPhotoPath() {
        photoPath = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first lets the base activity see every result before the avatar cases are
        // checked.
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick or capture leaves photoPath as it was and
        // sends nothing.
        if (requestCode == albumRequestCode && resultCode == RESULT_OK) {
            // The selector was opened with a limit of 1, so only the first path is read.
            photoPath = ImageSelector.getImagePaths(data).get(0);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.goods_default);
            File file = new File(photoPath);
            // The new avatar is shown from the local file right away, before the upload that
            // submitUserInfo starts.
            Glide.with(App.getAppContext()).load(file).apply(options).into(mPhotoIv);
            submitUserInfo();
        } else if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            // For the camera, the presenter supplies the captured file's path instead of the
            // result intent.
            photoPath = getPresenter().getPhotoPath();
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.goods_default);
            File file = new File(photoPath);
            Glide.with(App.getAppContext()).load(file).apply(options).into(mPhotoIv);
            submitUserInfo();
        }
    }

    /**
     * 相机权限是否成功
     *
     * @param isPermission 是否成功
     */
    private void onPermissionResult(Boolean isPermission) throws Exception {
        if (isPermission)
            showPhotoPopup();
        else
            ToastUtil.showToast("请打开您的相册、相机使用权限");
    }

    /**
     * 选择头像
     */
    private void showPhotoPopup() {
        View popupView = View.inflate(this, R.layout.popupwindow_camera_need, null);
        Button alBtn = popupView.findViewById(R.id.btn_pop_album);
        Button cameraBtn = popupView.findViewById(R.id.btn_pop_camera);
        Button cancelBtn = popupView.findViewById(R.id.btn_pop_cancel);

        // The popup spans the full screen width and one third of its height: a 1080×1920 display
        // gives 1080×640.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels * 1 / 3;

        PopupWindow popupWindow = new PopupWindow(popupView, widthPixels, heightPixels);

        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the popup,
        // which runs the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        alBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.PICK",
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Opens the selector limited to one image; the chosen path comes back through
                // onActivityResult under albumRequestCode.
                ImageSelector.show(context, albumRequestCode, 1);
                popupWindow.dismiss();
            }
        });

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter starts the capture with cameraRequestCode, and onActivityResult
                // later asks it for the saved file's path.
                getPresenter().takePhoto(cameraRequestCode);
                popupWindow.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Every way of closing the popup passes through here, so the window dimming is always
        // undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        // The activity window is dimmed to half opacity while the popup is open.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f; //设置透明度
        getWindow().setAttributes(params);

        // Anchored to the bottom of the window, 50 pixels above the bottom edge.
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 50);
    }

    /**
     * show date ChooseDialog  date选择框
     */
    private void showBirthPicker() {
        // The dialog is built only on the first call, so later calls just show it again.
        if (null == birthPicker) {
            birthPicker = new DatePickerDialog(this);
            birthPicker.setStartYear(1970).setHeight(200)
                    .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onResult(String dateValue) {
                            // The date string is stored and shown exactly as the picker returns
                            // it, then submitted at once.
                            birthday = dateValue;
                            mBirthIv.setRightText(birthday);
                            mBirthIv.setRightTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));
                            submitUserInfo();
                        }
                    });
        }
        birthPicker.show();
    }

    /**
     * show sex ChooseDialog  性别选择框
     */
    private void showSexDialog() {
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle("选择性别")
                .setSingleChoiceItems(sexOptions, sex - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mSexIv.setRightText(sexOptions[which]);
                        mSexIv.setRightTextColor(ResourceUtils.getColor2(R.color.color_balk_333333));

                        // Converts the zero-based choice back to the one-based code: which 0
                        // becomes sex 1.
                        sex = which + 1;
                        submitUserInfo();
                    }
                }).show();
    }

    /**
     * 判断图片是否损坏  损坏则返回null
     *
     * @param imagePath 图片的path
     */
    private Bitmap decodeSampledBitmap(String imagePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inSampleSize 2 halves each dimension, so a 4000×3000 image decodes as 2000×1500, a
        // quarter of the pixels.
        opts.inSampleSize = 2;

        opts.inJustDecodeBounds = false;
        opts.inTempStorage = new byte[8 * 1024];

        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(imagePath, opts);
            if (null != bmp)
                return bmp;
            InputStream is = null;
            try {
                is = new FileInputStream(imagePath);
                BitmapFactory.decodeStream(is, null, opts);
                is.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return bmp;
    }
}
