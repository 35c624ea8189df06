/*
 * Lets the user pick colleges to compare from the full college list and returns the chosen college
 * ids to the caller. arraycollege holds every college loaded once from the database, and
 * tempArrayList is the filtered view that the adapter shows. selectedColleges is the shared set of
 * chosen ids: the adapter gets it through updateColleges, and row clicks, Clear and All change it.
 * setAdapter builds the adapter on its first call and only refreshes it after that. The screen
 * starts with the ids passed in the intent, and selects everything if none were passed.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.norlavan.R;
import com.norlavan.adapter.College_adapter;
import com.norlavan.constant.Constant;
import com.norlavan.databasehelper.DatabaseHelperSelectCollege;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;
import java.util.Collection;

public class SelectCollegeComparisionActivity extends BaseActivity {
    Button btnok, btnclear, btnall;
    EditText etSearch;
    ListView list1;
    DatabaseHelperSelectCollege dbhsc;
    Activity mactivity;
    College_adapter adapter;
    ArrayList<GetterSetter_College> arraycollege = new ArrayList<GetterSetter_College>();
    ArrayList<GetterSetter_College> tempArrayList = new ArrayList<GetterSetter_College>();
    private ArrayList<Integer> selectedColleges = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_college_comparision);
        loadAdView(getString(R.string.aAcpc_Banner_AllColleges));
        mactivity = this;
        setTitle("Select Colleges");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Sets a static field on CollegeComparisionActivity to 2 each time this screen is created.
        CollegeComparisionActivity.count = 2;


        list1 = findViewById(R.id.favourite_list);
        dbhsc = new DatabaseHelperSelectCollege(this);
        etSearch = findViewById(R.id.etSearch);

        // The database is read only here, and searches filter this in-memory list. tempArrayList
        // starts as a full copy, so the first render shows every college.
        arraycollege.addAll(dbhsc.select_colleges("", ""));
        tempArrayList.addAll(arraycollege);

        // The caller must supply SELECTED_COLLEGES, because addAll on a null collection throws.
        selectedColleges.addAll((Collection<Integer>) getIntent().getSerializableExtra(Constant.SELECTED_COLLEGES));

        // The adapter keeps this tempArrayList object, so later filters clear and refill the same
        // list instead of replacing it.
        setAdapter();

        btnok = findViewById(R.id.favourite_btn_ok);
        btnclear = findViewById(R.id.favourite_btn_reset);
        btnall = findViewById(R.id.favourite_btn_all);

        etSearch.setHint("Search College");

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps a college if the typed text, ignoring case, is a substring of either name;
                // for example "eng" keeps a college whose common name contains "Eng".
                tempArrayList.clear();
                for (GetterSetter_College college : arraycollege) {
                    if (college.getCollegecommanname().toLowerCase().contains(s.toString().toLowerCase())
                            || college.getCollegeurlname().toLowerCase().contains(s.toString().toLowerCase())) {
                        tempArrayList.add(college);
                    }
                }
                // Refills the list when the text is empty and nothing matched.
                if (s.toString().length() == 0 && tempArrayList.size() == 0)
                    tempArrayList.addAll(arraycollege);
                setAdapter();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnok.setOnClickListener(v -> {
            // OK returns only when at least one id is chosen; otherwise it shows an alert and the
            // screen stays open.
            if (selectedColleges.size() > 0) {
                sendResult();
            } else {
                showAlert(null, "Select any College.", "OK", null, null, false);
            }

        });
        btnclear.setOnClickListener(v -> {
            String searchString = etSearch.getText().toString();
            selectedColleges.clear();
            tempArrayList.clear();
            tempArrayList.addAll(arraycollege);
            setAdapter();

            // Writing the saved text back fires onTextChanged, which filters the refilled full
            // list down to the same search again. setSelection then puts the cursor at the end of
            // the text.
            etSearch.setText(searchString);
            etSearch.setSelection(searchString.length());
        });
        btnall.setOnClickListener(v -> {
            String searchString = etSearch.getText().toString();
            // The selection is cleared first so that addAllColleges adds each id only once.
            selectedColleges.clear();
            addAllColleges();
            tempArrayList.clear();
            tempArrayList.addAll(arraycollege);
            setAdapter();

            etSearch.setText(searchString);
            etSearch.setSelection(searchString.length());
        });
        // Runs after all listeners are set, so the All handler runs and every college starts
        // selected when the caller passed no ids.
        if (selectedColleges.size() == 0)
            btnall.performClick();
    }


    void setAdapter() {
        if (adapter == null) {
            adapter = new College_adapter(mactivity, tempArrayList);
            adapter.updateColleges(selectedColleges);
            adapter.setOnCollegeClickListener(new College_adapter.OnCollegeClick() {
                @Override
                public void onCollegeClick(int collegeId) {
                    // collegeId is boxed, and contains compares it by value with equals.
                    if (!selectedColleges.contains(collegeId)) {
                        selectedColleges.add(collegeId);
                    } else {
                        removeCollegeFromSelection(collegeId);
                    }
                    setAdapter();
                }
            });
            list1.setAdapter(adapter);
        } else {
            adapter.updateColleges(selectedColleges);
            adapter.notifyDataSetChanged();
        }
    }

    void addAllColleges() {
        for (int i = 0; i < arraycollege.size(); i++) {
            selectedColleges.add((int) arraycollege.get(i).getCollegeid());
        }
        setAdapter();
    }

    void removeCollegeFromSelection(int collegeId) {
        for (int i = 0; i < selectedColleges.size(); i++) {
            // The Integer is unboxed, so this compares values. Passing the int index i calls
            // remove by position, and only the first matching entry is removed.
            if (collegeId == selectedColleges.get(i)) {
                selectedColleges.remove(i);
                break;
            }
        }
    }

    void sendResult() {
        Intent intent = new Intent();
        // The id list is put under ACTIVITY_RESULT with RESULT_OK before the activity finishes.
        intent.putExtra(Constant.ACTIVITY_RESULT, selectedColleges);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
