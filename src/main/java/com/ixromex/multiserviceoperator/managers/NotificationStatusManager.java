/*
 * Dispatches server push notifications by their type string. createNotification switches on the
 * type and, per case, does one or more of these: posts a system notification through
 * zNotificationManager with a tap intent from pendingIntentmanager, posts events on the default
 * EventBus, updates sessionManager, or hands the JSON payload to a private helper. The helpers
 * wake the screen and open an allotment activity, download an update APK with progress
 * notifications, send an online/offline status to the server, or parse chat and image data with
 * the application Gson. The constructor stores only the context, so the public collaborator fields
 * must be assigned before createNotification runs, since the cases use them without null checks.
 */
package com.ixromex.multiserviceoperator.managers;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import androidx.appcompat.app.AlertController;

import com.ixromex.multiserviceoperator.activity.allotment.AllotmentActivity;
import com.ixromex.multiserviceoperator.activity.allotment.DeliveryAllotmentScreen;
import com.ixromex.multiserviceoperator.activity.chat.ChatActivity;
import com.ixromex.multiserviceoperator.common.EndPoints;
import com.ixromex.multiserviceoperator.common.LocationService;
import com.ixromex.multiserviceoperator.common.MainApplication;
import com.ixromex.multiserviceoperator.di.ActivityContext;
import com.ixromex.multiserviceoperator.events.AllotmentCancelEvent;
import com.ixromex.multiserviceoperator.events.ChatEvent;
import com.ixromex.multiserviceoperator.events.NotificationEvent;
import com.ixromex.multiserviceoperator.events.TipAddedEvent;
import com.ixromex.multiserviceoperator.models.ModelChatNotification;
import com.ixromex.multiserviceoperator.models.ModelNotificationSegmentData;
import com.ixromex.multiserviceoperator.service.FloatingViewService;
import com.ixromex.multiserviceoperator.utils.ServiceUtils;

import g.b.k.l_2;

import java.util.HashMap;

import k.c.a.f_2;
import k.c.e.b;
import k.c.e.e_2;

import org.greenrobot.eventbus.EventBus;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Description : This class contain the notification received from Our server and required action
 * required from driver end to start operation accordingly
 */
public class NotificationStatusManager {


    public static final String TAG = "NotificationStatusManager";

    /**
     * Left null by the constructor: sessionManager, zNotificationManager, pendingIntentmanager and
     * activityStatesManager have to be set by whoever creates this object, or the first
     * notification that touches them throws NullPointerException.
     */
    public SessionManager sessionManager;
    public ZNotificationManager zNotificationManager;
    public PendingIntentmanager pendingIntentmanager;
    public ActivityStatesManager activityStatesManager;
    public ProgressNotification progressNotification;
    /**
     * Used for system services, PendingIntents, the dialog and every startActivity call; activity
     * starts add FLAG_ACTIVITY_NEW_TASK, so they also work when this context is not an activity.
     */
    public Context mContext;


