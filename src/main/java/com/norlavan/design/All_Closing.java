/*
 * Shows the closing records of one college as a list on a portrait-locked screen. onCreate finds
 * the "All Closing" row in the app-title table to set the warning text and the screen title. It
 * shows a banner ad only when the device is online. It then loads the closing rows for the college
 * id from the intent into Adapter_Closing. The college name from the intent is shown above the
 * list and logged through Every_Time under "College Closing".
 */
package com.norlavan.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.norlavan.R;
import com.norlavan.adapter.Adapter_Closing;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperAllClosing;
import com.norlavan.databasehelper.DatabaseHelper_AppTitle;
import com.norlavan.gettersetter.GetterSetter_AppTitle;
import com.norlavan.util.Utility;

import java.util.List;

public class All_Closing extends BaseActivity {
    TextView warningView, collegeNameView;
    ListView closingList;
    Adapter_Closing adapter;
    DatabaseHelperAllClosing database;
    Activity activity;
    LinearLayout adContainer;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_closing);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        warningView = findViewById(R.id.allclosing_tv_warning_msg);
        DatabaseHelper_AppTitle db = new DatabaseHelper_AppTitle(this);
        List<GetterSetter_AppTitle> list = db.Select_Detail();
        // Each row that matches the screen name is applied in turn, so if several match, the last
        // one's subtitle and title win. With no match, the warning text and title stay as they
        // were.
        for(int i=0; i<list.size(); i++)
        {
            if(list.get(i).getScreenname().equalsIgnoreCase("All Closing"))
            {
                warningView.setText(list.get(i).getSubtitle());
                setTitle("  "+list.get(i).getTitle());
            }
        }

        adContainer = findViewById(R.id.activity_all_closing_ll_adview);
        // When offline, the ad container keeps the visibility its layout gives it and no ad
        // request is made.
        if(Utility.isOnline(activity))
        {
            adContainer.setVisibility(View.VISIBLE);
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        collegeNameView = findViewById(R.id.allclosing_tv_collegename);
        closingList = findViewById(R.id.closing_list);
        // A missing "collegeid" extra falls back to 0.
        int collegeID = getIntent().getIntExtra("collegeid",0);
        String collegeName = getIntent().getStringExtra("collegename");
        database = new DatabaseHelperAllClosing(this);
        // The adapter is built from the rows for collegeID. When the extra is missing, that means
        // the rows for id 0.
        adapter = new Adapter_Closing(this, database.select_allclosing(collegeID));
        closingList.setAdapter(adapter);
        collegeNameView.setText(collegeName);
        Every_Time analytics = new Every_Time();
        // The logged value is the name as displayed, trimmed. A missing "collegename" extra puts
        // null into the text view, which shows empty text, so an empty string is logged.
        analytics.Insert_data(this,"College Closing",collegeNameView.getText().toString().trim());
    }
}
