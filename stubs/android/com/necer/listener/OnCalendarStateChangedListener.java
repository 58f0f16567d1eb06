// Stand-in for NCalendar's OnCalendarStateChangedListener (no registry here serves the library).
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
