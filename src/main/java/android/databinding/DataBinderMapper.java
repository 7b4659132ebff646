package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.databinding.ActivityBaseBinding;
import com.torrenix.ecopyright.databinding.ActivityCompanyCertBinding;
import com.torrenix.ecopyright.databinding.ActivityHeaderBaseBinding;
import com.torrenix.ecopyright.databinding.ActivityUserCertBinding;
import com.torrenix.ecopyright.databinding.BaseHeaderTitleBarBinding;
import com.torrenix.ecopyright.databinding.ItemSearchBinding;

/**
 * Tells the data binding library which binding class binds each bound layout.
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 16;

    private interface Binder {
        ViewDataBinding bind(View view, DataBindingComponent component);
    }

    private static final SparseArray<Binder> binders = new SparseArray<>();

    static {
        binders.put(R.layout.activity_base, ActivityBaseBinding::bind);
        binders.put(R.layout.activity_header_base, ActivityHeaderBaseBinding::bind);
        binders.put(R.layout.base_header_title_bar, BaseHeaderTitleBarBinding::bind);
        binders.put(R.layout.item_search, ItemSearchBinding::bind);
        binders.put(R.layout.activity_user_cert, ActivityUserCertBinding::bind);
        binders.put(R.layout.activity_company_cert, ActivityCompanyCertBinding::bind);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Binder binder = binders.get(layoutId);
        return binder == null ? null : binder.bind(view, component);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout named by a bound root's tag, "layout/NAME_0".
     */
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        return com.torrenix.ecopyright.ScsApplication.getInstance().getResources()
                .getIdentifier(name, "layout", "com.torrenix.ecopyright");
    }

    public String convertBrIdToString(int id) {
        return null;
    }
}
