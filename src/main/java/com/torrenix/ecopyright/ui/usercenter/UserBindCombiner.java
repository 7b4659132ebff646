/*
 * Stateless three-way combiner that casts its inputs to text-change events and returns whatever
 * UserBindActivity.validateForm computes from them.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

final class UserBindCombiner implements rx.functions.Func3 {
    /**
     * One shared instance is enough because the class has no fields.
     */
    private static final UserBindCombiner instance = new UserBindCombiner();

    private UserBindCombiner() {
    }

    public static rx.functions.Func3 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object mobile, Object password, Object code) {
        // Arguments are passed on by position, so the order of the three sources feeding this
        // Func3 decides which event is treated as mobile, password and code.
        return UserBindActivity.validateForm((TextViewTextChangeEvent) mobile, (TextViewTextChangeEvent) password, (TextViewTextChangeEvent) code);
    }
}
