/*
 * Adapts an RxJava Action1 to CompanyCertActivity: each emitted value is handed to startCamera,
 * and the listener keeps no state of its own.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class CompanyCertCameraListener implements rx.functions.Action1 {
    private final CompanyCertActivity activity;

    private CompanyCertCameraListener(CompanyCertActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(CompanyCertActivity activity) {
        return new CompanyCertCameraListener(activity);
    }

    @Override
    public void call(Object granted) {
        // The cast accepts only a Boolean or null; any other emitted type throws
        // ClassCastException before the activity is reached.
        activity.startCamera((Boolean) granted);
    }
}
