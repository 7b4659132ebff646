// Stand-in for Android-PickerView 3.x's TimePickerView: picks a date (year, month, day wheels)
// inside an optional range in a dialog; submit reports the chosen date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        start = builder.start;
        end = builder.end;
        setDate(Calendar.getInstance());
    }

    /** Date the wheels open on, kept inside the range. */
    public void setDate(Calendar date) {
        long millis = Math.max(start.getTimeInMillis(), Math.min(end.getTimeInMillis(), date.getTimeInMillis()));
        selected.setTimeInMillis(millis);
        if (yearWheel != null) {
            refresh();
        }
    }

    @Override
    void buildWheels() {
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        yearWheel.setOnValueChangedListener((p, o, n) -> change(Calendar.YEAR, start.get(Calendar.YEAR) + n));
        monthWheel.setOnValueChangedListener((p, o, n) -> change(Calendar.MONTH, firstMonth() + n));
        dayWheel.setOnValueChangedListener((p, o, n) -> change(Calendar.DAY_OF_MONTH, firstDay() + n));
        refresh();
    }

    private void change(int field, int value) {
        if (field != Calendar.DAY_OF_MONTH) {
            // Keep the day valid in the new month, e.g. 31 March -> 30 April.
            Calendar probe = (Calendar) selected.clone();
            probe.set(Calendar.DAY_OF_MONTH, 1);
            probe.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(selected.get(Calendar.DAY_OF_MONTH),
                    probe.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        selected.set(field, value);
        setDate(selected);
    }

    private int firstMonth() {
        return selected.get(Calendar.YEAR) == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
    }

    private int firstDay() {
        return sameMonth(selected, start) ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private static boolean sameMonth(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    private void refresh() {
        int firstYear = start.get(Calendar.YEAR);
        setValues(yearWheel, range(firstYear, end.get(Calendar.YEAR), ""), selected.get(Calendar.YEAR) - firstYear);
        int lastMonth = selected.get(Calendar.YEAR) == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
        setValues(monthWheel, range(firstMonth() + 1, lastMonth + 1, ""), selected.get(Calendar.MONTH) - firstMonth());
        int lastDay = sameMonth(selected, end) ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        setValues(dayWheel, range(firstDay(), lastDay, ""), selected.get(Calendar.DAY_OF_MONTH) - firstDay());
    }

    private static String[] range(int from, int to, String suffix) {
        String[] values = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (from + i) + suffix;
        }
        return values;
    }

    @Override
    void onSubmit() {
        if (listener != null) {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
            // The view argument is always null here, while the library's picker passes the view
            // that was handed to show(View), or null after a plain show().
            listener.onTimeSelect(date.getTime(), null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar start = defaultBound(1900, Calendar.JANUARY, 1);
        private Calendar end = defaultBound(2100, Calendar.DECEMBER, 31);

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Only YEAR_MONTH_DAY is offered: the wheels are year, month and day. */
        public Builder setType(Type type) {
            // The argument is ignored here and the wheels are always year, month and day, while in
            // the library the type chooses which wheels are shown.
            return this;
        }

        /** Range of choosable dates; a null bound keeps the default (1900-01-01 .. 2100-12-31). */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) {
                start = (Calendar) startDate.clone();
            }
            if (endDate != null) {
                end = (Calendar) endDate.clone();
            }
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }

        private static Calendar defaultBound(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            return c;
        }
    }
}
