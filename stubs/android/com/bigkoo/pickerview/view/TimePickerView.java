// Stand-in for Android-PickerView's TimePickerView (no registry here serves the library): a dialog
// with year, month and day columns as setType asks; confirm hands the date to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Columns are tagged {@link #TAG_YEAR} (values are years), {@link #TAG_MONTH} (1-12) and
 * {@link #TAG_DAY} (1 to the month's length); they start at today. A hidden month gives January,
 * a hidden day the 1st; the time is midnight.
 */
public class TimePickerView extends BasePickerView {
    public static final String TAG_YEAR = "pickerview_year";
    public static final String TAG_MONTH = "pickerview_month";
    public static final String TAG_DAY = "pickerview_day";

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private Column year, month, day;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        super(context);
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        Calendar now = Calendar.getInstance();
        year = addColumn(row, TAG_YEAR);
        year.setMinValue(START_YEAR);
        year.setMaxValue(END_YEAR);
        year.setValueQuietly(now.get(Calendar.YEAR));
        year.setFormatter(value -> value + "年");
        year.setWrapSelectorWheel(false);

        month = addColumn(row, TAG_MONTH);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValueQuietly(now.get(Calendar.MONTH) + 1);
        month.setFormatter(value -> value + "月");

        day = addColumn(row, TAG_DAY);
        day.setMinValue(1);
        day.setMaxValue(daysInMonth());
        day.setValueQuietly(now.get(Calendar.DAY_OF_MONTH));
        day.setFormatter(value -> value + "日");

        // The day column follows the month's length.
        year.setOnPicked(this::fitDays);
        month.setOnPicked(this::fitDays);

        year.setVisibility(shown(0) ? View.VISIBLE : View.GONE);
        month.setVisibility(shown(1) ? View.VISIBLE : View.GONE);
        day.setVisibility(shown(2) ? View.VISIBLE : View.GONE);
    }

    private boolean shown(int index) {
        return type != null && type.length > index && type[index];
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void fitDays() {
        int max = daysInMonth();
        if (day.getValue() > max) {
            day.setValueQuietly(max);
        }
        day.setMaxValue(max);
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        int m = shown(1) ? month.getValue() - 1 : Calendar.JANUARY;
        c.set(year.getValue(), m, 1);
        int d = shown(2) ? Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)) : 1;
        c.set(Calendar.DAY_OF_MONTH, d);
        if (listener != null) {
            listener.onTimeSelect(c.getTime(), v);
        }
    }
}
