/*
 * Exposes typed fields for the adapter_dissave_file row: a leading image, a type-name text, a time
 * text and an ImageView named btnSubmit, all under a RelativeLayout root. Instances come from the
 * inflate overloads or from bind on an already inflated view, which checks the layout marker tag
 * first. The constructor maps the tree once and flags a rebind, but with no variables
 * executeBindings has nothing to apply and only clears the flag.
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

public class AdapterDissaveFileBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps resource ids to array slots 1 to 4. The constructor reads the same indices, so the two
     * must change together.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView btnSubmit;
    public final ImageView image;
    public final RelativeLayout root;
    public final TextView time;
    public final TextView typename;
    /**
     * Guarded by this and nonzero whenever a rebind is pending. It is -1 from construction until
     * invalidateAll sets 1.
     */
    private long mDirtyFlags;

    public AdapterDissaveFileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fills a five-slot array in one traversal of the view tree; index 0 is the root, whatever
        // its resource id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSubmit = (ImageView) bindings[4];
        this.image = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Clears the marker tag that bind() checks, before setRootTag attaches this binding to the
        // root.
        this.root.setTag((Object) null);
        this.time = (TextView) bindings[3];
        this.typename = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        AdapterDissaveFileBinding.sViewsWithIds.put(R.id.image, 1);
        AdapterDissaveFileBinding.sViewsWithIds.put(R.id.typename, 2);
        AdapterDissaveFileBinding.sViewsWithIds.put(R.id.time, 3);
        AdapterDissaveFileBinding.sViewsWithIds.put(R.id.btnSubmit, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces whatever flags are pending with 1, then asks the base class to schedule a
            // rebind.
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
        // Returns false for every id because this layout declares no binding variables.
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
            // Reads and zeroes the flag inside the lock so it cannot interleave with
            // invalidateAll; no view changes.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static AdapterDissaveFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterDissaveFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and attaches the view only when
        // attachToRoot is true.
        return (AdapterDissaveFileBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_dissave_file, root, attachToRoot, bindingComponent);
    }

    public static AdapterDissaveFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterDissaveFileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_dissave_file, null, false), bindingComponent);
    }

    public static AdapterDissaveFileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterDissaveFileBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view tagged with anything other than this layout's marker, or untagged, causes a
        // RuntimeException instead of a binding.
        if (!"layout/adapter_dissave_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterDissaveFileBinding(bindingComponent, view);
    }
}
