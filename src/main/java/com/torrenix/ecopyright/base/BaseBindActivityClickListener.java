package com.torrenix.ecopyright.base;

import android.view.View;

/**
 * Forwards every click to activity.onRightTextClick. The constructor is private, so instances come only
 * from create.
 */
final class BaseBindActivityClickListener implements View.OnClickListener {
  private final BaseBindActivity activity;

  private BaseBindActivityClickListener(BaseBindActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRightTextClick(view);
  }

  public static View.OnClickListener create(BaseBindActivity activity) {
    return new BaseBindActivityClickListener(activity);
  }
}
