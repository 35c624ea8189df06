/*
 * Lets the user choose colleges, limited to the cities and college type passed in the intent, and
 * returns the chosen ids. The passed cities become a quoted id list and the type becomes a query
 * code; these select arraycollege from the database once. Searches then filter tempArrayList,
 * which the adapter shows. selectedColleges holds the chosen ids and is pushed to the adapter each
 * time setAdapter runs. OK and back return the ids; the home arrow only finishes the activity.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.norlavan.R;
import com.norlavan.adapter.College_adapter;
import com.norlavan.constant.Constant;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperSelectCollege;
import com.norlavan.gettersetter.CitySelectModel;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

public class Select_College extends BaseActivity {
    Button btnok, btnclear, btnall;
    EditText etSearch;
    ListView list1;
    DatabaseHelperSelectCollege dbhsc;
    Activity mactivity;
    InputMethodManager inputMethodManager;
    College_adapter adapter;
    ArrayList<GetterSetter_College> arraycollege = new ArrayList<GetterSetter_College>();
    ArrayList<GetterSetter_College> tempArrayList = new ArrayList<GetterSetter_College>();

    ArrayList<CitySelectModel> cityList = new ArrayList<>();
    private ArrayList<Integer> selectedColleges = new ArrayList<>();
    String collegeType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college);
        loadAdView(getString(R.string.aAcpc_Banner_SelectCollege));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mactivity = this;
        setTitle("Select Colleges");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        new Every_Time().Insert_data(this, "Cutoff College", "");

        // getCollegeType calls a method on this value, so the caller must supply "college_type".
        collegeType = getIntent().getStringExtra("college_type");

        etSearch = findViewById(R.id.etSearch);
        list1 = findViewById(R.id.favourite_list);
        dbhsc = new DatabaseHelperSelectCollege(this);
        // The "favorite_cities" extra must be present, because getFavoriteCities reads its size.
        cityList = (ArrayList<CitySelectModel>) getIntent().getSerializableExtra("favorite_cities");
        arraycollege.addAll(dbhsc.select_colleges(getFavoriteCities(), getCollegeType()));
        tempArrayList.addAll(arraycollege);
        // Starts with the ids the caller passed under "favorite_colleges"; addAll throws if that
        // extra is absent.
        selectedColleges.addAll((ArrayList<Integer>) getIntent().getSerializableExtra("favorite_colleges"));
        setAdapter();

        btnok = findViewById(R.id.favourite_btn_ok);
        btnclear = findViewById(R.id.favourite_btn_reset);
        btnall = findViewById(R.id.favourite_btn_all);

        etSearch.setHint("Search College");

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps colleges whose common name or URL name contains the typed text, ignoring
                // case, and then refreshes the adapter.
                tempArrayList.clear();
                for (GetterSetter_College college : arraycollege) {
                    if (college.getCollegecommanname().toLowerCase().contains(s.toString().toLowerCase())
                            || college.getCollegeurlname().toLowerCase().contains(s.toString().toLowerCase())) {
                        tempArrayList.add(college);
                    }
                }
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
        // Returns the selection even when it is empty.
        btnok.setOnClickListener(v -> sendResult());
        btnclear.setOnClickListener(v -> {
            // Clears every chosen id and shows the full list again. The search box text is left as
            // it is.
            selectedColleges.clear();
            tempArrayList.clear();
            tempArrayList.addAll(arraycollege);
            setAdapter();
        });
        btnall.setOnClickListener(v -> {
            // The selection is cleared first so that addAllColleges adds each id only once.
            // Setting the search text to empty afterwards fires onTextChanged, which refills the
            // full list.
            selectedColleges.clear();
            addAllColleges();
            tempArrayList.clear();
            tempArrayList.addAll(arraycollege);
            setAdapter();

            etSearch.setText("");
        });
    }

    /**
     * Maps the intent value, ignoring case: "All" gives "All", "SFI" gives "2", and any other
     * value gives "1". For example, "sfi" gives "2".
     */
    String getCollegeType() {
        if (collegeType.equalsIgnoreCase("All")) {
            return "All";
        } else {
            if (collegeType.equalsIgnoreCase("SFI")) return "2";
            else return "1";
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes without calling sendResult.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Joins the city ids into a comma-separated list, each id in double quotes. For example, ids 5
     * and 9 give "5","9". An empty city list gives an empty string.
     */
    String getFavoriteCities() {
        String cityIds = "";
        for (int i = 0; i < cityList.size(); i++) {
            if (cityIds.length() == 0) {
                cityIds = cityIds + "\"" + cityList.get(i).getCityId() + "\"";
            } else {
                cityIds = cityIds + ",\"" + cityList.get(i).getCityId() + "\"";
            }
        }
        return cityIds;
    }

    @Override
    public void onBackPressed() {
        // The OK click calls setResult and finish before super runs, so back returns the current
        // selection.
        btnok.performClick();
        super.onBackPressed();
    }

    void addAllColleges() {
        // Adds the id of every loaded college, including ones the current search hides, and then
        // pushes the new selection to the adapter.
        for (int i = 0; i < arraycollege.size(); i++) {
            selectedColleges.add((int) arraycollege.get(i).getCollegeid());
        }
        setAdapter();
    }

    /**
     * The first call creates the adapter over the same tempArrayList object and sets up a click
     * handler that toggles an id in or out of selectedColleges. Later calls push the selection to
     * the adapter and notify it.
     */
    void setAdapter() {
        if (adapter == null) {
            adapter = new College_adapter(Select_College.this, tempArrayList);
            adapter.updateColleges(selectedColleges);
            adapter.setOnCollegeClickListener(new College_adapter.OnCollegeClick() {
                @Override
                public void onCollegeClick(int collegeId) {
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

    void removeCollegeFromSelection(int collegeId) {
        for (int i = 0; i < selectedColleges.size(); i++) {
            // The Integer is unboxed, so this compares by value. remove(i) removes by position,
            // and the loop stops after the first match.
            if (collegeId == selectedColleges.get(i)) {
                selectedColleges.remove(i);
                break;
            }
        }
    }

    void sendResult() {
        Intent intent = new Intent();
        // Sends the id list under ACTIVITY_RESULT with RESULT_OK and then finishes.
        intent.putExtra(Constant.ACTIVITY_RESULT, selectedColleges);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
