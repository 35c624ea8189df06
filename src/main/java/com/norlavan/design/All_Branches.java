/*
 * Loads every branch from the database when the screen is created, shows the total in the title,
 * and hands the list to an adapter. The query runs on the main thread during onCreate.
 */
package com.norlavan.design;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ListView;

import com.norlavan.R;
import com.norlavan.adapter.Adapter_BranchDetail;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelper_AllBranches;
import com.norlavan.gettersetter.GetterSetter_Branch;

import java.util.ArrayList;

/**
 * Lists every branch with its seats and colleges; a row opens the colleges of that branch.
 */
public class All_Branches extends BaseActivity {
    ListView listbranch;
    ArrayList<GetterSetter_Branch> arraybranch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_branches);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_AllBranches));
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Records this screen's name with an empty second value, as the other list screens do.
        new Every_Time().Insert_data(this, "All Branches", "");
        listbranch = findViewById(R.id.allbranches_list1);
        arraybranch = new DatabaseHelper_AllBranches(this).select_Allbranches();
        // The count is taken before the adapter is set; for example 45 branches gives the title
        // "All Branches (45)".
        setTitle("All Branches (" + arraybranch.size() + ")");
        // The adapter's rows open Branchwise_Colleges themselves.
        listbranch.setAdapter(new Adapter_BranchDetail(this, arraybranch));
    }
}
