/*
 * Builds the PendingIntents that notifications open. Every public method passes through getScreen,
 * which picks the target activity, puts the payload under SCRIPT and the segment under
 * SEGMENT_SLUG, then wraps the intent. The methods differ only in the screen and the segment they
 * pass: HANDYMAN and TAXI are fixed segments, and several methods pass null, which MainActivity
 * leaves out of the text it shows.
 */
package com.ixromex.multiserviceoperator.managers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixromex.multiserviceoperator.activity.MainActivity;
import com.ixromex.multiserviceoperator.activity.allotment.AllotmentActivity;
import com.ixromex.multiserviceoperator.activity.allotment.DeliveryAllotmentScreen;
import com.ixromex.multiserviceoperator.activity.chat.ChatActivity;

/**
 * Description : The screens that the driver's notifications open, with their data as extras
 */
public class PendingIntentmanager {

    /**
     * Shared by every instance and raised before each use, so the first intent gets code 1, the
     * next 2, and so on. Distinct codes keep one notification's intent from overwriting another's
     * extras, because the system matches PendingIntents without comparing extras.
     */
    private static int requestCode;
    private final Context mContext;

    public PendingIntentmanager(Context context) {
        mContext = context;
    }

    private PendingIntent getScreen(Class<?> screen, String data, String segmentType) {
        // NEW_TASK lets a service or application context start the activity. CLEAR_TOP removes the
        // screens above an existing copy of the target in its task.
        Intent intent = new Intent(mContext, screen)
                .putExtra("SCRIPT", data)
                .putExtra("SEGMENT_SLUG", segmentType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT refreshes the extras when a matching intent with the same code
        // already exists. FLAG_IMMUTABLE stops the receiving side from filling in the intent.
        return PendingIntent.getActivity(mContext, ++requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public PendingIntent getDriverModelAllotment(String data, String segmentType) {
        return getScreen(AllotmentActivity.class, data, segmentType);
    }

    public PendingIntent getHandyManAllotmentScreen(String data) {
        return getScreen(AllotmentActivity.class, data, "HANDYMAN");
    }

    public PendingIntent getDeliveryAllotment(String data, String segmentType) {
        return getScreen(DeliveryAllotmentScreen.class, data, segmentType);
    }

    public PendingIntent getDeliveryLaterAllotment(String data, String segmentType) {
        return getScreen(DeliveryAllotmentScreen.class, data, segmentType);
    }

    public PendingIntent getChatScreen(String data) {
        return getScreen(ChatActivity.class, data, null);
    }

    public PendingIntent getApkDownloaderScreen(String url) {
        return getScreen(MainActivity.class, url, null);
    }

    public PendingIntent getDriveModeSpecificScreen(String data, String segmentType) {
        return getScreen(MainActivity.class, data, segmentType);
    }

    public PendingIntent getDriverModeTrackingScreen(String data, String segmentType) {
        return getScreen(MainActivity.class, data, segmentType);
    }

    public PendingIntent getFinaltaxi(String data) {
        return getScreen(MainActivity.class, data, "TAXI");
    }

    public PendingIntent getTracking(String data) {
        return getScreen(MainActivity.class, data, null);
    }

    public PendingIntent getUrlLoadingScreen(String data) {
        return getScreen(MainActivity.class, data, null);
    }

    public PendingIntent getMainScreen(String data) {
        return getScreen(MainActivity.class, data, null);
    }

    public PendingIntent getSplashScreen() {
        return getScreen(MainActivity.class, null, null);
    }

    public PendingIntent getWalletScreen() {
        return getScreen(MainActivity.class, null, null);
    }

    public PendingIntent getTermsAndConditionScreen() {
        return getScreen(MainActivity.class, null, null);
    }
}
