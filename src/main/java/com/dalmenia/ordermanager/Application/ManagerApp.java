/*
 * Stores the Application in a static field during onCreate. getAppContext returns null before that
 * runs, and ApiClient depends on it.
 */
package com.dalmenia.ordermanager.Application;

import android.app.Application;
import android.content.Context;

public class ManagerApp extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
