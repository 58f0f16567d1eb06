// Stand-in for NCalendar's CalendarState (no registry here serves the library).
package com.necer.enumeration;

/** Whether a Miui10Calendar shows the whole month or only the selected week. */
public enum CalendarState {
    MONTH,
    WEEK
}
