/*
 * Shows a full-size banner dialog with a background image, an optional go button and a close
 * button. Setters store the banner, the go-button image and two click callbacks, and
 * createContentView applies whatever is stored. Setters that touch views also update them directly
 * once those views exist. A single onClick routes all three buttons by view id.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import com.solravo.app.model.bean.BannerAndIconInfo;

import app.listener.ViewClickListener;
import app.util2.ImageLoadHelper;

public class BannerDialog extends BaseBottomDialog implements View.OnClickListener {

    private ImageView bgImage;
    public ImageView goButton;
    private BannerAndIconInfo banner;
    /**
     * A value of 0 means no image resource was chosen, so the go button keeps the visibility given
     * by the layout.
     */
    private int goImageRes = 0;
    private ViewClickListener goClickListener;
    private ViewClickListener bgClickListener;

    public BannerDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BannerDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);

    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_system_config, null, false);

        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        bgImage = contentView.findViewById(R.id.bg_now_buy);
        goButton = contentView.findViewById(R.id.btnGo);
        goButton.setOnClickListener(this);
        // Applies a go image set before the view existed and reveals the button for it.
        if (goImageRes != 0) {
            goButton.setImageResource(goImageRes);
            goButton.setVisibility(View.VISIBLE);
        }
        bgImage.setOnClickListener(this);

        if (banner != null) {
            ImageLoadHelper.getInstance().displayImageContext(context, banner.getImage_url(), bgImage);
        }

        setCanceledOnTouchOutside(true);
        // Passes ratio 1 for both height and width to the base dialog.
        setHeightRatio(1);
        setWidthRatio(1);
        return contentView;
    }

    /**
     * Either stores the resource for createContentView or, if the button already exists, sets it
     * and makes the button visible now.
     */
    public void setGoImage(int res) {
        goImageRes = res;

        if (goButton != null) {
            goButton.setImageResource(goImageRes);
            goButton.setVisibility(View.VISIBLE);
        }
    }


    public void setBgClickListener(ViewClickListener bgClickListener) {
        this.bgClickListener = bgClickListener;
    }

    /**
     * If the background view already exists, the image is reloaded from the banner at once, so
     * banner must not be null at that point because it is dereferenced.
     */
    public void setBanner(BannerAndIconInfo banner) {
        this.banner = banner;

        if (bgImage != null) {
            ImageLoadHelper.getInstance().displayImageContext(context, this.banner.getBg_image_url(), bgImage);
        }

    }

    public void setGoClickListener(ViewClickListener goClickListener) {
        this.goClickListener = goClickListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;

            case R.id.btnGo:

                // The go and background taps only forward to their callbacks and do not dismiss,
                // so closing after them is up to the callback.
                if (goClickListener != null) {
                    goClickListener.onClick(v);
                }

                break;

            case R.id.bg_now_buy:

                if (bgClickListener != null) {
                    bgClickListener.onClick(v);
                }

                break;

            default:
                break;
        }
    }


}
