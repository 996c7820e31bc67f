package com.ixromex.multiserviceoperator.events;

/**
 * Description : Posted when the customer adds a tip
 */
public class TipAddedEvent {
}
