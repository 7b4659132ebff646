package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobile2LockAction implements rx.c.b {
    private final ModifyMobile2Activity activity;

    private ModifyMobile2LockAction(ModifyMobile2Activity activity) {
        this.activity = activity;
    }

    public static rx.c.b create(ModifyMobile2Activity activity) {
        return new ModifyMobile2LockAction(activity);
    }

    @Override
    public void call() {
        // Takes no argument; each call invokes lockCheckButton, and nothing here stops repeated
        // calls.
        activity.lockCheckButton();
    }
}
