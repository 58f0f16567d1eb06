// Stand-in for NCalendar's CheckModel (no registry here serves the library).
package com.necer.enumeration;

public enum CheckModel {
    /** One day is always checked, today at first; paging moves it along. */
    SINGLE_DEFAULT_CHECKED,
    /** Taps toggle days; nothing is checked at first (see MultipleCountModel). */
    MULTIPLE
}
