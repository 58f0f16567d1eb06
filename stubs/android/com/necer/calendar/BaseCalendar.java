// Stand-in for NCalendar's BaseCalendar (no registry here serves the library): a plain View that
// draws one page of days as a grid, pages, and checks days on taps.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.enumeration.MultipleCountModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The grid has 7 columns, Sunday first, and 6 rows in a month page (the first cell is the Sunday
 * on or before the 1st) or 1 row in a week page. A cell is width/7 wide and height/rows high, so
 * a test taps a day by dispatching ACTION_DOWN and ACTION_UP at its cell centre; a sideways swipe
 * pages, an upward or downward swipe is passed to Miui10Calendar.
 * <p>
 * Listeners: after one is set, an INITIALIZE call follows on the main looper; then one call per
 * tap (CLICK) and per page (PAGE).
 */
public abstract class BaseCalendar extends View {
    private static final int MONTH_ROWS = 6;

    /** A day of the page shown: its month, or its week in week mode. */
    private LocalDate pageDate;
    private boolean weekMode;
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private final List<LocalDate> checkedDates = new ArrayList<>();
    private int multipleCount = Integer.MAX_VALUE;
    private MultipleCountModel multipleCountModel = MultipleCountModel.FULL_CLEAR;
    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarMultipleChangedListener onCalendarMultipleChangedListener;
    private boolean initializePosted;

    private final int rowHeight;
    private final int touchSlop;
    private float downX, downY;
    private OnVerticalSwipe onVerticalSwipe;

    /** Told of an upward (true) or downward swipe across the grid. */
    interface OnVerticalSwipe {
        void onSwipe(boolean up);
    }

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pageDate = LocalDate.now();
        checkedDates.add(pageDate);
        calendarPainter = new InnerPainter(context, this);
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        checkedDates.clear();
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            checkedDates.add(pageDate);
        }
        invalidate();
    }

    /** At most count days are checked in MULTIPLE mode; model says what a further tap does. */
    public void setMultipleCount(int count, MultipleCountModel model) {
        multipleCount = count;
        multipleCountModel = model;
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
        postInitialize();
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        onCalendarMultipleChangedListener = listener;
        postInitialize();
    }

    public void toLastPager() {
        page(-1);
    }

    public void toNextPager() {
        page(1);
    }

    void setOnVerticalSwipe(OnVerticalSwipe onVerticalSwipe) {
        this.onVerticalSwipe = onVerticalSwipe;
    }

    /** Shows only the week of the page date (the checked day when one day is checked). */
    void setWeekMode(boolean weekMode) {
        if (this.weekMode != weekMode) {
            this.weekMode = weekMode;
            requestLayout();
            invalidate();
        }
    }

    private void postInitialize() {
        if (!initializePosted) {
            initializePosted = true;
            new Handler(Looper.getMainLooper()).post(() -> notifyChange(DateChangeBehavior.INITIALIZE));
        }
    }

    /** A month (or week in week mode) back or on. With one day checked, the check moves along. */
    private void page(int step) {
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            LocalDate checked = weekMode ? checkedDates.get(0).plusWeeks(step) : checkedDates.get(0).plusMonths(step);
            checkedDates.clear();
            checkedDates.add(checked);
            pageDate = checked;
        } else {
            pageDate = weekMode ? pageDate.plusWeeks(step) : pageDate.plusMonths(step);
        }
        invalidate();
        notifyChange(DateChangeBehavior.PAGE);
    }

    private void onTap(float x, float y) {
        LocalDate date = dateAt(x, y);
        if (date == null) {
            return;
        }
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            checkedDates.clear();
            checkedDates.add(date);
            pageDate = date;
        } else {
            if (checkedDates.contains(date)) {
                checkedDates.remove(date);
            } else {
                if (checkedDates.size() >= multipleCount && multipleCountModel == MultipleCountModel.FULL_CLEAR) {
                    checkedDates.clear();
                }
                checkedDates.add(date);
            }
            // A tap on a day of the month before or after turns the page to it.
            if (!inPage(date)) {
                pageDate = date;
            }
        }
        invalidate();
        notifyChange(DateChangeBehavior.CLICK);
    }

    private void notifyChange(DateChangeBehavior behavior) {
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            if (onCalendarChangedListener != null) {
                LocalDate checked = checkedDates.get(0);
                onCalendarChangedListener.onCalendarChange(this, checked.getYear(), checked.getMonthOfYear(), checked, behavior);
            }
        } else if (onCalendarMultipleChangedListener != null) {
            List<LocalDate> onPage = new ArrayList<>();
            for (LocalDate d : checkedDates) {
                if (inPage(d)) {
                    onPage.add(d);
                }
            }
            onCalendarMultipleChangedListener.onCalendarChange(this, pageDate.getYear(), pageDate.getMonthOfYear(),
                    onPage, new ArrayList<>(checkedDates), behavior);
        }
    }

    private int rows() {
        return weekMode ? 1 : MONTH_ROWS;
    }

    private static LocalDate weekStart(LocalDate date) {
        // joda counts Monday 1 .. Sunday 7; the grid starts on Sunday.
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    private LocalDate firstCell() {
        return weekMode ? weekStart(pageDate) : weekStart(pageDate.withDayOfMonth(1));
    }

    private boolean inPage(LocalDate date) {
        if (weekMode) {
            return weekStart(date).equals(weekStart(pageDate));
        }
        return date.getYear() == pageDate.getYear() && date.getMonthOfYear() == pageDate.getMonthOfYear();
    }

    private LocalDate dateAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        int col = Math.max(0, Math.min(6, (int) (x / (getWidth() / 7f))));
        int row = Math.max(0, Math.min(rows() - 1, (int) (y / (getHeight() / (float) rows()))));
        return firstCell().plusDays(row * 7 + col);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? rowHeight * 7 : MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(rowHeight * rows(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows();
        LocalDate first = firstCell();
        List<LocalDate> checked = Collections.unmodifiableList(checkedDates);
        RectF rect = new RectF();
        for (int row = 0; row < rows(); row++) {
            for (int col = 0; col < 7; col++) {
                LocalDate date = first.plusDays(row * 7 + col);
                rect.set(col * cellWidth, row * cellHeight, (col + 1) * cellWidth, (row + 1) * cellHeight);
                calendarPainter.onDrawDay(canvas, rect, date, weekMode || inPage(date), checked);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    performClick();
                    onTap(downX, downY);
                } else if (Math.abs(dx) > Math.abs(dy)) {
                    page(dx < 0 ? 1 : -1);
                } else if (onVerticalSwipe != null) {
                    onVerticalSwipe.onSwipe(dy < 0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
