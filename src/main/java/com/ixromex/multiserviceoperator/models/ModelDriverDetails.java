package com.ixromex.multiserviceoperator.models;

/**
 * Description : Details of the logged in driver, stored by the login screen
 */
public class ModelDriverDetails {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
