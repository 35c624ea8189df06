/*
 * Lists the colleges and branches that match cutoff filters chosen on an earlier screen, and lets
 * the user narrow them by typing. onCreate reads the merit number, category, college type, order
 * and the selected college, city and branch lists from the intent. It runs
 * DatabaseHelpercutoff.filter_college with an empty search text and shows the result through
 * SimpleCursorAdapter1. Each change to the search field reruns the same query with the typed text
 * and refills the shared records list in place. Tapping a row opens College_Detail for that row's
 * college id. dispatchTouchEvent hides the keyboard when a touch falls outside a focused text
 * field.
 */
package com.norlavan.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norlavan.R;
import com.norlavan.adapter.SimpleCursorAdapter1;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelpercutoff;
import com.norlavan.gettersetter.BranchSelectModel;
import com.norlavan.gettersetter.CitySelectModel;
import com.norlavan.gettersetter.CutoffModel;
import com.norlavan.util.Utility;

import java.util.ArrayList;

public class College_List extends BaseActivity {
    TextView collegeNameTitle, branchTitle, closingTitle;
    SimpleCursorAdapter1 resultAdapter;
    ListView resultList;
    DatabaseHelpercutoff cutoffDatabase;
    Long meritNo;
    String category, collegeType, order;
    ArrayList<Integer> colleges;
    ArrayList<CitySelectModel> cities;
    ArrayList<BranchSelectModel> branches;
    /**
     * The rows the adapter shows; a search refills this list in place.
     */
    ArrayList<CutoffModel> records;
    EditText searchField;
    InputMethodManager inputMethodManager;
    Activity activity;
    LinearLayout adContainer;
    /**
     * Title updates go through runOnUiThread, so this may be called from any thread.
     */
    private void showRecordCount(int count)
    {
        // The count is copied into a final local so the anonymous Runnable can capture it.
        final int value = count;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(value+" Records Found");
            }
        });
    }
    /**
     * Compares the touch's raw screen coordinates with the view's on-screen bounds, and points
     * exactly on an edge count as outside. Example: a view at (100, 200) sized 300x50 contains a
     * touch at (150, 220), but a touch at (100, 220) falls outside.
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
        // When focus is on a view that is not an EditText, every touch hides the keyboard. With no
        // focused view, nothing is hidden.
        if (currentFocus instanceof EditText) {
            if (!isTouchInsideView(ev, currentFocus)) {
                InputMethodManager imm = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else if (currentFocus != null)
            ((InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The event is always passed on to the normal dispatch, so hiding the keyboard never
        // consumes the touch.
        return super.dispatchTouchEvent(ev);
    }
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;

        adContainer = findViewById(R.id.activity_college_list_ll_adview);
        if(Utility.isOnline(activity))
        {
            adContainer.setVisibility(View.VISIBLE);
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        collegeNameTitle = findViewById(R.id.collegelist_tv_titlecollegename);
        branchTitle = findViewById(R.id.collegelist_tv_titlebranchname);
        closingTitle = findViewById(R.id.collegelist_tv_titleclosing);
        resultList = findViewById(R.id.college_list);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the keyboard closed when the screen opens, even though the layout contains the
        // search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        cutoffDatabase = new DatabaseHelpercutoff(this);
        // The merit number falls back to 0 when the caller passed no "MeritNO" extra.
        meritNo = getIntent().getLongExtra("MeritNO",0);
        category = getIntent().getStringExtra("Category_value");
        collegeType = getIntent().getStringExtra("CollegeType");
        order = getIntent().getStringExtra("Order");
        // These unchecked casts assume the caller stored ArrayLists of exactly these element
        // types. A missing extra leaves the field null, and that null goes to filter_college
        // unchanged.
        colleges = (ArrayList<Integer>) getIntent().getSerializableExtra("Colleges");
        cities = (ArrayList<CitySelectModel>) getIntent().getSerializableExtra("Cities");
        branches = (ArrayList<BranchSelectModel>) getIntent().getSerializableExtra("Branches");
        // An empty search text gives the result of the filters alone. The same filter arguments
        // are reused on every keystroke below.
        records = cutoffDatabase.filter_college(meritNo,category,collegeType,order,"",colleges,cities,branches);
        int recordCount = records.size();
        setTitle(recordCount+" Records Found");
        Every_Time analytics = new Every_Time();
        // Only the initial count is logged; counts after searching are not.
        analytics.Insert_data(this, "Cutoff Result", ""+recordCount);
        resultAdapter = new SimpleCursorAdapter1(this,records);
        // With zero rows the list gets no adapter, and a dialog reports that no college was found.
        if(recordCount>0) {
            resultList.setAdapter(resultAdapter);
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Sorry college not found");
            builder.setPositiveButton("OK", null);
            builder.setCancelable(true);
            builder.create().show();
        }
        // The click reads the college id from the row the adapter shows at that position.
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes records directly. This matches the rows on screen because
                // searches refill this same list object rather than assigning a new one.
                int collegeid = records.get(position).getCollegeId();
                Intent intent = new Intent(College_List.this,College_Detail.class);
                intent.putExtra("CollegeID",collegeid);
                College_List.this.startActivity(intent);
            }
        });
        searchField = findViewById(R.id.collegebranch_search);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke filters again, running a fresh database query that adds the typed
                // text as an extra constraint to the same filters, and updates the record count in
                // the title.
                ArrayList<CutoffModel> found = cutoffDatabase.filter_college(meritNo,category,collegeType,order,s.toString(),colleges,cities,branches);
                // Updates the title with the new count before the list contents change.
                showRecordCount(found.size());
                // Clearing and refilling the existing list keeps the click handler, which reads
                // records by position, in step with the new search result.
                records.clear();
                records.addAll(found);
                resultAdapter.notifyDataSetChanged();
            }
        });

    }

}
