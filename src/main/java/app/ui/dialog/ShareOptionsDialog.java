/*
 * Offers three share actions for a link and a list of images, then dismisses and reports which
 * action was tapped as 1, 2 or 3. On API 23 and above each action first requests storage
 * permission through AppUtils and continues in onPermissionResult. Below 23 it acts at once.
 * Sharing goes through ShareImageHelper and saving through ImageLoadHelper. The second action also
 * copies the link to the clipboard and opens a reused WxCircleShareDialog. The context must be a
 * BaseActivity, because it is cast to one for sharing and for the permission request.
 */
package app.ui.dialog;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;

import java.util.List;

import app.util2.AppUtils;
import app.util2.ImageLoadHelper;
import app.util2.share.ShareImageHelper;

/**
 * 分享方式
 */
public class ShareOptionsDialog extends BaseBottomDialog implements View.OnClickListener {
    public ShareOptionsDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Created on first need and reused for later taps.
     */
    private WxCircleShareDialog wxCircleDialog;
    private boolean photoVisible = true;
    private View photoView;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_share, null);
        view.findViewById(com.qiannianai.app.R.id.item_share_wx).setOnClickListener(this);
        view.findViewById(com.qiannianai.app.R.id.item_share_dynamic).setOnClickListener(this);
        photoView = view.findViewById(com.qiannianai.app.R.id.item_share_photo);
        // Applies a visibility chosen through setPhotoVisible before the view existed.
        photoView.setVisibility(photoVisible ? View.VISIBLE : View.GONE);
        photoView.setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.BOTTOM);
        // Gravity and width ratio are set here, before the base onCreate reads them, so the sheet
        // sits at the bottom at the full short-side width.
        setWidthRatio(1);
        return view;
    }

    /**
     * The themeResId value is not used; R.style.dialog_2 is always applied.
     */
    public ShareOptionsDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public ShareOptionsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private String shareLink;
    private String shareText;
    private List<String> imageList;
    private OnShareOptionListener listener;

    public void setOnShareListener(OnShareOptionListener listener) {
        this.listener = listener;
    }

    public void setImages(List<String> imgList) {
        this.imageList = imgList;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setPhotoVisible(boolean isVisible) {
        this.photoVisible = isVisible;
        if (photoView != null) {
            photoView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for an unknown view id, and the listener then receives 0.
        int option = 0;
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                return;
            case com.qiannianai.app.R.id.item_share_wx:
                option = 1;
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermission(1);
                } else {
                    ShareImageHelper.shareImages((BaseActivity) context, imageList, shareLink);
                }
                break;
            case com.qiannianai.app.R.id.item_share_dynamic:
                option = 2;
                // The link is copied before the permission step, whatever its result.
                AppUtils.copyToClipboard(context, shareLink);
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermission(2);
                } else {
                    showWxCircleDialog();
                }
                break;
            case com.qiannianai.app.R.id.item_share_photo:
                option = 3;
                // 保存图片//
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermission(3);
                } else {
                    saveImages();
                }
                break;
        }
        // Every action except cancel dismisses the dialog first and then tells the listener the
        // option.
        dismiss();
        if (listener != null) {
            listener.onShareOption(option);
        }
    }

    private void showWxCircleDialog() {
        // Images are saved before the helper dialog opens.
        saveImages();
        if (wxCircleDialog == null) {
            wxCircleDialog = new WxCircleShareDialog(context);
        }
        wxCircleDialog.show();
    }

    private void saveImages() {
        // Does nothing for a null or empty list, so no toast is shown in that case.
        if (imageList != null && imageList.size() > 0) {
            ImageLoadHelper.getInstance().saveImageList(context, imageList);
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestPermission(final int share) {
        // Requests both external storage write and read permissions and forwards the boolean
        // result together with the option that started the request.
        AppUtils
                .requestStoragePermissions((BaseActivity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> onPermissionResult(share, aBoolean));
    }

    /**
     * Option 2 falls through to default, which saves images and opens the moments helper.
     * Option 3 only saves images. Only 1 shares to WeChat. Saving (options 2 and 3) needs the
     * permission; 1 shares either way.
     */
    private void onPermissionResult(int option, Boolean aBoolean) throws Exception {
        switch (option) {
            default:
                if (Boolean.TRUE.equals(aBoolean)) {
                    showWxCircleDialog();
                }
                break;
            case 3:
                if (Boolean.TRUE.equals(aBoolean)) {
                    saveImages();
                }
                break;
            case 1:
                ShareImageHelper.shareImages((BaseActivity) context, imageList, shareLink);
                break;
        }
    }


    public interface OnShareOptionListener {
        void onShareOption(int option);
    }
}
