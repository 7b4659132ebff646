/*
 * Receives a boolean result and passes it, with an index fixed at creation, to
 * UserCertActivity.openCamera.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserCertBooleanCallback implements rx.functions.Action1 {
    private final UserCertActivity activity;
    /**
     * The index travels with the callback, so a result that arrives later still reaches openCamera
     * with the index it was built for; one created with 1 always reports 1.
     */
    private final int index;

    private UserCertBooleanCallback(UserCertActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static rx.functions.Action1 create(UserCertActivity activity, int index) {
        return build(activity, index);
    }

    private static rx.functions.Action1 build(UserCertActivity activity, int index) {
        return new UserCertBooleanCallback(activity, index);
    }

    @Override
    public void call(Object result) {
        activity.openCamera(index, (Boolean) result);
    }
}
