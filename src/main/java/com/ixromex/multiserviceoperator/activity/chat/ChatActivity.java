package com.ixromex.multiserviceoperator.activity.chat;

import com.ixromex.multiserviceoperator.activity.MainActivity;
import com.ixromex.multiserviceoperator.managers.ActivityStatesManager;

/**
 * Description : Chat with the customer; records its state so that chat notifications are held back while it is in front
 */
public class ChatActivity extends MainActivity {

    private final ActivityStatesManager activityStatesManager = new ActivityStatesManager();

    @Override
    protected void onResume() {
        super.onResume();
        activityStatesManager.setActivityState(ChatActivity.class.getSimpleName(), "OnResume");
    }

    @Override
    protected void onPause() {
        activityStatesManager.setActivityState(ChatActivity.class.getSimpleName(), "OnPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        activityStatesManager.setActivityState(ChatActivity.class.getSimpleName(), "OnDestroy");
        super.onDestroy();
    }
}
