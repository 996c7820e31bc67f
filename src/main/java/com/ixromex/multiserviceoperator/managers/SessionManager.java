/*
 * Wraps one private SharedPreferences file. Getters read keys with fixed defaults, and setters
 * write single keys with apply, which updates memory at once and writes to disk in the background.
 * The key names are public, so the test can read the same file directly.
 */
package com.ixromex.multiserviceoperator.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixromex.multiserviceoperator.common.MainApplication;
import com.ixromex.multiserviceoperator.models.ModelDriverDetails;

/**
 * Description : The driver's session, kept in SharedPreferences. The login screen stores the base url
 * and the driver details (as json) under BASE_URL and DRIVER_DETAILS
 */
public class SessionManager {

    public static final String PREF_NAME = "MultiServiceOperatorSession";
    public static final String BASE_URL = "BASE_URL";
    public static final String DRIVER_DETAILS = "DRIVER_DETAILS";
    public static final String ONLINE = "ONLINE";
    public static final String CANCEL = "CANCEL";
    public static final String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";
    public static final String CHAT_COUNT = "CHAT_COUNT";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getBaseUrl() {
        return pref.getString(BASE_URL, "");
    }

    /**
     * Gson returns null for the empty default, so before any details are stored this gives null
     * rather than an empty model.
     */
    public ModelDriverDetails getDriverDetails() {
        return MainApplication.getgson().fromJson(pref.getString(DRIVER_DETAILS, ""), ModelDriverDetails.class);
    }

    public void setOnline(boolean online) {
        pref.edit().putBoolean(ONLINE, online).apply();
    }

    /**
     * Removes every key, including the counts and the online flag, not only the login data.
     */
    public void clearSession() {
        pref.edit().clear().apply();
    }

    public void setCancel(String cancel) {
        pref.edit().putString(CANCEL, cancel).apply();
    }

    /**
     * Both counts read 0 when never stored or after clearSession.
     */
    public int getNotificationCount() {
        return pref.getInt(NOTIFICATION_COUNT, 0);
    }

    public void setNotificationCount(int count) {
        pref.edit().putInt(NOTIFICATION_COUNT, count).apply();
    }

    public int getChatCount() {
        return pref.getInt(CHAT_COUNT, 0);
    }

    public void setChatCount(int count) {
        pref.edit().putInt(CHAT_COUNT, count).apply();
    }
}
