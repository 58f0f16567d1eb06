// Stand-in for NCalendar's MultipleCountModel (no registry here serves the library).
package com.necer.enumeration;

/** What a tap on a new day does when the multiple-check count is already reached. */
public enum MultipleCountModel {
    /** Unchecks all, then checks the tapped day. */
    FULL_CLEAR
}
