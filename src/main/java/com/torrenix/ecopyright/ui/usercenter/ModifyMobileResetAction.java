package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileResetAction implements rx.c.b {
    private final ModifyMobileActivity activity;

    private ModifyMobileResetAction(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.c.b create(ModifyMobileActivity activity) {
        return new ModifyMobileResetAction(activity);
    }

    @Override
    public void call() {
        // Takes no argument; each call invokes resetCheckButton, and nothing here stops repeated
        // calls.
        activity.resetCheckButton();
    }
}
