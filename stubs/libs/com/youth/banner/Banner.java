// Stand-in for Banner 1.4 (com.youth.banner:banner:1.4.10, not served on Maven Central): only the members this app calls, written from its call sites.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: a ViewPager with one ImageView per image (filled by the ImageLoader), an
 * indicator (dots or "n/total") and, when auto-play is on, a move to the next image every delay
 * time, wrapping round at the end. Settings take effect at start().
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    private final TextView numIndicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float density;

    private ImageLoader imageLoader;
    private final List<Object> imageUrls = new ArrayList<>();
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private boolean started;
    private boolean playing;
    private OnBannerListener bannerListener;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                // At the last page this wraps to the first with a smooth scroll back over every
                // page; Banner 1.4 instead adds a copy page at each end and jumps to the real page
                // without animation, so the wrap looks seamless.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;

        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });

        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dp(10);
        dotParams.leftMargin = dp(10);
        dotParams.rightMargin = dp(10);
        addView(dotLayout, dotParams);

        numIndicator = new TextView(context);
        numIndicator.setTextColor(0xffffffff);
        numIndicator.setTextSize(12);
        numIndicator.setGravity(Gravity.CENTER);
        numIndicator.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable numBackground = new GradientDrawable();
        numBackground.setColor(0x66000000);
        numBackground.setCornerRadius(dp(10));
        numIndicator.setBackground(numBackground);
        LayoutParams numParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        numParams.bottomMargin = dp(10);
        numParams.rightMargin = dp(10);
        addView(numIndicator, numParams);

        dotLayout.setVisibility(GONE);
        numIndicator.setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * A null list is taken as empty here and the items are copied; Banner 1.4 keeps the caller's
     * list itself and reads its size at once, so a null list fails there.
     */
    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            // A transformer that cannot be created throws here; Banner 1.4 catches the failure,
            // logs it and keeps the previous transformer.
            throw new IllegalArgumentException("cannot create " + transformer, e);
        }
        return this;
    }

    /** BannerConfig.NOT_INDICATOR, CIRCLE_INDICATOR (dots) or NUM_INDICATOR ("n/total"). */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /** Milliseconds between two automatic moves. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** BannerConfig.LEFT, CENTER or RIGHT: where the dots sit along the bottom edge. */
    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Each call adds one more listener here; Banner 1.4 keeps only the latest listener and
        // forwards the pager's events to it.
        viewPager.addOnPageChangeListener(listener);
    }

    /** Builds the pages from the images and the settings made so far, and starts auto-play. */
    public Banner start() {
        stopPlaying();
        List<ImageView> pages = new ArrayList<>();
        for (Object url : imageUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), url, imageView);
            }
            final int position = pages.size();
            imageView.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(position);
                }
            });
            pages.add(imageView);
        }
        viewPager.setAdapter(new ImagePagerAdapter(pages));
        buildIndicator(pages.size());
        showIndicator(0);
        started = true;
        startPlaying();
        return this;
    }

    private void buildIndicator(int count) {
        dotLayout.removeAllViews();
        boolean dots = bannerStyle == BannerConfig.CIRCLE_INDICATOR && count > 1;
        boolean number = bannerStyle == BannerConfig.NUM_INDICATOR && count > 1;
        dotLayout.setVisibility(dots ? VISIBLE : GONE);
        numIndicator.setVisibility(number ? VISIBLE : GONE);
        if (!dots) {
            return;
        }
        int horizontal = indicatorGravity == BannerConfig.LEFT ? Gravity.START
                : indicatorGravity == BannerConfig.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) dotLayout.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            dotLayout.addView(dot, lp);
        }
        dotLayout.requestLayout();
    }

    private void showIndicator(int position) {
        int count = dotLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xffffffff : 0x88ffffff);
            dotLayout.getChildAt(i).setBackground(dot);
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int total = adapter == null ? 0 : adapter.getCount();
        numIndicator.setText((position + 1) + "/" + total);
    }

    private void startPlaying() {
        if (!started || !isAutoPlay || playing) {
            return;
        }
        playing = true;
        handler.postDelayed(nextPage, delayTime);
    }

    private void stopPlaying() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlaying();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            startPlaying();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlaying();
        super.onDetachedFromWindow();
    }

    private static class ImagePagerAdapter extends PagerAdapter {
        private final List<ImageView> pages;

        ImagePagerAdapter(List<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
