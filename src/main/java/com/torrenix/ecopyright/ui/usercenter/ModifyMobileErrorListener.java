package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileErrorListener implements rx.c.c {
    /**
     * Holds no state, so one shared instance serves every caller of handleError.
     */
    private static final ModifyMobileErrorListener INSTANCE = new ModifyMobileErrorListener();

    private ModifyMobileErrorListener() {
    }

    public static rx.c.c getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ModifyMobileActivity.handleError((Throwable) throwable);
    }
}
