package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class UserCertDateListener implements TimePickerView.b {
    private final UserCertActivity activity;

    private UserCertDateListener(UserCertActivity activity) {
        this.activity = activity;
    }

    public static TimePickerView.b create(UserCertActivity activity) {
        return build(activity);
    }

    private static TimePickerView.b build(UserCertActivity activity) {
        return new UserCertDateListener(activity);
    }

    /**
     * Both the picked date and the view are forwarded unchanged. This listener checks neither for
     * null.
     */
    @Override
    public void a(Date date, View view) {
        activity.onBirthDateSet(date, view);
    }
}
