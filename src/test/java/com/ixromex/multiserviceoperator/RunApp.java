/*
 * Runs the app once on a message taken from system properties and prints the outcome, asserting
 * nothing. It first stores the base URL and a driver-details JSON holding the token in shared
 * preferences under SessionManager's keys, as after a login. It then collects every push.*
 * property into the message, sends it through Push and drains the main looper for 3 s. Finally it
 * prints each notification, builds and shows each activity that was started to print its text, and
 * prints the latest alert dialog if it is still showing.
 */
package com.ixromex.multiserviceoperator;

import static com.ixromex.multiserviceoperator.Push.app;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixromex.multiserviceoperator.managers.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.TreeMap;

/**
 * The app's host: runs the app under Robolectric on one push message, given as -Dpush.KEY=VALUE
 * (and -Dbase_url, -Daccess_token as the login screen would store them), and prints what the driver is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Either value is null when its property is not given.
        String baseUrl = System.getProperty("base_url"), token = System.getProperty("access_token");
        // The token is stored as {"data":{"access_token":"TOKEN"}}. A null passed to putString
        // removes that key. commit writes synchronously, so the values are stored before the
        // message is sent.
        app().getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(SessionManager.BASE_URL, baseUrl)
                .putString(SessionManager.DRIVER_DETAILS, token == null ? null : "{\"data\":{\"access_token\":\"" + token + "\"}}")
                .commit();
        // -Dpush.type=update becomes key type, because substring(5) drops "push.". The TreeMap
        // prints the keys in sorted order.
        Map<String, String> message = new TreeMap<>();
        System.getProperties().stringPropertyNames().stream().filter(key -> key.startsWith("push."))
                .forEach(key -> message.put(key.substring(5), System.getProperty(key)));
        System.out.println("Push message: " + message);
        Push.send(message);
        long end = System.currentTimeMillis() + 3000;
        // The condition only turns true once 3 s pass, so this is a fixed wait that drains the
        // looper every 20 ms, well inside runUntil's 10 s limit.
        Push.runUntil(() -> System.currentTimeMillis() > end);

        for (Notification notification : Push.notifications()) {
            // The " | tap opens" part is left out for a notification without a content intent.
            System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                    + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + (notification.contentIntent == null ? "" : " | tap opens " + Push.target(notification).getComponent().getShortClassName()));
        }
        // Each call takes the next activity start the application recorded, in order, until none
        // remain.
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            // setup takes the activity through create, start and resume, so its views exist.
            // asSubclass throws if the named class is not an Activity.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The first child of the content view is assumed to be a TextView; any other view
            // makes the cast throw.
            TextView shown = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            // Newlines become " | " so each screen prints on one line.
            System.out.println("Screen opened: " + shown.getText().toString().replace("\n", " | "));
        }
        // A dialog that was shown and then dismissed is skipped. The bracketed part is the
        // negative button's text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage()
                    + " | [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
    }
}
