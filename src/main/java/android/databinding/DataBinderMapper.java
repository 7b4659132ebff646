/*
 * Maps each data-bound layout resource id to the static bind method of its binding class, so a
 * view inflated from that layout can be wrapped in the right ViewDataBinding. The static block
 * fills a SparseArray once, when the class loads. getDataBinder then looks up the layout id and
 * calls the stored method reference. getLayoutId works the other way, turning a bound root's tag
 * back into a layout id through the app's resources. The multi-view getDataBinder and
 * convertBrIdToString always return null.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.databinding.ActivityBaseBinding;
import com.torrenix.ecopyright.databinding.ActivityCompanyCertBinding;
import com.torrenix.ecopyright.databinding.ActivityHeaderBaseBinding;
import com.torrenix.ecopyright.databinding.AdapterDissaveFileBinding;
import com.torrenix.ecopyright.databinding.AdapterAssocCheckBinding;
import com.torrenix.ecopyright.databinding.AdapterAntiFakeBinding;
import com.torrenix.ecopyright.databinding.AdapterChatsBinding;
import com.torrenix.ecopyright.databinding.AdapterMessageBinding;
import com.torrenix.ecopyright.databinding.ActivityUserCertBinding;
import com.torrenix.ecopyright.databinding.BaseHeaderTitleBarBinding;
import com.torrenix.ecopyright.databinding.ItemMyCertListBinding;
import com.torrenix.ecopyright.databinding.ItemPublishWorksMoneyBinding;
import com.torrenix.ecopyright.databinding.ItemSearchBinding;
import com.torrenix.ecopyright.databinding.WorksAuthorAddBinding;
import com.torrenix.ecopyright.databinding.WorksFilingBinding;
import com.torrenix.ecopyright.databinding.RechargeDetailItemBinding;
import com.torrenix.ecopyright.databinding.RechargeRecordItemBinding;
import com.torrenix.ecopyright.databinding.UserAppointItemBinding;
import com.torrenix.ecopyright.databinding.FragmentWorksBinding;
import com.torrenix.ecopyright.databinding.FragmentWorksFooterBinding;
import com.torrenix.ecopyright.databinding.FragmentWorksHeaderBinding;
import com.torrenix.ecopyright.databinding.ItemWorksCenterBinding;
import com.torrenix.ecopyright.databinding.NewsItemBinding;
import com.torrenix.ecopyright.databinding.ScoreItemBinding;

/**
 * Tells the data binding library which binding class binds each bound layout.
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 16;

    /**
     * Has the same shape as every binding class's static bind(View, DataBindingComponent), so a
     * method reference such as ActivityBaseBinding::bind can be stored as one.
     */
    private interface Binder {
        ViewDataBinding bind(View view, DataBindingComponent component);
    }

    /**
     * Keyed by R.layout id. It is written only in the static block below and only read after that.
     */
    private static final SparseArray<Binder> binders = new SparseArray<>();

    static {
        // The table decides the pairing, not the names: several layouts map to classes named
        // differently, such as activity_works_author_add to WorksAuthorAddBinding and
        // adapter_news_list to NewsItemBinding. A bound layout left out of this table gets no
        // binding from getDataBinder.
        binders.put(R.layout.activity_base, ActivityBaseBinding::bind);
        binders.put(R.layout.activity_header_base, ActivityHeaderBaseBinding::bind);
        binders.put(R.layout.base_header_title_bar, BaseHeaderTitleBarBinding::bind);
        binders.put(R.layout.item_my_cert_list, ItemMyCertListBinding::bind);
        binders.put(R.layout.item_search, ItemSearchBinding::bind);
        binders.put(R.layout.adapter_dissave_file, AdapterDissaveFileBinding::bind);
        binders.put(R.layout.item_publish_works_money, ItemPublishWorksMoneyBinding::bind);
        binders.put(R.layout.activity_works_author_add, WorksAuthorAddBinding::bind);
        binders.put(R.layout.activity_works_filing, WorksFilingBinding::bind);
        binders.put(R.layout.adapter_assoc_check, AdapterAssocCheckBinding::bind);
        binders.put(R.layout.adapter_anti_fake, AdapterAntiFakeBinding::bind);
        binders.put(R.layout.adapter_recharge_record, RechargeRecordItemBinding::bind);
        binders.put(R.layout.adapter_recharge_detail, RechargeDetailItemBinding::bind);
        binders.put(R.layout.adapter_user_appoint, UserAppointItemBinding::bind);
        binders.put(R.layout.fragment_works, FragmentWorksBinding::bind);
        binders.put(R.layout.fragment_works_header, FragmentWorksHeaderBinding::bind);
        binders.put(R.layout.fragment_works_footer, FragmentWorksFooterBinding::bind);
        binders.put(R.layout.item_works_center, ItemWorksCenterBinding::bind);
        binders.put(R.layout.adapter_news_list, NewsItemBinding::bind);
        binders.put(R.layout.adapter_chats, AdapterChatsBinding::bind);
        binders.put(R.layout.adapter_message, AdapterMessageBinding::bind);
        binders.put(R.layout.adapter_score, ScoreItemBinding::bind);
        binders.put(R.layout.activity_user_cert, ActivityUserCertBinding::bind);
        binders.put(R.layout.activity_company_cert, ActivityCompanyCertBinding::bind);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Binder binder = binders.get(layoutId);
        // A layout missing from the table yields null. For a listed layout, the bind methods shown
        // check the view's tag and throw RuntimeException when it is not that layout's root tag.
        return binder == null ? null : binder.bind(view, component);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for any views and any layout, so no layout here is bound from several root
        // views.
        return null;
    }

    /**
     * The layout named by a bound root's tag, "layout/NAME_0".
     */
    public int getLayoutId(String tag) {
        // A null tag, or one without the prefix, gives 0, the same value getIdentifier returns
        // when no resource matches.
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        // Cuts between the prefix and the last underscore, so underscores inside the name survive:
        // "layout/fragment_works_0" yields "fragment_works". A tag with no underscore after the
        // prefix makes lastIndexOf return -1, and substring then throws.
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        // The name is resolved at run time against the package's layout resources; an unknown name
        // gives 0.
        return com.torrenix.ecopyright.ScsApplication.getInstance().getResources()
                .getIdentifier(name, "layout", "com.torrenix.ecopyright");
    }

    /**
     * Always null, whatever the id.
     */
    public String convertBrIdToString(int id) {
        return null;
    }
}
