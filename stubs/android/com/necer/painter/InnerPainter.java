// Stand-in for NCalendar's InnerPainter (no registry here serves the library): the default
// painter. Draws day numbers, a filled circle behind checked days, "休"/"班" on the holiday and
// workday lists and a dot under the point-list days.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class InnerPainter implements CalendarPainter {
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    private final View calendar;
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private final Set<LocalDate> holidays = new HashSet<>();
    private final Set<LocalDate> workdays = new HashSet<>();
    private final Set<LocalDate> points = new HashSet<>();

    /** calendar is the view redrawn when the lists change. */
    public InnerPainter(Context context, View calendar) {
        this.calendar = calendar;
        density = context.getResources().getDisplayMetrics().density;
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics()));
        markPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Replaces both lists: holidays are marked "休", workdays "班". Dates are "yyyy-MM-dd";
     * anything else throws IllegalArgumentException.
     */
    public void setLegalHolidayList(List<String> holidayList, List<String> workdayList) {
        Set<LocalDate> newHolidays = parse(holidayList);
        Set<LocalDate> newWorkdays = parse(workdayList);
        holidays.clear();
        holidays.addAll(newHolidays);
        workdays.clear();
        workdays.addAll(newWorkdays);
        calendar.invalidate();
    }

    /** Replaces the days marked with a dot. Dates are "yyyy-MM-dd", as above. */
    public void setPointList(List<String> pointList) {
        Set<LocalDate> newPoints = parse(pointList);
        points.clear();
        points.addAll(newPoints);
        calendar.invalidate();
    }

    private static Set<LocalDate> parse(List<String> list) {
        Set<LocalDate> dates = new HashSet<>();
        if (list == null) {
            return dates;
        }
        for (String s : list) {
            if (s == null || !DATE.matcher(s).matches()) {
                throw new IllegalArgumentException("calendar dates must be yyyy-MM-dd: " + s);
            }
            dates.add(LocalDate.parse(s));
        }
        return dates;
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, List<LocalDate> checkedDates) {
        boolean checked = checkedDates.contains(date);
        float cx = rect.centerX();
        float cy = rect.centerY();
        if (checked) {
            fillPaint.setColor(Color.parseColor("#3896F3"));
            canvas.drawCircle(cx, cy, Math.min(rect.width(), rect.height()) / 2 - 2 * density, fillPaint);
        }

        int color;
        if (checked) {
            color = Color.WHITE;
        } else if (!inPage) {
            color = Color.parseColor("#C0C4CC");
        } else if (date.equals(LocalDate.now())) {
            color = Color.parseColor("#3896F3");
        } else {
            color = Color.parseColor("#333333");
        }
        numberPaint.setColor(color);
        float baseline = cy - (numberPaint.ascent() + numberPaint.descent()) / 2;
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, baseline, numberPaint);

        float markX = rect.right - rect.width() / 5;
        float markY = rect.top + rect.height() / 4;
        if (holidays.contains(date)) {
            markPaint.setColor(checked ? Color.WHITE : Color.parseColor("#2EB872"));
            canvas.drawText("休", markX, markY, markPaint);
        } else if (workdays.contains(date)) {
            markPaint.setColor(checked ? Color.WHITE : Color.parseColor("#F5A623"));
            canvas.drawText("班", markX, markY, markPaint);
        }
        if (points.contains(date)) {
            fillPaint.setColor(checked ? Color.WHITE : Color.parseColor("#F45A5A"));
            canvas.drawCircle(cx, rect.bottom - rect.height() / 5, 2 * density, fillPaint);
        }
    }
}