    /**
     * Shows a start notification, then downloads the URL into the external Download folder as
     * app-debug.apk. A progress notification follows the transfer. On success a notification opens
     * the screen from getApkDownloaderScreen; on failure one offers retry and ignore actions.
     * Installation is only offered through that completion notification's intent, not started
     * here.
     */
    @SuppressLint("LongLogTag")
    private void dowloadAndInstallFile(String downloadableUrl) {

        // The empty-string prefix turns the storage root File into a path string, giving for
        // example /storage/emulated/0/Download/ on many devices.
        String dirPath = "" + Environment.getExternalStorageDirectory() + "/Download/";

        zNotificationManager.SimplNotification("New Update Found", "It seems developer has uploaded new debug version of this app, Downloading apk in background . . .", "https://i.ibb.co/25tBtm0/logo-circular.png", null, "", "");

        // The file name is fixed, so every download from this method writes to the same
        // app-debug.apk in that folder.
        k.c.a.a.h_2 downloadBuilder = new k.c.a.a.h_2<>(downloadableUrl, dirPath, "app-debug.apk");
        downloadBuilder.c = "downloadTest";
        downloadBuilder.a = f_2.MEDIUM;

        k.c.a.a downloadRequest = new k.c.a.a<>(downloadBuilder);
        // Progress listener attached before the request is enqueued at the end of the method, so
        // no progress callback is missed.
        downloadRequest.D = new b() {
            @SuppressLint("LongLogTag")
            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {

                // Both byte counts are cast to int, so values stay correct only below
                // Integer.MAX_VALUE, about 2 GB; larger counts wrap to wrong numbers. Total is
                // passed before downloaded.
                zNotificationManager.simpleProgressnotification(null,(int) totalBytes,(int)downloadedBytes);

            }


        };
        downloadRequest.F = new k.c.e.a() {
            @Override
            public void onDownloadComplete() {

                // Notification 1 is cleared before the result is shown; onError clears it the same
                // way, so either outcome removes it.
                zNotificationManager.finishNotificaiton(1);


                zNotificationManager.SimplNotification("Update Downloaded", "Apk Downloaded Successfully, please click over this notification to install the updated version of this application", "https://i.ibb.co/25tBtm0/logo-circular.png", pendingIntentmanager.getApkDownloaderScreen(downloadableUrl), "DOWNLOAD_APK","MULTISERVICE");

            }

            @Override
            public void onError(k.c.c.a error) {

                zNotificationManager.finishNotificaiton(1);
                // RETRY and IGNORE share request code 12345 but differ in action, so they stay two
                // separate PendingIntents. FLAG_UPDATE_CURRENT refreshes an existing one with the
                // same action instead of adding another.
                PendingIntent retryAction = PendingIntent.getBroadcast(mContext, 12345,
                        new Intent().setAction("RETRY"), PendingIntent.FLAG_UPDATE_CURRENT);

                PendingIntent ignoreAction = PendingIntent.getBroadcast(mContext, 12345,
                        new Intent().setAction("IGNORE"), PendingIntent.FLAG_UPDATE_CURRENT);

                zNotificationManager.simpleRetryNotification("Error", "Error while downloading the update apk fle: " +  error.g, "https://i.ibb.co/25tBtm0/logo-circular.png", retryAction, ignoreAction);

            }

        };
        // The download starts only here, after both listeners are attached to the request.
        k.c.f.a.a().a(downloadRequest);


    }

