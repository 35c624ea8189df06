/*
 * Shows the scholarship information as HTML in a WebView, with a banner ad only when the device is
 * online. The HTML string comes from DataBaseHelperHTML.getScholarship and is loaded as page data
 * rather than fetched from a URL.
 */
package com.norlavan.design;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.norlavan.R;
import com.norlavan.databasehelper.DataBaseHelperHTML;
import com.norlavan.util.Utility;

public class Scholarship extends BaseActivity {
    WebView contentView;
    DataBaseHelperHTML dbHTML;
    Activity activity;
    LinearLayout adContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scholarship);
        setTitle("Scholarship");
        activity = this;
        adContainer = findViewById(R.id.activity_scholarship_ll_adview);
        // The ad request is made only when Utility reports the device online.
        if(Utility.isOnline(activity))
        {
            adContainer.setVisibility(View.VISIBLE);
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        dbHTML = new DataBaseHelperHTML(this);
        contentView = findViewById(R.id.scholarship_tv);
        // The MIME type declares UTF-8. The null encoding argument means the string is not decoded
        // as base64.
        contentView.loadData(dbHTML.getScholarship(), "text/html; charset=UTF-8", null);
    }
}
