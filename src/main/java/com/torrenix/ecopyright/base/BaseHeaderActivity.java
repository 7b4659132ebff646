/*
 * Builds a screen from three data-bound layouts and places them into the containers of
 * activity_header_base: a content layout and a header layout from the subclass, plus a shared
 * title bar. As the user scrolls, a blurred copy of the header image fades in behind the title
 * bar. setContentView has to run first, because it fills header, titleBar, content and the
 * progress and error views that showProgress, showContent and showError switch between. Subclasses
 * supply the header layout, the image URL and the image view, then call showContent or showError
 * once their data arrives. Rx subscriptions they register through addSubscription are cancelled in
 * onDestroy.
 */
package com.torrenix.ecopyright.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.ArcMotion;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.databinding.BaseHeaderTitleBarBinding;
import com.torrenix.ecopyright.utils.AssetUtils;
import com.torrenix.ecopyright.utils.SafeClickListener;
import com.torrenix.ecopyright.view.ChangeBoundsTransition;
import com.torrenix.ecopyright.view.MyNestedScrollView;
import com.torrenix.ecopyright.view.statusbar.StatusBarUtil;
import com.torrenix.ecopyright.view.util.NavBarUtils;

import java.lang.reflect.Method;

import jp.wasabeef.glide.transformations.BlurTransformation;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 带图标的头部的activity基类
 */
public abstract class BaseHeaderActivity<HV extends ViewDataBinding, SV extends ViewDataBinding> extends AppCompatActivity {

    /*头部图片的高度*/
    private int headerHeight;
    /*滚动滑动的距离*/
    private int slideDistance;

    /*头部*/
    protected HV header;
    /*头部标题栏*/
    protected BaseHeaderTitleBarBinding titleBar;
    /*主体内容容器*/
    protected SV content;

    /**
     * Taken from img_progress's drawable in setContentView and started there. showProgress starts
     * it again; showContent and showError stop it.
     */
    private AnimationDrawable progressAnimation;

    /*动画加载圈*/
    private LinearLayout progressBarLayout;
    /*加载失败刷新布局*/
    private View errorRefreshLayout;
    /*订阅管理*/
    private CompositeSubscription subscriptions;
    /**
     * findViewById的泛型封装
     */
    protected <T extends View> T findViewOf(final int viewId) {
        // Unchecked cast: the caller's declared type is accepted as is, so a mismatched T only
        // fails with ClassCastException where the result is assigned.
        return (T) findViewById(viewId);
    }

    /**
     * setContentView inflates this layout through DataBindingUtil into header_container, and the
     * resulting binding becomes header.
     */
    protected abstract int getHeaderLayoutId();

    /*头部背景图片地址*/
    protected abstract String getHeaderImageUrl();

    /*头部图片*/
    protected abstract ImageView getHeaderImage();

