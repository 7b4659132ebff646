/*
 * Turns the latest text-change events of four enterprise-form fields into one value by delegating
 * to RegFragment.isCompanyFormValid. It keeps no fields, so the single shared INSTANCE can serve
 * every subscription.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import rx.functions.Func4;

/**
 * Enterprise counterpart of RegFragmentPersonalFormCombiner. Every argument is cast to
 * TextViewTextChangeEvent, and the result comes from isCompanyFormValid.
 */
final class RegFragmentCompanyFormCombiner implements Func4 {
  private static final RegFragmentCompanyFormCombiner INSTANCE = new RegFragmentCompanyFormCombiner();

  private RegFragmentCompanyFormCombiner() {
  }

  @Override
  public Object call(Object first, Object second, Object third, Object fourth) {
    // The arguments go through in the order received, so the order of the four sources in the
    // combining call decides which field each parameter stands for.
    return RegFragment.isCompanyFormValid((TextViewTextChangeEvent) first,
        (TextViewTextChangeEvent) second, (TextViewTextChangeEvent) third,
        (TextViewTextChangeEvent) fourth);
  }

  public static Func4 getInstance() {
    return INSTANCE;
  }
}
