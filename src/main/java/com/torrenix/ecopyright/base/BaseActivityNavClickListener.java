package com.torrenix.ecopyright.base;

import android.view.View;

/**
 * Forwards every click to activity.onLeftClick. The constructor is private, so instances
 * come only from create.
 */
final class BaseActivityNavClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  private BaseActivityNavClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onLeftClick(view);
  }

  public static View.OnClickListener create(BaseActivity activity) {
    return new BaseActivityNavClickListener(activity);
  }
}
