package com.norlavan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import com.norlavan.databasehelper.DatabaseHelper_Disclaimer;
import com.norlavan.design.Home;
import com.norlavan.stubserver.SoapServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

/** What the tests share: the app's database, the stand-in server, and waiting on the app's tasks. */
public class AppHarness {

    /** Runs SQL with its values on the app's copy of the prepackaged database. */
    public static void sql(String statement, Object... values) {
        // Each call opens and closes its own connection, so the change is written before the app
        // reads it.
        SQLiteDatabase db = new DatabaseHelper_Disclaimer(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL(statement, values);
        db.close();
    }

    /** Starts the stand-in server with the given records (JSON) on the port of the app's URL string. */
    public static SoapServer server(String records, File database) throws Exception {
        return new SoapServer(new JSONObject(records), database).start(port());
    }

    public static int port() {
        // The port comes from the app's URL string, so the server listens where the app connects.
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.URL)).getPort();
    }

    /** Runs the main looper until the condition holds; background tasks run on their own threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Fifteen seconds at most; past that, the assertion fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the work posted to the main thread, such as onPostExecute.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep lets the background threads make progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the final step posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another, and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // An array element, so the lambda can hand the intent out.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and shows the screen that the intent opens, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // setup creates, starts and resumes the activity and makes it visible.
        return controller.setup().get();
    }

    /** Taps the Home tile and opens the screen it starts. */
    public static <T extends Activity> T fromHome(int tile) throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(tile).performClick();
        return open(nextStarted(home));
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The message of the alert shown last. */
    public static String alert() {
        return text(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), android.R.id.message);
    }

    public static View row(ListView list, int position) {
        // Lays out the rows; without it the list has no children for getChildAt to find.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    public static void clickRow(ListView list, int position) {
        // Passes the adapter's id for the row, as a real tap would.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }
}
