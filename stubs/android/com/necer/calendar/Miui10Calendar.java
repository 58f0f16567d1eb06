// Stand-in for NCalendar's Miui10Calendar (no registry here serves the library): a month grid
// that folds to the checked day's week. A vertical LinearLayout: the grid is its first child and
// the children given in the layout follow below it.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;

/**
 * The grid (getChildAt(0), a MonthCalendar) checks one day. Swiping up across it folds to WEEK,
 * swiping down opens to MONTH; in week mode paging moves a week. The painter is an InnerPainter.
 */
public class Miui10Calendar extends LinearLayout {
    private final MonthCalendar monthCalendar;
    private CalendarState calendarState = CalendarState.MONTH;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public Miui10Calendar(Context context) {
        this(context, null);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthCalendar = new MonthCalendar(context);
        addView(monthCalendar, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        monthCalendar.setOnVerticalSwipe(up -> setCalendarState(up ? CalendarState.WEEK : CalendarState.MONTH));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        monthCalendar.setOnCalendarChangedListener(listener);
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        onCalendarStateChangedListener = listener;
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    public CalendarPainter getCalendarPainter() {
        return monthCalendar.getCalendarPainter();
    }

    public void toLastPager() {
        monthCalendar.toLastPager();
    }

    public void toNextPager() {
        monthCalendar.toNextPager();
    }

    private void setCalendarState(CalendarState state) {
        if (state == calendarState) {
            return;
        }
        calendarState = state;
        monthCalendar.setWeekMode(state == CalendarState.WEEK);
        if (onCalendarStateChangedListener != null) {
            onCalendarStateChangedListener.onCalendarStateChange(state);
        }
    }
}
