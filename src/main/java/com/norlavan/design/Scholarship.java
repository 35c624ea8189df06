package com.norlavan.design;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.a.d;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.norlavan.R;
import com.norlavan.database.ScholarshipContent;
import com.norlavan.util.Connectivity;

public class Scholarship extends d {
    WebView contentView;
    ScholarshipContent content;
    Activity activity;
    LinearLayout adContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scholarship);
        setTitle("Scholarship");
        activity = this;
        adContainer = (LinearLayout) findViewById(R.id.activity_scholarship_ll_adview);
        // The ad request is made only when Connectivity reports the device online.
        if(Connectivity.isOnline(activity))
        {
            adContainer.setVisibility(View.VISIBLE);
            AdView mAdView = (AdView) findViewById(R.id.adView);
            c_2 adRequest = new c_2.a().a();
            mAdView.a(adRequest);
        }

        content = new ScholarshipContent(this);
        contentView = (WebView) findViewById(R.id.scholarship_tv);
        // loadData with a null encoding treats the HTML as plain text, not base64; the charset in
        // the MIME type tells the WebView to decode it as UTF-8.
        contentView.loadData(content.getHtml(), "text/html; charset=UTF-8", null);
    }
}