    /**
     * Only passes through to the superclass; all layout work happens in setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces the normal content view: the given layout becomes content inside container, under
     * the shared header and title bar, and the window shows activity_header_base. The lookups
     * further down use findViewOf, which searches the window, so they only work after rootView has
     * been set on it.
     */
    @Override
    public void setContentView(final @LayoutRes int layoutResID) {
        //设置带头部的布局文件
        View rootView = getLayoutInflater().inflate(R.layout.activity_header_base, null);
        //用来实例化主体内容子类的对象
        content = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        //头部布局
        this.header = DataBindingUtil.inflate(getLayoutInflater(), getHeaderLayoutId(), null, false);
        // The title bar's toolbar and blurImage are used later by setupHeader, setupToolbar and
        // updateHeaderAlpha.
        this.titleBar = DataBindingUtil.inflate(getLayoutInflater(), R.layout.base_header_title_bar, null, false);

        // The title bar and the header wrap their content in height, while content further down
        // fills its container with MATCH_PARENT.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleBar.getRoot().setLayoutParams(titleParams);
        ((RelativeLayout) rootView.findViewById(R.id.title_container)).addView(titleBar.getRoot());
        getWindow().setContentView(rootView);

        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        header.getRoot().setLayoutParams(headerParams);
        ((RelativeLayout) rootView.findViewById(R.id.header_container)).addView(header.getRoot());
        getWindow().setContentView(rootView);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        content.getRoot().setLayoutParams(contentParams);
        ((RelativeLayout) rootView.findViewById(R.id.container)).addView(content.getRoot());
        getWindow().setContentView(rootView);

        //ProgressBar
        progressBarLayout = findViewOf(R.id.ll_progress_bar);
        //加载失败刷新布局
        errorRefreshLayout = findViewOf(R.id.ll_error_refresh);

        // Passing false means no shared-element transition is set up here; a subclass that wants
        // one calls the method with true.
        applySharedElementTransition(createHeaderImage(), false);
        //设置头部信息
        setupHeader(getHeaderImageUrl(), getHeaderImage());
        //初始化Toolbar
        setupToolbar();

        //加载动画
        ImageView progressView = findViewOf(R.id.img_progress);
        // The cast requires img_progress's drawable in the layout to be an AnimationDrawable; any
        // other drawable throws ClassCastException here.
        progressAnimation = (AnimationDrawable) progressView.getDrawable();
        if (!progressAnimation.isRunning()) {
            progressAnimation.start();
        }

        // Tapping the error view switches back to the loading state before onRetry runs, so a
        // subclass's reload starts with the spinner visible and the content hidden.
        errorRefreshLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                showProgress();
                onRetry();
            }
        });
        //初始设置整个主体内容不可见
        content.getRoot().setVisibility(View.GONE);
    }

    /**
     * Overridable factory for the image passed to applySharedElementTransition. The default is a
     * new ImageView that is not placed in any layout.
     */
    protected ImageView createHeaderImage() {
        return new ImageView(this);
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(final CharSequence title) {
        // Writes into the title bar's own text view. setupToolbar turns off the action bar's
        // built-in title, so this is the title that shows.
        titleBar.toolbarTitle.setText(title);
    }

    /**
     * 设置子标题
     */
    protected void setToolbarSubtitle(final CharSequence subtitle) {
        titleBar.toolbar.setSubtitle(subtitle);
    }

    /**
     * 空实现，供子类覆盖
     */
    protected void onPrepareLayout() {

    }

    /**
     * 设置被选择成员使用变换动画的打开
     *
     * @param headerImage headerImage
     */
    protected void applySharedElementTransition(final ImageView headerImage, final boolean reenterTrasition) {
        // Runs only when the caller asks for it and on API 21 or later, where the Window
        // shared-element transition setters are available.
        if (reenterTrasition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ArcMotion arcMotion = new ArcMotion();
            // Minimum angles of 50 degrees on ArcMotion make the moving image follow a curved path
            // instead of a straight line.
            arcMotion.setMinimumHorizontalAngle(50f);
            arcMotion.setMinimumVerticalAngle(50f);

            Interpolator interpolator = AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in);
            // Set up shared elements transition
            ChangeBoundsTransition changeBoundsTransition = new ChangeBoundsTransition();
            changeBoundsTransition.setPathMotion(arcMotion);
            changeBoundsTransition.setInterpolator(interpolator);
            // Only headerImage is animated, and the same transition object is used for both
            // entering and returning.
            changeBoundsTransition.addTarget(headerImage);

            getWindow().setSharedElementEnterTransition(changeBoundsTransition);
            getWindow().setSharedElementReturnTransition(changeBoundsTransition);
        }
    }

    /**
     * 初始化Toolbar
     * 设置Toolbar的导航监听
     */
    protected void setupToolbar() {
        //设置toolbar为actionbar
        setSupportActionBar(titleBar.toolbar);
        //获取SupportActionBar
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the display options are set only when an action
        // bar exists.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            //设置返回按钮的图片
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_nopad);
        }
        //Toolbar的左面item的监听
        titleBar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The toolbar's navigation icon behaves the same as the system back button.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.base_header_menu, menu);
        return true;
    }

    @Override
    protected boolean onPrepareOptionsPanel(final View view, final Menu menu) {
        if (menu != null) {
            // Checks the menu class by its simple name and calls its non-public
            // setOptionalIconsVisible(true) through reflection so that overflow items show their
            // icons. Any failure is only logged, and the menu is still prepared normally.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "onMenuOpened...unable to set icons for overflow menu", e);
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    /**
     * imageUrl receives getHeaderImageUrl(). The offsets need fixed pixel heights in the layout
     * params. Example: blurImage 300, toolbar 150, status bar 75 give a top of 225 and a margin of
     * −75, so only the bottom 225 px sit behind the status bar and toolbar.
     */
    private void setupHeader(final String imageUrl, final ImageView headerImage) {
        // The blurred image loads asynchronously, so blurImage may still be empty while the
        // offsets below are computed.
        loadBlurredBackground(imageUrl);

        //顶部标题栏距离顶部的距离
        int titleTextViewMarginTop = titleBar.toolbar.getLayoutParams().height + NavBarUtils.getStatusBarHeight(this);
        //顶部标题栏模糊图片的距离顶部的距离
        int blurImageViewMarginTop = titleBar.blurImage.getLayoutParams().height - titleTextViewMarginTop;

        //设置模糊图片的距顶部的距离
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.blurImage.getLayoutParams();
        // A negative top margin pulls blurImage upward so that only its bottom part sits behind
        // the status bar and toolbar.
        layoutParams.setMargins(0, -blurImageViewMarginTop, 0, 0);

        //设置标题栏背景图片的透明度
        titleBar.blurImage.setImageAlpha(0x00);
        // Alpha is set to 0 first, so the blurred picture stays invisible until scrolling raises
        // it in updateHeaderAlpha.
        StatusBarUtil.setTranslucentForView(this, 0, titleBar.toolbar);

        // The subclass may return null here. In that case headerHeight keeps its default of 0, and
        // computeSlideDistance uses that value.
        if (headerImage != null) {
            //顶部图片上移状态栏的高度
            ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) headerImage.getLayoutParams();
            // Moves the header image up by the status-bar height so it extends under the status
            // bar. The height is read afterwards from the layout params, not from a measured size.
            imageParams.setMargins(0, -NavBarUtils.getStatusBarHeight(this), 0, 0);
            //获取头部图片的高度
            headerHeight = headerImage.getLayoutParams().height;
        }
        //设置滚动监听
        setupScrollListener();
        //计算滑动之后应该切换显示的临界点
        computeSlideDistance();
    }

    //加载模糊处理后的标题栏背景图
    private void loadBlurredBackground(final String imageUrl) {
        // A null or empty URL starts no load, and blurImage keeps whatever drawable it already
        // has.
        if (!TextUtils.isEmpty(imageUrl)) {
            // The stackblur_default placeholder shows until the image arrives, blurred by
            // BlurTransformation with radius 23 and sampling 4.
            Glide.with(this).load(imageUrl).placeholder(R.drawable.stackblur_default)
                    .bitmapTransform(new Transformation[]{new BlurTransformation(this, 23, 4)}).
                    listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(final Exception e, final String model, final Target<GlideDrawable> target, final boolean isFromMemoryCache) {
                            // Returning false from both callbacks lets Glide handle the result
                            // itself, for example by putting the loaded drawable into blurImage.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final GlideDrawable resource, final String model, final Target<GlideDrawable> target, final boolean isFromMemoryCache, final boolean isFirstResource) {
                            // Once loaded, the toolbar's own background becomes transparent and
                            // blurImage becomes visible at alpha 0, so the picture only appears as
                            // updateHeaderAlpha raises its alpha.
                            titleBar.toolbar.setBackgroundColor(0x00);
                            titleBar.blurImage.setImageAlpha(0x00);
                            titleBar.blurImage.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(titleBar.blurImage);
        }
    }

    private void setupScrollListener() {
        // The cast requires mns_base in activity_header_base to be a MyNestedScrollView.
        MyNestedScrollView nestedScrollView = (MyNestedScrollView) findViewById(R.id.mns_base);
        nestedScrollView.setOnScrollChangeListener(new MyNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                // Every scroll change recomputes the alpha from the absolute vertical offset.
                updateHeaderAlpha(scrollY);
            }
        });
    }

    private void computeSlideDistance() {
        // slideDistance is the header height minus the nav bar and status bar heights minus an
        // extra margin. For example, a 600 px header, 150 + 75 px of bars and 75 px extra give
        // 300, so the blur becomes fully opaque after 300 px of scrolling.
        int h1 = (int) (AssetUtils.getDimension(R.dimen.nav_bar_height) + NavBarUtils.getStatusBarHeight(this));
        int h2 = (int) AssetUtils.getDimension(R.dimen.base_header_activity_slide_more);
        slideDistance = headerHeight - h1 - h2;
    }

    /**
     * The alpha grows linearly as 255 × scrollY / slideDistance and stays at 255 beyond
     * slideDistance. With slideDistance 300, scrollY 150 gives 0.5, which becomes 127 after the
     * int cast. Negative scroll values are clamped to 0, giving alpha 0.
     */
    private void updateHeaderAlpha(int scrollY) {
        //安全监测
        if (scrollY < 0) {
            scrollY = 0;
        }
        //透明度缩放百分比
        float percent = Math.abs(scrollY) * 1.0f / slideDistance;
        //获取顶部背景图层
        Drawable drawable = titleBar.blurImage.getDrawable();
        // Before the blurred image has loaded, or when no URL was given, there may be no drawable,
        // and the call then does nothing.
        if (drawable != null) {
            if (scrollY <= slideDistance) {
                //改变顶部背景图的透明度
                drawable.mutate().setAlpha((int) (0xff * percent));
                titleBar.blurImage.setImageDrawable(drawable);
            } else {
                drawable.mutate().setAlpha(0xff);
                titleBar.blurImage.setImageDrawable(drawable);
            }
        }
    }

    //显示加载动画
    protected void showProgress() {
        // showProgress, showContent and showError each leave exactly one of the progress view, the
        // content and the error view visible. Each check skips setting a visibility that is
        // already in place.
        if (progressBarLayout.getVisibility() != View.VISIBLE) {
            progressBarLayout.setVisibility(View.VISIBLE);
        }
        if (!progressAnimation.isRunning()) {
            progressAnimation.start();
        }
        // Content is hidden while loading, which matches its initial GONE state from
        // setContentView.
        if (content.getRoot().getVisibility() != View.GONE) {
            content.getRoot().setVisibility(View.GONE);
        }
        if (errorRefreshLayout.getVisibility() != View.GONE) {
            errorRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * show content
     */
    protected void showContent() {
        // Hides the spinner and the error view, stops the animation, and reveals the content.
        if (progressBarLayout.getVisibility() != View.GONE) {
            progressBarLayout.setVisibility(View.GONE);
        }
        if (progressAnimation.isRunning()) {
            progressAnimation.stop();
        }
        if (errorRefreshLayout.getVisibility() != View.GONE) {
            errorRefreshLayout.setVisibility(View.GONE);
        }
        if (content.getRoot().getVisibility() != View.VISIBLE) {
            content.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示错误界面
     */
    protected void showError() {
        // Shows the error view, which on tap goes back to showProgress and onRetry.
        if (progressBarLayout.getVisibility() != View.GONE) {
            progressBarLayout.setVisibility(View.GONE);
        }
        if (progressAnimation.isRunning()) {
            progressAnimation.stop();
        }
        if (errorRefreshLayout.getVisibility() != View.VISIBLE) {
            errorRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (content.getRoot().getVisibility() != View.GONE) {
            content.getRoot().setVisibility(View.GONE);
        }
    }

    //点击错误界面重新加载时调用，用于子类去覆盖
    protected void onRetry() {
    }

    /**
     * 添加订阅
     */
    public void addSubscription(Subscription s) {
        // Created lazily on the first add, so subscriptions stays null if nothing is ever added.
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    /**
     * 销毁时取消所有订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every added subscription once the activity is destroyed.
        if (this.subscriptions != null && this.subscriptions.hasSubscriptions()) {
            this.subscriptions.unsubscribe();
        }
    }

    /**
     * 取消订阅
     */
    public void unsubscribeAll() {
        // CompositeSubscription.unsubscribe leaves the composite in the unsubscribed state, so
        // anything passed to addSubscription after this call is unsubscribed immediately instead
        // of being kept.
        if (this.subscriptions != null && this.subscriptions.hasSubscriptions()) {
            this.subscriptions.unsubscribe();
        }
    }

    /**
     * 展示 toast
     */
    public void showToast(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
