/*
 * A lazily created singleton that reads and writes an interstitial counter in the app's default
 * shared preferences, which it fetches from the application instance on the first getInstance
 * call.
 */
package com.norlavan.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norlavan.AppController;

public class PreferenceMan {

    public static String KEY_INTERSTITIAL_COUNT = "InterstitialCount";

    static PreferenceMan instance;

    static SharedPreferences sp;

    public static PreferenceMan getInstance() {
        if (instance == null) {
            instance = new PreferenceMan();
            sp = PreferenceManager.getDefaultSharedPreferences(AppController.getInstance());
        }
        return instance;
    }

    public int getInterstitialCount() {
        return sp.getInt(KEY_INTERSTITIAL_COUNT, 0);
    }

    public void setInterstitialCount(int count) {
        // apply writes to disk asynchronously, so this call does not block the caller.
        sp.edit().putInt(KEY_INTERSTITIAL_COUNT, count).apply();
    }

}
