/*
 * Wraps the adapter_chats row layout, a LinearLayout holding a publish-date text, left and right
 * avatar images and a text container for the message. Inflation through DataBindingUtil or the
 * tag-checked bind path creates one instance per row view; its constructor maps the tree into a
 * five-slot array and keeps the widgets as fields. With no variables declared, the binding never
 * updates views, and its dirty flag only records whether a rebind was requested.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

public class AdapterChatsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Lists the id-mapped views and their binding slots, from pubdate at slot 1 to faceR at slot
     * 4; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView container;
    public final ImageView faceL;
    public final ImageView faceR;
    public final TextView pubdate;
    /**
     * Private, so callers reach the root LinearLayout only through getRoot.
     */
    private final LinearLayout root;
    /**
     * Any nonzero value means a rebind is outstanding; the constructor starts at -1, so every bit
     * is set until invalidateAll stores 1.
     */
    private long mDirtyFlags;

    public AdapterChatsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The array length of 5 must cover the highest slot used (4) plus the root at 0.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (TextView) bindings[3];
        this.faceL = (ImageView) bindings[2];
        this.faceR = (ImageView) bindings[4];
        this.root = (LinearLayout) bindings[0];
        // Drops the marker tag that bind() validated; setRootTag then records this binding on the
        // view.
        this.root.setTag((Object) null);
        this.pubdate = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        AdapterChatsBinding.sViewsWithIds.put(R.id.txt_pubdate, 1);
        AdapterChatsBinding.sViewsWithIds.put(R.id.face_l, 2);
        AdapterChatsBinding.sViewsWithIds.put(R.id.container, 3);
        AdapterChatsBinding.sViewsWithIds.put(R.id.face_r, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, and requestRebind schedules executeBindings.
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
        // Swaps the flag to 0 under the lock so hasPendingBindings becomes false; no view is
        // written.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static AdapterChatsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterChatsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AdapterChatsBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_chats, root, attachToRoot, bindingComponent);
    }

    public static AdapterChatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterChatsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A parentless inflate leaves the row detached, and its root layout_ attributes are
        // ignored until it is attached.
        return bind(inflater.inflate(R.layout.adapter_chats, null, false), bindingComponent);
    }

    public static AdapterChatsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterChatsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag passes. Any other value, null included,
        // raises a RuntimeException naming the tag.
        if (!"layout/adapter_chats_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterChatsBinding(bindingComponent, view);
    }
}
