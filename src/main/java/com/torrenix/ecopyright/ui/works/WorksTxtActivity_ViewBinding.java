/*
 * Connects WorksTxtActivity to its layout. The constructor fills the text field and progress
 * fields and routes btn_next clicks to onclick. unbind clears those fields and the listener and
 * may be called only once.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class WorksTxtActivity_ViewBinding<T extends WorksTxtActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the next button's listener.
   */
  private View view2131624201;

  @UiThread
  public WorksTxtActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    target.layoutPercent = Utils.findRequiredViewAsType(source, R.id.layout_percent, "field 'layoutPercent'", LinearLayout.class);
    target.uploadPercentageTextView = Utils.findRequiredViewAsType(source, R.id.uploadPercentageTextView, "field 'uploadPercentageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onclick'");
    view2131624201 = view;
    // The debounced listener keeps a fast double tap from writing and uploading two text files.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.layoutPercent = null;
    target.uploadPercentageTextView = null;

    // The listener is removed first so that no click reaches the activity after its fields are
    // cleared.
    view2131624201.setOnClickListener(null);
    view2131624201 = null;

    this.target = null;
  }
}
