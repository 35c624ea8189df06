/*
 * Robolectric test that opens the websites screen from the home screen and checks the visit that
 * the stub SOAP server kept: screen name, empty parameter, the display's height and width in
 * pixels, and the app name.
 */
package com.norlavan;

import static com.norlavan.AppHarness.fromHome;
import static com.norlavan.AppHarness.server;
import static com.norlavan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.norlavan.constant.Constant;
import com.norlavan.stubserver.SoapServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitTest {
    SoapServer server;

    @After
    public void stopServer() {
        // The null check keeps this from failing when the test ends before a server was assigned.
        if (server != null) server.stop();
    }

    @Test
    public void openingAScreenRecordsItsVisitAtTheServer() throws Exception {
        // Seeding an empty visits list lets the test hold that array: SoapServer's keep appends to
        // an existing list rather than replacing it, so the reference taken below sees the visit
        // the app posts.
        server = server("{visits:[]}", null);
        Activity websites = fromHome(R.id.home_btn_websites);
        JSONArray visits = server.records.getJSONArray("visits");
        // The visit reaches the server over HTTP rather than on the test thread, so the test waits
        // until the list grows.
        waitFor(() -> visits.length() > 0);

        JSONObject visit = visits.getJSONObject(0);
        DisplayMetrics screen = websites.getResources().getDisplayMetrics();
        assertEquals("Website", visit.getString("ScreenName"));
        assertEquals("", visit.getString("Parameter"));
        // The server keeps each request value as text, so the pixel counts are compared as
        // strings.
        assertEquals("" + screen.heightPixels, visit.getString("ScreenHeight"));
        assertEquals("" + screen.widthPixels, visit.getString("ScreenWidth"));
        assertEquals(Constant.AppName, visit.getString("AppName"));
    }
}
