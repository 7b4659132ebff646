/*
 * Connects RightsDetailActivity's eight TextView fields to the views with matching ids under the
 * given root. Each lookup fails through Utils, naming the field, if the view is absent or not a
 * TextView. unbind nulls every field and then target, so the activity no longer holds the views
 * and a repeated unbind throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class RightsDetailActivity_ViewBinding<T extends RightsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RightsDetailActivity_ViewBinding(T target, View source) {
    // target is stored first so that unbind can later reach the same activity's fields.
    this.target = target;

    target.txt_cservice = Utils.findRequiredViewAsType(source, R.id.txt_cservice, "field 'txt_cservice'", TextView.class);
    target.app_sn = Utils.findRequiredViewAsType(source, R.id.app_sn, "field 'app_sn'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.txt_desp = Utils.findRequiredViewAsType(source, R.id.txt_desp, "field 'txt_desp'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txt_mobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_cservice = null;
    target.app_sn = null;
    target.txt_content = null;
    target.txt_type = null;
    target.txt_desp = null;
    target.txt_state = null;
    target.txt_name = null;
    target.txt_mobile = null;

    this.target = null;
  }
}
