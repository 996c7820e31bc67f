/*
 * Turns each incoming push into one NotificationStatusManager.createNotification call. A new
 * manager is built for every message, and its four collaborators are assigned as fields before the
 * call. Keys missing from the data map arrive as empty strings.
 */
package com.ixromex.multiserviceoperator.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixromex.multiserviceoperator.managers.ActivityStatesManager;
import com.ixromex.multiserviceoperator.managers.NotificationStatusManager;
import com.ixromex.multiserviceoperator.managers.PendingIntentmanager;
import com.ixromex.multiserviceoperator.managers.SessionManager;
import com.ixromex.multiserviceoperator.managers.ZNotificationManager;

import java.util.Map;

/**
 * Description : Receives the push messages of our server and hands them to NotificationStatusManager
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        NotificationStatusManager notificationStatusManager = new NotificationStatusManager(this);
        notificationStatusManager.sessionManager = new SessionManager(this);
        notificationStatusManager.zNotificationManager = new ZNotificationManager(this);
        notificationStatusManager.pendingIntentmanager = new PendingIntentmanager(this);
        notificationStatusManager.activityStatesManager = new ActivityStatesManager();
        try {
            // The arguments are the push's data keys, such as segment_type, callbackUrl and
            // userType. Their order must match createNotification's parameters, since all of them
            // are strings and a swap would still compile.
            notificationStatusManager.createNotification(data.getOrDefault("title", ""), data.getOrDefault("msg", ""),
                    data.getOrDefault("image", ""), data.getOrDefault("type", ""), data.getOrDefault("segment_type", ""),
                    data.getOrDefault("data", ""), data.getOrDefault("showing", ""), data.getOrDefault("callbackUrl", ""),
                    data.getOrDefault("userType", ""));
        } catch (v.b.b e) {
            // A v.b.b failure is logged under the manager's tag, and the method then returns
            // normally.
            Log.e(NotificationStatusManager.TAG, "Push message not handled", e);
        }
    }
}
