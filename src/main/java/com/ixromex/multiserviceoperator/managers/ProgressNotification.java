package com.ixromex.multiserviceoperator.managers;

/**
 * Description : Progress of a download shown in a notification (ZNotificationManager posts it)
 */
public class ProgressNotification {
}
