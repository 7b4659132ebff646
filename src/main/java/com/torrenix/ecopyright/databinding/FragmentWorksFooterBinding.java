/*
 * Gives typed access to the FlowLayout in fragment_works_footer that holds the category tags. The
 * constructor maps the root into slot 0 and category_layout into slot 1, swaps the root's layout
 * tag for this binding, and marks a rebind as pending. With no variables, executeBindings has
 * nothing to write and only clears the flag.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torrenix.ecopyright.widget.FlowLayout;

import com.torrenix.ecopyright.R;

/**
 * Binding for fragment_works_footer, the works tab's footer: the tags of the other categories. It
 * declares no variables.
 */
public class FragmentWorksFooterBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The value 1 is the array slot that the constructor casts to FlowLayout.
        sViewsWithIds.put(R.id.category_layout, 1);
    }

    public final FlowLayout categoryLayout;
    /**
     * All bits are set at first; invalidateAll in the constructor narrows it to 1, and
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentWorksFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.categoryLayout = (FlowLayout) bindings[1];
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
        // No variable ids are accepted, so every setVariable call is reported as unhandled.
        return false;
    }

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

    public static FragmentWorksFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check keeps a view from another layout from being cast to FlowLayout in the
        // constructor.
        if (!"layout/fragment_works_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWorksFooterBinding(bindingComponent, view);
    }
}
