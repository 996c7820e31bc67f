package com.ixromex.multiserviceoperator.managers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : The last state (OnResume, OnPause, OnDestroy) that each screen recorded, by its
 * simple class name; "NA" for a screen that recorded none in this process
 */
public class ActivityStatesManager {

    private static final Map<String, String> states = new HashMap<>();

    public String getActivityState(String activityName) {
        return states.getOrDefault(activityName, "NA");
    }

    public void setActivityState(String activityName, String state) {
        states.put(activityName, state);
    }
}
