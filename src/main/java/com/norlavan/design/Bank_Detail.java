/*
 * Lists the bank branches for a city named in the "city" intent extra, read from the local branch
 * database, and hides the list area when the city has none. The city label drives the title and
 * the query: the part before "(" is the city name, and the rest is copied back into the title.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norlavan.R;
import com.norlavan.adapter.Adapter_Bankbranch;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperforbankbranch;
import com.norlavan.gettersetter.Bank;

import java.util.ArrayList;

public class Bank_Detail extends BaseActivity {
    ListView listbank;
    Activity mactivity;
    LinearLayout llbank,llbanklist;
    DatabaseHelperforbankbranch dbhbb;
    ArrayList<Bank> arraybank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_bank));

        setTitle("Bank Detail");
        mactivity = Bank_Detail.this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //==============Control Declaration=======================
        listbank = findViewById(R.id.bankandhelpcenter_banklist);
        llbank= findViewById(R.id.bankandhelpcenter_llbank);
        llbanklist = findViewById(R.id.bankandhelpcenter_llbanklist);
        Intent in = getIntent();
        String cityLabel = in.getStringExtra("city");
        dbhbb = new DatabaseHelperforbankbranch(Bank_Detail.this);
        Every_Time et = new Every_Time();
        // Records the visit with the full city label as its detail.
        et.Insert_data(Bank_Detail.this, "Bank Branch", cityLabel);
        // The label must not be null and must contain "(" or arr[1] throws. For example, "Surat
        // (4)" gives arr[0] "Surat " and arr[1] "4)", so the title becomes "Surat ICICI Bank (4)".
        String arr[] = cityLabel.split("\\(");
        setTitle(arr[0].trim() + " ICICI Bank " + "(" + arr[1]);
        // The query uses only the trimmed city name, without the bracketed part.
        arraybank=dbhbb.select_Bank(arr[0].trim());

        if (arraybank.size() > 0) {
            Adapter_Bankbranch adapterbank = new Adapter_Bankbranch(mactivity, arraybank);
            listbank.setAdapter(adapterbank);
        } else {
            // With no matching branches, the list container is hidden instead of showing an empty
            // list.
            llbanklist.setVisibility(View.GONE);
        }

    }
}
