package com.ixromex.multiserviceoperator.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Description : Service that runs while the driver is online, stopped when the driver goes offline
 */
public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
