package com.torrenix.ecopyright.ui.usercenter;

final class UserCertResultCallback implements rx.c.c {
    private final UserCertActivity activity;
    private final int index;

    private UserCertResultCallback(UserCertActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static rx.c.c create(UserCertActivity activity, int index) {
        return build(activity, index);
    }

    private static rx.c.c build(UserCertActivity activity, int index) {
        return new UserCertResultCallback(activity, index);
    }

    /**
     * The index is fixed when the callback is created. The result must be Boolean or null, or
     * ClassCastException is thrown before openGallery runs.
     */
    @Override
    public void call(Object result) {
        activity.openGallery(index, (Boolean) result);
    }
}
