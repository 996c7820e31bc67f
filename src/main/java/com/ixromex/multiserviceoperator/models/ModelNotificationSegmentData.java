package com.ixromex.multiserviceoperator.models;

/**
 * Description : Data of a general notification
 */
public class ModelNotificationSegmentData {

    private String image;

    public String getImage() {
        return image;
    }
}
