package com.jalrevo.counselor.event;

/**
 * This event carries no data; receivers can tell it apart only by its class.
 */
public class MessageEvent {
}
