/*
 * Holds the title, description, date and state text views of one adapter_user_appoint row for an
 * adapter to fill. inflate lets DataBindingUtil create the binding with its default component,
 * while bind wraps an existing view after checking its layout tag. Either way, the constructor
 * maps the root and four ids into a five-slot array and requests a first binding. Binding passes
 * only clear the dirty flag.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * Binds an adapter_user_appoint row. It holds 5 view references and binds no data.
 */
public class UserAppointItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Slots 1 to 4 are title, desp, datetime and state, matching the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView datetime;
    public final TextView desp;
    public final RelativeLayout root;
    public final TextView state;
    public final TextView title;
    /**
     * Set to -1 in the constructor so a binding is pending from the start. invalidateAll sets it
     * to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags;

    public UserAppointItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        // Clearing the tag after mapping is what makes a later bind on this view throw.
        this.root.setTag((Object) null);
        this.title = (TextView) bindings[1];
        this.desp = (TextView) bindings[2];
        this.datetime = (TextView) bindings[3];
        this.state = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        UserAppointItemBinding.sViewsWithIds.put(R.id.txt_title, 1);
        UserAppointItemBinding.sViewsWithIds.put(R.id.txt_desp, 2);
        UserAppointItemBinding.sViewsWithIds.put(R.id.txt_datetime, 3);
        UserAppointItemBinding.sViewsWithIds.put(R.id.txt_state, 4);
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static UserAppointItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds because the layout id names this binding's layout.
        return (UserAppointItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_user_appoint, root, attachToRoot);
    }

    public static UserAppointItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserAppointItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/adapter_user_appoint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserAppointItemBinding(bindingComponent, view);
    }
}
