// Stand-in for NCalendar's LigaturePainter (no registry here serves the library): draws checked
// days as circles joined by a band over the days between the first and last checked day.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import org.joda.time.LocalDate;

import java.util.List;

public class LigaturePainter implements CalendarPainter {
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LigaturePainter(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics()));
        fillPaint.setColor(Color.parseColor("#3896F3"));
        bandPaint.setColor(Color.parseColor("#D7E9FD"));
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, List<LocalDate> checkedDates) {
        boolean checked = checkedDates.contains(date);
        float cx = rect.centerX();
        float cy = rect.centerY();
        float radius = Math.min(rect.width(), rect.height()) / 2 - 2 * density;

        LocalDate first = null;
        LocalDate last = null;
        for (LocalDate d : checkedDates) {
            if (first == null || d.isBefore(first)) {
                first = d;
            }
            if (last == null || d.isAfter(last)) {
                last = d;
            }
        }
        // The band runs from the first checked day's centre to the last one's.
        if (first != null && !first.equals(last) && !date.isBefore(first) && !date.isAfter(last)) {
            float left = date.equals(first) ? cx : rect.left;
            float right = date.equals(last) ? cx : rect.right;
            canvas.drawRect(left, cy - radius, right, cy + radius, bandPaint);
        }
        if (checked) {
            canvas.drawCircle(cx, cy, radius, fillPaint);
        }

        int color;
        if (checked) {
            color = Color.WHITE;
        } else if (!inPage) {
            color = Color.parseColor("#C0C4CC");
        } else {
            color = Color.parseColor("#333333");
        }
        numberPaint.setColor(color);
        float baseline = cy - (numberPaint.ascent() + numberPaint.descent()) / 2;
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, baseline, numberPaint);
    }
}
