/*
 * Shows every university from the local database in a list, with a search box that narrows it by
 * name and a tap that opens a detail screen. onCreate loads the full list once into
 * arrayuniversity. Each keystroke builds a fresh filtered list from it, puts a new adapter on the
 * ListView and updates the count in the title. A tap reads the university id from the tapped row's
 * id TextView and passes it to University_Detail as the int extra "universityid".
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.adapter.ALL_University_adapter;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperCollegeDetail;
import com.norlavan.databasehelper.DatabaseHelperforAllUniversity;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

public class All_University extends BaseActivity {
    ListView listuniversity;
    Activity mactivity;
    DatabaseHelperCollegeDetail dbhcd;
    InputMethodManager inputMethodManager;
    EditText etSearch;
    ArrayList<GetterSetter_College> arrayuniversity;
    TextView tvtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_university);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_University));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Universities");
        mactivity = this;
        Every_Time et = new Every_Time();
        // Records this screen visit through Every_Time with the label "Universities" and an empty
        // detail string.
        et.Insert_data(mactivity, "Universities", "");
        dbhcd = new DatabaseHelperCollegeDetail(mactivity);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard hidden when the screen opens, so focus landing on the search box
        // does not pop it up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //====Control declaration========================
        etSearch = findViewById(R.id.etSearch);
        listuniversity = findViewById(R.id.alluniversity_list1);
        tvtitle = findViewById(R.id.all_Univesity_title);
        //====Select all Universities=============================
        DatabaseHelperforAllUniversity db = new DatabaseHelperforAllUniversity(mactivity);
        // The search filter always reads from this full list.
        arrayuniversity = db.select_AllUniversity();
        // Shows the number of rows loaded; for example, 120 rows gives the title "Universities
        // (120)".
        setTitle("Universities (" + arrayuniversity.size() + ")");
        //====set adapter=============================================
        ALL_University_adapter adapterquarry = new ALL_University_adapter(mactivity, arrayuniversity);
        listuniversity.setAdapter(adapterquarry);
        listuniversity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id comes from the row's own text, not from position, so the right university
                // opens even after filtering has replaced the adapter; the text must parse as an
                // int or parseInt throws NumberFormatException.
                int val_id = Integer.parseInt(((TextView) view.findViewById(R.id.list_alluniversity_universityid)).getText().toString());
                Intent i = new Intent(All_University.this, University_Detail.class);
                i.putExtra("universityid", val_id);
                startActivity(i);

            }
        });
        etSearch.setHint("Search by University");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<GetterSetter_College> arraysearch = new ArrayList<GetterSetter_College>();
                String string = s.toString();
                for (GetterSetter_College detail : arrayuniversity) {
                    // The match is a case-insensitive substring test on the common name or the
                    // short name; for example, "tech" matches "Tech University". An empty search
                    // text matches every row, so clearing the box restores the full list and
                    // count.
                    if (detail.getCollegecommanname().toLowerCase().contains(string.toLowerCase())
                            || detail.getCollegeshortname().toLowerCase().contains(string.toLowerCase())) {
                        arraysearch.add(detail);
                    }

                }
                // A new adapter is built for each change instead of updating the old one; the
                // click listener stays valid because it reads ids from the row views.
                ALL_University_adapter adapter = new ALL_University_adapter(mactivity, arraysearch);
                setTitle("Universities (" + arraysearch.size() + ")");
                listuniversity.setAdapter(adapter);
            }

            // This callback and afterTextChanged are empty but required by the TextWatcher
            // interface; all filtering happens in onTextChanged.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
