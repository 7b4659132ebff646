/*
 * Option listener for an ActionSheetDialog that holds no fragment, only the dialog and a list, and
 * passes both with the picked position to the static RegFragment.onChannelSelected.
 */
package com.torrenix.ecopyright.ui.usercenter;

import java.util.List;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

final class RegFragmentListSelector implements ActionSheetDialog.OnOptionSelectedListener {
  private final ActionSheetDialog selector;

  private final List items;

  private RegFragmentListSelector(ActionSheetDialog selector, List items) {
    this.selector = selector;
    this.items = items;
  }

  @Override
  public void onOptionSelected(int position) {
    RegFragment.onChannelSelected(selector, items, position);
  }

  public static ActionSheetDialog.OnOptionSelectedListener create(ActionSheetDialog selector,
      List items) {
    return new RegFragmentListSelector(selector, items);
  }
}
