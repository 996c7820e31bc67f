/*
 * Reports whether a service of the given class is listed as running, by comparing fully qualified
 * class names with ActivityManager's running services. On current Android that list holds only the
 * caller's own services.
 */
package com.ixromex.multiserviceoperator.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Description : Helpers about the app's services
 */
public class ServiceUtils {

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
