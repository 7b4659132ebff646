package com.torrenix.ecopyright.ui.usercenter;

import com.jakewharton.rxbinding.b.au;

final class UserBindCombiner implements rx.c.r {
    private static final UserBindCombiner instance = new UserBindCombiner();

    private UserBindCombiner() {
    }

    public static rx.c.r getInstance() {
        return instance;
    }

    /**
     * Stateless, so one instance is shared. Arguments must arrive in mobile, password, code order.
     */
    @Override
    public Object a(Object mobile, Object password, Object code) {
        return UserBindActivity.validateForm((au) mobile, (au) password, (au) code);
    }
}
