/*
 * Robolectric tests that send push data and check what results. They check posted notifications
 * and the intent a tap opens, started or stopped activities and services, session preference
 * values, events on the default EventBus and requests to a local HTTP server. Before each test a
 * subscriber starts recording every bus event, and an OperatorServer starts on a free port over a
 * fresh temporary directory. Both are torn down afterwards. From Push, notification looks up a
 * notice by title and gives null when there is none, target gives a notice's tap intent, and
 * runUntil waits for work done on other threads.
 */
package com.ixromex.multiserviceoperator;

import static com.ixromex.multiserviceoperator.Push.app;
import static com.ixromex.multiserviceoperator.Push.notification;
import static com.ixromex.multiserviceoperator.Push.runUntil;
import static com.ixromex.multiserviceoperator.Push.send;
import static com.ixromex.multiserviceoperator.Push.target;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;

import com.ixromex.multiserviceoperator.activity.MainActivity;
import com.ixromex.multiserviceoperator.activity.allotment.AllotmentActivity;
import com.ixromex.multiserviceoperator.activity.allotment.DeliveryAllotmentScreen;
import com.ixromex.multiserviceoperator.activity.chat.ChatActivity;
import com.ixromex.multiserviceoperator.common.LocationService;
import com.ixromex.multiserviceoperator.events.ChatEvent;
import com.ixromex.multiserviceoperator.events.NotificationEvent;
import com.ixromex.multiserviceoperator.managers.SessionManager;
import com.ixromex.multiserviceoperator.managers.ZNotificationManager;
import com.ixromex.multiserviceoperator.service.FloatingViewService;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.OperatorServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationStatusManagerTest {

    /** Every event posted on the app's bus */
    public static class Received {
        final List<Object> events = new ArrayList<>();

        /**
         * Subscribing to Object with EventBus's default event inheritance delivers every posted
         * event, strings and NotificationEvents alike, in posting order.
         */
        @Subscribe
        public void on(Object event) {
            events.add(event);
        }
    }

    private final Received received = new Received();
    /**
     * The same preference file that SessionManager uses, so tests can seed the session and check
     * what the pushes wrote.
     */
    private final SharedPreferences session = app().getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE);
    private HttpServer server;
    private Path served;

    @Before
    public void startServer() throws Exception {
        // Registered before each test and unregistered after it, so events from one test do not
        // carry into the next.
        EventBus.getDefault().register(received);
        served = Files.createTempDirectory("served");
        // Port 0 lets the system pick a free port, which url reads back. Files the tests write
        // into served are later fetched by url.
        server = OperatorServer.start(0, served);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(received);
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    @Test
    public void notifiesWithTapTargetAndDefaultsUnknownTypes() {
        // WALLET_UPDATE and the unknown SOMETHING_NEW both become plain notices that open
        // MainActivity, so unknown types still notify.
        send("type", "WALLET_UPDATE", "title", "Wallet", "msg", "Credited 50");
        send("type", "SOMETHING_NEW", "title", "News", "msg", "Hello");

        Notification wallet = notification("Wallet");
        assertEquals("Credited 50", wallet.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), target(wallet).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), target(notification("News")).getComponent().getClassName());
    }

    @Test
    public void newBookingOpensTheDriversOrTheDeliveryAllotment() {
        // userType 3 with TAXI starts AllotmentActivity at once and also posts a notice carrying
        // the same payload. userType 4 with DELIVERY, further down, picks DeliveryAllotmentScreen
        // instead.
        send("type", "NEW_BOOKING", "userType", "3", "segment_type", "TAXI", "title", "Ride", "data", "{\"id\":7}");
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(AllotmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"id\":7}", opened.getStringExtra("SCRIPT"));
        assertEquals("TAXI", opened.getStringExtra("SEGMENT_SLUG"));
        // PendingIntentmanager never sets SEGMENT_SUB_GROUP, so this extra is checked only on the
        // directly started activity, where it carries userType.
        assertEquals("3", opened.getStringExtra("SEGMENT_SUB_GROUP"));
        assertEquals("{\"id\":7}", target(notification("Ride")).getStringExtra("SCRIPT"));
        // The keyguard stays disabled while the booking is offered. Idling the main looper for 30
        // seconds lets the timed wake lock end, after which it must be enabled again.
        KeyguardManager.KeyguardLock keyguard = app().getSystemService(KeyguardManager.class).newKeyguardLock("test");
        assertFalse(shadowOf(keyguard).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue("keyguard re-enabled once the wake lock ends", shadowOf(keyguard).isEnabled());

        send("type", "NEW_BOOKING", "userType", "4", "segment_type", "DELIVERY", "title", "Parcel", "data", "{\"id\":8}");
        opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(DeliveryAllotmentScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"id\":8}", opened.getStringExtra("SCRIPT"));
        assertEquals(DeliveryAllotmentScreen.class.getName(), target(notification("Parcel")).getComponent().getClassName());
    }

    @Test
    public void relaysBookingChangesToOpenScreens() {
        send("type", "READY_FOR_PICKUP", "segment_type", "DELIVERY", "title", "Ready", "data", "{\"order\":3}");

        // The relay is the first bus event and carries the code READY_FOR_PICKUP (2), the type
        // string and the raw payload.
        NotificationEvent event = (NotificationEvent) received.events.get(0);
        assertEquals(ZNotificationManager.READY_FOR_PICKUP, event.code);
        assertEquals("READY_FOR_PICKUP", event.type);
        assertEquals("{\"order\":3}", event.data);
        assertEquals("{\"order\":3}", target(notification("Ready")).getStringExtra("SCRIPT"));
    }

    @Test
    public void logoutClearsTheSessionAndStopsTheRunningFloatingView() {
        // commit, unlike apply, writes synchronously, so the seeded values are in place before the
        // push.
        session.edit().putString(SessionManager.BASE_URL, "http://127.0.0.1/").putBoolean(SessionManager.ONLINE, true).commit();
        ServiceController<FloatingViewService> floating = Robolectric.buildService(FloatingViewService.class).create();
        // The shadow ActivityManager lists FloatingViewService as running, so a running-services
        // check finds it and the stop string is posted.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), FloatingViewService.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        send("type", "LOGOUT", "title", "Logged out");

        // BASE_URL must be gone, yet ONLINE must read false against a default of true. The flag
        // therefore has to be stored as false, not only removed.
        assertNull(session.getString(SessionManager.BASE_URL, null));
        assertFalse(session.getBoolean(SessionManager.ONLINE, true));
        assertTrue(shadowOf(floating.get()).isStoppedBySelf());
        // Index 1, because another event reaches the bus before the LOGOUT relay in this test.
        assertEquals(ZNotificationManager.LOGOUT, ((NotificationEvent) received.events.get(1)).code);
        assertEquals(MainActivity.class.getName(), target(notification("Logged out")).getComponent().getClassName());
        floating.destroy();
    }

    @Test
    public void cancelBookingKeepsTheCancelAndStopsNoFloatingViewThatIsNotRunning() {
        send("type", "CANCEL_BOOKING", "title", "Cancelled");

        // CANCEL holds the type string itself. Exactly one bus event arrives, since no floating
        // view is listed as running.
        assertEquals("CANCEL_BOOKING", session.getString(SessionManager.CANCEL, null));
        assertEquals(1, received.events.size());
        assertEquals(ZNotificationManager.CANCEL_BOOKING, ((NotificationEvent) received.events.get(0)).code);
    }

    @Test
    public void downloadsTheUpdateWithStoragePermission() throws Exception {
        // Five known bytes, so the saved copy can be compared byte for byte.
        byte[] apk = {1, 2, 3, 4, 5};
        Files.write(served.resolve("app.apk"), apk);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        send("type", "DOWNLOAD_APK", "data", url("app.apk"));

        // The download runs off the test thread, so runUntil waits for the completion notice.
        // Afterwards no notice titled "Downloading update" may remain.
        assertTrue(runUntil(() -> notification("Update Downloaded") != null));
        File file = new File(Environment.getExternalStorageDirectory(), "Download/app-debug.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        for (Notification notification : Push.notifications()) {
            assertFalse("progress notification left", "Downloading update".equals(notification.extras.getString(Notification.EXTRA_TITLE)));
        }
    }

    @Test
    public void asksForStoragePermissionOrOffersRetryWhenTheDownloadFails() throws Exception {
        // Without WRITE_EXTERNAL_STORAGE the push gives an "App Update Available" notice that
        // opens MainActivity. Once the permission is granted, a missing file gives an Error notice
        // whose two actions carry RETRY and IGNORE.
        send("type", "DOWNLOAD_APK", "data", url("missing.apk"));
        assertEquals(MainActivity.class.getName(), target(notification("App Update Available")).getComponent().getClassName());

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        send("type", "DOWNLOAD_APK", "data", url("missing.apk"));

        assertTrue(runUntil(() -> notification("Error") != null));
        Notification.Action[] actions = notification("Error").actions;
        assertEquals("RETRY", shadowOf(actions[0].actionIntent).getSavedIntent().getAction());
        assertEquals("IGNORE", shadowOf(actions[1].actionIntent).getSavedIntent().getAction());
    }

    @Test
    public void showsTheAdPopup() {
        // ADD shows an alert titled "Test Alert" with a Cancel button.
        send("type", "ADD", "data", "{}");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Test Alert", shadowOf(dialog).getTitle().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void generalNotificationShowsTheMessageExpandedWithoutItsImageAndCounts() throws Exception {
        // none.png is never written into the served folder, so the picture fetch fails and the
        // notice falls back to big text. NOTIFICATION_COUNT goes from 0 to 1.
        send("type", "NOTIFICATION", "title", "Offer", "msg", "Double fares tonight", "image", url("none.png"));

        assertTrue(runUntil(() -> notification("Offer") != null));
        assertEquals("Double fares tonight", notification("Offer").extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(1, session.getInt(SessionManager.NOTIFICATION_COUNT, 0));
    }

    @Test
    public void goingOfflineOrOnlinePostsTheStatusAndLocation() throws Exception {
        // Seeds a base url pointing at the local server, a driver token and ONLINE true. The
        // simulated fix then supplies the latitude, longitude and bearing.
        session.edit().putString(SessionManager.BASE_URL, url(""))
                .putString(SessionManager.DRIVER_DETAILS, "{\"data\":{\"access_token\":\"tok-1\"}}")
                .putBoolean(SessionManager.ONLINE, true).commit();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.5);
        location.setLongitude(77.25);
        location.setBearing(90);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

        send("type", "ONLINE_OFFLINE", "title", "Offline", "data", "2");

        assertTrue(runUntil(() -> !session.getBoolean(SessionManager.ONLINE, true)));
        // The posted body carries the token from DRIVER_DETAILS, the data value as status and each
        // coordinate as a string. The float bearing 90 prints as "90.0".
        assertEquals("{\"token\":\"tok-1\",\"status\":\"2\",\"latitude\":\"12.5\",\"longitude\":\"77.25\",\"bearing\":\"90.0\"}",
                OperatorServer.lastLocationUpdate);
        // Going offline with data "2" stops LocationService, while going online with data "1"
        // stops nothing.
        assertEquals(LocationService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        send("type", "ONLINE_OFFLINE", "title", "Online", "data", "1");

        assertTrue(runUntil(() -> session.getBoolean(SessionManager.ONLINE, false)));
        assertTrue(OperatorServer.lastLocationUpdate.contains("\"status\":\"1\""));
        assertNull(shadowOf(app()).getNextStoppedService());
    }

    @Test
    public void chatCountsPostsAndNotifiesUnlessTheChatIsInFront() {
        String chat = "{\"chat\":{\"message\":\"Hi\",\"timestamp\":\"100\",\"username\":\"Ann\",\"sender\":\"customer\"}}";
        // setup() resumes ChatActivity, which records OnResume, so the first chat gets no notice.
        // After pause, the second chat gets one.
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class).setup();
        send("type", "CHAT", "title", "Ann", "data", chat);
        assertNull(notification("Ann"));

        chatScreen.pause();
        send("type", "CHAT", "title", "Ann", "data", chat);

        assertEquals(ChatActivity.class.getName(), target(notification("Ann")).getComponent().getClassName());
        // Both pushes count, so CHAT_COUNT reaches 2. Index 1 holds the second ChatEvent, which
        // shows the first chat was posted on the bus even without a notice.
        assertEquals(2, session.getInt(SessionManager.CHAT_COUNT, 0));
        ChatEvent event = (ChatEvent) received.events.get(1);
        assertEquals("Hi", event.message);
        assertEquals("Ann", event.username);
        chatScreen.stop().destroy();
    }
}
