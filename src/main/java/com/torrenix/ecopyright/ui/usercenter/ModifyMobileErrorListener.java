/*
 * One shared static instance casts each emitted value to Throwable and hands it to the static
 * ModifyMobileActivity.handleError, so it holds no activity reference.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileErrorListener implements rx.functions.Action1 {
    private static final ModifyMobileErrorListener INSTANCE = new ModifyMobileErrorListener();

    private ModifyMobileErrorListener() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ModifyMobileActivity.handleError((Throwable) throwable);
    }
}
