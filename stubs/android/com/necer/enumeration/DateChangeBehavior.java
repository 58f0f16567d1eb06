// Stand-in for NCalendar's DateChangeBehavior (no registry here serves the library).
package com.necer.enumeration;

/** Why a calendar listener was called. */
public enum DateChangeBehavior {
    /** Once, after the listener is set: the starting state. */
    INITIALIZE,
    /** A day was tapped. */
    CLICK,
    /** The calendar paged (toLastPager / toNextPager or a sideways swipe). */
    PAGE
}
