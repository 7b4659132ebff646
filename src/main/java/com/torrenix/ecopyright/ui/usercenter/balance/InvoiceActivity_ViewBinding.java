/*
 * Looks up the invoice screen's five input items and its submit button in the inflated layout and
 * stores them in the activity's fields; unbind nulls them again and marks the binding as used. No
 * listeners are attached here, since the activity wires its own text and click streams.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.InputViewItem;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.item_company_name, "field 'companyName'", InputViewItem.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'money'", InputViewItem.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", InputViewItem.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.item_mobile, "field 'mobile'", InputViewItem.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'address'", InputViewItem.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.companyName = null;
    target.money = null;
    target.name = null;
    target.mobile = null;
    target.address = null;
    target.btnSubmit = null;

    this.target = null;
  }
}
