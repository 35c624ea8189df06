/*
 * Robolectric tests of the WhatsApp group screen opened from the home screen. The first test
 * checks that the list shows the rows the stub server answers with, in the server's order, and
 * that tapping a row starts a view intent for that row's link. The second test checks that with no
 * network the screen shows the connection alert and finishes once the alert's button is pressed.
 */
package com.norlavan;

import static com.norlavan.AppHarness.alert;
import static com.norlavan.AppHarness.fromHome;
import static com.norlavan.AppHarness.nextStarted;
import static com.norlavan.AppHarness.open;
import static com.norlavan.AppHarness.server;
import static com.norlavan.AppHarness.text;
import static com.norlavan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.norlavan.design.Home;
import com.norlavan.design.WhatsappGroupListActivity;
import com.norlavan.stubserver.SoapServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WhatsappGroupTest {
    SoapServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void groupsComeInTheServersOrderAndARowOpensItsLink() throws Exception {
        // Only Surat and Rajkot, the rows whose AppName is 'ACPC-2015-New', are expected in the
        // list. Surat comes first even though its Sequence of 2 is higher than Rajkot's 1, so
        // Sequence is not expected to reorder the rows.
        server = server("{groups:["
                + "{AppName:'ACPC-2015-New',DistrictName:'Surat',Sequence:2,GroupLink:'https://chat.example/surat'},"
                + "{AppName:'ACPC-2015',DistrictName:'Old list',Sequence:0,GroupLink:'https://chat.example/old'},"
                + "{AppName:'ACPC-2015-New',DistrictName:'Rajkot',Sequence:1,GroupLink:'https://chat.example/rajkot'}]}", null);
        WhatsappGroupListActivity screen = fromHome(R.id.home_btn_whatsapp);

        ListView list = screen.findViewById(R.id.allwa_group);
        // The rows arrive from the server asynchronously, so the test waits until the adapter
        // holds the two matching rows, not all three records.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Without Robolectric laying out the list, it has no child views, and getChildAt would
        // return null.
        shadowOf(list).populateItems();
        assertEquals("Surat", text(list.getChildAt(0), R.id.tvWhatsappGroupName));
        assertEquals("Rajkot", text(list.getChildAt(1), R.id.tvWhatsappGroupName));

        // Tapping the second row, Rajkot, has to start an intent whose data is Rajkot's link, not
        // Surat's.
        list.getChildAt(1).performClick();
        Intent link = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://chat.example/rajkot", link.getDataString());
    }

    @Test
    public void offlineTheGroupsShowTheNetworkAlert() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // No active network is set before the click, so the groups screen opened next finds no
        // connection.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.findViewById(R.id.home_btn_whatsapp).performClick();
        WhatsappGroupListActivity screen = open(nextStarted(home));

        assertEquals("Connection Problem\nCheck Your Internet Connection", alert());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the alert's positive button is expected to close the screen, which the test
        // waits for.
        waitFor(screen::isFinishing);
    }
}
