package com.ixromex.multiserviceoperator.events;

/**
 * Description : Posted when a booking offered to the driver is taken by another driver
 */
public class AllotmentCancelEvent {

    public final String id;

    public AllotmentCancelEvent(String id) {
        this.id = id;
    }
}
