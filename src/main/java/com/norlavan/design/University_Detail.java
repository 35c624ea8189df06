/*
 * Shows the detail screen for one university, chosen by the "universityid" intent extra, with the
 * record loaded from the local university-detail database. All setup runs once in onCreate: it
 * binds views, fills them from the record, logs the visit through Every_Time, and lists that
 * university's colleges from DatabaseHelperUniversityColleges. Tap handlers run later. The website
 * handler reads the shared university field. A college row opens College_Detail with that
 * college's ID. Phone and email taps pass the displayed text to Utility.
 */
package com.norlavan.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.norlavan.R;
import com.norlavan.adapter.University_Colleges;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperCollegeDetail;
import com.norlavan.databasehelper.DatabaseHelperUniversityColleges;
import com.norlavan.databasehelper.DatabaseHelperUniversityDetail;
import com.norlavan.gettersetter.GetterSetter_College;
import com.norlavan.gettersetter.GetterSetter_UniversityColleges;
import com.norlavan.util.Utility;

import java.util.ArrayList;

public class University_Detail extends BaseActivity {


    DatabaseHelperUniversityDetail dbhud;
    DatabaseHelperCollegeDetail dbhcd;
    DatabaseHelperUniversityColleges dbhuc;
    TextView tvuniversityname, tvuniversityid, address_value, phone_value, email_value, website_value, tvbranch, tvuniversitytype_value;
    TextView tvAddressIcon, tvPhoneIcon, tvWebsiteIcon, tvEmailIcon, tvUniversityTypeIcon;
    ListView listcolleges;
    /**
     * tf is applied to the four contact icon views and tf1 to the university-type icon view, so
     * those views render glyphs from the asset fonts.
     */
    Typeface tf, tf1;
    /**
     * Set once in onCreate and read again by the website click listener, so it must be assigned
     * before any tap can happen.
     */
    GetterSetter_College university;
    ArrayList<GetterSetter_UniversityColleges> collegelist;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) { // Called when the activity is first created.


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_detail);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_University_Detail));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        actionBar = getSupportActionBar();
        tf = Typeface.createFromAsset(getAssets(), "MaterialFont.ttf");
        tf1 = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");



        dbhcd = new DatabaseHelperCollegeDetail(University_Detail.this);
        dbhuc = new DatabaseHelperUniversityColleges(University_Detail.this);
        Intent in = getIntent();
        // Falls back to university 1 when the launching intent carries no "universityid" extra.
        int id = in.getIntExtra("universityid", 1);

        dbhud = new DatabaseHelperUniversityDetail(this);
        // Every field below is read from the lookup's result without a null check.
        university = dbhud.select_University_detail(id, 1);

        tvAddressIcon = findViewById(R.id.universitydetail_tv_address_icon);
        tvPhoneIcon = findViewById(R.id.universitydetail_tv_phone_icon);
        tvWebsiteIcon = findViewById(R.id.universitydetail_tv_website_icon);
        tvEmailIcon = findViewById(R.id.universitydetail_tv_email_icon);
        tvuniversityname = findViewById(R.id.universitydetail_tv_universityname);
        tvuniversityid = findViewById(R.id.universitydetail_tv_universityid);
        address_value = findViewById(R.id.universitydetail_tv_address_value);
        phone_value = findViewById(R.id.universitydetail_tv_phone_value);
        email_value = findViewById(R.id.universitydetail_tv_email_value);
        website_value = findViewById(R.id.universitydetail_tv_website_value);
        tvUniversityTypeIcon = findViewById(R.id.universitydetail_tv_universitytypeicon);
        tvuniversitytype_value = findViewById(R.id.universitydetail_tv_universitytype_value);
        tvbranch = findViewById(R.id.universitydetail_tv_branch);
        listcolleges = findViewById(R.id.universitydetail_list1);

        tvAddressIcon.setTypeface(tf);
        tvPhoneIcon.setTypeface(tf);
        tvWebsiteIcon.setTypeface(tf);
        tvEmailIcon.setTypeface(tf);
        tvUniversityTypeIcon.setTypeface(tf1);


        actionBar.setTitle(university.getCollegeshortname());
        tvuniversityname.setText(university.getCollegename());

        Every_Time ev = new Every_Time();
        // Logs the screen name with the title read back from the action bar, so this must run
        // after the title is set from the record above.
        ev.Insert_data(this, "University Detail",actionBar.getTitle().toString().trim());
         // Prefixing "" turns the ID into a String; TextView.setText(int) would treat a bare int
         // as a string resource ID instead.
         tvuniversityid.setText("" + university.getCollegeid());

        address_value.setText(university.getAddress());
        phone_value.setText(university.getPhone());
        email_value.setText(university.getEmail());
        website_value.setText(university.getWebsite());

        tvuniversitytype_value.setText(university.getCollegetype());

        // The ID goes through a string round trip to an int for the college query, e.g. 42 becomes
        // "42" and then 42.
        collegelist = dbhuc.select_Colleges(Integer.parseInt("" + university.getCollegeid()));

        // The heading shows the number of returned colleges, e.g. 12 rows gives "Colleges (12)"
        // and an empty result gives "Colleges (0)".
        tvbranch.setText("Colleges" + " (" + collegelist.size() + ")");
        University_Colleges adapter = new University_Colleges(this, collegelist);
        listcolleges.setAdapter(adapter);




        website_value.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String temp = "http://" + university.getWebsite();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(temp));
                startActivity(i);
            }
        });






        listcolleges.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id)

            {
                // The college ID is read from the row's own TextView, not looked up by position.
                // The row layout must hold a plain integer there, or parseInt throws
                // NumberFormatException.
                TextView tvcollegeid = view.findViewById(R.id.list_university_colleges_collegeid);
                int collegeid = Integer.parseInt(tvcollegeid.getText().toString());

                Intent intent = new Intent(University_Detail.this, College_Detail.class);
                // The extra key must match the one College_Detail reads for the college to load.
                intent.putExtra("CollegeID", collegeid);
                startActivity(intent);
            }

        });

        phone_value.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dials whatever text the view currently shows, which is the phone value set from
                // the record.
                Utility.phonecall(phone_value.getText().toString());
            }
        });
        email_value.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utility.sendEmail(email_value.getText().toString());
            }
        });


    }

}
