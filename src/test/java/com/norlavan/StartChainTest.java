/*
 * Checks the start-up chain from Splash1 through Disclaimer to Home, and the version check that
 * Disclaimer makes against the server's apps record. versions() sets a data version together with
 * hard and soft app versions: 94 is treated as current and 95 as newer. Data version 7 counts as
 * newer unless MST_AppVersion already holds 7. Depending on the numbers, the chain goes through
 * Update to Home, shows a forced or optional update dialog, or stays on Disclaimer. Some tests
 * start no server, so stopServer checks for null.
 */
package com.norlavan;

import static com.norlavan.AppHarness.alert;
import static com.norlavan.AppHarness.nextStarted;
import static com.norlavan.AppHarness.open;
import static com.norlavan.AppHarness.server;
import static com.norlavan.AppHarness.sql;
import static com.norlavan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.norlavan.UpdateGetData.Update;
import com.norlavan.databasehelper.AppVersion;
import com.norlavan.databasehelper.DatabaseHelper_Disclaimer;
import com.norlavan.design.Disclaimer;
import com.norlavan.design.Home;
import com.norlavan.design.Splash1;
import com.norlavan.stubserver.SoapServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    SoapServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    static String versions(int data, int app, int soft) {
        // The DashBoardMessage "<b>Forms open</b>" is what the tests later find in AppVersion or
        // in Disclaimer.strWebforDashboard.
        return "{apps:[{AppName:'ACPC-2015',AndroidDatabaseVersion:" + data + ",AndroidAppVersion:" + app
                + ",AndroidAppVersionSoft:" + soft + ",InterstitialAdCount:2,DashBoardMessage:'<b>Forms open</b>'}]}";
    }

    /** A database as the server serves it: the schema, with one disclaimer row. */
    static File newerDatabase() throws Exception {
        // Works on a temporary copy so the app's own file stays untouched. Its disclaimer differs
        // from the one each test stores locally, so reading "Rules of the new year" afterwards
        // shows that the database was replaced. Closing first ensures the insert is written to the
        // file before the server is given it.
        File file = File.createTempFile("ACPC109", ".s3db");
        Files.copy(new File("target/assets/databases/ACPC109.s3db").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("insert into MST_Disclaimer (DisclaimerText) values ('Rules of the new year')");
        db.close();
        return file;
    }

    @Test
    public void splashShowsTheDisclaimerAndContinueOpensHome() throws Exception {
        sql("insert into MST_Disclaimer (DisclaimerText) values (?)", "<p>Check every date with the committee.</p>");
        Activity splash = Robolectric.buildActivity(Splash1.class).setup().get();
        Intent toDisclaimer = nextStarted(splash);
        assertEquals(Disclaimer.class.getName(), toDisclaimer.getComponent().getClassName());

        Disclaimer disclaimer = open(toDisclaimer);
        WebView web = disclaimer.findViewById(R.id.newsdetail_webview);
        assertEquals("<p>Check every date with the committee.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        disclaimer.findViewById(R.id.notice_btn_continue).performClick();
        assertEquals(Home.class.getName(), nextStarted(disclaimer).getComponent().getClassName());
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void newerDataGoesThroughUpdateToHome() throws Exception {
        sql("insert into MST_Disclaimer (DisclaimerText) values ('Rules of last year')");
        server = server(versions(7, 94, 94), newerDatabase());
        Disclaimer disclaimer = Robolectric.buildActivity(Disclaimer.class).setup().get();
        Intent toUpdate = nextStarted(disclaimer);
        assertEquals(Update.class.getName(), toUpdate.getComponent().getClassName());

        Update update = open(toUpdate);
        assertEquals(Home.class.getName(), nextStarted(update).getComponent().getClassName());
        AppVersion versions = new AppVersion(RuntimeEnvironment.getApplication());
        assertEquals(7, versions.Select_Detail());
        assertEquals("<b>Forms open</b>", versions.Select_DashBoardMessage());
        assertEquals("Rules of the new year", new DatabaseHelper_Disclaimer(update).Select_Detail());
    }

    @Test
    public void failedDownloadSaysSoAndOpensHomeWithTheOldData() throws Exception {
        sql("insert into MST_Disclaimer (DisclaimerText) values ('Rules of last year')");
        server = server(versions(7, 94, 94), null);
        Update update = Robolectric.buildActivity(Update.class).setup().get();
        assertEquals(Home.class.getName(), nextStarted(update).getComponent().getClassName());
        assertEquals(update.getString(R.string.update_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new AppVersion(update).Select_Detail());
        assertEquals("Rules of last year", new DatabaseHelper_Disclaimer(update).Select_Detail());
    }

    @Test
    public void newerAppVersionForcesTheUpdateDialog() throws Exception {
        server = server(versions(7, 95, 95), null);
        Disclaimer disclaimer = Robolectric.buildActivity(Disclaimer.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(disclaimer.getString(R.string.update_message), alert());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        assertEquals(null, shadowOf(disclaimer).getNextStartedActivity());
    }

    @Test
    public void skippingTheSoftUpdateStillUpdatesNewerData() throws Exception {
        server = server(versions(7, 94, 95), null);
        Disclaimer disclaimer = Robolectric.buildActivity(Disclaimer.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Update.class.getName(), nextStarted(disclaimer).getComponent().getClassName());
    }

    @Test
    public void currentVersionsStayOnTheDisclaimer() throws Exception {
        // The static field can keep a value from an earlier test, so it is cleared to make the
        // wait below end only once this run has set it.
        Disclaimer.strWebforDashboard = "";
        // A stored version of 7 matches the served one, so Disclaimer starts nothing and only
        // saves the dashboard message.
        sql("insert into MST_AppVersion (AppVersionID, AppVersion, DashBoardMessage) values (1, 7, '')");
        server = server(versions(7, 94, 94), null);
        Disclaimer disclaimer = Robolectric.buildActivity(Disclaimer.class).setup().get();
        waitFor(() -> !Disclaimer.strWebforDashboard.isEmpty());
        assertEquals("<b>Forms open</b>", Disclaimer.strWebforDashboard);
        assertEquals(null, shadowOf(disclaimer).getNextStartedActivity());
    }
}
