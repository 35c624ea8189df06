package com.norlavan.design;

import android.content.Intent;
import android.os.Bundle;

import com.aswdc_standard.BaseSplashActivity;
import com.norlavan.R;

/**
 * Shows the splash for two seconds and then opens the disclaimer.
 */
public class Splash1 extends BaseSplashActivity {
    Thread splashthread;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(setSplashScreenDetail(getPackageName(), false, false, R.drawable.acpc_logo));
        // Sleeps on a background thread so the UI thread is never blocked. If interrupted, as
        // when the splash is closed, it never moves on to the next screen.
        splashthread = new Thread(() -> {
            try {
                Thread.sleep(2000);
                startActivity(new Intent(Splash1.this, Disclaimer.class));
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        splashthread.start();
    }

    @Override
    protected void onDestroy() {
        splashthread.interrupt();
        super.onDestroy();
    }
}
