/*
 * Shows a swipeable, zoomable full-screen gallery of the images named in the DATA string list,
 * starting at the curr index. initView checks the extras and attaches an adapter and a circle
 * indicator to the pager. Each page creates a PhotoView, loads its image with Glide while the
 * shared progress bar shows, and closes the viewer on a tap. Leaving by tap or by Back goes
 * through onBackPressed, which adds a fade transition.
 */
package com.torrenix.ecopyright.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.widget.HackyViewPager;
import com.torrenix.ecopyright.widget.pagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerActivity extends BaseActivity {
    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private ArrayList<String> images;
    /**
     * Defaults to the first image when no curr extra is given.
     */
    private int startPosition = 0;
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    public void initView() {
        // A translucent status bar lets the gallery draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        intent = getIntent();
        if (intent.hasExtra("DATA")) images = intent.getStringArrayListExtra("DATA");
        if (intent.hasExtra("curr")) startPosition = intent.getIntExtra("curr", 0);
        // A missing or empty list shows an error toast and closes the screen at once instead of
        // showing an empty pager.
        if (images != null && images.size() > 0) {
            pager.setAdapter(new ImagePagerAdapter());
            // Passing false jumps straight to the start image without a scroll animation; the
            // indicator is attached only after the adapter is set.
            pager.setCurrentItem(startPosition, false);
            indicator.setViewPager(pager);
        } else {
            showToast("图片预览错误");
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the fade replaces the default transition of the finishing screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return instantiatePage(container, position);
        }

        @Override
        public int getCount() {
            // The adapter is only created after images was checked to be non-empty, so images is
            // not null here.
            return images.size();
        }

        public View instantiatePage(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The attacher adds zoom and tap handling to the PhotoView; it is final so the Glide
            // callback can refresh it.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    onBackPressed();
                }

                public void onOutsidePhotoTap() {
                    onBackPressed();
                }
            });
            // PhotoView 1.2.4 has no onOutsidePhotoTap: a tap beside the photo reaches the view tap.
            attacher.setOnViewTapListener((view, x, y) -> onBackPressed());
            // One progress bar serves all pages: it is shown on every page creation and hidden by
            // whichever load finishes or fails.
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(container.getContext()).load(images.get(position))
                    .into(new GlideDrawableImageViewTarget(photoView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            progressBar.setVisibility(View.GONE);
                            // update makes the attacher account for the drawable that was just
                            // loaded.
                            attacher.update();
                        }
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
            // The page view fills the pager and is also the object returned as the page key.
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
