/*
 * Tests the news list, the news detail screen and the offline alert against JSON served by the
 * stub server. news() builds the records the server returns, and each list test waits for the
 * adapter to reach a row count. It then populates the rows, reads their texts and taps them to
 * capture the started intent. The Latest radio shows the ten newest items of this app, newest
 * first. All shows every item, oldest first. A row with a usable address opens the browser; other
 * rows open the detail screen with the news id.
 */
package com.norlavan;

import static com.norlavan.AppHarness.alert;
import static com.norlavan.AppHarness.fromHome;
import static com.norlavan.AppHarness.nextStarted;
import static com.norlavan.AppHarness.open;
import static com.norlavan.AppHarness.server;
import static com.norlavan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norlavan.design.Home;
import com.norlavan.design.Latest_News;
import com.norlavan.design.News_Detail;
import com.norlavan.stubserver.SoapServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Stays null when a test needs no server.
     */
    SoapServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        // The news screens install a process-wide handler that swallows every crash.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** A news record dated at noon UTC of the day (yyyy-mm-dd); a null url stays a JSON null. */
    static JSONObject news(String app, int id, String title, Object url, String day) throws Exception {
        // Noon UTC keeps the calendar day the same in any zone less than twelve hours from UTC, so
        // the formatted dates stay stable.
        long ms = LocalDate.parse(day).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
        // UpdatedOn uses the "/Date(ms)/" form of JSON dates. The description is wrapped in bold
        // so the detail check can match it.
        return new JSONObject().put("ApplicationName", app).put("NewsID", id).put("NewsTitle", title)
                .put("NewsURL", url == null ? JSONObject.NULL : url).put("Description", "<b>About " + title + "</b>")
                .put("UpdatedOn", "/Date(" + ms + ")/");
    }

    static ListView listOf(Latest_News screen, int rows) {
        ListView list = screen.findViewById(R.id.latestnews_list1);
        // The list is filled after a background fetch, so the test polls until the adapter holds
        // exactly the expected number of rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        shadowOf(list).populateItems();
        return list;
    }

    static String text(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    static Intent tapRow(Latest_News screen, ListView list, int position) {
        // The item click is simulated with the row's own view, position and id. The intent the
        // screen starts is then returned.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        return nextStarted(screen);
    }

    @Test
    public void latestTenOnOpeningAllOnAllAndARowOpensItsDetail() throws Exception {
        // An item from another app, dated after every ACPC item, must never appear in either view.
        JSONArray news = new JSONArray().put(news("Other", 50, "Another app's news", null, "2026-08-01"));
        // Eleven ACPC items dated 1 to 11 July have empty addresses, so their rows open the detail
        // screen.
        for (int day = 1; day <= 11; day++) news.put(news("ACPC", day, "News " + day, "", "2026-07-" + String.format("%02d", day)));
        server = server(new JSONObject().put("news", news).toString(), null);

        Latest_News screen = fromHome(R.id.home_btn_news);
        // Latest keeps ten of eleven items: News 11 first down to News 2, with News 1 dropped.
        ListView list = listOf(screen, 10);
        assertEquals("11-Jul-2026", text(list, 0, R.id.listnews_tv_date));
        assertEquals("News 11", text(list, 0, R.id.listnews_tv_title));
        assertEquals("News 2", text(list, 9, R.id.listnews_tv_title));

        screen.findViewById(R.id.latestnews_rb_all).performClick();
        // All shows all eleven items in date order, starting with 1 July.
        list = listOf(screen, 11);
        assertEquals("01-Jul-2026", text(list, 0, R.id.listnews_tv_date));
        assertEquals("News 1", text(list, 0, R.id.listnews_tv_title));

        // In the All order, position 2 is News 3.
        Intent toDetail = tapRow(screen, list, 2);
        assertEquals(News_Detail.class.getName(), toDetail.getComponent().getClassName());
        News_Detail detail = open(toDetail);
        TextView title = detail.findViewById(R.id.newsdetail_tv_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("News 3", title.getText().toString());
        // The detail screen puts the description inside a justified paragraph.
        assertEquals("<p align=\"justify\"><b>About News 3</b></p>",
                shadowOf((WebView) detail.findViewById(R.id.newsdetail_webview)).getLastLoadDataWithBaseURL().data);

        screen.findViewById(R.id.latestnews_rb_latest).performClick();
        // Switching back restores the ten newest, newest first.
        assertEquals("News 11", text(listOf(screen, 10), 0, R.id.listnews_tv_title));
    }

    @Test
    public void anAddressOpensTheBrowserAndNoAddressTheDetail() throws Exception {
        // There are three address cases: a full URL, the literal text "null", and a two-letter
        // string.
        JSONArray news = new JSONArray()
                .put(news("ACPC", 7, "Merit list", "https://example.org/merit", "2026-07-03"))
                .put(news("ACPC", 8, "No page", "null", "2026-07-02"))
                .put(news("ACPC", 9, "Short address", "ab", "2026-07-01"));
        server = server(new JSONObject().put("news", news).toString(), null);
        Latest_News screen = Robolectric.buildActivity(Latest_News.class).setup().get();
        ListView list = listOf(screen, 3);

        Intent browser = tapRow(screen, list, 0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/merit", browser.getDataString());
        // The text "null" and the short address both open the detail screen, carrying the NewsID
        // as "id".
        assertEquals(8, tapRow(screen, list, 1).getIntExtra("id", 0));
        assertEquals(9, tapRow(screen, list, 2).getIntExtra("id", 0));
    }

    @Test
    public void anEmptyReplyLeavesTheListAndTheDetailEmpty() throws Exception {
        server = server(new JSONObject().put("news", new JSONArray()).toString(), null);
        Latest_News screen = Robolectric.buildActivity(Latest_News.class).setup().get();
        listOf(screen, 0);

        // Id 5 is not in the empty reply, so the detail screen has nothing to show.
        News_Detail detail = Robolectric.buildActivity(News_Detail.class,
                new Intent().putExtra("id", 5)).setup().get();
        // The test waits for the loading dialog to close, so the empty title is checked only after
        // the fetch has ended.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((TextView) detail.findViewById(R.id.newsdetail_tv_title)).getText().toString());
    }

    @Test
    public void offlineTheNewsShowsTheNetworkAlert() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Having no active network is how the offline state is simulated.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.findViewById(R.id.home_btn_news).performClick();
        Latest_News screen = open(nextStarted(home));

        assertEquals("Connection Problem\nCheck Your Internet Connection", alert());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
    }
}
