/*
 * Adapts an RxJava Action1 to CompanyCertActivity: each emitted value is handed to pickImage, and
 * the listener keeps no state of its own.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class CompanyCertPickImageListener implements rx.functions.Action1 {
    private final CompanyCertActivity activity;

    private CompanyCertPickImageListener(CompanyCertActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(CompanyCertActivity activity) {
        return new CompanyCertPickImageListener(activity);
    }

    @Override
    public void call(Object granted) {
        // The cast accepts only a Boolean or null; any other emitted type throws
        // ClassCastException here.
        activity.pickImage((Boolean) granted);
    }
}
