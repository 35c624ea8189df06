/*
 * Stand-in for the maker's splash library, which no registry serves: a plain splash screen that
 * shows the drawable the app names, centred on the window.
 */
package com.aswdc_standard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class BaseSplashActivity extends Activity {
    int splashDrawable;

    /** Keeps the splash's drawable; the returned state is what the activity is created with. */
    public Bundle setSplashScreenDetail(String packageName, boolean showVersion, boolean showName, int drawable) {
        splashDrawable = drawable;
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setImageResource(splashDrawable);
        setContentView(image);
    }
}
