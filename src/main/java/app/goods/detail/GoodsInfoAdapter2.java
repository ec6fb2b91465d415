/*
 * Renders the header block of a goods detail page, one header per GoodsDetail in the list, inside
 * a vlayout DelegateAdapter. onBindViewHolder fills the banner, price, sales count, original
 * price, title, share, coupon and store views, and chooses between them by the source type set
 * through setType, which is 0 until set. When an item has a video address, its duration and size
 * are read on an IO thread, and bindVideo then shows the play control on the main thread. Coupon
 * and share taps go to optional listeners, and a tap does nothing while its listener is null.
 */
package app.goods.detail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.bean.VideoInfo;
import com.solravo.app.ui.video.VideoPlayActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.common.progress.FallbackVideoMetadataReader;
import app.ui.common.progress.RetrieverVideoMetadataReader;
import app.ui.common.progress.VideoMetadataReader;
import app.util2.BannerImageLoader;
import app.util2.DateUtils;
import app.util2.ImageLoadHelper;
import app.util2.AppUtils;
import app.util2.LoopLog;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoodsInfoAdapter2 extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GoodsDetail> goods;
    private LayoutHelper layoutHelper;
    /**
     * Read on every bind: 1 and 21 take the branded path with the coupon and store blocks, 4
     * builds the cash-plus-deduction price, and 2, 3 and 7 show a market price label. Any other
     * value, including the default 0, shows the plain price and the tag row.
     */
    private int type;//来源类型

    /**
     * The list reference is kept as given, so getItemCount and each bind read whatever that list
     * holds at the time.
     */
    public GoodsInfoAdapter2(Context context, List<GoodsDetail> goods, LayoutHelper layoutHelper) {
        this.context = context;
        this.goods = goods;
        this.layoutHelper = layoutHelper;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same header layout, which matches the single view type returned
        // by getItemViewType.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_info_header, parent, false);
        return new GoodsInfoHeaderHolder(view);
    }

    /**
     * 按券额字符长度判断字体大小
     */
    private int getCouponTextSize(String string) {
        // Shorter amounts get larger text: "5" or "50" give 63, "100" gives 56, "1000" gives 43,
        // and an empty string or any string of five or more characters, such as "10.50", gives 30.
        // The caller applies the result as a dip size, and a null string would throw here.
        switch (string.length()) {
            case 1:
            case 2:
                return 63;
            case 3:
                return 56;
            case 4:
                return 43;
            default:
                return 30;
        }
    }

    /**
     * Starts the video player screen with the VideoInfo built during binding, after bindVideo has
     * set its url.
     */
    private void playVideo(VideoInfo video, View clickView) {
        VideoPlayActivity.Companion.start(context, video);
    }

    /**
     * Runs on the main thread once the metadata has been read. It shows the play control and
     * formats the duration for the label. It copies the page's video address into the VideoInfo so
     * the player receives it, and then attaches the tap handler.
     */
    private void bindVideo(GoodsInfoHeaderHolder holder, GoodsDetail detail, VideoInfo video) throws Exception {
        holder.playVideoView.setVisibility(View.VISIBLE);
        holder.durationTv.setText(DateUtils.formatMsDuration(video.getDuration()));
        video.setUrl(detail.getVideo());
        holder.playVideoView.setOnClickListener(v -> playVideo(video, v));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        GoodsDetail detail = goods.get(position);
        // This cast always holds, because onCreateViewHolder creates nothing but
        // GoodsInfoHeaderHolder.
        GoodsInfoHeaderHolder headerHolder = (GoodsInfoHeaderHolder) holder;

        // Only items with a non-empty video address start the metadata read and get a visible play
        // control.
        if (!TextUtils.isEmpty(detail.getVideo())) {
            //异步读取视频时长和尺寸
            Observable.just(detail.getVideo())
                    .observeOn(Schedulers.io())
                    .map(uri -> {
                        VideoMetadataReader reader;
                        // If the retriever-based reader throws while opening the uri, the fallback
                        // reader is used. A failure in the fallback or in any of the reads reaches
                        // the error callback, which only prints the stack trace.
                        try {
                            reader = new RetrieverVideoMetadataReader(uri);
                        } catch (Exception e) {
                            reader = new FallbackVideoMetadataReader(uri);
                        }
                        VideoInfo video = new VideoInfo();
                        video.setDuration(reader.getDuration());
                        video.setWidth(reader.getWidth());
                        video.setHeight(reader.getHeight());
                        // The reader is released only after width, height and duration have been
                        // copied into the new VideoInfo.
                        reader.release();
                        return video;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(video -> {
                        // Consumer.accept is declared to throw Exception, so bindVideo's throws
                        // clause compiles here, and RxJava routes a throw to the error callback.
                        bindVideo(headerHolder, detail, video);
                    }, Throwable::printStackTrace);
        }

        //设置轮播图
        if (detail.getSmall_images() != null) {
            // A missing small_images object and a null or empty url list both fall back to an
            // empty list, so setupBanner never receives null.
            if (detail.getSmall_images().getUrls() != null && detail.getSmall_images().getUrls().size() != 0) {
                setupBanner(headerHolder.banner, detail.getSmall_images().getUrls());
            } else {
                setupBanner(headerHolder.banner, new ArrayList<>());
            }
        } else {
            setupBanner(headerHolder.banner, new ArrayList<>());
        }
        LoopLog.logMessageOnly("类型3是" + type);
        //设置价格
        if (type == 4) {
            //可抵扣时拼接现金价和抵扣金额
            if (!SpanUtils.isZeroValue(detail.getDeduction_account()) && !SpanUtils.isZeroValue(detail.getUser_deduction_account())) {
                // The deduction text is used only when both deduction amounts are non-zero. For
                // example, a trimmed cash of "99" and a deduction of "10" give "¥99 可抵扣¥10". The
                // first space, at index 3, starts the half-size span, which runs to length 10.
                // This relies on the cash text containing no space of its own.
                String allPrice = "¥" + SpanUtils.trimTrailingZeros(detail.getCash()) + " 可抵扣¥" + detail.getDeduction_account();
                int spaceIndex = allPrice.indexOf(" ");
                SpannableString spannableString = new SpannableString(allPrice);
                //缩小¥符号字号
                spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //改变抵扣金额字号
                spannableString.setSpan(new RelativeSizeSpan(0.5f), spaceIndex, allPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                headerHolder.price.setText(spannableString);
            } else {
                // When either deduction amount is zero, only the sale price is shown, with its
                // leading ¥ shrunk.
                String price = "¥" + SpanUtils.trimTrailingZeros(detail.getSalePrice());
                headerHolder.price.setText(SpanUtils.shrinkFirstChar(price));
            }
        } else {
            //按来源类型显示售价
            CharSequence salePrice = type == 1 ? SpanUtils.colorDecimal("¥" + SpanUtils.trimTrailingZeros(detail.getSalePrice()) + "券后", R.color.color_balk_333333) : type == 21 ? SpanUtils.colorDecimal("¥" + detail.getSalePrice() + "券后", R.color.color_balk_333333) : SpanUtils.shrinkFirstChar("¥" + SpanUtils.trimTrailingZeros(detail.getSalePrice()));
            headerHolder.price.setText(salePrice);
        }
        LoopLog.logMessageOnly("销量：" + SpanUtils.formatCount(detail.getVolume()));
        //设置销量
        headerHolder.saleSize.setText((detail.getGood_type() == 1 ? "月销" : "已售") + SpanUtils.formatCount(detail.getVolume()));
        // Types with no case here, including 0, leave the original-price view untouched.
        switch (type) {
            case 1:
            case 21:
                headerHolder.oldPrice.setText(SpanUtils.strikethroughFrom("淘宝原价 " + SpanUtils.trimTrailingZeros(detail.getZk_final_price()), 4));
                break;
            case 2:
            case 3:
            case 7:
                headerHolder.oldPrice.setText(SpanUtils.strikethroughFrom("市场价" + SpanUtils.trimTrailingZeros(detail.getReserve_price()), 3));
                // A zero reserve price hides the view after its text has been set.
                if (SpanUtils.isZeroValue(detail.getReserve_price())) {
                    headerHolder.oldPrice.setVisibility(View.GONE);
                }
                break;
            case 4:
                //yo_money_not为0时显示市场价，否则显示原价
                if (detail.getYo_money_not() == 0) {
                    headerHolder.oldPrice.setText(SpanUtils.strikethroughFrom("市场价¥" + SpanUtils.trimTrailingZeros(detail.getReserve_price()), 3));
                    if (SpanUtils.isZeroValue(detail.getReserve_price())) {
                        headerHolder.oldPrice.setVisibility(View.GONE);
                    }
                } else {
                    headerHolder.oldPrice.setText("原价 ¥" + SpanUtils.trimTrailingZeros(detail.getSalePrice()));
                }
                break;
            default:
                break;
        }

        //设置title
        headerHolder.title.setText(detail.getTitle());
        // A long press copies the trimmed title and shows a toast. Returning false leaves the
        // event unconsumed, so other long-click handling on the view can still run.
        headerHolder.title.setOnLongClickListener(v -> {
            AppUtils.copyToClipboard(headerHolder.title.getContext(), headerHolder.title.getText().toString().trim());
            ToastUtil.showToast("复制成功");
            return false;
        });
        //设置大优惠券
        headerHolder.couponRule.setText(detail.getCoupon_info());
        headerHolder.couponRule.setText("无门槛");
        //设置分享view功能
        if (21 == type) {
            headerHolder.shareView.setVisibility(View.GONE);
        }
        headerHolder.shareView.setOnClickListener(this::onShareClick);
        if (1 == type || 21 == type) {
            //淘宝或天猫商品
            switch (detail.getUser_type()) {
                case 0:
                    headerHolder.icon.setImageResource(R.mipmap.tb);
                    headerHolder.storeFlag.setImageResource(R.drawable.taobao_big);
                    break;
                case 1:
                    headerHolder.icon.setImageResource(R.mipmap.tmall);
                    headerHolder.storeFlag.setImageResource(R.drawable.tmall_big);
                    break;
            }
            //店铺信息
            ImageLoadHelper.getInstance().displayImageWithPlaceholder(context, detail.getShop_logo().getPict_url(), headerHolder.storeLogo, R.drawable.default_shop_logo);
            // Each space in the nickname becomes a line break, so "A B" shows on two lines.
            headerHolder.storeName.setText(detail.getNick().replace(" ", "\n"));
            // Type 21 or a zero coupon price hides the coupon block and returns early, so the
            // final log call is not reached for these items.
            if (type == 21 || SpanUtils.isZeroValue(detail.getCoupon_price())) {
                headerHolder.couponView.setVisibility(View.GONE);
                return;
            } else {
                headerHolder.couponMoney.setText(SpanUtils.trimTrailingZeros(detail.getCoupon_price()));
                // The size is computed from the raw coupon_price string, not from the trimmed text
                // set on the line above.
                headerHolder.couponMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getCouponTextSize(detail.getCoupon_price()));
                // Each hyphen in the start and end strings becomes a dot, and a single hyphen
                // joins the two, so a start of "a-b" and an end of "c-d" read "a.b-c.d".
                headerHolder.couponDate.setText("使用期限：" + detail.getCoupon_start_time().replaceAll("-", ".") + "-" + detail.getCoupon_end_time().replaceAll("-", "."));
                //优惠券
                headerHolder.couponBtn.setOnClickListener(v -> onCouponClick(detail, v));
            }
        } else {
            // Non-branded types hide the icon, coupon and store blocks and show the tag row
            // instead. The row holds at most one tag: the product point text when it is non-empty,
            // and otherwise no tag.
            headerHolder.icon.setVisibility(View.GONE);
            headerHolder.couponView.setVisibility(View.GONE);
            headerHolder.storeView.setVisibility(View.GONE);
            headerHolder.flowLayout.setVisibility(View.VISIBLE);
            List<String> vals = new ArrayList<>();
            if (!TextUtils.isEmpty(detail.getProductPoint())) {
                vals.add(detail.getProductPoint());
            }
            headerHolder.flowLayout.setAdapter(new TagAdapter<String>(vals) {
                @Override
                public View getView(FlowLayout parent, int position, String goodsFlag) {
                    // Each tag inflates a new TextView and styles it with a fixed text color and
                    // the goods_flag background.
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_goods_flag, parent, false);
                    tv.setTextColor(ResourceUtils.getColor2(R.color.color_ff5100));
                    tv.setBackgroundResource(R.drawable.goods_flag);
                    tv.setText(goodsFlag);
                    return tv;
                }
            });
        }
        LoopLog.logMessageOnly("刷新完成");
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the caller decides how these header
        // rows are laid out.
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All header rows share view type 1, which differs from the 7 and 2 returned by the other
        // two adapters here.
        return 1;
    }

    /**
     * Looks up each child view once per inflated header, so later binds reuse the same references.
     */
    public class GoodsInfoHeaderHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private TextView price;
        private TextView saleSize;
        private TextView oldPrice;
        private ImageView icon;
        private TextView title;
        private TextView shareView;
        private View couponView;
        private TextView couponMoney;
        private ImageView couponBtn;
        private TextView couponDate;
        private View storeView;
        private ImageView storeFlag;
        private ImageView storeLogo;
        private TextView storeName;
        private TextView allCoupon;
        private TextView couponRule;
        private TagFlowLayout flowLayout;
        private LinearLayout playVideoView;
        private TextView durationTv;

        public GoodsInfoHeaderHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.goods_header_banner);
            price = view.findViewById(R.id.goods_price);
            saleSize = view.findViewById(R.id.goods_header_sale_size);
            oldPrice = view.findViewById(R.id.goods_old_price);
            icon = view.findViewById(R.id.goods_header_icon);
            title = view.findViewById(R.id.goods_header_title);
            shareView = view.findViewById(R.id.goods_header_share);
            couponView = view.findViewById(R.id.item_coupon_view);
            couponMoney = view.findViewById(R.id.item_coupon_money);
            couponBtn = view.findViewById(R.id.item_coupon_btn);
            couponDate = view.findViewById(R.id.item_coupon_date);
            storeView = view.findViewById(R.id.item_store_view);
            storeLogo = view.findViewById(com.qiannianai.app.R.id.item_store_logo);
            storeName = view.findViewById(com.qiannianai.app.R.id.item_store_name);
            storeFlag = view.findViewById(com.qiannianai.app.R.id.item_store_flag);
            allCoupon = view.findViewById(R.id.item_store_all_coupon);
            couponRule = view.findViewById(R.id.item_coupon_rule);
            flowLayout = view.findViewById(R.id.item_goods_info_header_flowLayout);
            playVideoView = view.findViewById(com.qiannianai.app.R.id.playVideoView);
            durationTv = view.findViewById(com.qiannianai.app.R.id.durationTv);
        }
    }

    /**
     * The new type applies from the next bind onward. This setter does not refresh rows that are
     * already shown.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The listener may stay null, in which case coupon taps do nothing.
     */
    public void setCouponListener(GoodsInfoAdapter2.OnCouponListener couponListener) {
        this.couponListener = couponListener;
    }

    public interface OnCouponListener {
        /**
         * Receives the coupon click url of the item whose coupon button was tapped.
         */
        void onCoupon(String urlid);
    }

    private GoodsInfoAdapter2.OnCouponListener couponListener;

    /**
     * 优惠券
     */
    private void onCouponClick(GoodsDetail detail, View v) {
        if (couponListener != null) {
            couponListener.onCoupon(detail.getCoupon_click_url());
        }
    }

    /**
     * The listener may stay null, in which case share taps do nothing.
     */
    public void setShareListener(GoodsInfoAdapter2.OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface OnShareListener {
        void onShare();
    }

    private GoodsInfoAdapter2.OnShareListener shareListener;

    /**
     * 分享
     */
    private void onShareClick(View v) {
        if (shareListener != null) {
            shareListener.onShare();
        }
    }

    /**
     * 轮播图
     */
    private void setupBanner(Banner banner, List<String> images) {
        //设置banner样式
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //启动轮播
        banner.start();
        // Focusability is cleared after start, in both normal and touch mode, so the banner does
        // not take focus.
        banner.setFocusable(false);
        banner.setFocusableInTouchMode(false);
    }
}
