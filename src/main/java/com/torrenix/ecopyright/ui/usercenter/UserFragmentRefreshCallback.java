/*
 * Forwards each emitted value as a plain Object to UserFragment.refreshUserData.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserFragmentRefreshCallback implements rx.functions.Action1 {
    private final UserFragment fragment;

    private UserFragmentRefreshCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(UserFragment fragment) {
        return build(fragment);
    }

    private static rx.functions.Action1 build(UserFragment fragment) {
        return new UserFragmentRefreshCallback(fragment);
    }

    @Override
    public void call(Object result) {
        // No cast happens here, so this callback cannot throw ClassCastException itself; the type
        // is handled inside refreshUserData.
        fragment.refreshUserData(result);
    }
}
