/*
 * Holds typed references to the views of the activity_header_base layout: a MyNestedScrollView
 * with header and title containers, a content container, and error and progress panels. A binding
 * is made through inflate or bind, and bind first checks the root view's tag. The constructor
 * resolves each view from the inflated tree and then calls invalidateAll. The layout declares no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.view.MyNestedScrollView;

public class ActivityHeaderBaseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the tagged root
     * FrameLayout, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mns_base, 1);
        sViewsWithIds.put(R.id.header_container, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.ll_error_refresh, 4);
        sViewsWithIds.put(R.id.img_err, 5);
        sViewsWithIds.put(R.id.ll_progress_bar, 6);
        sViewsWithIds.put(R.id.img_progress, 7);
        sViewsWithIds.put(R.id.title_container, 8);
    }
    // views
    public final RelativeLayout container;
    public final RelativeLayout headerContainer;
    public final ImageView imgErr;
    public final ImageView imgProgress;
    public final LinearLayout llErrorRefresh;
    public final LinearLayout llProgressBar;
    public final MyNestedScrollView nestedScrollView;
    public final FrameLayout rootLayout;
    public final RelativeLayout titleContainer;

    public ActivityHeaderBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are nine slots: the root at 0 plus the eight ids above. Each field is cast from
        // its slot, so a layout view of a different type, such as a scroll view that is not a
        // MyNestedScrollView, fails here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[3];
        this.headerContainer = (RelativeLayout) bindings[2];
        this.imgErr = (ImageView) bindings[5];
        this.imgProgress = (ImageView) bindings[7];
        this.llErrorRefresh = (LinearLayout) bindings[4];
        this.llProgressBar = (LinearLayout) bindings[6];
        this.nestedScrollView = (MyNestedScrollView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag once mapBindings has located it.
        this.rootLayout.setTag(null);
        this.titleContainer = (RelativeLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * A nonzero value means a rebind is pending. The constructor's invalidateAll replaces the
     * starting -1 with 1.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int rootFieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a concurrent invalidateAll is not lost.
        // With no variables there is nothing else to update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // requestRebind schedules executeBindings, which resets this flag to zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    public static ActivityHeaderBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. The four-argument form lets a caller
        // supply its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHeaderBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityHeaderBaseBinding)DataBindingUtil.inflate(inflater, R.layout.activity_header_base, root, attachToRoot, bindingComponent);
    }
    public static ActivityHeaderBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHeaderBaseBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent view and passes the result through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_header_base, null, false), bindingComponent);
    }
    public static ActivityHeaderBaseBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHeaderBaseBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from activity_header_base. A view with any other tag, or
        // with no tag, throws instead of being bound.
        if (!"layout/activity_header_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHeaderBaseBinding(bindingComponent, view);
    }

}
