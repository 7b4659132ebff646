/*
 * View click listener that hands the clicked view to ScoreActivity.onRuleClicked; create binds
 * each listener to one activity.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

final class ScoreClickListener implements View.OnClickListener {
  private final ScoreActivity activity;

  private ScoreClickListener(ScoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onRuleClicked(view);
  }

  public static View.OnClickListener create(ScoreActivity activity) {
    return new ScoreClickListener(activity);
  }
}
