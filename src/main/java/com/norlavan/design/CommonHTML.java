/*
 * Shows an HTML page in a WebView, chosen by the "From" intent extra, which also becomes the
 * screen title and the visit-log entry. Four known names map to content read from the local HTML
 * database. Any other name shows the dashboard message that Disclaimer stores after its version
 * check.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.norlavan.R;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DataBaseHelperHTML;

public class CommonHTML extends BaseActivity {
    WebView web;
    DataBaseHelperHTML dbHTML;
    String strFrom = "";
    Activity mactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonhtml);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_NewsDetail));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        strFrom = getIntent().getStringExtra("From");
        setTitle(strFrom);
        new Every_Time().Insert_data(CommonHTML.this, strFrom, "");
        mactivity = CommonHTML.this;
        web = findViewById(R.id.admission_web);
        dbHTML = new DataBaseHelperHTML(CommonHTML.this);
        // Names are matched ignoring case; strFrom must be non-null here because it is
        // dereferenced, so callers have to pass "From".
        if (strFrom.equalsIgnoreCase("Key Dates")) {
            String strText = dbHTML.getHTMLValue("keydates");
            loadDataToWeb(web, strText);
        } else if (strFrom.equalsIgnoreCase("Admission Steps")) {
            String strText = dbHTML.getHTMLValue("admissionsteps");
            loadDataToWeb(web, strText);
        } else if (strFrom.equalsIgnoreCase("Scholarship")) {
            // Scholarship content comes from its own query rather than from a key lookup like the
            // other pages.
            String strText = dbHTML.getScholarship();
            Log.d("strText", strText);
            loadDataToWeb(web, strText);
        } else if (strFrom.equalsIgnoreCase("Knowledge Base")) {
            String strText = dbHTML.getHTMLValue("knowledgebase");
            Log.d("strText",strText);
            loadDataToWeb(web, strText);
        } else
            loadDataToWeb(web, Disclaimer.strWebforDashboard);
    }
}
