package com.norlavan;

import android.app.Application;

/**
 * The application; its instance is the context that Utility and PreferenceMan use.
 */
public class AppController extends Application {

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null until the application has been created.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }
}
