/*
 * Downloads a newer copy of the app's database in the background and swaps it in for the old file.
 * A progress dialog shows while it runs. On success it stores the new version number and dashboard
 * message, and on failure it shows a toast. Both paths then open Home and close this screen, so a
 * failed download never leaves the user stuck on it.
 */
package com.norlavan.UpdateGetData;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.norlavan.R;
import com.norlavan.api.ServiceHelper;
import com.norlavan.constant.Constant;
import com.norlavan.databasehelper.AppVersion;
import com.norlavan.design.BaseActivity;
import com.norlavan.design.Disclaimer;
import com.norlavan.design.Home;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads the newer database that the server announced, writes it over the app's copy and
 * records its version and the dashboard message; then opens Home, also when the download fails.
 */
public class Update extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Update");
        // The database URL comes from a string resource, and the task starts as soon as the screen
        // is created.
        new DownloadDatabase().execute(getString(R.string.DatabaseURL));
    }

    class DownloadDatabase extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            showProgressDialog("Updating data...", false);
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            String url = urls[0];
            ServiceHelper.ApiList api = new Retrofit.Builder()
                    .baseUrl(url.substring(0, url.lastIndexOf('/') + 1))
                    .build().create(ServiceHelper.ApiList.class);
            File database = getDatabasePath(Constant.DATABASE_NAME);
            // Written beside the old copy first, so a broken download leaves the old data.
            File download = new File(database.getPath() + ".download");
            try {
                Response<ResponseBody> response = api.downloadReport(url).execute();
                // A non-2xx reply returns before any file is written, so the old database stays as
                // it was.
                if (!response.isSuccessful()) return false;
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(download)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop; each pass
                    // writes only the n bytes just read.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                // The rename happens after try-with-resources has closed both streams, so the
                // whole file is on disk first. A failed rename counts as a failed update.
                return download.renameTo(database);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean updated) {
            dismissProgressDialog();
            if (updated) {
                // This runs on the main thread after doInBackground, and only when the new file is
                // in place. The values come from Disclaimer's static fields.
                new AppVersion(Update.this).Insert_Detail(Disclaimer.AppVersionNo, Disclaimer.strWebforDashboard);
            } else {
                Toast.makeText(Update.this, R.string.update_failed, Toast.LENGTH_LONG).show();
            }
            // Home opens on both outcomes, and finish takes this screen off the back stack.
            startActivity(new Intent(Update.this, Home.class));
            finish();
        }
    }
}
