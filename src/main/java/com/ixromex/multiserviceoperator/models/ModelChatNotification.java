/*
 * Gson target for a chat push's data, shaped like
 * {"chat":{"message":..,"timestamp":..,"username":..,"sender":..}}. Gson fills the private fields
 * by reflection, and getChat is null when the chat key is absent.
 */
package com.ixromex.multiserviceoperator.models;

/**
 * Description : Data of a chat notification
 */
public class ModelChatNotification {

    private Chat chat;

    public Chat getChat() {
        return chat;
    }

    public static class Chat {
        private String message;
        private String timestamp;
        private String username;
        private String sender;

        public String getMessage() {
            return message;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getUsername() {
            return username;
        }

        public String getSender() {
            return sender;
        }
    }
}
