/*
 * Runs the last-year cutoff search screen, where the user enters a merit number, picks category,
 * college type and sort order, and narrows colleges, branches and cities through three picker
 * activities. onCreate restores any saved favourite and loads the full city, branch and college
 * lists, and each empty selection falls back to its full list. Show checks the merit, turns the
 * spinner choices into query column names and codes, logs the event and opens College_List with
 * every selection. Add Favourite copies the inputs into the mf_ fields and starts InsertQuery,
 * which stores them off the UI thread. Picker results come back through onActivityResult, matched
 * by request code.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavan.R;
import com.norlavan.constant.Constant;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperBranch;
import com.norlavan.databasehelper.DatabaseHelperCity;
import com.norlavan.databasehelper.DatabaseHelperSelectCollege;
import com.norlavan.databasehelper.DatabaseHelper_insertfavouritemeritno;
import com.norlavan.databasehelper.DatabaseHelpercutoff;
import com.norlavan.databasehelper.DatabaseHelperinsertfavouriteBranch;
import com.norlavan.databasehelper.DatabaseHelperinsertfavouritecity;
import com.norlavan.databasehelper.DatabaseHelperinsertfavouritecollege;
import com.norlavan.gettersetter.BranchSelectModel;
import com.norlavan.gettersetter.CitySelectModel;
import com.norlavan.gettersetter.GetterSetter_Mf_MeritNo;

import java.util.ArrayList;
import java.util.List;

public class LastYearCutoff extends BaseActivity {

    /**
     * Last merit parsed by Show; a long, so that input above int range still parses and then fails
     * the range check.
     */
    long meritno_value=0;
    /**
     * Query fragments built by Show; Add Favourite also reuses collegetype_value to hold the raw
     * spinner text.
     */
    String category_value="",collegetype_value="",orderby_value="";
    EditText edmeritno;
    Spinner spcategory,spcollegetype,sporderby;
    Button btnshow,btnreset,btnaddfavourite;
    TextView tvcategory,tvcollegetype,tvmeritno;
    Typeface tf;
    TextView tvCollegeArrow,tvBranchArrow,tvCityArrow;

    private TextView tvselectcollege;
    private TextView tvbranch;
    private TextView tvcity;

    public List<String> listDataHeader;

    /**
     * Select_City's picks (city names) and the city label it updates.
     */
    public static ArrayList<String> selectedCities = new ArrayList<>();
    public static TextView citySelectionText;

    /**
     * Full lists read from the database in onCreate; they act as the "all" reference for the
     * labels and as the fallback when a selection is empty.
     */
    public ArrayList<CitySelectModel> city_value = new ArrayList<>();
    private ArrayList<Integer> arrayCollege = new ArrayList<>();
    public ArrayList<BranchSelectModel> arrayBranches = new ArrayList<>();

    /**
     * Current selections sent to the pickers, College_List and the favourite tables; every place
     * that empties them refills them from the full lists.
     */
    public ArrayList<CitySelectModel> favouriteCities = new ArrayList<>();
    private ArrayList<Integer> favouritecollege = new ArrayList<>();
    public ArrayList<BranchSelectModel> favouriteBranches = new ArrayList<>();


    DatabaseHelpercutoff dbhcutoff;
    DatabaseHelper_insertfavouritemeritno dbhifm;
    DatabaseHelperinsertfavouritecity dbhifcity;
    DatabaseHelperinsertfavouriteBranch dbhifbranch;
    DatabaseHelperinsertfavouritecollege dbhifcollege;
    int flag=0;
    Activity mactivity;

    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    int SELECT_COLLEGE_CUTOFF =1992,SELECT_CITY= 1993,SELECT_BRANCH=1994;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutoff);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_Cutoff));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Cutoff");

        mactivity =this;
        dbhcutoff = new DatabaseHelpercutoff(this);
        dbhifm = new DatabaseHelper_insertfavouritemeritno(mactivity);
        dbhifcity = new DatabaseHelperinsertfavouritecity(mactivity);
        dbhifcollege = new DatabaseHelperinsertfavouritecollege(mactivity);
        dbhifbranch = new DatabaseHelperinsertfavouriteBranch(mactivity);

        listDataHeader = new ArrayList<>();
        listDataHeader.add("Branch");
        listDataHeader.add("City");

        edmeritno=findViewById(R.id.cbselection_ed_meritno);

        spcategory=findViewById(R.id.cbselection_sp_category1);
        spcollegetype=findViewById(R.id.cbselection_sp_collegetype1);
        sporderby=findViewById(R.id.cbselection_sporder);

        btnshow=findViewById(R.id.cbselection_btn_show);
        btnreset=findViewById(R.id.cbselection_btn_reset);
        btnaddfavourite=findViewById(R.id.cbselection_btn_addfavourite);

        tvselectcollege=findViewById(R.id.cbselection_tv_selectcollege);
        tvbranch=findViewById(R.id.cbselection_tv_selectbranch);
        tvcity=findViewById(R.id.cbselection_tv_selectcity);

        tvmeritno=findViewById(R.id.cbselection_tv_meritno);
        tvcategory=findViewById(R.id.cbselection_tv_category1);
        tvcollegetype=findViewById(R.id.cbselection_tv_collegetype);

        tvCityArrow =findViewById(R.id.cbselection_tv_cityarrow);
        tvCollegeArrow =findViewById(R.id.cbselection_tv_collegearrow);
        tvBranchArrow =findViewById(R.id.cbselection_tv_brancharrow);

        tf = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        tvCityArrow.setTypeface(tf);
        tvCollegeArrow.setTypeface(tf);
        tvBranchArrow.setTypeface(tf);
        
        // Position 1 is the one the restore code below treats as OPEN.
        spcategory.setSelection(1);

        // Add Favourite needs a non-empty merit that parses as an int; unlike Show, it does not
        // check the 1–99999 range here.
        btnaddfavourite.setOnClickListener(v -> {
            if(edmeritno.getText().toString().length() > 0) {
                // A number too long for an int is out of Show's range too.
                try {
                    mf_meritno = Integer.parseInt(edmeritno.getText().toString());
                } catch (NumberFormatException e) {
                    showAlert(null, "Merit must be between 1 to 99999", "OK", null, null, false);
                    return;
                }

                // Stored college type: spinner text "SFI" is saved as "Self Finance", "All" as
                // "All", and any other text as "Government"; the restore code maps these words
                // back to spinner positions.
                collegetype_value = spcollegetype.getSelectedItem().toString();
                if(collegetype_value.equalsIgnoreCase("All")) {
                    mf_collegetype="All";
                } else if(collegetype_value.equalsIgnoreCase("SFI")) {
                    mf_collegetype="Self Finance";
                } else {
                    mf_collegetype="Government";
                }

                mf_category = spcategory.getSelectedItem().toString();
                // Saving needs at least one branch and either a city or a college; the branches and
                // cities tested are the full lists loaded from the database.
                if (arrayBranches.size() > 0) {
                    if (city_value.size() > 0 || favouritecollege.size() > 0) {
                        // The dialog is dismissed in InsertQuery.onPostExecute once the writes
                        // finish.
                        showProgressDialog("Please Wait...", false);
                        new InsertQuery().execute();
                    }
                    else
                        showAlert(null, "Select City or College", "OK", null, null, false);
                } else {
                    showAlert(null, "Select Branch", "OK", null, null, false);
                }
            } else {
                showAlert(null, "Enter Merit Number", "OK", null, null, false);
            }
        });

        // The college picker gets the current college ids, the raw college-type spinner text and
        // the selected cities; its answer comes back under SELECT_COLLEGE_CUTOFF.
        tvselectcollege.setOnClickListener(view -> {
            Intent intent = new Intent(LastYearCutoff.this, Select_College.class);
            intent.putExtra("favorite_colleges",favouritecollege);
            intent.putExtra("college_type",spcollegetype.getSelectedItem().toString());
            intent.putExtra("favorite_cities",favouriteCities);
            startActivityForResult(intent,SELECT_COLLEGE_CUTOFF);
        });

        tvbranch.setOnClickListener(view -> {
            Intent intent = new Intent(LastYearCutoff.this, Select_Branch.class);
            intent.putExtra("favorite_branches",favouriteBranches);
        startActivityForResult(intent,SELECT_BRANCH);
        });

        tvcity.setOnClickListener(view -> {
            Intent intent = new Intent(LastYearCutoff.this, SelectCity.class);
            intent.putExtra("favorite_cities",favouriteCities);
            startActivityForResult(intent,SELECT_CITY);
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A saved merit above 0 is taken to mean a favourite exists.
        GetterSetter_Mf_MeritNo mf = dbhifm.Select_Detail();
        // The extra "not" means use the saved merit, or 1 if none is saved; any other value goes
        // into the field unchanged, with the cursor at its end.
        String value = getIntent().getStringExtra("Merit");

        if (value.equalsIgnoreCase("not")) {
            if (mf.getMeritno() > 0) {
                edmeritno.setText("" + mf.getMeritno());
                edmeritno.setSelection(edmeritno.getText().length());
            } else {
                edmeritno.setText("1");
                edmeritno.setSelection(1);
            }
        } else {
            edmeritno.setText(value);
            edmeritno.setSelection(value.length());
        }
        // restore the saved favourite's category and college type in the spinners
        if (mf.getMeritno() > 0) {
            // The starting 3 is always overwritten; category text that matches none of the checks,
            // such as ST, selects position 5.
            int s = 3;
            if(mf.getCategory().equalsIgnoreCase("TFWS")) {
                s = 0;
            } else if(mf.getCategory().equalsIgnoreCase("OPEN")) {
                s = 1;
            } else if(mf.getCategory().equalsIgnoreCase("EWS")) {
                s = 2;
            } else if(mf.getCategory().equalsIgnoreCase("SEBC")) {
                s = 3;
            } else if(mf.getCategory().equalsIgnoreCase("SC")) {
                s = 4;
            } else {
                s = 5;
            }
            spcategory.setSelection(s);

            // Positions are All 0, Government 1, Self Finance 2, so a saved "Self Finance" selects
            // 2 and any other word except "All" selects 1.
            if(mf.getCollegetype().equalsIgnoreCase("All")) {
                s=0;
            } else if(mf.getCollegetype().equalsIgnoreCase("Self Finance")) {
                s=2;
            } else {
                s=1;
            }
            spcollegetype.setSelection(s);


            // Only branches and cities are read back from the favourite tables; the college
            // selection below starts as every college id.
            favouriteBranches.addAll(dbhifbranch.Select_Detail());
            favouriteCities.addAll(dbhifcity.getSelectedCities());

        }

        // The full lists load after the favourites so that an empty favourite list can be filled
        // from them.
        city_value.addAll(new DatabaseHelperCity(this).select_City());
        arrayBranches.addAll(new DatabaseHelperBranch(this).select_Branch());

        if(favouriteCities.size()==0) {
            favouriteCities.addAll(city_value);
        }
        if(favouriteBranches.size()==0) {
            favouriteBranches.addAll(arrayBranches);
        }

        arrayCollege.addAll(new DatabaseHelperSelectCollege(this).getCollegeIds());
        if(favouritecollege.size() == 0) {
            favouritecollege.addAll(arrayCollege);
        }

        // A label reads "All" when the selection matches the full list in size or a list is empty;
        // for example, 3 of 20 cities gives "Cities (3 Selected)".
        if(favouriteCities.size() == city_value.size() || city_value.size()==0) {
            tvcity.setText("All Cities");
        } else {
            tvcity.setText("Cities (" + favouriteCities.size() + " Selected)");
        }

        if(favouritecollege.size() == arrayCollege.size() || favouritecollege.size()==0) {
            tvselectcollege.setText("All Colleges");
        } else {
            tvselectcollege.setText("College (" + favouritecollege.size() + " Selected)");
        }

        if(favouriteBranches.size() == arrayBranches.size() || arrayBranches.size()==0) {
            tvbranch.setText("All Branches");
        } else {
            tvbranch.setText("Branches (" + favouriteBranches.size() + " Selected)");
        }


        // Reset restores merit 1, the default spinner positions and full selections, and also sets
        // the static New_MeritPredictor.meritno to 1.
        btnreset.setOnClickListener(v -> {
            flag=5;
            favouritecollege.clear();
            favouriteBranches.clear();
            favouriteCities.clear();

            New_MeritPredictor.meritno = 1;
            edmeritno.setText("1");
            edmeritno.setSelection(1);
            spcategory.setSelection(1);
            spcollegetype.setSelection(0);
            sporderby.setSelection(0);


            // Refilled after clearing so no selection stays empty, matching the fallback rule
            // elsewhere.
            favouriteCities.addAll(city_value);
            favouritecollege.addAll(arrayCollege);
            favouriteBranches.addAll(arrayBranches);

            tvcity.setText("All Cities");
            tvbranch.setText("All Branches");
            tvselectcollege.setText("All Colleges");

        });

        edmeritno.requestFocus(0);

        // Show needs a non-empty merit in 1–99999 before it builds the query values and opens
        // College_List.
        btnshow.setOnClickListener(v -> {
            if(edmeritno.getText().toString().length() > 0) {
                // A number too long for a long counts as 0, so it fails the range check below.
                try {
                    meritno_value = Long.parseLong(edmeritno.getText().toString());
                } catch (NumberFormatException e) {
                    meritno_value = 0;
                }

                // For example, "0" and "100000" both fail and show the alert, while "99999"
                // passes.
                if(meritno_value < 100000 && meritno_value > 0) {

                    // The category picks a closing-rank column of INS_Cutoff; EWS maps to
                    // EBCClosing, and any text not matched, TFWS included, maps to TFWSClosing.
                    if (spcategory.getSelectedItem().toString().equalsIgnoreCase("OPEN")) {
                        category_value = "INS_Cutoff." + "OPENClosing";
                    } else if (spcategory.getSelectedItem().toString().equalsIgnoreCase("EWS")) {
                        category_value = "INS_Cutoff." +"EBCClosing";
                    } else if (spcategory.getSelectedItem().toString().equalsIgnoreCase("SEBC")) {
                        category_value = "INS_Cutoff." +"SEBCClosing";
                    } else if (spcategory.getSelectedItem().toString().equalsIgnoreCase("SC")) {
                        category_value = "INS_Cutoff." +"SCClosing";
                    } else if (spcategory.getSelectedItem().toString().equalsIgnoreCase("ST")) {
                        category_value = "INS_Cutoff." +"STClosing";
                    } else {
                        category_value = "INS_Cutoff." +"TFWSClosing";
                    }

                    // College type becomes a code: "All" stays "All", "SFI" becomes "2", and any
                    // other text becomes "1".
                    collegetype_value = spcollegetype.getSelectedItem().toString();
                    if(collegetype_value.equalsIgnoreCase("All")) {
                        collegetype_value="All";
                    } else if(collegetype_value.equalsIgnoreCase("SFI")) {
                        collegetype_value="2";
                    } else {
                        collegetype_value="1";
                    }
                    // Sort column: "Branch" sorts by branch id, "City" by the college's city id,
                    // and anything else by closing rank.
                    orderby_value = sporderby.getSelectedItem().toString();
                    if(orderby_value.equalsIgnoreCase("Branch")) {
                        orderby_value="INS_Cutoff.BranchID";
                    } else if(orderby_value.equalsIgnoreCase("City")) {
                        orderby_value="INS_College.CityID";
                    } else {
                        orderby_value="INS_Cutoff.ClosingRank";
                    }
                    // Logs the search as "$"-joined merit, category and college type text, for
                    // example "$1234$OPEN$All".
                    Every_Time et = new Every_Time();
                    String data = "$" + meritno_value + "$" + spcategory.getSelectedItem().toString().trim() + "$" + spcollegetype.getSelectedItem().toString();
                    et.Insert_data(mactivity,"Cutoff Show",data);

                    // The three selection lists go as Serializable ArrayList extras under the keys
                    // Colleges, Cities and Branches.
                    Intent i = new Intent(this, College_List.class);
                    i.putExtra("MeritNO", meritno_value);
                    i.putExtra("Category_value", category_value);
                    i.putExtra("CollegeType", collegetype_value);
                    i.putExtra("Colleges", favouritecollege);
                    i.putExtra("Cities", favouriteCities);
                    i.putExtra("Branches", favouriteBranches);
                    i.putExtra("Order", orderby_value);
                    startActivity(i);
                }
                else
                {
                    showAlert(null, "Merit must be between 1 to 99999", "OK", null, null, false);
                }
            }else
            {
                showAlert(null, "Enter Merit No.", "OK", null, null, false);
            }
        });
    }

    /**
     * Back only finishes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * A picker result replaces the matching selection and relabels it; an empty result falls back
     * to the full list, and results that are not RESULT_OK leave everything as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_COLLEGE_CUTOFF) {
                favouritecollege.clear();
                // The picker must return its selection as a Serializable ArrayList under
                // Constant.ACTIVITY_RESULT; the cast trusts that element type.
                ArrayList<Integer> college = (ArrayList<Integer>) data.getSerializableExtra(Constant.ACTIVITY_RESULT);
                favouritecollege.addAll(college);

                // A full-size selection shows "All Colleges"; a partial one shows its count
                // without the word "Selected", for example "College (4)".
                if(favouritecollege.size() == arrayCollege.size()) {
                    tvselectcollege.setText("All Colleges");
                } else {
                    if(favouritecollege.size()==0) {
                        favouritecollege.addAll(arrayCollege);
                        tvselectcollege.setText("All Colleges");
                    } else {
                        tvselectcollege.setText("College (" + favouritecollege.size() + ")");
                    }
                }
            }

            else if (requestCode ==SELECT_CITY) {
                favouriteCities.clear();
                // Same contract as the college picker: a Serializable ArrayList under
                // Constant.ACTIVITY_RESULT, cast without a check.
                ArrayList<CitySelectModel> cities = (ArrayList<CitySelectModel>) data.getSerializableExtra(Constant.ACTIVITY_RESULT);
                favouriteCities.addAll(cities);

                // For example, 5 of 30 cities gives "Cities (5)", and 0 cities refills all 30 and
                // shows "All Cities".
                if(favouriteCities.size() == city_value.size()) {
                    tvcity.setText("All Cities");
                } else {
                    if(favouriteCities.size()==0) {
                        favouriteCities.addAll(city_value);
                        tvcity.setText("All Cities");
                    } else {
                        tvcity.setText("Cities (" + favouriteCities.size() + ")");
                    }
                }
            }

            else if (requestCode == SELECT_BRANCH) {
                favouriteBranches.clear();
                // The branch picker follows the same contract, and an empty result again means all
                // branches.
                ArrayList<BranchSelectModel> branches = (ArrayList<BranchSelectModel>) data.getSerializableExtra(Constant.ACTIVITY_RESULT);
                favouriteBranches.addAll(branches);
                if(favouriteBranches.size() == arrayBranches.size()) {
                    tvbranch.setText("All Branches");
                } else {
                    if(favouriteBranches.size()==0) {
                        favouriteBranches.addAll(arrayBranches);
                        tvbranch.setText("All Branches");
                    } else {
                        tvbranch.setText("Branches (" + favouriteBranches.size() + ")");
                    }
                }
            }
        }
    }

    /**
     * Set by Add Favourite on the UI thread just before InsertQuery starts, then read in
     * doInBackground.
     */
    int mf_meritno;
    String mf_category,mf_collegetype;

    /**
     * A raw AsyncTask writes the favourite merit, branches, cities and colleges in that order on a
     * worker thread, then logs a "Cutoff Save" event.
     */
    private class InsertQuery extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            dbhifm.Insert_Detail(mf_meritno, mf_collegetype, mf_category);
            dbhifbranch.Insert_Detail(favouriteBranches);
            dbhifcity.Insert_Detail(favouriteCities);
            dbhifcollege.Insert_Detail(favouritecollege);

            Every_Time et = new Every_Time();
            // The log uses the raw spinner texts, not the stored words, so it records "SFI" rather
            // than "Self Finance", for example "$1234$OPEN$SFI".
            String data = "$" + mf_meritno + "$" + spcategory.getSelectedItem().toString() + "$" + spcollegetype.getSelectedItem().toString();
            et.Insert_data(mactivity,"Cutoff Save",data);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // onPostExecute runs on the UI thread after every write, so the dialog closes and the
            // toast appears only when saving is done.
            super.onPostExecute(o);
            dismissProgressDialog();
            Toast.makeText(LastYearCutoff.this, "Your Favourite is Saved", Toast.LENGTH_LONG).show();
        }
    }
}
