/*
 * Gives typed access to the Banner in fragment_works_header. The constructor reads a two-slot
 * array from mapBindings, with the root in slot 0 and the banner in slot 1. It then attaches the
 * binding to the root and asks for a first rebind. The layout binds no data, so the dirty-flag
 * methods only record whether that rebind has run.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.Banner;

import com.torrenix.ecopyright.R;

/**
 * Binding for fragment_works_header, the works tab's header: the banner. It declares no variables.
 */
public class FragmentWorksHeaderBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 matches the Banner cast in the constructor.
        sViewsWithIds.put(R.id.banner, 1);
    }

    public final Banner banner;
    private long mDirtyFlags = -1L;

    public FragmentWorksHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Passing null includes means the layout has no include tags to bind.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.banner = (Banner) bindings[1];
        setRootTag(root);
        invalidateAll();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int rootFieldId) {
        // There are no observed fields, so a change notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentWorksHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is missing or belongs to another layout throws instead of being bound.
        if (!"layout/fragment_works_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWorksHeaderBinding(bindingComponent, view);
    }
}
