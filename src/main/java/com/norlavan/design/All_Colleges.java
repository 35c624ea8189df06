/*
 * Loads all colleges once when the screen is created and keeps that full list. Each keystroke in
 * the search box filters the full list and passes the result to the adapter. The title tracks the
 * number of colleges shown. A tap reads the college id from the tapped row and opens that
 * college's detail.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.adapter.All_CollegeDetail_adapter;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperAllCollege;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

/**
 * Lists every college with its fees, filled seats, hostel, branches and placement, filters the
 * list in memory as the user types, and opens a college's detail on a tap.
 */
public class All_Colleges extends BaseActivity {
    ListView listcollege;
    Activity mactivity;
    EditText etSearch;
    ArrayList<GetterSetter_College> arraycollege;
    All_CollegeDetail_adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_colleges);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_AllColleges));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mactivity = this;
        new Every_Time().Insert_data(mactivity, "All Colleges", "");
        etSearch = findViewById(R.id.etSearch);
        listcollege = findViewById(R.id.allcolleges_list1);
        // Every type and every university.
        arraycollege = new DatabaseHelperAllCollege(mactivity).select_Allcollege(-1, -1);
        // This is the unfiltered total; the title changes as the search filters the list.
        setTitle("All Colleges (" + arraycollege.size() + ")");
        adapter = new All_CollegeDetail_adapter(mactivity, arraycollege);
        listcollege.setAdapter(adapter);
        listcollege.setOnItemClickListener((parent, view, position, id) -> {
            // The id comes from the row's hidden id view, as in the universities list.
            int val_id = Integer.parseInt(((TextView) view.findViewById(R.id.list_allcollegedetail_collegeid)).getText().toString());
            // Reading from the row instead of arraycollege.get(position) keeps the right college
            // after filtering, when a row's position no longer matches its index in the full list.
            startActivity(new Intent(All_Colleges.this, College_Detail.class).putExtra("CollegeID", val_id));
        });
        etSearch.setHint("Search by college");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter always starts from the full arraycollege, so deleting characters
                // brings back colleges that were filtered out earlier.
                ArrayList<GetterSetter_College> arraysearch = new ArrayList<>();
                // Both sides are lowercased, so the match ignores case; "ABC" and "abc" match the
                // same names.
                String string = s.toString().toLowerCase();
                for (GetterSetter_College detail : arraycollege) {
                    // A college matches on either of its two names. An empty search matches every
                    // college, because contains("") is always true, which restores the full list.
                    if (detail.getCollegecommanname().toLowerCase().contains(string)
                            || detail.getCollegeurlname().toLowerCase().contains(string)) {
                        arraysearch.add(detail);
                    }
                }
                adapter.updateList(arraysearch);
                // For example, 3 matches give the title "All Colleges (3)".
                setTitle("All Colleges (" + arraysearch.size() + ")");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
