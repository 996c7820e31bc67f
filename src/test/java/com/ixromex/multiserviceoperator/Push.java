/*
 * Runs the app's push service under Robolectric and reads back what it produced. send turns a
 * message into the extras of an Intent, starts PushMessagingService with it, then drains the main
 * looper so that work the service posted there runs before the caller looks. runUntil repeats that
 * draining for work finishing on other threads. notifications, notification and target then read
 * the posted notifications and the intent a tap would launch.
 */
package com.ixromex.multiserviceoperator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixromex.multiserviceoperator.service.PushMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Delivers push messages to the app's start as the push library would, and reads what the driver is shown. */
final class Push {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void send(Map<String, String> message) {
        Intent intent = new Intent(app(), PushMessagingService.class);
        message.forEach(intent::putExtra);
        // startCommand passes flags 0 and start id 1 to onStartCommand, with the intent given to
        // buildService.
        Robolectric.buildService(PushMessagingService.class, intent).create().startCommand(0, 1);
        idle();
    }

    /**
     * Arguments alternate key, value: send("type", "x", "id", "7") gives {type=x, id=7}. A
     * repeated key keeps its last value, and an odd count throws ArrayIndexOutOfBoundsException on
     * the final key.
     */
    static void send(String... keysAndValues) {
        Map<String, String> message = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        send(message);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run while background work goes on, until done holds or 10 s pass. */
    static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // The first pass runs at once, and done is tested after every idle, with 20 ms sleeps
        // between passes; false means the 10 s ran out first.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    static List<Notification> notifications() {
        // The list comes from Robolectric's shadow of the system NotificationManager.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Gives the first notification whose EXTRA_TITLE equals title, or null if none does; title
     * must not be null.
     */
    static Notification notification(String title) {
        for (Notification notification : notifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        return null;
    }

    /** The screen a notification's tap opens */
    static Intent target(Notification notification) {
        // contentIntent must be set; the shadow PendingIntent keeps the Intent it was made from.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
