/*
 * Turns a MyAppointFragment into the adapter's OnBindListener, passing each item and its position
 * on to openDetail.
 */
package com.torrenix.ecopyright.ui.fragment;

import com.torrenix.ecopyright.base.adapter.OnBindListener;
import com.torrenix.ecopyright.model.UserAppoint;

final class MyAppointItemListener implements OnBindListener {
  private final MyAppointFragment fragment;

  private MyAppointItemListener(MyAppointFragment fragment) {
    this.fragment = fragment;
  }

  public static OnBindListener of(MyAppointFragment fragment) {
    return (new MyAppointItemListener(fragment));
  }

  @Override
  public void onItemBind(Object item, int position) {
    // The item is cast to UserAppoint, and any other type throws ClassCastException.
    fragment.openDetail((UserAppoint) item, position);
  }
}
