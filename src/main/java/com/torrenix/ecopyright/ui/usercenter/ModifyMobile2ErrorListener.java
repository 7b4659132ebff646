package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobile2ErrorListener implements rx.c.c {
    /**
     * Holds no state, so one shared instance serves every caller of the static handleError.
     */
    private static final ModifyMobile2ErrorListener INSTANCE = new ModifyMobile2ErrorListener();

    private ModifyMobile2ErrorListener() {
    }

    public static rx.c.c getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ModifyMobile2Activity.handleError((Throwable) throwable);
    }
}
