package com.norlavan.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.a.c;
import android.support.v7.a.d;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.norlavan.R;
import com.norlavan.adapter.RecordAdapter;
import com.norlavan.analytics.AnalyticsTracker;
import com.norlavan.database.CutoffDatabase;
import com.norlavan.util.Connectivity;

public class College_List extends d {
    TextView collegeNameTitle, branchTitle, closingTitle;
    RecordAdapter resultAdapter;
    ListView resultList;
    CutoffDatabase cutoffDatabase;
    Long meritNo;
    String category, collegeType, order;
    EditText searchField;
    InputMethodManager inputMethodManager;
    Activity activity;
    LinearLayout adContainer;
    /**
     * Title updates go through runOnUiThread because this is called from the filter's runQuery,
     * which the filter runs off the UI thread.
     */
    private void showRecordCount(int count)
    {
        final int value = count;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(value+" Records Found");
            }
        });
    }
    /**
     * Uses strict comparisons on raw screen coordinates, so a touch exactly on the view's edge
     * counts as outside.
     */
    private boolean isTouchInsideView(final MotionEvent ev, final View currentFocus) {
        final int[] loc = new int[2];
        currentFocus.getLocationOnScreen(loc);
        return ev.getRawX() > loc[0] && ev.getRawY() > loc[1]
                && ev.getRawX() < (loc[0] + currentFocus.getWidth())
                && ev.getRawY() < (loc[1] + currentFocus.getHeight());
    }
    // Hides the keyboard unless the touch lands inside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final View currentFocus = getCurrentFocus();
        if (currentFocus instanceof EditText) {
            if (!isTouchInsideView(ev, currentFocus)) {
                InputMethodManager imm = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else
            ((InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return super.dispatchTouchEvent(ev);
    }
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;

        adContainer = (LinearLayout) findViewById(R.id.activity_college_list_ll_adview);
        if(Connectivity.isOnline(activity))
        {
            adContainer.setVisibility(View.VISIBLE);
            AdView mAdView = (AdView) findViewById(R.id.adView);
            c_2 adRequest = new c_2.a().a();
            mAdView.a(adRequest);
        }

        collegeNameTitle = (TextView) findViewById(R.id.collegelist_tv_titlecollegename);
        branchTitle = (TextView) findViewById(R.id.collegelist_tv_titlebranchname);
        closingTitle =  (TextView) findViewById(R.id.collegelist_tv_titleclosing);
        resultList = (ListView) findViewById(R.id.college_list);
        inputMethodManager = (InputMethodManager) getSystemService(activity.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard closed when the screen opens, so it does not cover the results
        // before the user taps search.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        cutoffDatabase = new CutoffDatabase(this);
        // A missing "MeritNO" extra becomes 0, and the query is still run with it.
        meritNo = getIntent().getLongExtra("MeritNO",0);
        category = getIntent().getStringExtra("Category_value");
        collegeType = getIntent().getStringExtra("CollegeType");
        order = getIntent().getStringExtra("Order");
        Cursor cursor = cutoffDatabase.query(meritNo,category,collegeType,order);
        int recordCount = cursor.getCount();
        setTitle(recordCount+" Records Found");
        AnalyticsTracker analytics = new AnalyticsTracker();
        analytics.track(this, "Cutoff Result", ""+recordCount);
        String[] from = {"INS_College.CollegeID","INS_College.CollegeShortName","INS_Branch.BranchShortName","ClosingRank"};
        int[] to = {R.id.list_college_collegeid, R.id.list_college_collegename, R.id.list_college_branchname, R.id.list_college_meritno};
        resultAdapter = new RecordAdapter(this,R.layout.list_college_list,cursor,from,to);
        // The adapter is attached only when there are rows; with zero rows a dialog appears
        // instead and the list stays empty.
        if(recordCount>0) {
            resultList.setAdapter(resultAdapter);
        }
        else
        {
            c.a builder = new c.a(activity);
            builder.b("Sorry college not found");
            builder.a("OK", null);
            builder.a(true);
            builder.b().show();
        }
        // The click reads the college id from the row's hidden id text view, so
        // "INS_College.CollegeID" must stay mapped to list_college_collegeid.
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parse throws if that text is not a plain integer.
                int collegeid = Integer.parseInt(((TextView) view.findViewById(R.id.list_college_collegeid)).getText().toString());
                Intent intent = new Intent(College_List.this,College_Detail.class);
                intent.putExtra("CollegeID",collegeid);
                College_List.this.startActivity(intent);
            }
        });
        searchField = (EditText) findViewById(R.id.collegebranch_search);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke filters again, running a fresh database query through the
                // provider below.
                resultAdapter.getFilter().filter(s.toString());
            }
        });
        // The query adds the typed text as an extra constraint to the same merit, category, type
        // and order filters, and updates the record count in the title.
        resultAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                Cursor cursor = cutoffDatabase.query(meritNo,category,collegeType,order,constraint.toString());
                showRecordCount(cursor.getCount());
                return cursor;
            }
        });

    }

}
