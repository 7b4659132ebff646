package com.torrenix.ecopyright.ui.usercenter;

final class UserFragmentDataCallback implements rx.c.c {
    private final UserFragment fragment;

    private UserFragmentDataCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.c create(UserFragment fragment) {
        return build(fragment);
    }

    private static rx.c.c build(UserFragment fragment) {
        return new UserFragmentDataCallback(fragment);
    }

    /**
     * No cast is applied here, so checking the result's type is left to onDataResult.
     */
    @Override
    public void call(Object result) {
        fragment.onDataResult(result);
    }
}
