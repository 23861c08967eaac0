/*
 * Carries one notification: eventType and eventDataType are ordinals into EventListener's
 * EventType and EventDataType, and data holds any payload as a plain Object.
 */
package com.zaltalor.lld;

public class Event {
    public int eventType;
    public int eventDataType;
    public Object data;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventDataType() {
        return eventDataType;
    }

    public void setEventDataType(int eventDataType) {
        this.eventDataType = eventDataType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
