/*
 * Holds typed references to the views of the activity_user_cert layout: EditViewItem rows for ID
 * type, ID number, real name, sex, email and birth date, front and back ID images, and a state
 * text. A binding is made through inflate or bind, and bind first checks the root view's tag. The
 * constructor resolves each view and then calls invalidateAll. The layout declares no variables,
 * so filling the rows is left to the caller through these fields.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.EditViewItem;

public class ActivityUserCertBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 hold the
     * tagged scroll root and content layout, so the ids start at 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_state, 2);
        sViewsWithIds.put(R.id.id_type, 3);
        sViewsWithIds.put(R.id.idno, 4);
        sViewsWithIds.put(R.id.realname, 5);
        sViewsWithIds.put(R.id.item_sex, 6);
        sViewsWithIds.put(R.id.email, 7);
        sViewsWithIds.put(R.id.birth, 8);
        sViewsWithIds.put(R.id.idfront, 9);
        sViewsWithIds.put(R.id.idback, 10);
    }
    // views
    public final EditViewItem birthItem;
    public final EditViewItem emailItem;
    public final EditViewItem idTypeItem;
    public final ImageView idBackImage;
    public final ImageView idFrontImage;
    public final EditViewItem idNoItem;
    public final EditViewItem sexItem;
    private final ScrollView rootScroll;
    private final LinearLayout contentLayout;
    public final EditViewItem realNameItem;
    public final TextView stateText;

    public ActivityUserCertBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are eleven slots: two tagged layouts plus the nine ids above. Each field is cast
        // from its slot, so a layout view of a different type fails here with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.birthItem = (EditViewItem) bindings[8];
        this.emailItem = (EditViewItem) bindings[7];
        this.idTypeItem = (EditViewItem) bindings[3];
        this.idBackImage = (ImageView) bindings[10];
        this.idFrontImage = (ImageView) bindings[9];
        this.idNoItem = (EditViewItem) bindings[4];
        this.sexItem = (EditViewItem) bindings[6];
        this.rootScroll = (ScrollView) bindings[0];
        // Clears the tags on the two tagged layouts after mapBindings has located them.
        this.rootScroll.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.realNameItem = (EditViewItem) bindings[5];
        this.stateText = (TextView) bindings[2];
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

    public static ActivityUserCertBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. The four-argument form lets a caller
        // supply its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserCertBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityUserCertBinding)DataBindingUtil.inflate(inflater, R.layout.activity_user_cert, root, attachToRoot, bindingComponent);
    }
    public static ActivityUserCertBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserCertBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent view and passes the result through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_user_cert, null, false), bindingComponent);
    }
    public static ActivityUserCertBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserCertBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from activity_user_cert. A view with any other tag, or
        // with no tag, throws instead of being bound.
        if (!"layout/activity_user_cert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserCertBinding(bindingComponent, view);
    }

}
