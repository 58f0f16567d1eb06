package com.jalrevo.counselor.event;

/**
 * This event has no fields, so subscribers can recognise it only by its type.
 */
public class CaseManagementRefreshEvent {
    public CaseManagementRefreshEvent() {
    }
}
