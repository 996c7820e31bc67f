/*
 * Immutable value posted on the event bus for one chat message. Subscribers read its four public
 * final fields directly, as the chat test reads message and username.
 */
package com.ixromex.multiserviceoperator.events;

/**
 * Description : A chat message received from our server
 */
public class ChatEvent {

    public final String message;
    public final String timestamp;
    public final String username;
    public final String sender;

    public ChatEvent(String message, String timestamp, String username, String sender) {
        this.message = message;
        this.timestamp = timestamp;
        this.username = username;
        this.sender = sender;
    }
}
