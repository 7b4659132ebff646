/*
 * Binds the works-filing form layout and keeps its title and description inputs in two-way sync
 * with a WorksPubData object. setPubData registers the object in observable slot 0 and sets dirty
 * bits. Property changes then reach onFieldChange, which maps each property to a bit, and
 * executeBindings pushes only the changed texts into the EditTexts. In the other direction, text
 * watchers installed on a full rebind run the inverse listeners, which write the user's edits back
 * through the object's setters. The remaining widgets (switches, checkbox, category and date
 * items, author row) are exposed as plain references only.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.works.WorksPubData;
import com.torrenix.ecopyright.widget.EditViewItem;

public class WorksFilingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 4 to 11. Slots 0 to 3 (ScrollView, LinearLayout, title and desc) are found
     * through binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout authorLl;
    public final CheckBox cbIsTerm;
    public final TextView choose;
    public final EditViewItem doneTime;
    public final EditText desc;
    public final EditViewItem pubTime;
    public final SwitchCompat scIsOpen;
    public final SwitchCompat scIsPub;
    public final EditViewItem worksCategory;
    private final ScrollView scrollRoot;
    private final LinearLayout llRoot;
    private final EditText title;
    /**
     * The bound model. It may be null, in which case the texts bind as null and edits are not
     * written back.
     */
    private WorksPubData pubData;
    // dirty bits: 1 pubData, 2 title, 4 desc, 8 full rebind
    private long mDirtyFlags;


    /**
     * Runs after each edit of the desc EditText. It copies the current text into pubData.setDesc.
     */
    private InverseBindingListener descListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String descDerived = TextViewBindingAdapter.getTextString(desc);
            // Reads the field once, so the null check and the setter call use the same object even
            // if setPubData swaps it in between.
            WorksPubData p = pubData;

            if (p != null) {
                p.setDesc(descDerived);
            }
        }
    };

    /**
     * The title counterpart of descListener: each edit of the title field is written to
     * pubData.setTitle, and is dropped while pubData is null.
     */
    private InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleDerived = TextViewBindingAdapter.getTextString(title);
            WorksPubData p = pubData;

            if (p != null) {
                p.setTitle(titleDerived);
            }
        }
    };

    public WorksFilingBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, index 0, which setPubData and onFieldChange use for
        // pubData.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Maps 12 slots: 0 to 3 come from binding tags and 4 to 11 from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.authorLl = (LinearLayout) bindings[9];
        this.cbIsTerm = (CheckBox) bindings[11];
        this.choose = (TextView) bindings[10];
        this.doneTime = (EditViewItem) bindings[5];
        this.desc = (EditText) bindings[3];
        this.desc.setTag((Object) null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag((Object) null);
        this.llRoot = (LinearLayout) bindings[1];
        this.llRoot.setTag((Object) null);
        this.title = (EditText) bindings[2];
        // Clears the binding tags on the tag-located views. setRootTag then attaches this binding
        // to the root.
        this.title.setTag((Object) null);
        this.pubTime = (EditViewItem) bindings[7];
        this.scIsOpen = (SwitchCompat) bindings[8];
        this.scIsPub = (SwitchCompat) bindings[6];
        this.worksCategory = (EditViewItem) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        WorksFilingBinding.sViewsWithIds.put(R.id.works_category, 4);
        WorksFilingBinding.sViewsWithIds.put(R.id.done_time, 5);
        WorksFilingBinding.sViewsWithIds.put(R.id.sc_ispub, 6);
        WorksFilingBinding.sViewsWithIds.put(R.id.pub_time, 7);
        WorksFilingBinding.sViewsWithIds.put(R.id.sc_isopen, 8);
        WorksFilingBinding.sViewsWithIds.put(R.id.author_ll, 9);
        WorksFilingBinding.sViewsWithIds.put(R.id.choose, 10);
        WorksFilingBinding.sViewsWithIds.put(R.id.cb_isterm, 11);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit. executeBindings masks it with 11 and 13, so both texts
            // are reloaded and the text watchers are installed.
            this.mDirtyFlags = 8L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Routes this one variable id to setPubData; any other id returns false and leaves the
            // binding unchanged.
            case 43:
                this.setPubData((WorksPubData) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPubData(WorksPubData pubData) {
        // Moves the property-change listener from the previous object to the new one, or removes
        // it when pubData is null, before the field is replaced.
        this.updateRegistration(0, pubData);
        this.pubData = pubData;
        synchronized (this) {
            // Bit 1 reloads both title and desc on the next pass, because 1 is inside both masks,
            // 11 and 13.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(43);
        // Schedules executeBindings rather than running it at once, so several changes before the
        // next pass are applied together.
        super.requestRebind();
    }

    public WorksPubData getPubData() {
        return this.pubData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot reports no change.
        boolean localFieldId2 = false;
        switch (localFieldId) {
            case 0:
                localFieldId2 = this.onChangePubData((WorksPubData) object, fieldId);
                break;
            default:
                localFieldId2 = false;
                break;
        }
        return localFieldId2;
    }

    private boolean onChangePubData(WorksPubData pubData, int fieldId) {
        // Translates a property id into a dirty bit. Returning true requests a rebind, and unknown
        // ids return false, so no pass is scheduled.
        boolean result = true;
        switch (fieldId) {
            // Field id 0 means every property may have changed, so it sets bit 1 and both texts
            // reload.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            // Field id 18 sets only bit 4, so the next pass updates desc and leaves title alone.
            case 18:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                break;
            // Field id 35 sets bit 2, which is covered by mask 11 only, so only the title is
            // refreshed.
            case 35:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String pubDataDesc = null;
        String pubDataTitle = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WorksPubData pubData = this.pubData;
        // 15 covers all four bits. When no bit is set, neither getter runs, and the two setText
        // checks below find nothing to do.
        if ((dirtyFlags & 15L) != 0) {

            // Mask 11 is bits 1, 2 and 8. For example, flags 4 (desc only) gives 4 & 11 = 0, so
            // the title getter is skipped.
            if (((dirtyFlags & 11L) != 0) && pubData != null) {
                pubDataTitle = pubData.getTitle();
            }

            if (((dirtyFlags & 13L) != 0) && pubData != null) {
                pubDataDesc = pubData.getDesc();
            }
        }
        if ((dirtyFlags & 13L) != 0) {
            // With flags 4, 4 & 13 = 4, so the desc text is set; with a null pubData it is set to
            // null.
            TextViewBindingAdapter.setText(this.desc, pubDataDesc);
        }
        // Watchers are attached only when bit 8 is set, that is after invalidateAll, and not on
        // every property change.
        if ((dirtyFlags & 8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.desc, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.descListener);
            TextViewBindingAdapter.setTextWatcher(this.title, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.titleListener);
        }
        if ((dirtyFlags & 11L) != 0) {
            // Runs after the title watcher has been attached on a full pass, unlike desc, whose
            // text is set before its watcher.
            TextViewBindingAdapter.setText(this.title, pubDataTitle);
        }
    }

    public static WorksFilingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WorksFilingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WorksFilingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_works_filing, root, attachToRoot, bindingComponent);
    }

    public static WorksFilingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WorksFilingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root, which the caller must attach.
        return bind(inflater.inflate(R.layout.activity_works_filing, null, false), bindingComponent);
    }

    public static WorksFilingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WorksFilingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root carrying the activity_works_filing marker tag; any other value,
        // including null, throws.
        if (!"layout/activity_works_filing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WorksFilingBinding(bindingComponent, view);
    }
}
