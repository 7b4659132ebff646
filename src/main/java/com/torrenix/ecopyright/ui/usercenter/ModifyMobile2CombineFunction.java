package com.torrenix.ecopyright.ui.usercenter;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

/* package */ final class ModifyMobile2CombineFunction implements rx.functions.Func2 {
    /**
     * Holds no state, so a single shared instance serves every caller.
     */
    private static final ModifyMobile2CombineFunction INSTANCE = new ModifyMobile2CombineFunction();

    private ModifyMobile2CombineFunction() {
    }

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object mobile, Object checkCode) {
        // Both arguments must be TextViewTextChangeEvent instances or null; the result of isInputValid is returned
        // unchanged.
        return ModifyMobile2Activity.isInputValid((TextViewTextChangeEvent) mobile, (TextViewTextChangeEvent) checkCode);
    }
}
