/*
 * Service that listens on the default EventBus from onCreate to onDestroy and stops itself on the
 * string STOP-FLOATING_SERVICE. stopSelf leads to onDestroy, which unregisters it, so later events
 * do not reach a stopped instance.
 */
package com.ixromex.multiserviceoperator.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description : Floating view service, which stops itself when "STOP-FLOATING_SERVICE" is posted on the bus
 */
public class FloatingViewService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // Any other string posted on the bus is ignored.
        if (event.equals("STOP-FLOATING_SERVICE")) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
