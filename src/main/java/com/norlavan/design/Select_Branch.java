/*
 * Lets the user choose branches from the database list and returns the chosen BranchSelectModel
 * objects to the caller. Selection lives in two places that the code keeps in step: a
 * branchSelected flag on each model, and the selectedBranches list, matched by branch name.
 * arraybranch holds all branches, and tempArrayList is the filtered view the adapter shows;
 * applyLocalFilter rebuilds tempArrayList and then calls setAdapter. Clear and All reset both
 * kinds of selection and then filter again with the current search text. OK and back both send
 * selectedBranches as the result.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.norlavan.R;
import com.norlavan.adapter.Branch_Adapter;
import com.norlavan.constant.Constant;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperBranch;
import com.norlavan.gettersetter.BranchSelectModel;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class Select_Branch extends BaseActivity {
    Button btnok, btnclear, btnall;
    EditText edsearch;
    ListView list1;
    DatabaseHelperBranch dbhb;
    Activity mactivity;
    InputMethodManager inputMethodManager;
    Branch_Adapter adapter;
    ArrayList<BranchSelectModel> arraybranch = new ArrayList<BranchSelectModel>();
    ArrayList<BranchSelectModel> tempArrayList = new ArrayList<BranchSelectModel>();
    private ArrayList<BranchSelectModel> selectedBranches = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);
        this.setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_SelectBranch));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mactivity = this;
        setTitle("Select Branch");

        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        new Every_Time().Insert_data(this, "Cutoff Branch", "");

        list1 = findViewById(R.id.branch_list);
        edsearch = findViewById(R.id.branch_ed_search);
        dbhb = new DatabaseHelperBranch(this);
        // Replaces the field's empty list with the caller's list. The "favorite_branches" extra
        // must be present, because setSelectedBranches and the buttons use this list without a
        // null check.
        selectedBranches = (ArrayList<BranchSelectModel>) getIntent().getSerializableExtra("favorite_branches");
        arraybranch.addAll(new DatabaseHelperBranch(this).select_Branch());
        tempArrayList.addAll(arraybranch);

        // Runs before the adapter is created, so the flags are already set when the rows are first
        // drawn.
        setSelectedBranches();

        list1.setAdapter(new Branch_Adapter(this, arraybranch));

        btnok = findViewById(R.id.branch_btn_ok);
        btnclear = findViewById(R.id.branch_btn_reset);
        btnall = findViewById(R.id.branch_btn_all);
        setAdapter();
        edsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyLocalFilter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendResult();
            }
        });
        btnclear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // tempArrayList is refilled with every branch before clearAllSelection runs, so
                // the flags are reset on all models and not only on the rows a search left
                // visible.
                selectedBranches.clear();
                tempArrayList.clear();
                tempArrayList.addAll(arraybranch);
                clearAllSelection();
                applyLocalFilter(edsearch.getText().toString());
            }
        });
        btnall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedBranches.clear();
                tempArrayList.clear();
                tempArrayList.addAll(arraybranch);
                // Flags and the selection list are both filled from the full list while
                // tempArrayList still holds every branch. As a result, All selects branches that
                // the current search hides.
                setAllBranchesSelected();
                selectedBranches.addAll(tempArrayList);
                applyLocalFilter(edsearch.getText().toString());
            }
        });
    }

    /**
     * Matches branch names by substring, ignoring case. An empty search keeps every branch,
     * because every string contains the empty string.
     */
    void applyLocalFilter(String searchString) {
        tempArrayList.clear();
        for (BranchSelectModel model : arraybranch) {
            if (model.getBranchName().toLowerCase().contains(searchString.toLowerCase())) {
                tempArrayList.add(model);
            }
        }
        if (searchString.length() == 0 && tempArrayList.size() == 0) tempArrayList.addAll(arraybranch);
        setAdapter();
    }


    void setAdapter() {
        if (adapter == null) {
            adapter = new Branch_Adapter(this, tempArrayList);
            list1.setAdapter(adapter);
            // position indexes tempArrayList, which is the filtered view, so the flag is flipped
            // on the row that was shown. The branch is added to selectedBranches if its name is
            // absent there; otherwise the first entry with that name is removed.
            adapter.setOnBranchClickListener((position, branch) -> {
                tempArrayList.get(position).setBranchSelected(!tempArrayList.get(position).isBranchSelected());
                if (!isBranchAvailable(branch.getBranchName())) {
                    selectedBranches.add(branch);
                } else {
                    removeBranchFromSelection(branch.getBranchName());
                }
                setAdapter();
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search by name. It returns true if any selected entry has the same branch name.
     */
    boolean isBranchAvailable(String branchName) {
        boolean isExists = false;
        for (int i = 0; i < selectedBranches.size(); i++) {
            if (branchName.equals(selectedBranches.get(i).getBranchName())) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    void setAllBranchesSelected() {
        for (int i = 0; i < tempArrayList.size(); i++) {
            tempArrayList.get(i).setBranchSelected(true);
        }
    }

    void clearAllSelection() {
        for (int i = 0; i < tempArrayList.size(); i++) {
            tempArrayList.get(i).setBranchSelected(false);
        }
    }

    void setSelectedBranches() {
        // The first pass records, in ascending order, the indexes of tempArrayList whose names
        // appear in selectedBranches. The second pass walks a pointer through those indexes to set
        // the flags. For example, names [A,B,C] with selected [C,A] give indexList [0,2], and the
        // flags become true, false, true.
        ArrayList<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < tempArrayList.size(); i++) {
            for (int j = 0; j < selectedBranches.size(); j++) {
                if (selectedBranches.get(j).getBranchName().equals(tempArrayList.get(i).getBranchName())) {
                    indexList.add(i);
                }
            }
        }
        int indexPointer = 0;
        for (int i = 0; i < tempArrayList.size(); i++) {
            if (indexPointer < indexList.size() && indexList.get(indexPointer) == i) {
                indexPointer++;
                tempArrayList.get(i).setBranchSelected(true);
            } else {
                tempArrayList.get(i).setBranchSelected(false);
            }
        }
    }

    /**
     * Removes the first entry with this branch name.
     */
    void removeBranchFromSelection(String branchName) {
        for (int i = 0; i < selectedBranches.size(); i++) {
            if (branchName.equals(selectedBranches.get(i).getBranchName())) {
                selectedBranches.remove(i);
                break;
            }
        }
    }

    void sendResult() {
        Intent intent = new Intent();
        // Sends the selected model list under ACTIVITY_RESULT with RESULT_OK and then finishes.
        intent.putExtra(Constant.ACTIVITY_RESULT, selectedBranches);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The OK click calls setResult and finish before super runs, so back also returns the
        // current selection.
        btnok.performClick();
        super.onBackPressed();
    }
}
