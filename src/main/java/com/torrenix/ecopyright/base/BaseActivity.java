/*
 * Base screen class that inflates a subclass's layout, binds its views with ButterKnife, and wires
 * an optional ActionTitleBar, found by tag, to back and right-button hooks. onCreate runs in a
 * fixed order: content view, view binding, hiding of the support action bar's home, title and
 * logo, creation of the loading dialog, and last the subclass's initView. Subclasses supply
 * getLayoutId and initView and may override onRightButtonClick or goBack. showLoading and
 * hideLoading toggle one dialog owned by the activity, and onDestroy unbinds the views and
 * dismisses that dialog.
 */
package com.torrenix.ecopyright.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.IdRes;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrenix.ecopyright.ScsApplication;
import com.torrenix.ecopyright.ui.LoadingDialog;
import com.torrenix.ecopyright.widget.ActionTitleBar;

public abstract class BaseActivity extends BaseLinkActivity {

    /**
     * Paging state kept for subclasses, with page counting from 1 and pageSize set to 10 items.
     */
    public int page = 1;
    public int pageSize = 10;

    protected ActionTitleBar titleBar = null;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A layout id of 0 or less skips inflation here, so no title bar is wired during onCreate.
        if (this.getLayoutId() > 0) {
            this.setContentView(this.getLayoutId());
        }
        // Binding has to follow the layout, because ButterKnife looks up views that exist only
        // once inflated, and it has to precede initView, which uses them.
        unbinder = ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
        }
        loadingDialog = new LoadingDialog(this);
        this.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unbinder.unbind();
        ScsApplication.getRefWatcher(this).watch(this);
        hideLoading();
    }

    /**
     * 如果activity layout存在titlebar的话, 其tag必须为 android:tag="ActionTitleBar"
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fills the cached titleBar field; the setTitle overrides below write nothing while it is
        // null. Copying getTitle() pushes the activity's current title into the bar.
        this.getTitleBar();
        if (null != this.titleBar) {
            this.setTitle(this.getTitle());
            this.titleBar.getLeftButton().setOnClickListener(this::onLeftClick);
            this.titleBar.getRightButton().setOnClickListener(this::onRightClick);
            // Both right-hand buttons lead to onRightButtonClick.
            this.titleBar.getRightTextButton().setOnClickListener(this::onRightTextClick);
        }

    }

    void onLeftClick(View v) {
        this.goBack();
    }

    void onRightClick(View v) {
        this.onRightButtonClick();
    }

    void onRightTextClick(View v) {
        this.onRightButtonClick();
    }

    public ActionTitleBar getTitleBar() {
        if (null == titleBar) {
            // Searches the whole decor view for the tag. A null result is not kept, so later calls
            // search again, but once a bar is found the same instance is returned from then on.
            titleBar = (ActionTitleBar) getWindow().getDecorView()
                    .findViewWithTag("ActionTitleBar");
        }
        return titleBar;

    }

    @Override
    public void setTitle(int resourceId) {
        if (null != this.titleBar) {
            this.titleBar.getTextView().setText(resourceId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (null != this.titleBar) {
            this.titleBar.getTextView().setText(title);
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void onRightButtonClick() {
    }

    public void goBack() {
        this.onBackPressed();
    }

    public void showLoading() {
        // The guards make repeated show or hide calls do nothing, rather than showing the dialog
        // again or dismissing one that is not open.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS the keyboard stays up if it was opened explicitly rather than
            // implicitly. A null token skips the call entirely.
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item closes the activity, and the call still passes on to the superclass
            // handler afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToastById(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The id must name a TextView in this activity's layout; any other view type fails the cast.
     */
    public void setTextById(@IdRes int id, String text) {
        ((TextView) ButterKnife.findById(this, id)).setText(text);
    }

    public void openActivity(Class aClass) {
        startActivity(new Intent(this, aClass));
    }


}
