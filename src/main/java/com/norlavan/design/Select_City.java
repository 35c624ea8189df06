/*
 * Lets the user pick cities from a list loaded from the city database, filtered by a search box,
 * and records the choice in static state held by LastYearCutoff. The full list loaded once in
 * onCreate is the source for every search, and for the reset and all actions. Each change swaps in
 * a new CityAdapter instead of updating the current one. Reset empties
 * LastYearCutoff.selectedCities, all fills it with every city name, and OK writes a summary into
 * LastYearCutoff.citySelectionText before finishing. Touching outside a focused EditText hides the
 * soft keyboard.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norlavan.R;
import com.norlavan.adapter.CityAdapter;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperCity;
import com.norlavan.gettersetter.CitySelectModel;
import com.norlavan.util.Utility;

import java.util.ArrayList;

public class Select_City extends BaseActivity {
    LinearLayout adContainer;
    EditText searchEditText;
    Button okButton;
    Button resetButton;
    Button allButton;
    ListView cityListView;
    Activity activity;
    DatabaseHelperCity dbhc;
    ArrayList<CitySelectModel> cities;
    InputMethodManager inputMethodManager;

    /**
     * Compares the raw screen coordinates of the touch with the view's on-screen bounds. The edges
     * are exclusive: for a view at (10,100) that is 200x50, a touch at (50,120) is inside, but one
     * at (10,120) is outside.
     */
    private boolean isTouchInsideView(MotionEvent ev, View currentFocus) {
        int[] l = new int[2];
        currentFocus.getLocationOnScreen(l);
        final float x = ev.getRawX();
        final float y = ev.getRawY();
        return x > l[0] && y > l[1] && x < (l[0] + currentFocus.getWidth())
                && y < (l[1] + currentFocus.getHeight());

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View current = getCurrentFocus();
        // The keyboard stays up only when the focused view is an EditText and the touch lands
        // inside it. Any other focused view, or a touch elsewhere, hides it.
        if (current instanceof EditText && isTouchInsideView(ev, current)) {
            // Touch back inside EditText
        } else if (current != null) {
            ((InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(current.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The event is always passed on, so the touched view still gets it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        setTitle("Select City");
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Every_Time tracker = new Every_Time();
        tracker.Insert_data(Select_City.this, "Cutoff City", "");
        adContainer = findViewById(R.id.activity_city_ll_adview);
        // The ad row is shown and an ad requested only when Utility.isOnline reports a connection.
        // Otherwise the container keeps its visibility from the layout.
        if (Utility.isOnline(activity)) {
            adContainer.setVisibility(View.VISIBLE);
            AdView adView = this.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        cityListView = findViewById(R.id.selectcity_list);
        searchEditText = findViewById(R.id.city_ed_search);
        dbhc = new DatabaseHelperCity(this);
        // cities is the full unfiltered list that search, reset and all work from.
        cities = dbhc.select_City();
        cityListView.setAdapter(new CityAdapter(this, cities));
        okButton = findViewById(R.id.city_btn_ok);
        resetButton = findViewById(R.id.city_btn_reset);
        allButton = findViewById(R.id.city_btn_all);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<CitySelectModel> tempArrayList = new ArrayList<CitySelectModel>();
                for (CitySelectModel c : cities) {
                    // Both sides are lowercased, so "del" matches "New Delhi". An empty query
                    // matches every city and brings back the full list.
                    if (c.getCityName().toLowerCase().contains(s.toString().toLowerCase())) {
                        tempArrayList.add(c);
                    }
                }
                cityListView.setAdapter(new CityAdapter(activity, tempArrayList));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only counts are compared. With 40 cities and 3 selected the label reads "Cities
                // (3 Selected)". With 0 or 40 selected it reads "All Cities".
                if (cities.size() == LastYearCutoff.selectedCities.size() || LastYearCutoff.selectedCities.size() == 0) {
                    LastYearCutoff.citySelectionText.setText("All Cities");

                } else {
                    LastYearCutoff.citySelectionText.setText("Cities (" + LastYearCutoff.selectedCities.size() + " Selected)");

                }
                finish();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is saved here and written back after the full list is set. setText
                // fires onTextChanged, which re-filters by the same query, so the visible list
                // still matches the search. setSelection then puts the cursor at the end.
                String searchString = searchEditText.getText().toString();

                LastYearCutoff.selectedCities.clear();
                LastYearCutoff.citySelectionText.setText("All Cities");

                cityListView.setAdapter(new CityAdapter(activity, cities));

                searchEditText.setText(searchString);
                searchEditText.setSelection(searchString.length());
            }
        });

        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchString = searchEditText.getText().toString();

                LastYearCutoff.selectedCities.clear();
                // Clearing first means each city name appears once, in database order.
                for (int i = 0; i < cities.size(); i++) {
                    LastYearCutoff.selectedCities.add(cities.get(i).getCityName());
                }
                LastYearCutoff.citySelectionText.setText("All Cities");

                cityListView.setAdapter(new CityAdapter(activity, cities));

                searchEditText.setText(searchString);
                searchEditText.setSelection(searchString.length());
            }
        });
    }
}
