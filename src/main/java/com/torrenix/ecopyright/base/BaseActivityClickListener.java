package com.torrenix.ecopyright.base;

import android.view.View;

/**
 * Forwards every click to activity.onRightTextClick. The constructor is private, so instances come only
 * from create.
 */
final class BaseActivityClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  private BaseActivityClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRightTextClick(view);
  }

  public static View.OnClickListener create(BaseActivity activity) {
    return new BaseActivityClickListener(activity);
  }
}
