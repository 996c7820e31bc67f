package com.ixromex.multiserviceoperator.events;

/**
 * Description : A change of a booking or of the session, relayed to the open screens
 */
public class NotificationEvent {

    public final int code;
    public final String type;
    public final String segmentType;
    public final String data;

    public NotificationEvent(int code, String type, String segmentType, String data) {
        this.code = code;
        this.type = type;
        this.segmentType = segmentType;
        this.data = data;
    }
}
