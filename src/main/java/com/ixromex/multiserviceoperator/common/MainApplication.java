package com.ixromex.multiserviceoperator.common;

import android.app.Application;

import e.c.d.j;

/**
 * Description : The application: holds the app's Gson and hands the location provider its context
 */
public class MainApplication extends Application {

    private static final j gson = new j();

    public static j getgson() {
        return gson;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        k.d.b.a.a(this);
    }
}
