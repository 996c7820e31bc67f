/*
 * Wraps the system NotificationManager for one high-importance channel and posts plain, expanded,
 * download-progress and retry-or-ignore notices. All of them are built by builder, so each one
 * taps through to its PendingIntent and is removed once tapped. Ids come from one static counter
 * shared by all instances. The progress notice always reuses id 1, so its updates replace each
 * other and finishNotificaiton(1) removes it. The test compares the int codes with the code of
 * relayed NotificationEvents.
 */
package com.ixromex.multiserviceoperator.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Description : Posts and cancels the system notifications shown to the driver; the codes of the
 * events relayed to the open screens
 */
public class ZNotificationManager {

    public static final int BOOKINF_EXPIRE = 1;
    public static final int READY_FOR_PICKUP = 2;
    public static final int HANDYMAN = 3;
    public static final int ORDER_PROCESS_START = 4;
    public static final int CANCEL_ORDER = 5;
    public static final int LOGOUT = 6;
    public static final int CANCEL_BOOKING = 7;
    public static final int ORDER_CANCELLED = 8;
    public static final int ONLINE_PAYMENT_RECEIVED = 9;
    public static final int DROP_CHANGED = 10;

    private static final String CHANNEL_ID = "driver_notifications";
    /** Id 1 is the progress notification's; the others take the next ids */
    private static int notificationId = 1;

    private final Context mContext;
    private final NotificationManager notificationManager;

    public ZNotificationManager(Context context) {
        mContext = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists leaves just one channel, so a manager may be
        // built for every message.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Driver notifications", NotificationManager.IMPORTANCE_HIGH));
    }

    private Notification.Builder builder(String title, String msg, PendingIntent pendingIntent) {
        return new Notification.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    public void SimplNotification(String title, String msg, String image, PendingIntent pendingIntent, String type, String segmentType) {
        // The counter is raised before use and starts at 1, so the first notice gets id 2 and
        // never replaces the progress notice.
        notificationManager.notify(++notificationId, builder(title, msg, pendingIntent).build());
    }

    /**
     * Expanded notification: the picture at the image url, fetched in background, or the message as big text
     */
    public void SimplBigNotification(String title, String msg, String image, PendingIntent pendingIntent, String type, String segmentType, Context context) {
        // The id is taken on the caller's thread before the fetch starts, so ids follow call order
        // even if fetches finish out of order.
        int id = ++notificationId;
        new Thread(() -> {
            Bitmap picture = fetchPicture(image);
            Notification.Style style = picture != null ? new Notification.BigPictureStyle().bigPicture(picture)
                    : new Notification.BigTextStyle().bigText(msg);
            // Notifying is posted back to the main looper, while the fetch itself runs on the new
            // thread, off the main thread.
            new Handler(Looper.getMainLooper()).post(() ->
                    notificationManager.notify(id, builder(title, msg, pendingIntent).setStyle(style).build()));
        }).start();
    }

    /**
     * Any IOException, including a malformed url or an error response, gives null. BitmapFactory
     * also gives null for bytes that are not an image. Either way the caller falls back to big
     * text.
     */
    private static Bitmap fetchPicture(String image) {
        try (InputStream in = new URL(image).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public void simpleProgressnotification(PendingIntent pendingIntent, int max, int progress) {
        // With max 0 or less the bar is indeterminate. For max 2048 and progress 512 the text
        // reads "512 of 2048 bytes". setOnlyAlertOnce keeps later updates silent.
        notificationManager.notify(1, builder("Downloading update", progress + " of " + max + " bytes", pendingIntent)
                .setProgress(max, progress, max <= 0)
                .setOnlyAlertOnce(true)
                .build());
    }

    public void finishNotificaiton(int id) {
        notificationManager.cancel(id);
    }

    public void simpleRetryNotification(String title, String msg, String image, PendingIntent retryIntent, PendingIntent ignoreIntent) {
        // No content intent is set, so the notice does something only through its two action
        // buttons.
        notificationManager.notify(++notificationId, builder(title, msg, null)
                .addAction(0, "Retry", retryIntent)
                .addAction(0, "Ignore", ignoreIntent)
                .build());
    }
}
