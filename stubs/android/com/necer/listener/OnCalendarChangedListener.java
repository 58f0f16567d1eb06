// Stand-in for NCalendar's OnCalendarChangedListener (no registry here serves the library).
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    /** Single-check calendars: year and month (1-12) of the checked day, and that day. */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
