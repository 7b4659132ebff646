/*
 * Reduces the three personal-form text-change events to one value through
 * RegFragment.isPersonalFormValid. It has no fields, so getInstance can always hand out the same
 * object.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import rx.functions.Func3;

/**
 * Shared stateless combiner for the personal form's three inputs. Each must be a
 * TextViewTextChangeEvent, and the result comes from isPersonalFormValid.
 */
final class RegFragmentPersonalFormCombiner implements Func3 {
  private static final RegFragmentPersonalFormCombiner INSTANCE = new RegFragmentPersonalFormCombiner();

  private RegFragmentPersonalFormCombiner() {
  }

  @Override
  public Object call(Object first, Object second, Object third) {
    // A value that is not a TextViewTextChangeEvent fails its cast with ClassCastException before
    // the validity check runs.
    return RegFragment.isPersonalFormValid((TextViewTextChangeEvent) first,
        (TextViewTextChangeEvent) second, (TextViewTextChangeEvent) third);
  }

  public static Func3 getInstance() {
    return INSTANCE;
  }
}
