/*
 * The constructor keeps a given poster. Without one, it asks ShareViewManager to draw a poster
 * from the share URL and stores the bitmap when the listener fires, which can be after the sheet
 * is shown. createContentView connects the three share items and cancel to onClick and pins the
 * sheet to the bottom at full width. onClick shares or saves only once a poster exists, then
 * closes the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.WriterException;
import com.solravo.app.R;
import com.solravo.app.model.sdd.ShareMsg;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.goods.share.ShareViewManager;
import app.util2.ImageLoadHelper;
import app.util2.ToastUtil;
import app.util2.share.ShareUtils;

/**
 * Bottom sheet that shares a poster to a WeChat friend or Moments, or saves it. Without a ready
 * poster one is made from the share link of the ShareMsg (poster type as for ShareViewManager).
 */
public class ShareDialog extends BaseBottomDialog implements View.OnClickListener {

    private Bitmap poster;

    public ShareDialog(@NonNull Context context, @Nullable Bitmap poster, @NonNull ShareMsg shareMsg, int type) {
        super(context, R.style.dialog_2);
        this.poster = poster;
        if (poster == null) {
            try {
                // If shareWith throws WriterException, it is only printed and poster stays null,
                // so every share tap then gets the wait toast.
                ShareViewManager.Companion.getInstance()
                        .shareWith(context, type, shareMsg.getUrl())
                        .setOnPicMakeListener((view, bitmap) -> {
                            this.poster = bitmap;
                            // The listener is a Kotlin function returning Unit, so the Java lambda
                            // must return Unit.INSTANCE.
                            return kotlin.Unit.INSTANCE;
                        });
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View createContentView() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        root.findViewById(com.qiannianai.app.R.id.item_share_wx).setOnClickListener(this);
        root.findViewById(com.qiannianai.app.R.id.item_share_dynamic).setOnClickListener(this);
        root.findViewById(com.qiannianai.app.R.id.item_share_photo).setOnClickListener(this);
        root.findViewById(R.id.cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.BOTTOM);
        setWidthRatio(1);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
            return;
        }
        // Cancel is handled before this check, so the sheet can always be closed. Any other tap
        // before the poster exists keeps the dialog open and shows a wait message.
        if (poster == null) {
            ToastUtil.showToast("海报生成中，请稍候");
            return;
        }
        if (id == com.qiannianai.app.R.id.item_share_wx) {
            // The cast means the dialog must be built with an Activity context, or a share tap
            // throws ClassCastException.
            ShareUtils.shareImage(SHARE_MEDIA.WEIXIN, (Activity) context, poster);
        } else if (id == com.qiannianai.app.R.id.item_share_dynamic) {
            ShareUtils.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, (Activity) context, poster);
        } else if (id == com.qiannianai.app.R.id.item_share_photo) {
            // Success is shown as soon as saveBitmap returns, and the dialog then closes as it
            // does after a share.
            ImageLoadHelper.getInstance().saveBitmap(context, poster);
            ToastUtil.showToast("保存成功");
        }
        dismiss();
    }
}
