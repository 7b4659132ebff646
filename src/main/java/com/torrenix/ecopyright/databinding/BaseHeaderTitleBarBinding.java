/*
 * Gives typed access to the views of base_header_title_bar and takes part in ViewDataBinding's
 * rebind cycle. The constructor has mapBindings walk the root once into a four-slot array: slot 0
 * is the root and slots 1 to 3 are the views listed in sViewsWithIds. There are no variables to
 * bind, so executeBindings only clears the dirty flag that invalidateAll sets and
 * hasPendingBindings reads.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * Binding for base_header_title_bar: the blurred backdrop image behind the toolbar and its title.
 * It declares no variables.
 */
public class BaseHeaderTitleBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot in the array mapBindings returns, so these numbers and the casts in
        // the constructor must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_image, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
    }
    // views
    public final ImageView blurImage;
    public final FrameLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    public BaseHeaderTitleBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 is the count of observed local fields; there are none.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.blurImage = (ImageView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root, so a later bind on the same view fails its tag check.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 1 until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int rootFieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static BaseHeaderTitleBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding through DataBinderMapper, whose table maps this layout
        // to this class, which makes the cast hold.
        return (BaseHeaderTitleBarBinding)DataBindingUtil.inflate(inflater, R.layout.base_header_title_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static BaseHeaderTitleBarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/base_header_title_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseHeaderTitleBarBinding(bindingComponent, view);
    }
}
