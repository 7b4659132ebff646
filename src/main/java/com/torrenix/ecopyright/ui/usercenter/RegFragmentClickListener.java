/*
 * View click listener that hands the clicked view to RegFragment.onAgreementClicked; create binds
 * each listener to one fragment instance.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

final class RegFragmentClickListener implements View.OnClickListener {
  private final RegFragment fragment;

  private RegFragmentClickListener(RegFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onAgreementClicked(view);
  }

  public static View.OnClickListener create(RegFragment fragment) {
    return new RegFragmentClickListener(fragment);
  }
}
