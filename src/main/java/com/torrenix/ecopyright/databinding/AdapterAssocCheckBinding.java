/*
 * Holds typed references to the views of the adapter_assoc_check row: an image, a title, a tag
 * label, a description, a payment-state text and a date-time, all inside a RelativeLayout root.
 * The inflate and bind overloads all funnel into the constructor, which maps the view tree once
 * and marks the binding dirty. The layout declares no variables, so setVariable and onFieldChange
 * return false, and executeBindings only clears the pending flag under the object lock.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

public class AdapterAssocCheckBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps resource ids to binding slots 1 to 6, in the order the constructor casts them; slot 0
     * always holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView image;
    public final RelativeLayout root;
    public final TextView tvTag;
    public final TextView datetime;
    public final TextView desp;
    public final TextView statePay;
    public final TextView title;
    /**
     * A nonzero value reports a pending rebind. The constructor's -1 covers every bit until
     * invalidateAll sets 1.
     */
    private long mDirtyFlags;

    public AdapterAssocCheckBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Produces a seven-slot array: the root at index 0 and the six id-mapped widgets after it.
        // The casts below rely on these indices matching sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Removes the marker tag checked in bind before setRootTag attaches this binding to the
        // view.
        this.root.setTag((Object) null);
        this.tvTag = (TextView) bindings[3];
        this.datetime = (TextView) bindings[6];
        this.desp = (TextView) bindings[4];
        this.statePay = (TextView) bindings[5];
        this.title = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        AdapterAssocCheckBinding.sViewsWithIds.put(R.id.image, 1);
        AdapterAssocCheckBinding.sViewsWithIds.put(R.id.txt_title, 2);
        AdapterAssocCheckBinding.sViewsWithIds.put(R.id.tv_tag, 3);
        AdapterAssocCheckBinding.sViewsWithIds.put(R.id.txt_desp, 4);
        AdapterAssocCheckBinding.sViewsWithIds.put(R.id.txt_state_pay, 5);
        AdapterAssocCheckBinding.sViewsWithIds.put(R.id.txt_datetime, 6);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is ever set, because the layout has no variables to track separately.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Takes and resets the flag atomically against invalidateAll, which makes
        // hasPendingBindings false; no view is updated.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static AdapterAssocCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, the one set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterAssocCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AdapterAssocCheckBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_assoc_check, root, attachToRoot, bindingComponent);
    }

    public static AdapterAssocCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterAssocCheckBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is built without a parent and is not attached, so the caller must add it to a
        // container.
        return bind(inflater.inflate(R.layout.adapter_assoc_check, null, false), bindingComponent);
    }

    public static AdapterAssocCheckBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterAssocCheckBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, including a null tag, with a
        // RuntimeException that quotes the tag it found.
        if (!"layout/adapter_assoc_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterAssocCheckBinding(bindingComponent, view);
    }
}
