/*
 * Integer event codes; the two values differ, so a receiver can tell them apart by value alone.
 */
package com.jalneria.video.bean;

public class EventType {
    public static final int EVENT_TYPE_OPEN_VIP = 10001;
    public static final int EVENT_TYPE_FOLLOW_UP = 10002;
}
