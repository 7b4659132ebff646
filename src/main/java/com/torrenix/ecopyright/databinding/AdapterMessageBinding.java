/*
 * Binds the two text views of the adapter_message row, a content text and a date-time text, inside
 * a LinearLayout root. All factory methods lead to the constructor, which maps three slots and
 * flags a rebind. The layout has no variables, so the binding holds view references only and
 * executeBindings just resets the flag.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

public class AdapterMessageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps txt_content to slot 1 and txt_datetime to slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView content;
    public final TextView datetime;
    /**
     * Not public, so callers use getRoot to get the LinearLayout.
     */
    private final LinearLayout root;
    /**
     * A nonzero value means a rebind is pending. The -1 set at construction covers every bit until
     * invalidateAll sets 1.
     */
    private long mDirtyFlags;

    public AdapterMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Returns an array of three views, index 0 being the root, ordered to match the casts that
        // follow.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's marker tag after it has been checked, and setRootTag then records the
        // binding.
        this.root.setTag((Object) null);
        this.content = (TextView) bindings[1];
        this.datetime = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        AdapterMessageBinding.sViewsWithIds.put(R.id.txt_content, 1);
        AdapterMessageBinding.sViewsWithIds.put(R.id.txt_datetime, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so any id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Clearing the flag inside the lock makes hasPendingBindings false without racing
            // invalidateAll.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static AdapterMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AdapterMessageBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_message, root, attachToRoot, bindingComponent);
    }

    public static AdapterMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and returned detached, so the caller must attach
        // it.
        return bind(inflater.inflate(R.layout.adapter_message, null, false), bindingComponent);
    }

    public static AdapterMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that shows the actual tag whenever the view was not inflated
        // from this layout, including when the tag is null.
        if (!"layout/adapter_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMessageBinding(bindingComponent, view);
    }
}
