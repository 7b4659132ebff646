/*
 * Keeps a CompanyBean and the company certification form in step in both directions. setCompany
 * registers the bean for change notices and schedules a rebind; executeBindings then copies the
 * bean's license, company name, industry, city, contact and email into their text views. Six
 * InverseBindingListener objects copy user edits back into the bean. onFieldChange routes bean
 * property notices to onChangeCompany, which sets one dirty bit per property, so a rebind touches
 * only the views whose bits are set. Access to the shared mDirtyFlags word is synchronized on the
 * binding.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.torrenix.ecopyright.R;

public class ActivityCompanyCertBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the state text and the license image are found by id, at slots 8 and 9. The two root
     * layouts and the six form views are tagged and take slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_state, 8);
        sViewsWithIds.put(R.id.lisimg, 9);
    }
    // views
    public final ImageView lisImage;
    private final android.widget.ScrollView rootScroll;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.EditText licenseEdit;
    private final android.widget.EditText companyNameEdit;
    private final android.widget.TextView industryView;
    private final android.widget.TextView cityView;
    private final android.widget.EditText contactEdit;
    private final android.widget.EditText emailEdit;
    /**
     * stateText and lisImage are public for the owning screen. The form views are private and are
     * reached only through the bound bean.
     */
    public final android.widget.TextView stateText;
    // variables
    private com.torrenix.ecopyright.model.usercenter.CompanyBean company;
    // listeners
    private InverseBindingListener licenseListener = new InverseBindingListener(){
        // Runs when the license field's text changes. It reads the current text and writes it into
        // the bound bean.
        @Override
        public void onChange(){
            String callbackArg_0 = TextViewBindingAdapter.getTextString(licenseEdit);
            // localize variables for thread safety
            com.torrenix.ecopyright.model.usercenter.CompanyBean company = ActivityCompanyCertBinding.this.company;
            // company != null
            boolean companyJavaLangObjectNull = false;
            // company
            com.torrenix.ecopyright.model.usercenter.CompanyBean company1 = null;
            // company != null
            companyJavaLangObjectNull = (company) != (null);
            // With no company bound, the edit is dropped. The field is copied to a local first so
            // that a concurrent setCompany cannot swap it between the null check and the write.
            if (companyJavaLangObjectNull) {
                company1 = company;
                company1.setLicense(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works like the license listener, but writes the company name field into setCompany_name.
     */
    private InverseBindingListener companyNameListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            String callbackArg_0 = TextViewBindingAdapter.getTextString(companyNameEdit);
            // localize variables for thread safety
            com.torrenix.ecopyright.model.usercenter.CompanyBean company3 = ActivityCompanyCertBinding.this.company;
            // company != null
            boolean companyJavaLangObjectNull1 = false;
            // company
            com.torrenix.ecopyright.model.usercenter.CompanyBean company2 = null;
            // company != null
            companyJavaLangObjectNull1 = (company3) != (null);
            if (companyJavaLangObjectNull1) {
                company2 = company3;
                company2.setCompany_name(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * industryView is a plain TextView, yet it is watched the same way, so text set on it is
     * written back through setIndustry.
     */
    private InverseBindingListener industryListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            String callbackArg_0 = TextViewBindingAdapter.getTextString(industryView);
            // localize variables for thread safety
            com.torrenix.ecopyright.model.usercenter.CompanyBean company5 = ActivityCompanyCertBinding.this.company;
            // company != null
            boolean companyJavaLangObjectNull2 = false;
            // company
            com.torrenix.ecopyright.model.usercenter.CompanyBean company4 = null;
            // company != null
            companyJavaLangObjectNull2 = (company5) != (null);
            if (companyJavaLangObjectNull2) {
                company4 = company5;
                company4.setIndustry(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works the same way for the city TextView, writing through setCity.
     */
    private InverseBindingListener cityListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            String callbackArg_0 = TextViewBindingAdapter.getTextString(cityView);
            // localize variables for thread safety
            com.torrenix.ecopyright.model.usercenter.CompanyBean company7 = ActivityCompanyCertBinding.this.company;
            // company != null
            boolean companyJavaLangObjectNull3 = false;
            // company
            com.torrenix.ecopyright.model.usercenter.CompanyBean company6 = null;
            // company != null
            companyJavaLangObjectNull3 = (company7) != (null);
            if (companyJavaLangObjectNull3) {
                company6 = company7;
                company6.setCity(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works the same way for the contact field, writing through setContact.
     */
    private InverseBindingListener contactListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contactEdit);
            // localize variables for thread safety
            com.torrenix.ecopyright.model.usercenter.CompanyBean company9 = ActivityCompanyCertBinding.this.company;
            // company != null
            boolean companyJavaLangObjectNull4 = false;
            // company
            com.torrenix.ecopyright.model.usercenter.CompanyBean company8 = null;
            // company != null
            companyJavaLangObjectNull4 = (company9) != (null);
            if (companyJavaLangObjectNull4) {
                company8 = company9;
                company8.setContact(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works the same way for the email field, writing through setEmail.
     */
    private InverseBindingListener emailListener = new InverseBindingListener(){
        @Override
        public void onChange(){
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEdit);
            // localize variables for thread safety
            com.torrenix.ecopyright.model.usercenter.CompanyBean company11 = ActivityCompanyCertBinding.this.company;
            // company != null
            boolean companyJavaLangObjectNull5 = false;
            // company
            com.torrenix.ecopyright.model.usercenter.CompanyBean company10 = null;
            // company != null
            companyJavaLangObjectNull5 = (company11) != (null);
            if (companyJavaLangObjectNull5) {
                company10 = company11;
                company10.setEmail(((String) (callbackArg_0)));
            }
        }
    };

    public ActivityCompanyCertBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 passed to super reserves one observed-field slot: the one setCompany registers as
        // local field 0.
        super(bindingComponent, root, 1);
        // The ten slots hold the root scroll at 0, the content layout at 1, the six form views at
        // 2 to 7, the state text at 8 and the license image at 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.lisImage = (ImageView) bindings[9];
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // Clears the tags on the tagged views after mapBindings has located them.
        this.rootScroll.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.licenseEdit = (android.widget.EditText) bindings[2];
        this.licenseEdit.setTag(null);
        this.companyNameEdit = (android.widget.EditText) bindings[3];
        this.companyNameEdit.setTag(null);
        this.industryView = (android.widget.TextView) bindings[4];
        this.industryView.setTag(null);
        this.cityView = (android.widget.TextView) bindings[5];
        this.cityView.setTag(null);
        this.contactEdit = (android.widget.EditText) bindings[6];
        this.contactEdit.setTag(null);
        this.emailEdit = (android.widget.EditText) bindings[7];
        this.emailEdit.setTag(null);
        this.stateText = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The bits are 0x1 for the whole company, 0x2 license, 0x4 company_name, 0x8 industry, 0x10
     * city, 0x20 contact, 0x40 email and 0x80 full invalidate. The constructor's invalidateAll
     * replaces the starting -1 with 0x80.
     */
    private long mDirtyFlags = -1L;
    /**
     * Maps a bean property id to its dirty bit and returns true so the base class schedules a
     * rebind. Unknown ids return false and change nothing. The bits do not follow the case order:
     * industry (21) uses 0x8, and city (14) uses 0x10.
     */
    private boolean onChangeCompany(com.torrenix.ecopyright.model.usercenter.CompanyBean Company, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property changed. Setting 0x1 makes each read mask in
            // executeBindings match.
            case 0: { // all properties
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 24: { // license
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 16: { // company_name
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 14: { // city
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 17: { // contact
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 20: { // email
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 21: { // industry
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int rootFieldId) {
        // Only local field 0, the company bean, is observed. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCompany((com.torrenix.ecopyright.model.usercenter.CompanyBean) obj, rootFieldId);
        }
        return false;
    }

    public void setCompany(com.torrenix.ecopyright.model.usercenter.CompanyBean Company) {
        // Registers the new bean at local field 0, so its property notices reach onFieldChange.
        // This happens before the field is stored.
        updateRegistration(0, Company);
        this.company = Company;
        synchronized(this) {
            // Setting 0x1 makes every field read again on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // property id of "company"
        notifyPropertyChanged(15);
        // Schedules executeBindings instead of running it here.
        super.requestRebind();
    }
    public com.torrenix.ecopyright.model.usercenter.CompanyBean getCompany() {
        return company;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. Changes that arrive
            // during this pass set fresh bits and lead to another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // company.getIndustry()
        String companyIndustry = null;
        // company.getLicense()
        String companyLicense = null;
        // company != null
        boolean companyJavaLangObjectNull = false;
        // company.getContact()
        String companyContact = null;
        // company
        com.torrenix.ecopyright.model.usercenter.CompanyBean company = this.company;
        // company.getCompany_name()
        String companyCompany_name = null;
        // company.getCity()
        String companyCity = null;
        // company.getEmail()
        String companyEmail = null;



        // 0xff covers all eight bits, so any pending change reads the bean once and checks it for
        // null.
        if ((dirtyFlags & 0xffL) != 0) {


                // read company
                company = this.company;
                // company != null
                companyJavaLangObjectNull = (company) != (null);
            // Each mask is the property's own bit plus 0x1 and 0x80. For example, an email change
            // sets 0x40: 0x40 & 0xc1 is nonzero, so getEmail is read, while 0x40 & 0x83 is zero,
            // so the license is skipped.
            if ((dirtyFlags & 0x89L) != 0) {

                    // With a null company the value stays null, and that null is what setText
                    // receives below.
                    if (companyJavaLangObjectNull) {
                        // read company.getIndustry()
                        companyIndustry = company.getIndustry();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (companyJavaLangObjectNull) {
                        // read company.getLicense()
                        companyLicense = company.getLicense();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (companyJavaLangObjectNull) {
                        // read company.getContact()
                        companyContact = company.getContact();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (companyJavaLangObjectNull) {
                        // read company.getCompany_name()
                        companyCompany_name = company.getCompany_name();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (companyJavaLangObjectNull) {
                        // read company.getCity()
                        companyCity = company.getCity();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (companyJavaLangObjectNull) {
                        // read company.getEmail()
                        companyEmail = company.getEmail();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x83L) != 0) {

            // The same masks decide which views are written, so a view is set only when its value
            // was read above.
            TextViewBindingAdapter.setText(this.licenseEdit, companyLicense);
        }
        // Watchers are attached only on a full invalidate (0x80), as on the first pass after
        // construction, not on each property change.
        if ((dirtyFlags & 0x80L) != 0) {

            // Only the after-change hook is given: the inverse listener that writes the edit back
            // into the bean.
            TextViewBindingAdapter.setTextWatcher(this.licenseEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, licenseListener);
            TextViewBindingAdapter.setTextWatcher(this.companyNameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, companyNameListener);
            TextViewBindingAdapter.setTextWatcher(this.industryView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, industryListener);
            TextViewBindingAdapter.setTextWatcher(this.cityView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cityListener);
            TextViewBindingAdapter.setTextWatcher(this.contactEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contactListener);
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.companyNameEdit, companyCompany_name);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // Industry and city are shown in plain TextViews. Their text comes from the bean, and
            // changes to it flow back through their listeners.
            TextViewBindingAdapter.setText(this.industryView, companyIndustry);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.cityView, companyCity);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.contactEdit, companyContact);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.emailEdit, companyEmail);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x80 is set, yet every mask includes that bit. The next pass therefore
            // refreshes all six fields and attaches the watchers.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including right after construction.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 15, the company variable, is accepted, and it is applied through setCompany. Any
        // other id returns false and leaves the binding unchanged. A value of the wrong type for
        // id 15 throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 15 : // company
                setCompany((com.torrenix.ecopyright.model.usercenter.CompanyBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public static ActivityCompanyCertBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. The four-argument form lets a caller
        // supply its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyCertBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCompanyCertBinding)DataBindingUtil.inflate(inflater, R.layout.activity_company_cert, root, attachToRoot, bindingComponent);
    }
    public static ActivityCompanyCertBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyCertBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent view and passes the result through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_company_cert, null, false), bindingComponent);
    }
    public static ActivityCompanyCertBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCompanyCertBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from activity_company_cert. A view with any other tag, or
        // with no tag, throws.
        if (!"layout/activity_company_cert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompanyCertBinding(bindingComponent, view);
    }

}
