/*
 * Casts an emitted result to Boolean and passes it, with an index fixed at creation, to
 * UserCertActivity.openGallery.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserCertResultCallback implements rx.functions.Action1 {
    private final UserCertActivity activity;
    private final int index;

    private UserCertResultCallback(UserCertActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static rx.functions.Action1 create(UserCertActivity activity, int index) {
        return build(activity, index);
    }

    private static rx.functions.Action1 build(UserCertActivity activity, int index) {
        return new UserCertResultCallback(activity, index);
    }

    @Override
    public void call(Object result) {
        // The index comes first, then the flag; a non-Boolean emission throws ClassCastException
        // before openGallery is reached.
        activity.openGallery(index, (Boolean) result);
    }
}
