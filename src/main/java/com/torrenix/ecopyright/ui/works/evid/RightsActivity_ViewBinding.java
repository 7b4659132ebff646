/*
 * Connects RightsActivity's eight view fields to views looked up by id under the given root, and
 * attaches click listeners that call clickTips and clickType. Both listeners are
 * DebouncingOnClickListener instances, which drop extra clicks that arrive before the first one
 * has been handled. unbind nulls every field, removes both listeners, and clears target last, so a
 * second call throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.EditViewItem;

public class RightsActivity_ViewBinding<T extends RightsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the tips view after the activity's field has
   * been nulled.
   */
  private View tipsView;
  private View typeView;

  @UiThread
  public RightsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.txt_tips, "field 'txt_tips' and method 'clickTips'");
    // castView throws if the view with this id is not a TextView.
    target.txt_tips = Utils.castView(view, R.id.txt_tips, "field 'txt_tips'", TextView.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTips();
      }
    });
    target.txt_cservice = Utils.findRequiredViewAsType(source, R.id.txt_cservice, "field 'txt_cservice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_type, "field 'txt_type' and method 'clickType'");
    target.txt_type = Utils.castView(view, R.id.txt_type, "field 'txt_type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so clickType can use its window token to hide the
        // keyboard.
        target.clickType(p0);
      }
    });
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.txt_desp = Utils.findRequiredViewAsType(source, R.id.txt_desp, "field 'txt_desp'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", EditViewItem.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditViewItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so reaching here with null means bindings were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_tips = null;
    target.txt_cservice = null;
    target.txt_type = null;
    target.edt_content = null;
    target.txt_desp = null;
    target.btnSubmit = null;
    target.name = null;
    target.mobile = null;

    // Removing the listeners means the views no longer hold a reference to the activity after
    // unbind.
    tipsView.setOnClickListener(null);
    tipsView = null;
    typeView.setOnClickListener(null);
    typeView = null;

    this.target = null;
  }
}
