/*
 * Stateless error handler: one shared instance casts the received object to Throwable and hands it
 * to the static UserBindActivity.ignoreError.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserBindErrorCallback implements rx.functions.Action1 {
    private static final UserBindErrorCallback instance = new UserBindErrorCallback();

    private UserBindErrorCallback() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        UserBindActivity.ignoreError((Throwable) error);
    }
}
