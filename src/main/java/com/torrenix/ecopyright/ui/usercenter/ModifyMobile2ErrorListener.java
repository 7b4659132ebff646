/*
 * One shared static instance casts each emitted value to Throwable and hands it to the static
 * ModifyMobile2Activity.handleError, so it holds no activity reference.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobile2ErrorListener implements rx.functions.Action1 {
    private static final ModifyMobile2ErrorListener INSTANCE = new ModifyMobile2ErrorListener();

    private ModifyMobile2ErrorListener() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ModifyMobile2Activity.handleError((Throwable) throwable);
    }
}
