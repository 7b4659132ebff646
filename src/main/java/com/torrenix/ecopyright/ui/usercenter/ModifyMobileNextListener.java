package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileNextListener implements rx.c.c {
    private final ModifyMobileActivity activity;

    private ModifyMobileNextListener(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.c.c create(ModifyMobileActivity activity) {
        return new ModifyMobileNextListener(activity);
    }

    @Override
    public void call(Object aVoid) {
        // Void has no instances, so only null passes this cast; anything else throws
        // ClassCastException.
        activity.onNextClick((Void) aVoid);
    }
}
