package com.ixromex.multiserviceoperator.common;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Description : The application: holds the app's Gson and hands the location provider its context
 */
public class MainApplication extends Application {

    private static final Gson gson = new Gson();

    public static Gson getgson() {
        return gson;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        k.d.b.a.init(this);
    }
}
