/*
 * Links each of the dashboard's 17 tiles to the screen a tap opens. Twelve tiles open their own
 * activity. Five open CommonHTML, passing the page name in the "From" extra.
 */
package com.norlavan.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.norlavan.R;

/**
 * The dashboard: one tile for each part of the app.
 */
public class Home extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The dashboard is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        openOnClick(R.id.home_btn_qa, Qa.class);
        openOnClick(R.id.home_btn_news, Latest_News.class);
        openOnClick(R.id.home_btn_whatsapp, WhatsappGroupListActivity.class);
        // These five tiles share one activity; the "From" string tells CommonHTML which page to
        // show.
        openPageOnClick(R.id.home_btn_keydates, "Key Dates");
        openPageOnClick(R.id.home_btn_admissionsteps, "Admission Steps");
        openPageOnClick(R.id.home_btn_scholarship, "Scholarship");
        openPageOnClick(R.id.home_btn_knowledgebase, "Knowledge Base");
        openPageOnClick(R.id.home_btn_notice, "Notice");
        openOnClick(R.id.home_btn_websites, Important_Website.class);
        openOnClick(R.id.home_btn_universities, All_University.class);
        openOnClick(R.id.home_btn_allcolleges, All_Colleges.class);
        openOnClick(R.id.home_btn_allbranches, All_Branches.class);
        openOnClick(R.id.home_btn_meritpr, New_MeritPredictor.class);
        openOnClick(R.id.home_btn_meritmarks, New_MeritPredictor_Mark.class);
        openOnClick(R.id.home_btn_compare, CollegeComparisionActivity.class);
        openOnClick(R.id.home_btn_bankbranches, CityforBank.class);
        openOnClick(R.id.home_btn_helpcentres, CityforHelpcenter.class);
    }

    /**
     * A tap on the tile opens the screen.
     */
    void openOnClick(int tileId, Class<?> screen) {
        // Each tap builds a new Intent, so every tap starts a new instance of the screen.
        findViewById(tileId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    /**
     * A tap on the tile opens the page of that name in CommonHTML.
     */
    void openPageOnClick(int tileId, String from) {
        // The page name passed here becomes the "From" extra.
        findViewById(tileId).setOnClickListener(v -> startActivity(new Intent(this, CommonHTML.class).putExtra("From", from)));
    }
}