    /**
     * Returns the image field of the payload parsed as ModelNotificationSegmentData, or NA when
     * parsing fails. For example, data "null" parses to a null model, getImage throws, and the
     * catch keeps NA. A parsed model with no image instead gives the string "null" through the
     * concatenation, not NA.
     */
    private String getBigImage(String data){
        String check = "NA";
        try {
             ModelNotificationSegmentData modelNotificationSegmentData = MainApplication.getgson().fromJson(""+data, ModelNotificationSegmentData.class);
             check = modelNotificationSegmentData.getImage();
        }catch (Exception e){

        }
        return ""+check;
    }
    /**
     * Constructor of this class which injecting its activity context
     * @param context Activity context injected
     */
    public NotificationStatusManager(@ActivityContext Context context) {
        mContext = context;

    }
    /**
     * Function which handler the downloadable task to enable the app to download the newer version of this app if found
     * @param downloadUlr , Url which get downloaded in background of the system
     */
    private void handleDownLoadApk(String downloadUlr) {
        // The result of g.i.k.a.a is compared with PERMISSION_GRANTED. Only when granted does the
        // download start; otherwise a notification is posted whose tap opens the APK downloader
        // screen with the same URL.
        int permissonCheck = g.i.k.a.a(mContext, WRITE_EXTERNAL_STORAGE);
        if (permissonCheck != PackageManager.PERMISSION_GRANTED) {
           zNotificationManager.SimplNotification("App Update Available","Developer has updated new version of this app, please allow your storage permission in order to download app and install its newer version","https://i.ibb.co/25tBtm0/logo-circular.png",pendingIntentmanager.getApkDownloaderScreen(downloadUlr),"","");
        } else {
            dowloadAndInstallFile(downloadUlr);
        }
    }
    /**
     *
     * Pop up shown to the driver for an ADD notification
     */
    @SuppressLint("InvalidWakeLockTag")
    private void openAdd(String segmentData, String segmentType){
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread, or the constructor throws.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The builder fields are written directly: a title, a message, a positive
                // listener, the Cancel label and a negative listener, then b() is called on the
                // builder. segmentData and segmentType do not reach the dialog.
                l_2.a builder = new l_2.a(mContext);
                // Dialog params: message, positive button and negative button
                builder.a.h = "Test Alert";
                AlertController.b params = builder.a;
                params.i = "Test message goes here accordingly ";
                params.k = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                };
                params.l = "Cancel";
                params.n = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                };
                builder.b();
            }
        });

    }
    /**
     * Open app if killed or on background even phone is on sleep and started a new activity to which date map
     * will open accordingly
     * @param segmentData json data accordingly
     * @param type which service of app is currently running like (TAXI,DELIVERY,DEFAULT)
     */
    @SuppressLint("InvalidWakeLockTag")
    private void openAllotmentScreen(String segmentData, String type, String user_type) {
        Context context;
        Intent intent;
        // Both SDK branches run the same steps, so activity start behaves the same below and above
        // Android O.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on; the timed acquire
            // releases the lock by itself after 30000 ms, so no release call follows.
            PowerManager.WakeLock wl = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "");
            wl.acquire(30000);
            KeyguardManager km = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock kl = km.newKeyguardLock("keyguard");
            kl.disableKeyguard();
            // Re-enables the keyguard after the same 30 s as the wake lock, on the calling
            // thread's Looper. Until then the lock screen stays off so the activity can be seen.
            new Handler().postDelayed(kl::reenableKeyguard, 30000);
            context = mContext;
            intent = new Intent(mContext, AllotmentActivity.class);
        } else {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "");
            wl.acquire(30000);
            KeyguardManager km = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock kl = km.newKeyguardLock("keyguard");
            kl.disableKeyguard();
            new Handler().postDelayed(kl::reenableKeyguard, 30000);
            context = mContext;
            intent = new Intent(mContext, AllotmentActivity.class);
        }
        // SCRIPT carries the raw JSON, SEGMENT_SLUG the segment and SEGMENT_SUB_GROUP the user
        // type. NEW_TASK allows the start from a non-activity context, and CLEAR_TOP removes
        // activities above an existing AllotmentActivity.
        context.startActivity(intent.putExtra("SCRIPT",segmentData)
                .putExtra("SEGMENT_SLUG",type)
                .putExtra("SEGMENT_SUB_GROUP",user_type)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    /**
     * Same 30 s wake and keyguard steps as openAllotmentScreen, then starts
     * DeliveryAllotmentScreen with SCRIPT and SEGMENT_SLUG only, without the user-type extra.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void openDeliveryAllotmentScreen(String segmentData, String type) {

            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "");
            wl.acquire(30000);
            KeyguardManager km = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock kl = km.newKeyguardLock("keyguard");
            kl.disableKeyguard();
            new Handler().postDelayed(kl::reenableKeyguard, 30000);

        mContext.startActivity(new Intent(mContext,DeliveryAllotmentScreen.class).putExtra("SCRIPT",segmentData)
                .putExtra("SEGMENT_SLUG",type)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    /**
     * Unlike getBigImage, parse errors are not caught. Malformed JSON, a null model or a missing
     * chat object throws out through createNotification. Each chat field passes through string
     * concatenation, so a null message, timestamp, username or sender becomes the text "null".
     */
    private ChatEvent getChatEvent(String data){
        ModelChatNotification modelChatNotification = MainApplication.getgson().fromJson(""+data, ModelChatNotification.class);
       return new ChatEvent(""+modelChatNotification.getChat().getMessage(),""+modelChatNotification.getChat().getTimestamp(),""+modelChatNotification.getChat().getUsername(),""+modelChatNotification.getChat().getSender());
    }

    /**
     * segmentData is the wanted status: "1" sends 1 for online, any other value sends 2 for
     * offline. The request posts the current latitude, longitude, bearing and status with the
     * stored driver token. The session online flag changes only on success; an error just shows a
     * notification carrying the error text.
     */
    private void offlineDriver(final String title, final String message, final String image, final String segmentData, final String type, final String segmentType) {

        HashMap<String, String> params = new HashMap<>();

        // equals is called on segmentData, so null throws here. For example, "0" and "" both map
        // to status 2.
        params.put("status", segmentData.equals("1") ? "1" : "2");
        // k.d.b.a.b() is called again for each value, so every coordinate is read at the moment
        // its parameter is built.
        params.put("latitude", "" + k.d.b.a.b().getLatitude());
        params.put("longitude", "" + k.d.b.a.b().getLongitude());
        String url = sessionManager.getBaseUrl() + EndPoints.LocationUpdater.second;

        k.c.a.a.i_2 updateLocation = new k.c.a.a.i_2<>(url);
        // The bearer token is read from the stored driver details at call time; that getter chain
        // must be non-null or this line throws before the request exists.
        updateLocation.a("Authorization", "Bearer " + sessionManager.getDriverDetails().getData().getAccess_token());
        updateLocation.j.put("latitude", k.d.b.a.b().getLatitude() + "");
        updateLocation.j.put("longitude", k.d.b.a.b().getLongitude() + "");
        updateLocation.j.put("bearing", k.d.b.a.b().getBearing() + "");
        updateLocation.j.put("status", params.get("status"));

        k.c.a.a call = new k.c.a.a<>(updateLocation);
        call.a(new e_2() {
            @Override
            public void onResponse(String response) {
                // The status string decides the flag: "1" stores online true, "2" stores false.
                sessionManager.setOnline(params.get("status").equals("1"));

                zNotificationManager.SimplNotification("" + title, "" + message, "" + image, pendingIntentmanager.getMainScreen(segmentData), type, segmentType);
                // Going offline also stops LocationService, but only after the server accepted the
                // change.
                if (params.get("status").equals("2")) {
                    mContext.stopService(new Intent(mContext, LocationService.class));
                }
            }

            @Override public void onError(k.c.c.a error) {
                zNotificationManager.SimplNotification("Error", "Error while updating your status: " + error.g, "" + image, pendingIntentmanager.getMainScreen(segmentData), type, segmentType);
            }
        });
    }

    /**
     * This function handles the notification received at driver end and gets opened accordingly
     * @param title notification title
     * @param msg notification message
     * @param image notification image
     * @param type notification type
     * @param segment_type slug of segment like (TAXI,DELIVERY,DEFAULT)
     * @param data with json
     * @param showing showing of view
     * @param callbackUrl call back url if any
     * @param userType segment sub group of the user
     */
    public void createNotification(String title, String msg, String image, String type, String segment_type, String data, String showing, String callbackUrl,String userType) throws v.b.b {

        // Switching on a null type throws NullPointerException. An unknown type falls to default
        // and shows the notification with the terms screen intent. Many cases call equals on
        // userType or segment_type, so those must be non-null there too.
        switch (type) {
            case "SHARE_VEHICLE_OTP":

                zNotificationManager.SimplNotification("" + title, "" + msg, image, null, type, segment_type);
                break;
            case "NEW_BOOKING":
                // User type 3 gets a notification and AllotmentActivity with the user type as an
                // extra. User type 4 gets DeliveryAllotmentScreen. Any other user type leaves
                // NEW_BOOKING with no effect.
                if (userType.equals("3")) {
                    Log.e("modelnotification", data.toString());
                    zNotificationManager.SimplNotification("" + title, "" + msg, image, pendingIntentmanager.getDriverModelAllotment(data, segment_type), type, segment_type);
                    openAllotmentScreen(""+data,""+segment_type,""+userType);
                }
                if (userType.equals("4")) {
                    zNotificationManager.SimplNotification("" + title, "" + msg, image, pendingIntentmanager.getDeliveryAllotment(data, segment_type), type, segment_type);
                    openDeliveryAllotmentScreen("" + data, "" + segment_type);
                }
                break;

            case "BOOKING_ACCEPTED_BY_OTHER_DRIVER":
                // No system notification here: only a cancel event and a BOOKINF_EXPIRE
                // notification event are posted, in that order.
                EventBus.getDefault().post(new AllotmentCancelEvent("id goes here "));
                EventBus.getDefault().post(new NotificationEvent(ZNotificationManager.BOOKINF_EXPIRE,"" + type, "" + segment_type, "" + data));
                break;

            case "BOOKING_EXPIRED":
                zNotificationManager.SimplNotification("" + title, "" + msg, image, pendingIntentmanager.getDriveModeSpecificScreen(data, segment_type), type, segment_type);
                break;
            case "READY_FOR_PICKUP":
                zNotificationManager.SimplNotification("" + title, "" + msg, image, pendingIntentmanager.getDriverModeTrackingScreen(data, segment_type), type, segment_type);
                EventBus.getDefault().post(new NotificationEvent(ZNotificationManager.READY_FOR_PICKUP,"" + type, "" + segment_type, "" + data));
                break;
            case "NEW_ORDER":
                // The two checks are independent. A HANDYMAN order for user type 1 therefore opens
                // the allotment screen and also posts the HANDYMAN event and a second
                // notification; a HANDYMAN order for type 3 gets only the second part.
                if (userType.equals("1") || userType.equals("2")) {
                    zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getDriverModelAllotment(data, segment_type), type, segment_type);
                    openAllotmentScreen(""+data,""+segment_type,""+userType);
                }
                if(segment_type.equals("HANDYMAN")) {
                    EventBus.getDefault().post(new NotificationEvent(ZNotificationManager.HANDYMAN,"" + type, "" + segment_type, "" + data));
                    zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getHandyManAllotmentScreen(data), type, segment_type);
                }
                break;
            case "UPCOMING_BOOKING":
                // Also independent: a TAXI booking for user type 4 gets two notifications, the
                // trip screen and the later-delivery allotment.
                if(segment_type.equals("TAXI")) {
                    zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getDriveModeSpecificScreen(data, segment_type), type, segment_type);
                }
                if (userType.equals("4")) {
                    zNotificationManager.SimplNotification("" + title, "" + msg, image, pendingIntentmanager.getDeliveryLaterAllotment(data, segment_type), type, segment_type);
                }
                break;
            case "ORDER_PROCESS_START":
                if (userType.equals("1") || userType.equals("2")) {
                    // Only user types 1 and 2 react; for others ORDER_PROCESS_START does nothing
                    // at all, not even the event.
                    EventBus.getDefault().post(new NotificationEvent(ZNotificationManager.ORDER_PROCESS_START,"" + type, "" + segment_type, "" + data));
                    zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getDriverModeTrackingScreen(data, segment_type), type, segment_type);
                }
                break;
            case "CANCEL_ORDER":
                // The event is posted for every user type and segment; the notification after it
                // depends on segment and user type.
                EventBus.getDefault().post(new NotificationEvent(ZNotificationManager.CANCEL_ORDER,"" + type, "" + segment_type, "" + data));

                if(segment_type.equals("HANDYMAN")){
                    zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getHandyManAllotmentScreen(data), type, segment_type);

                }else {

                    if (userType.equals("1") || userType.equals("2")) {
                        zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getDriveModeSpecificScreen(data, segment_type), type, segment_type);
                    }
                }
                break;

            case "LOGOUT":
                zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getSplashScreen(), type, segment_type);
                // The session is cleared after the notification is built from
                // pendingIntentmanager, and before the LOGOUT event is posted.
                sessionManager.clearSession();
                if (ServiceUtils.isMyServiceRunning(mContext, FloatingViewService.class)) {
                    // The floating service is told to stop through a plain String event, and only
                    // if ServiceUtils reports it running.
                    EventBus.getDefault().post("STOP-FLOATING_SERVICE");
                }
                EventBus.getDefault().post(new NotificationEvent(ZNotificationManager.LOGOUT,""+type,""+segment_type,""+data));
                sessionManager.setOnline(false);
                break;
            case "CANCEL_BOOKING":

                zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getSplashScreen(), type, segment_type);
                // The stored cancel value is the type string itself, which is always
                // CANCEL_BOOKING in this case.
                sessionManager.setCancel(type);

               EventBus.getDefault().post(new NotificationEvent(ZNotificationManager.CANCEL_BOOKING,""+type,""+segment_type,""+data));

                if (ServiceUtils.isMyServiceRunning(mContext, FloatingViewService.class)) {
                    EventBus.getDefault().post("STOP-FLOATING_SERVICE");
                }
                break;
            case "DOWNLOAD_APK":
                // For this type the data field is the APK URL itself, not JSON.
                handleDownLoadApk(data);
                break;
            case "ADD":
                openAdd(data,segment_type);
                break;

            case "NOTIFICATION":
                // getBigImage parses the payload here. A malformed payload only yields NA, so this
                // case never throws from parsing.
                if (!getBigImage(""+data).equals("NA")) {
                    zNotificationManager.SimplBigNotification("" + title, "" + msg, "" + image,
                            pendingIntentmanager.getUrlLoadingScreen(data), type, segment_type,mContext);
                }else {
                    zNotificationManager.SimplBigNotification("" + title, "" + msg, "" + image,
                            pendingIntentmanager.getUrlLoadingScreen(data), type, segment_type,mContext);
                }
                // The stored unread count goes up by one per NOTIFICATION, for example from 4 to
                // 5, after the notification is posted.
                sessionManager.setNotificationCount(sessionManager.getNotificationCount()+1);
                break;

            case "TERMS_AND_CONDITIONS":
                zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getUrlLoadingScreen(data), type, segment_type);
                break;
            case "WALLET_UPDATE":
                zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getWalletScreen(), type, segment_type);
                break;
            case "ONLINE_OFFLINE":
                // data carries the wanted status, for example "1" to go online; the notification
                // waits for the server reply.
                offlineDriver(title,msg,image,data,type,segment_type);
                break;

            case "TIP_ADDED":
                EventBus.getDefault().post(new TipAddedEvent());
                break;

            case "ORDER_CANCELLED":
                EventBus.getDefault().post(new NotificationEvent(ZNotificationManager.ORDER_CANCELLED,""+type,""+segment_type,""+data));
                break;

            case "ONLINE_PAYMENT_RECEIVED":
                EventBus.getDefault().post(new NotificationEvent(ZNotificationManager.ONLINE_PAYMENT_RECEIVED,""+type,""+segment_type,""+data));
                if(segment_type.equals("TAXI")){
                    zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getFinaltaxi(data), type, segment_type);
                }
                break;

            case "DROP_CHANGED":
                EventBus.getDefault().post(new NotificationEvent(ZNotificationManager.DROP_CHANGED,""+type,""+segment_type,""+data));
                zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getTracking(data), type, segment_type);
                break;

            case "CHAT":
                // The count goes up before the payload is parsed, so a malformed chat payload
                // still raises it before getChatEvent throws.
                sessionManager.setChatCount(sessionManager.getChatCount()+1);
                String state = activityStatesManager.getActivityState(ChatActivity.class.getSimpleName());
                EventBus.getDefault().post(getChatEvent(""+data));

                // The chat event is always posted. A system notification is added only when
                // ChatActivity is recorded as NA, OnPause or OnDestroy; for example, with the chat
                // open in OnResume the message arrives only as the event.
                if(state.equals("NA") || state.equals("OnPause") || state.equals("OnDestroy")){
                    zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getChatScreen(data), type, segment_type);
                }
                break;

            case "DOCUMENT_EXPIRE_REMINDER":
                zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getMainScreen(data), type, segment_type);
                break;

            case "DOCUMENT_EXPIRED":
                zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getMainScreen(data), type, segment_type);
                break;

            case "DRIVER_REJECTED":
                // The session is cleared before the notification is posted, and the online flag is
                // set to false after both.
                sessionManager.clearSession();
                zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getSplashScreen(), type, segment_type);
                sessionManager.setOnline(false);
                break;

            default:
                // Any type not listed above, including a wrong-case spelling, ends here and opens
                // the terms and conditions screen.
                zNotificationManager.SimplNotification("" + title, "" + msg, "" + image, pendingIntentmanager.getTermsAndConditionScreen(), type, segment_type);
                break;

        }
    }

}
