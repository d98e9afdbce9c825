/*
 * Keeps the running Application in a static field so that static code can reach system services
 * without a Context. It answers whether a network is connected.
 */
package com.dorterio.editor.emojifacesticker;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's Application class; answers whether a network is up.
 */
public class emojifacesticker extends Application {
    private static emojifacesticker instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Reads the instance set in onCreate, so a call made before the Application is created fails
     * on null.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which is reported as false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
