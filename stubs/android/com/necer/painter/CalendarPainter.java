// Stand-in for NCalendar's CalendarPainter (no registry here serves the library): what a calendar
// asks of its painter.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.List;

public interface CalendarPainter {
    /**
     * Draws one day cell. inPage is false for the leading and trailing days of other months in a
     * month page; checkedDates are all checked days.
     */
    void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, List<LocalDate> checkedDates);
}
