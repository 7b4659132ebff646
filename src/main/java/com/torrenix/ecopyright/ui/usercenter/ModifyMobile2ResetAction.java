package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobile2ResetAction implements rx.c.b {
    private final ModifyMobile2Activity activity;

    private ModifyMobile2ResetAction(ModifyMobile2Activity activity) {
        this.activity = activity;
    }

    public static rx.c.b create(ModifyMobile2Activity activity) {
        return new ModifyMobile2ResetAction(activity);
    }

    @Override
    public void call() {
        // Takes no argument; each call invokes resetCheckButton, and nothing here stops repeated
        // calls.
        activity.resetCheckButton();
    }
}
