package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileLockAction implements rx.c.b {
    private final ModifyMobileActivity activity;

    private ModifyMobileLockAction(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.c.b create(ModifyMobileActivity activity) {
        return new ModifyMobileLockAction(activity);
    }

    @Override
    public void call() {
        // Takes no argument; each call invokes lockCheckButton, and nothing here stops repeated
        // calls.
        activity.lockCheckButton();
    }
}
