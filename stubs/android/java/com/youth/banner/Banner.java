// Stand-in for Banner 1.4's Banner view: shows a list of pictures one at a time through an
// ImageLoader, with an optional title per picture, turns to the next picture every delay while
// auto play is on, and reports taps (1-based) to its OnBannerClickListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages change only on the timer, and there is no indicator. The library's Banner is a ViewPager
 * the user can swipe, with an indicator drawn over it. The library shows titles only after a title
 * banner style is set; here any non-empty title for the current page is shown.
 */
public class Banner extends FrameLayout {
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    private final FrameLayout pageFrame;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = this::turnPage;
    private ImageLoader imageLoader;
    private OnBannerClickListener listener;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int current;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageFrame = new FrameLayout(context);
        addView(pageFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x66000000);
        titleView.setPadding(16, 8, 16, 8);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pageFrame.setOnClickListener(v -> {
            if (listener != null && !pages.isEmpty()) {
                listener.OnBannerClick(current + 1);
            }
        });
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        showPage(current);
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Makes one page per picture and shows the first; call it after the setters. */
    public Banner start() {
        pageFrame.removeAllViews();
        pages.clear();
        for (Object image : images) {
            ImageView page = imageLoader.createImageView(getContext());
            pageFrame.addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), image, page);
            pages.add(page);
        }
        showPage(0);
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    /** Turns pages every delay while there is more than one page. */
    public void startAutoPlay() {
        autoPlay = true;
        handler.removeCallbacks(turn);
        if (pages.size() > 1) {
            handler.postDelayed(turn, delayTime);
        }
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(turn);
    }

    private void turnPage() {
        if (pages.size() > 1) {
            showPage((current + 1) % pages.size());
            handler.postDelayed(turn, delayTime);
        }
    }

    private void showPage(int index) {
        current = pages.isEmpty() ? 0 : Math.min(index, pages.size() - 1);
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == current ? VISIBLE : GONE);
        }
        String title = current < titles.size() ? titles.get(current) : null;
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }
}
