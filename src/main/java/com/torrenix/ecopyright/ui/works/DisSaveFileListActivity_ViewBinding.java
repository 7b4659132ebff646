/*
 * Connects DisSaveFileListActivity's recyclerView, layoutPercent and uploadPercentageTextView
 * fields to their views by id, and each lookup requires the view to exist with the declared type.
 * unbind nulls all three fields and drops the target, so it can succeed only once.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class DisSaveFileListActivity_ViewBinding<T extends DisSaveFileListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DisSaveFileListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, if the id is missing from the layout or the view has
    // another type. The first failure leaves the fields after it unbound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.layoutPercent = Utils.findRequiredViewAsType(source, R.id.layout_percent, "field 'layoutPercent'", LinearLayout.class);
    target.uploadPercentageTextView = Utils.findRequiredViewAsType(source, R.id.uploadPercentageTextView, "field 'uploadPercentageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields on an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.layoutPercent = null;
    target.uploadPercentageTextView = null;

    this.target = null;
  }
}
