/*
 * Passes each emitted value, uncast, to UserFragment.updateUserInfo; with no cast here, a value of
 * an unexpected type is not rejected by this callback.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserFragmentDataCallback implements rx.functions.Action1 {
    private final UserFragment fragment;

    private UserFragmentDataCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(UserFragment fragment) {
        return build(fragment);
    }

    private static rx.functions.Action1 build(UserFragment fragment) {
        return new UserFragmentDataCallback(fragment);
    }

    @Override
    public void call(Object result) {
        fragment.updateUserInfo(result);
    }
}
