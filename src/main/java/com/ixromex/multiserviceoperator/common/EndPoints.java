package com.ixromex.multiserviceoperator.common;

import android.util.Pair;

/**
 * Description : Paths of the server's end points, each after the session's base url
 */
public class EndPoints {

    public static final Pair<String, String> LocationUpdater = new Pair<>("LocationUpdater", "api/driver/location-update");
}
