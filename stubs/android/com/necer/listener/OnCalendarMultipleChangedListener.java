// Stand-in for NCalendar's OnCalendarMultipleChangedListener (no registry here serves the library).
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

import java.util.List;

public interface OnCalendarMultipleChangedListener {
    /**
     * Multiple-check calendars: year and month (1-12) of the page shown, the checked days on that
     * page, and all checked days in the order they were checked.
     */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerCheckedList, List<LocalDate> totalCheckedList, DateChangeBehavior dateChangeBehavior);
}
