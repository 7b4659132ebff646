package com.torrenix.ecopyright.ui.usercenter;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

/* package */ final class ModifyMobileTextListener implements rx.functions.Action1 {
    private final ModifyMobileActivity activity;

    private ModifyMobileTextListener(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ModifyMobileActivity activity) {
        return new ModifyMobileTextListener(activity);
    }

    @Override
    public void call(Object text) {
        // Only an TextViewTextChangeEvent instance or null passes this cast; anything else throws ClassCastException.
        activity.updateNextButton((TextViewTextChangeEvent) text);
    }
}
