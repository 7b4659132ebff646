package com.torrenix.ecopyright.ui.usercenter;

final class UserFragmentRefreshCallback implements rx.c.c {
    private final UserFragment fragment;

    private UserFragmentRefreshCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.c create(UserFragment fragment) {
        return build(fragment);
    }

    private static rx.c.c build(UserFragment fragment) {
        return new UserFragmentRefreshCallback(fragment);
    }

    /**
     * The result is passed uncast, so any type, including null, reaches onRefreshResult without a
     * ClassCastException here.
     */
    @Override
    public void call(Object result) {
        fragment.onRefreshResult(result);
    }
}
