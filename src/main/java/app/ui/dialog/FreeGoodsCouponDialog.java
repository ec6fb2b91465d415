/*
 * Shows a full-screen bottom dialog for one free-goods coupon. The caller stores the goods data
 * with setGoodsBuyInfo and a handler with setUseListener, then createContentView inflates the
 * layout and fills picture, title, price and expiry from that data. The use button only forwards
 * the tap to the handler, while the dismiss button closes the dialog. The goods data is read only
 * while the view is built, so it must be set before that happens.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solravo.app.R;
import app.listener.ViewClickListener;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import app.util2.ImageLoadHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import com.solravo.app.widget.CustomRoundAngleImageView;

/**
 * 0元购优惠券使用Dialog
 */
public class FreeGoodsCouponDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Read only in createContentView; when null, the layout keeps its default texts and no image
     * is loaded.
     */
    private FreeGoodsBuyInfo goodsBuyInfo;
    /**
     * Notified when the use button is tapped. The dialog does not close itself on that tap, so
     * closing is up to the listener.
     */
    private ViewClickListener useListener;

    public FreeGoodsCouponDialog(@NonNull Context context) {
        this(context, 0);
    }

    // the theme argument is ignored; dialog_2 is always used
    public FreeGoodsCouponDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }

    public FreeGoodsCouponDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public View createContentView() {
        setHeightRatio(1.0);
        setWidthRatio(1.0);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_free_goods_coupon, null, false);
        view.findViewById(R.id.use).setOnClickListener(this);
        view.findViewById(R.id.dismiss).setOnClickListener(this);
        if (goodsBuyInfo != null) {
            CustomRoundAngleImageView rivPic = view.findViewById(R.id.goods_pic);
            // The next line prefixes the title with an icon chosen from getSource(): exactly "1"
            // gives the first mipmap and any other value the second. Because equals is called on
            // the result, getSource() must not be null. Below it, a price of 9.9 becomes "¥9.9原价"
            // before SpanUtils styles it.
            ImageLoadHelper.getInstance().displayImageContext(context, goodsBuyInfo.getImage_url(), rivPic);
            ((TextView) view.findViewById(R.id.goods_name)).setText(SpanUtils.withLeadingIcon(goodsBuyInfo.getTitle(), ResourceUtils.getDrawable2(goodsBuyInfo.getSource().equals("1") ? R.mipmap.tmall : R.mipmap.tb)));
            ((TextView) view.findViewById(R.id.goods_old_price)).setText(SpanUtils.makeSmallPrefixAndDecimal("¥" + goodsBuyInfo.getZk_final_price() + "原价"));
            ((TextView) view.findViewById(R.id.coupon_date)).setText(goodsBuyInfo.getEnd_time() + "失效");
        }
        return view;
    }

    public void setGoodsBuyInfo(FreeGoodsBuyInfo goodsBuyInfo) {
        this.goodsBuyInfo = goodsBuyInfo;
    }

    public void setUseListener(ViewClickListener useListener) {
        this.useListener = useListener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons are wired to this listener, so only the two ids set in createContentView
        // arrive here.
        switch (v.getId()) {
            case R.id.dismiss: {
                dismiss();
            }
            break;
            case R.id.use: {
                if (useListener != null) {
                    useListener.onClick(v);
                }
            }
            break;
        }

    }
}
