/*
 * Holds typed references to the widgets of the author-entry screen layout,
 * activity_works_author_add: text inputs for the name, id number and other country; EditViewItem
 * widgets for user type, id type, country, province, city and the isfamous choice; and a country
 * row container. The root ScrollView and two inner LinearLayouts are located through the layout's
 * binding tags rather than ids, and they stay private. The inflate and bind overloads end in the
 * constructor, which maps all 13 slots once. There are no variables, so setVariable, onFieldChange
 * and executeBindings never touch the views.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.EditViewItem;

public class WorksAuthorAddBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots 3 to 12. Slots 0 to 2 are taken by the tag-located ScrollView and
     * the two LinearLayouts, which have no entries here.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditViewItem city;
    public final EditViewItem idType;
    public final EditText idno;
    public final EditViewItem isFamous;
    public final LinearLayout llCountry;
    public final EditText ocountry;
    public final EditViewItem province;
    /**
     * Filled from the view with id txt_country, at slot 7.
     */
    public final EditViewItem country;
    public final EditText txtUname;
    public final EditViewItem userType;
    private final LinearLayout llFirst;
    private final LinearLayout llSecond;
    /**
     * Slot 0, the inflated root; it is kept private and exposed only through getRoot.
     */
    private final ScrollView scrollRoot;
    /**
     * Nonzero while a rebind is pending. It starts at -1 with every bit set, and invalidateAll
     * replaces it with 1.
     */
    private long mDirtyFlags;

    public WorksAuthorAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Builds a 13-slot array in one pass: slots 0 to 2 come from binding tags and 3 to 12 from
        // sViewsWithIds. The casts below depend on this numbering.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.city = (EditViewItem) bindings[11];
        this.idType = (EditViewItem) bindings[5];
        this.idno = (EditText) bindings[6];
        this.isFamous = (EditViewItem) bindings[12];
        this.llCountry = (LinearLayout) bindings[8];
        this.scrollRoot = (ScrollView) bindings[0];
        // Clearing the tags on the three tag-located views stops a later lookup from treating them
        // as unbound layout roots. setRootTag then attaches the binding to the root.
        this.scrollRoot.setTag((Object) null);
        this.llFirst = (LinearLayout) bindings[1];
        this.llFirst.setTag((Object) null);
        this.llSecond = (LinearLayout) bindings[2];
        this.llSecond.setTag((Object) null);
        this.ocountry = (EditText) bindings[9];
        this.province = (EditViewItem) bindings[10];
        this.country = (EditViewItem) bindings[7];
        this.txtUname = (EditText) bindings[4];
        this.userType = (EditViewItem) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        WorksAuthorAddBinding.sViewsWithIds.put(R.id.user_type, 3);
        WorksAuthorAddBinding.sViewsWithIds.put(R.id.txt_uname, 4);
        WorksAuthorAddBinding.sViewsWithIds.put(R.id.id_type, 5);
        WorksAuthorAddBinding.sViewsWithIds.put(R.id.idno, 6);
        WorksAuthorAddBinding.sViewsWithIds.put(R.id.txt_country, 7);
        WorksAuthorAddBinding.sViewsWithIds.put(R.id.ll_country, 8);
        WorksAuthorAddBinding.sViewsWithIds.put(R.id.ocountry, 9);
        WorksAuthorAddBinding.sViewsWithIds.put(R.id.province, 10);
        WorksAuthorAddBinding.sViewsWithIds.put(R.id.city, 11);
        WorksAuthorAddBinding.sViewsWithIds.put(R.id.isfamous, 12);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, since there is nothing narrower to invalidate.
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
        // Always false, because the layout declares no variables for this binding to accept.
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
            // Reads and clears the flag atomically with respect to invalidateAll; nothing is
            // applied to the form fields.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static WorksAuthorAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WorksAuthorAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the activity_works_author_add layout, so a view inflated from another layout cannot
        // pass the tag check in bind.
        return (WorksAuthorAddBinding) DataBindingUtil.inflate(inflater, R.layout.activity_works_author_add, root, attachToRoot, bindingComponent);
    }

    public static WorksAuthorAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WorksAuthorAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, and the caller attaches the returned root itself.
        return bind(inflater.inflate(R.layout.activity_works_author_add, null, false), bindingComponent);
    }

    public static WorksAuthorAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WorksAuthorAddBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; anything else, including null,
        // throws.
        if (!"layout/activity_works_author_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WorksAuthorAddBinding(bindingComponent, view);
    }
}
