/*
 * Relays a date chosen in a pickerview TimePickerView to UserInfoActivity.onDateSelected, together
 * with the view the picker reports.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/* package */ final class UserInfoDateListener implements TimePickerView.OnTimeSelectListener {
    private final UserInfoActivity activity;

    private UserInfoDateListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static TimePickerView.OnTimeSelectListener create(UserInfoActivity activity) {
        return new UserInfoDateListener(activity);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // No conversion or check is made here; the same Date object the picker supplied is passed
        // on.
        activity.onDateSelected(date, v);
    }
}
