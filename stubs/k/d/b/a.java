// Stand-in for the location library (obfuscated k.d.b.a): b() is the device's last known location,
// from the system's LocationManager, or a Location with no fix while the device has none.
package k.d.b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class a {

    private static Context context;

    /** Handed the application's Context at start. */
    public static void init(Context appContext) {
        context = appContext;
    }

    @SuppressLint("MissingPermission")
    public static Location b() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : new Location(LocationManager.GPS_PROVIDER);
    }
}
