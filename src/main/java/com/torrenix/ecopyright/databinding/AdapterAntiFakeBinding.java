/*
 * Binds the views of the adapter_anti_fake row layout to typed fields: a title, a description, a
 * date-time and a state text view inside a RelativeLayout root. Every inflate and bind overload
 * ends in the constructor, which maps the view tree once, stores the widgets and marks the binding
 * dirty. The layout has no variables, so setVariable and onFieldChange reject every input, and
 * executeBindings only resets the dirty flag.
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

public class AdapterAntiFakeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the array that mapBindings fills. Slot 0 is kept
     * for the root, so the ids use slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView datetime;
    public final TextView desp;
    public final RelativeLayout rootLayout;
    public final TextView state;
    public final TextView title;
    /**
     * Guarded by this. Any nonzero value means a rebind is pending; -1 sets every bit until
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags;

    public AdapterAntiFakeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the inflated tree once and returns a five-slot array, with the root first and the
        // four id-mapped text views after it.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind() checked, and setRootTag then links this binding
        // to the root view.
        this.rootLayout.setTag((Object) null);
        this.datetime = (TextView) bindings[3];
        this.desp = (TextView) bindings[2];
        this.state = (TextView) bindings[4];
        this.title = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        AdapterAntiFakeBinding.sViewsWithIds.put(R.id.txt_title, 1);
        AdapterAntiFakeBinding.sViewsWithIds.put(R.id.txt_desp, 2);
        AdapterAntiFakeBinding.sViewsWithIds.put(R.id.txt_datetime, 3);
        AdapterAntiFakeBinding.sViewsWithIds.put(R.id.txt_state, 4);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reads and clears the flag under the same lock that invalidateAll uses, so the swap is
        // atomic; nothing is written to the views.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static AdapterAntiFakeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterAntiFakeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AdapterAntiFakeBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_anti_fake, root, attachToRoot, bindingComponent);
    }

    public static AdapterAntiFakeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterAntiFakeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root comes back detached and its layout_ attributes
        // are not applied until a container adds it.
        return bind(inflater.inflate(R.layout.adapter_anti_fake, null, false), bindingComponent);
    }

    public static AdapterAntiFakeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterAntiFakeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's marker. Any other tag, including null,
        // throws.
        if (!"layout/adapter_anti_fake_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterAntiFakeBinding(bindingComponent, view);
    }
}
