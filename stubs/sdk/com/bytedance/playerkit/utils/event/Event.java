// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// an event a player reports, with its code and the object that raised it.
package com.bytedance.playerkit.utils.event;

public class Event {
    private final int code;
    private final Object owner;

    public Event(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    public int code() {
        return code;
    }

    /** The owner if it is of the given type, else null. */
    public <T> T owner(Class<T> type) {
        return type.isInstance(owner) ? type.cast(owner) : null;
    }
}
