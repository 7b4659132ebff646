/*
 * Fills MainFragment's three view stubs from source by id and routes taps on the help and chat
 * icons to clickQuestion and clickChat. The two icon views are kept in fields so unbind can remove
 * their listeners. unbind then clears every reference and its target, so a second call throws
 * IllegalStateException.
 */
package com.torrenix.ecopyright.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  private View questionView;

  private View chatView;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vs_1 = Utils.findRequiredViewAsType(source, R.id.vs_1, "field 'vs_1'", ViewStub.class);
    target.vs_2 = Utils.findRequiredViewAsType(source, R.id.vs_2, "field 'vs_2'", ViewStub.class);
    target.vs_3 = Utils.findRequiredViewAsType(source, R.id.vs_3, "field 'vs_3'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'clickQuestion'");
    questionView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeated taps that arrive in quick
    // succession, so a quick double tap calls clickQuestion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'clickChat'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChat();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vs_1 = null;
    target.vs_2 = null;
    target.vs_3 = null;

    // Listeners are removed before the view references are dropped.
    questionView.setOnClickListener(null);
    questionView = null;
    chatView.setOnClickListener(null);
    chatView = null;

    this.target = null;
  }
}
