/*
 * Checks that the app's instance-ID service both saves a refreshed Firebase token and announces it
 * inside the app. The test first confirms that the manifest routes the instance-ID event to that
 * service. It then listens for the local "registrationComplete" broadcast, starts the service and
 * drains the main looper. Last, it compares the token Firebase reports with the "regId" value in
 * the "ah_firebase" preferences and with the broadcast's "token" extra.
 */
package com.norlavan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norlavan.service.MyFirebaseInstanceIDService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTokenTest {

    @Test
    public void tokenRefreshStoresTheTokenAndBroadcastsIt() {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        // Resolving the intent against the package manager proves the manifest entry exists;
        // get(0) throws if no service matches.
        assertEquals(MyFirebaseInstanceIDService.class.getName(),
                app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        // A one-element array lets the anonymous receiver hand the extra back, since a lambda or
        // inner class cannot assign a local variable.
        String[] broadcast = new String[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = intent.getStringExtra("token");
            }
        }, new IntentFilter("registrationComplete"));

        Robolectric.buildService(MyFirebaseInstanceIDService.class, event).create().startCommand(0, 1);
        // Local broadcasts are posted to the main looper, so it must run idle before the extra can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, app.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));
        assertEquals(token, broadcast[0]);
    }
}
