/*
 * Forwards a date chosen in a TimePickerView, together with the view the picker reports, to
 * UserCertActivity.onBirthDateSet.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class UserCertDateListener implements TimePickerView.OnTimeSelectListener {
    private final UserCertActivity activity;

    private UserCertDateListener(UserCertActivity activity) {
        this.activity = activity;
    }

    public static TimePickerView.OnTimeSelectListener create(UserCertActivity activity) {
        return build(activity);
    }

    private static TimePickerView.OnTimeSelectListener build(UserCertActivity activity) {
        return new UserCertDateListener(activity);
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // Date and view pass through untouched; this listener does no checking of the chosen date
        // and adds nothing of its own.
        activity.onBirthDateSet(date, view);
    }
}
