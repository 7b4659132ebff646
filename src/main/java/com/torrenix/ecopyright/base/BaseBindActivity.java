/*
 * Base screen class that wraps a subclass's data-bound layout inside a shared frame with a
 * toolbar, a progress panel and an error panel, and shows one of three states: progress, content
 * or error. Nothing is built in onCreate. The subclass's own setContentView call inflates both
 * layouts, places the subclass root in the frame's container, and starts with the content hidden
 * and the progress animation running. showProgress, showContent and showError switch among the
 * panels, and a tap on the error panel returns to progress and calls onRetry. RxJava subscriptions
 * collected with addSubscription are released in onDestroy.
 */
package com.torrenix.ecopyright.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.databinding.ActivityBaseBinding;
import com.torrenix.ecopyright.ui.LoadingDialog;
import com.torrenix.ecopyright.utils.AssetUtils;
import com.torrenix.ecopyright.utils.SafeClickListener;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.ecopyright.view.statusbar.StatusBarUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseBindActivity<SV extends ViewDataBinding> extends BaseLinkActivity {

    /**
     * Binding of the subclass layout, available only after setContentView has run; the panel
     * methods read its root, so they must not be called before that.
     */
    protected SV binding;
    /**
     * Binding of the shared frame layout, which owns the toolbar, the title text and the
     * right-hand text button.
     */
    private ActivityBaseBinding baseBinding;

    private LinearLayout progressBar;
    private View errorRefreshView;
    private AnimationDrawable progressAnimation;

    /**
     * Created on the first addSubscription call, so it stays null if nothing is ever added.
     */
    private CompositeSubscription subscriptions;
    private LoadingDialog loadingDialog;

    /**
     * Unchecked cast: the caller's declared type must match the actual view, or a
     * ClassCastException occurs where the result is used.
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        baseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_base, null, false);
        // The subclass layout is inflated without a parent, so the MATCH_PARENT params set next
        // are what make its root fill the frame's container.
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        binding.getRoot().setLayoutParams(lp);

        RelativeLayout container = (RelativeLayout) baseBinding.getRoot().findViewById(R.id.container);
        container.addView(binding.getRoot());

        // The frame, not the subclass layout, becomes the window content, and the findView lookups
        // below succeed only after this step.
        getWindow().setContentView(baseBinding.getRoot());
        //statusBar
        StatusBarUtil.setColor(this, AssetUtils.getColor(R.color.colorTheme), 0);
        progressBar = findView(R.id.ll_progress_bar);
        errorRefreshView = findView(R.id.ll_error_refresh);
        ImageView imageView = findView(R.id.img_progress);
        // The progress image must carry an AnimationDrawable or this cast fails. It is started
        // here so the first state on screen is a running spinner.
        progressAnimation = (AnimationDrawable) imageView.getDrawable();
        if (!progressAnimation.isRunning()) {
            progressAnimation.start();
        }


        initToolbar();
        // A tap on the error panel switches back to progress before onRetry, so the subclass only
        // has to reload and then call showContent or showError.
        errorRefreshView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showProgress();
                onRetry();
            }

        });

        // Content starts hidden, so a subclass must call showContent once its data is ready, or
        // the screen keeps showing progress.
        binding.getRoot().setVisibility(View.GONE);

        loadingDialog = new LoadingDialog(this);
    }

    protected void initToolbar() {
        // The frame's toolbar must become the support action bar before getSupportActionBar is
        // read, so the settings below apply to this toolbar.
        setSupportActionBar(baseBinding.toolBar);
        baseBinding.toolbarRight.setOnClickListener(this::onRightTextClick);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_nopad);
        }
        // The up arrow enabled above routes to onBackPressed through this listener rather than
        // through the options-menu home item.
        baseBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * The toolbar's right text button calls the onRefresh hook, which does nothing unless a
     * subclass overrides it.
     */
    void onRightTextClick(View v) {
        onRefresh();
    }


    public TextView getRightTextView() {
        return baseBinding.toolbarRight;
    }

    public void onRefresh() {
    }


    @Override
    public void setTitle(CharSequence title) {
        // Only the CharSequence overload writes to the toolbar's title text; the action bar's own
        // title is hidden in initToolbar.
        baseBinding.toolbarTitle.setText(title);
    }

    /**
     * Each panel method sets progress, error and content visibility together, so exactly one of
     * the three is shown; the checks skip calls that would change nothing.
     */
    protected void showProgress() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (!progressAnimation.isRunning()) {
            progressAnimation.start();
        }

        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }
        if (errorRefreshView.getVisibility() != View.GONE) {
            errorRefreshView.setVisibility(View.GONE);
        }

    }

    protected void showContent() {
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }

        if (progressAnimation.isRunning()) {
            progressAnimation.stop();
        }
        if (errorRefreshView.getVisibility() != View.GONE) {
            errorRefreshView.setVisibility(View.GONE);
        }
        if (binding.getRoot().getVisibility() != View.VISIBLE) {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    protected void showError() {
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }

        if (progressAnimation.isRunning()) {
            progressAnimation.stop();
        }
        if (errorRefreshView.getVisibility() != View.VISIBLE) {
            errorRefreshView.setVisibility(View.VISIBLE);
        }
        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }


    protected void onRetry() {

    }

    /**
     * Subscriptions added after onDestroy has unsubscribed the composite are unsubscribed at once
     * by CompositeSubscription.
     */
    public void addSubscription(Subscription s) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.subscriptions != null) {
            if (subscriptions.hasSubscriptions()) {
                // unsubscribe closes the composite for good, unlike clear below, which
                // unsubscribes the current entries but still accepts new ones.
                this.subscriptions.unsubscribe();
            }
        }
    }

    public void clearSubscriptions() {
        if (this.subscriptions != null) {
            if (subscriptions.hasSubscriptions()) {
                this.subscriptions.clear();
            }
        }

    }

    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void openActivity(Class aClass) {
        startActivity(new Intent(this, aClass));
    }

    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Empty messages, and any call while the dialog is not showing, are ignored, so this only
     * replaces the text of a dialog already opened by showLoading.
     */
    public void showLoadingMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.updateMessage(message);
            }
        }
    }
}
