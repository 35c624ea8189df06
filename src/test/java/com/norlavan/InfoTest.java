/*
 * Tests the home screen's information tiles, the notice text, the website list and the icon-font
 * views. Each page tile opens a screen whose WebView shows HTML from its own source. Those sources
 * are a row of MST_HTML, the Scholarship table, or the static Disclaimer.strWebforDashboard. That
 * static value can also come from the stub server's reply to the version check that Disclaimer
 * runs at start. The tests fill tables through AppHarness.sql and reach screens by tapping tiles
 * with fromHome.
 */
package com.norlavan;

import static com.norlavan.AppHarness.fromHome;
import static com.norlavan.AppHarness.server;
import static com.norlavan.AppHarness.sql;
import static com.norlavan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavan.cutom_view.ArrowTextView;
import com.norlavan.cutom_view.FontAwesomeTextView;
import com.norlavan.cutom_view.FontBrandTextView;
import com.norlavan.cutom_view.FontTextView;
import com.norlavan.design.Disclaimer;
import com.norlavan.design.Home;
import com.norlavan.stubserver.SoapServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    /**
     * Stays null unless a test starts the stub server, and stopServer checks for that.
     */
    SoapServer server;

    @Before
    public void noMessageYet() {
        // The notice text is a static field that outlives a test, so it is cleared before each
        // one. This also lets the version-check test wait for it to become non-empty.
        Disclaimer.strWebforDashboard = "";
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Every page screen loads its HTML into a WebView with the admission_web id through
     * loadDataWithBaseURL, so the shadow's last call gives the markup that was shown.
     */
    static String page(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.admission_web)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void eachPageTileShowsItsOwnPage() throws Exception {
        // One multi-row insert with bound parameters gives three tiles three different pages, so a
        // tile that read the wrong row would fail.
        sql("insert into MST_HTML (HTMLName, HTMLValue) values (?, ?), (?, ?), (?, ?)",
                "keydates", "<p>Forms till 30 June</p>", "admissionsteps", "<ol><li>Register</li></ol>",
                "knowledgebase", "<p>What a merit number is</p>");
        // The scholarship tile reads from the Scholarship table, not from MST_HTML.
        sql("insert into Scholarship (ScholarshipName) values (?)", "<p>Fee waiver for girls</p>");
        // The notice tile reads this static field directly; the test sets it without a server.
        Disclaimer.strWebforDashboard = "<b>Merit list on 5 July</b>";

        Activity keyDates = fromHome(R.id.home_btn_keydates);
        assertEquals("Key Dates", keyDates.getTitle());
        assertEquals("<p>Forms till 30 June</p>", page(keyDates));
        assertEquals("<ol><li>Register</li></ol>", page(fromHome(R.id.home_btn_admissionsteps)));
        assertEquals("<p>Fee waiver for girls</p>", page(fromHome(R.id.home_btn_scholarship)));
        assertEquals("<p>What a merit number is</p>", page(fromHome(R.id.home_btn_knowledgebase)));
        Activity notice = fromHome(R.id.home_btn_notice);
        assertEquals("Notice", notice.getTitle());
        assertEquals("<b>Merit list on 5 July</b>", page(notice));
    }

    @Test
    public void noticeShowsTheMessageTheServerSentAtTheVersionCheck() throws Exception {
        // The stored dashboard message is empty, so any text the notice later shows must come from
        // the server's reply.
        sql("insert into MST_AppVersion (AppVersionID, AppVersion, DashBoardMessage) values (1, 7, '')");
        server = server("{apps:[{AppName:'ACPC-2015',AndroidDatabaseVersion:7,AndroidAppVersion:94,"
                + "AndroidAppVersionSoft:94,InterstitialAdCount:2,DashBoardMessage:'<p>Choice filling opens</p>'}]}", null);
        Robolectric.buildActivity(Disclaimer.class).setup();
        // The version check finishes in the background, so the test polls until it has filled the
        // static field.
        waitFor(() -> !Disclaimer.strWebforDashboard.isEmpty());

        assertEquals("<p>Choice filling opens</p>", page(fromHome(R.id.home_btn_notice)));
    }

    @Test
    public void importantWebsitesListsSitesInTheirOrderAndARowOpensTheBrowser() throws Exception {
        // The IDs and Sequence values run in opposite orders: ID 1 has sequence 2 and ID 2 has
        // sequence 1. "Admission committee" appearing first proves the list is sorted by Sequence.
        sql("insert into MST_Website (WebsiteID, WebsiteTitle, WebsiteUrl, Sequence) values (?, ?, ?, ?), (?, ?, ?, ?)",
                1, "Merit results", "results.example.org", 2, 2, "Admission committee", "committee.example.org", 1);
        Activity websites = fromHome(R.id.home_btn_websites);
        ListView list = websites.findViewById(R.id.website_list);
        // Robolectric does not lay out list rows by itself; populating them makes getChildAt
        // return real row views.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("Admission committee", ((TextView) list.getChildAt(0).findViewById(R.id.listwebsite_tv_title)).getText().toString());
        assertEquals("Merit results", ((TextView) list.getChildAt(1).findViewById(R.id.listwebsite_tv_title)).getText().toString());

        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent browser = shadowOf(websites).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://results.example.org", browser.getDataString());
    }

    @Test
    public void iconFontViewsFindTheirFonts() {
        // No assertions follow: the test passes only if each of the four constructors loads its
        // font without throwing.
        Activity activity = Robolectric.buildActivity(Home.class).setup().get();
        new ArrowTextView(activity);
        new FontTextView(activity);
        new FontAwesomeTextView(activity);
        new FontBrandTextView(activity);
    }
}
