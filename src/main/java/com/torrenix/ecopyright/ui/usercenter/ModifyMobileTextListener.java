package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileTextListener implements rx.c.c {
    private final ModifyMobileActivity activity;

    private ModifyMobileTextListener(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.c.c create(ModifyMobileActivity activity) {
        return new ModifyMobileTextListener(activity);
    }

    @Override
    public void call(Object text) {
        // Only an au instance or null passes this cast; anything else throws ClassCastException.
        activity.updateNextButton((com.jakewharton.rxbinding.b.au) text);
    }
}
