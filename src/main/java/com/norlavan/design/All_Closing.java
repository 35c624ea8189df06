package com.norlavan.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.a.d;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.norlavan.R;
import com.norlavan.adapter.RecordAdapter;
import com.norlavan.analytics.AnalyticsTracker;
import com.norlavan.database.AppDatabase;
import com.norlavan.database.NoticeLoader;
import com.norlavan.model.Notice;
import com.norlavan.util.Connectivity;

import java.util.ArrayList;
import java.util.List;

public class All_Closing extends d {
    TextView warningView, collegeNameView;
    ListView closingList;
    RecordAdapter adapter;
    AppDatabase database;
    Activity activity;
    LinearLayout adContainer;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the same notice name appears more than once, the last match sets the text and
        // title.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_closing);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        warningView = (TextView) findViewById(R.id.allclosing_tv_warning_msg);
        List<Notice> list = new ArrayList<>();
        NoticeLoader noticeLoader = new NoticeLoader(this);
        list = noticeLoader.loadNotices();
        // The loop assumes every notice has a non-null name and content; getName and getContent
        // are dereferenced directly.
        for(int i=0; i<list.size(); i++)
        {
            if(list.get(i).getName().toString().equalsIgnoreCase("All Closing"))
            {
                warningView.setText(""+list.get(i).getContent().toString());
                // The two leading spaces pad the title away from the action bar's left edge.
                setTitle("  "+list.get(i).getTitle());
            }
        }

        adContainer = (LinearLayout) findViewById(R.id.activity_all_closing_ll_adview);
        // The ad row is shown and a request made only when online; offline, the container keeps
        // its layout visibility.
        if(Connectivity.isOnline(activity))
        {
            adContainer.setVisibility(View.VISIBLE);
            AdView mAdView = (AdView) findViewById(R.id.adView);
            c_2 adRequest = new c_2.a().a();
            mAdView.a(adRequest);
        }
        collegeNameView = (TextView) findViewById(R.id.allclosing_tv_collegename);
        closingList = (ListView) findViewById(R.id.closing_list);
        // A missing "collegeid" extra falls back to 0; the value is read but not used in this
        // method.
        int collegeID = getIntent().getIntExtra("collegeid",0);
        String collegeName = getIntent().getStringExtra("collegename");
        database = new AppDatabase(this);
        String[] from = {"Branch","OpenRank","SebcRank","SCRank","STRank","TFWSRank"};
        int[] to = {R.id.closing_tv_branchname, R.id.closing_tv_open_value, R.id.closing_tv_sebc_value, R.id.closing_tv_sc_value, R.id.closing_tv_st_value, R.id.closing_tv_tfw_value};
        // The adapter starts with a null cursor, so the list stays empty until a cursor is swapped
        // in.
        adapter = new RecordAdapter(this,R.layout.list_closing,null,from,to);
        closingList.setAdapter(adapter);
        collegeNameView.setText(collegeName);
        AnalyticsTracker analytics = new AnalyticsTracker();
        // The tracked label is the college name as displayed, trimmed.
        analytics.track(this,"College Closing",collegeNameView.getText().toString().trim());
    }
}
