/*
 * Lets the user tick cities from the local city table and returns the chosen ones to the calling
 * activity. arrayCities holds every city, and tempArrayList holds the rows the search filter
 * currently shows. selectedCities holds the choices; it starts from the favorite_cities extra and
 * is matched to rows by city ID. A row tap flips that row's flag and adds or removes the city,
 * while Clear and All reset both flags and list. OK or back sends selectedCities back as the
 * result.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.norlavan.R;
import com.norlavan.adapter.CityAdapter;
import com.norlavan.constant.Constant;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperCity;
import com.norlavan.gettersetter.CitySelectModel;

import java.util.ArrayList;

public class SelectCity extends BaseActivity {

    ArrayList<CitySelectModel> arrayCities = new ArrayList<>();
    ArrayList<CitySelectModel> tempArrayList = new ArrayList<>();
    private ArrayList<CitySelectModel> selectedCities = new ArrayList<>();
    ListView list1;
    EditText edsearch;
    CityAdapter adapter;
    Button btnok,btnclear,btnall;
    Activity mactivity;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_SelectCity));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mactivity = this;
        setTitle("Select City");
        inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The caller must supply this extra: setSelectedCities and the row handler use
        // selectedCities without a null check.
        selectedCities = (ArrayList<CitySelectModel>) getIntent().getSerializableExtra("favorite_cities");

        Every_Time every_time = new Every_Time();
        every_time.Insert_data(SelectCity.this, "Cutoff City","");
        list1 = findViewById(R.id.selectcity_list);
        edsearch = findViewById(R.id.city_ed_search);
        btnok = findViewById(R.id.city_btn_ok);
        btnclear = findViewById(R.id.city_btn_reset);
        btnall = findViewById(R.id.city_btn_all);
        // The adapter is created here over the still-empty tempArrayList. The cities are added to
        // that same list afterwards, and later code only clears and refills it, never replaces it.
        setAdapter();
        arrayCities.addAll(new DatabaseHelperCity(this).select_City());
        // addAll copies references, so the rows in tempArrayList are the same objects as those in
        // arrayCities; a flag set through one list is seen through the other.
        tempArrayList.addAll(arrayCities);
        setSelectedCities();
        edsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                applyLocalFilter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }
        });
        btnok.setOnClickListener(view -> sendResult());
        btnclear.setOnClickListener(view -> {
            selectedCities.clear();
            tempArrayList.clear();
            tempArrayList.addAll(arrayCities);
            // Flags are cleared while tempArrayList still holds every city, so cities hidden by
            // the current search lose their ticks too. The filter is then reapplied to restore the
            // visible subset.
            clearAllSelection();
            applyLocalFilter(edsearch.getText().toString());
        });
        btnall.setOnClickListener(view -> {
            selectedCities.clear();
            tempArrayList.clear();
            tempArrayList.addAll(arrayCities);
            setAllCitiesSelected();
            selectedCities.addAll(tempArrayList);
            applyLocalFilter(edsearch.getText().toString());
        });
    }
    void applyLocalFilter(String edQuery){
        tempArrayList.clear();
        for(CitySelectModel csm : arrayCities){
            // Matching is a case-insensitive substring test: the query "ORE" keeps a city named
            // "Singapore".
            if(csm.getCityName().toLowerCase().contains(edQuery.toLowerCase())){
                tempArrayList.add(csm);
            }
        }
        if(edQuery.length() == 0 && tempArrayList.size() == 0){
            tempArrayList.addAll(arrayCities);
        }
        setAdapter();
    }

    /**
     * Relies on indexList holding ascending, distinct indices; a duplicate ID in selectedCities
     * adds the same index twice and stalls indexPointer, so later selected cities are shown as
     * unselected.
     */
    void setSelectedCities(){
        // Example: row IDs [5, 7, 9] with selected IDs [9, 5] give indexList [0, 2], because rows
        // form the outer loop. The second pass then ticks rows 0 and 2 and clears row 1.
        ArrayList<Integer> indexList = new ArrayList<>();
        for(int j=0; j<tempArrayList.size(); j++){
            for(int k=0; k<selectedCities.size(); k++){
                if(selectedCities.get(k).getCityId() == tempArrayList.get(j).getCityId()){
                    indexList.add(j);
                }
            }
        }
        int indexPointer = 0;
        for(int j=0; j<tempArrayList.size(); j++){
            if(indexPointer<indexList.size() && indexList.get(indexPointer) == j){
                indexPointer++;
                tempArrayList.get(j).setCitySelected(true);
            }else{
                tempArrayList.get(j).setCitySelected(false);
            }
        }
    }

    void setAllCitiesSelected() {
        for (int j = 0; j < tempArrayList.size(); j++) {
            tempArrayList.get(j).setCitySelected(true);
        }
    }
    void clearAllSelection() {
        for (int j = 0; j < tempArrayList.size(); j++) {
            tempArrayList.get(j).setCitySelected(false);
        }
    }

    void setAdapter(){
        if (adapter == null) {
            adapter = new CityAdapter(SelectCity.this,tempArrayList);
            list1.setAdapter(adapter);
            adapter.setOnCityClickListener((position, csm) -> {
                // The flag is flipped on the row at position, but membership is decided by ID in
                // selectedCities. The two stay in step only as long as they agreed before the tap.
                tempArrayList.get(position).setCitySelected(!tempArrayList.get(position).isCitySelected());
                if (!isCityAvailable(csm.getCityId())) {
                    selectedCities.add(csm);
                } else {
                    removeCityFromSelection(csm.getCityId());
                }
                setAdapter();
            });
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    boolean isCityAvailable(int id){
        for(int j=0; j<selectedCities.size(); j++){
            if(id == selectedCities.get(j).getCityId()){
                return true;
            }
        }
        return false;
    }
    void removeCityFromSelection(int id){
        for(int j=0; j<selectedCities.size(); j++){
            if(id == selectedCities.get(j).getCityId()){
                // Removes only the first entry with this ID; returning right after the remove
                // avoids continuing over indexes that have just shifted.
                selectedCities.remove(j);
                return;
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back returns the current selection with RESULT_OK just as OK does, so leaving the screen
        // keeps the changes.
        btnok.performClick();
        super.onBackPressed();
    }
    void sendResult(){
        Intent returnIntent = new Intent();
        // The list travels as a Serializable extra under Constant.ACTIVITY_RESULT, and the caller
        // must read it with the same key.
        returnIntent.putExtra(Constant.ACTIVITY_RESULT, selectedCities);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
