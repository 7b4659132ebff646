/*
 * Turns a GuideActivity into a View.OnClickListener, so each click on a view is passed, with that
 * view, to the activity's onEnterClicked.
 */
package com.torrenix.ecopyright.ui;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
  private final GuideActivity activity;

  private GuideClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused") 
  public static View.OnClickListener of(GuideActivity activity) {
    return (new GuideClickListener(activity));
  }

  @SuppressWarnings("unused") 
  private static View.OnClickListener forActivity(GuideActivity activity) {
    return (new GuideClickListener(activity));
  }

  @Override
  public void onClick(View view) {
    activity.onEnterClicked(view);
  }
}
