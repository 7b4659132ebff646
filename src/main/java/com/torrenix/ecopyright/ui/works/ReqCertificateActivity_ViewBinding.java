/*
 * Connects ReqCertificateActivity to its layout. The constructor looks up the four fields by id
 * and casts them, throwing with the field name when a view is missing or of another type, and
 * wires btnSubmit to target.submit through a listener that drops rapid repeat taps. unbind
 * reverses all of this and may run only once.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.EditViewItem;

public class ReqCertificateActivity_ViewBinding<T extends ReqCertificateActivity> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public ReqCertificateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", EditViewItem.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'addr'", EditViewItem.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditViewItem.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'fee'", TextView.class);
    submitView = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.addr = null;
    target.mobile = null;
    target.fee = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
