/*
 * Shows one college's details from the local database, with a tabbed pager of per-college pages
 * below them. onCreate binds the views and icon fonts. setDataToView then loads the record for the
 * "CollegeID" extra into the field college, fills the contact and fee rows and sets the action bar
 * title. setDataToViewPager reads that same record, so the two must run in this order. The college
 * id and common name go into static fields that other screens, such as the round-wise closing
 * dialog, read, and the contact rows open the browser, dialer, mail and university screen.
 */
package com.norlavan.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norlavan.R;
import com.norlavan.adapter.MyPagerAdapter;
import com.norlavan.cutom_view.NonSwipeableViewPager;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperCollegeDetail;
import com.norlavan.fragment.Cutoff;
import com.norlavan.fragment.CutoffJee;
import com.norlavan.fragment.Intake;
import com.norlavan.fragment.PlacementWeb;
import com.norlavan.gettersetter.GetterSetter_College;
import com.norlavan.util.Utility;

public class College_Detail extends BaseActivity {
    TextView tvcollegeshortname,tvcollegeid, tvcollegefullname, tvaddress, tvphone_value,tvwebsite_value, tvemail_value;
    TextView tvfees_value, tvyear_value, tvhostel_value, tvuniversityid, tvuniversity_value,tvcollegetype_value;
    TextView tvAddressIcon, tvPhoneIcon, tvWebsiteIcon, tvEmailIcon,tvYearIcon,tvUniversityIcon;
    Typeface tf,tf1;
    LinearLayout llAddress, llPhone, llWebsite, llEmail, llFees,llUniversity;
    DatabaseHelperCollegeDetail dbhcd;
    GetterSetter_College college;
    /**
     * Static, and overwritten each time setDataToView runs, so it holds the common name of the
     * college opened last.
     */
    public static String collegeName;
    /**
     * Static and read by DialogClosingActivity to query closing values, so it holds the id of the
     * college opened most recently in this process.
     */
    public static int collegeID=0;

    NonSwipeableViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Chosen in setDataToViewPager; within this class only its length is read, to decide which
     * pages setupViewPager adds.
     */
    public static String[] tabLabels;
    ListView listview;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_detail);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_College_Detail));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Fetched before setDataToView, which writes the title through it, and before the visit
        // log below reads that title back.
        actionBar = getSupportActionBar();
        // Icon glyph fonts from assets: tf is used for most icons and tf1 only for the university
        // icon.
        tf = Typeface.createFromAsset(getAssets(), "MaterialFont.ttf");
        tf1 = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        llAddress = findViewById(R.id.llAddress);
        llPhone = findViewById(R.id.llPhone);
        llWebsite = findViewById(R.id.llWebsite);
        llEmail = findViewById(R.id.llEmail);
        llFees = findViewById(R.id.llFees);
        llUniversity = findViewById(R.id.llUniversity);
        tvAddressIcon = findViewById(R.id.collegedetail_tv_collegeaddress_icon);
        tvPhoneIcon = findViewById(R.id.collegedetail_tv_phone_icon);
        tvWebsiteIcon = findViewById(R.id.collegedetail_tv_website_icon);
        tvEmailIcon = findViewById(R.id.collegedetail_tv_email_icon);
        tvYearIcon = findViewById(R.id.collegedetail_tv_year_icon);
        tvUniversityIcon = findViewById(R.id.collegedetail_tv_university_icon);
        tvAddressIcon.setTypeface(tf);
        tvPhoneIcon.setTypeface(tf);
        tvWebsiteIcon.setTypeface(tf);
        tvEmailIcon.setTypeface(tf);
        tvUniversityIcon.setTypeface(tf1);
        tvYearIcon.setTypeface(tf);

        dbhcd = new DatabaseHelperCollegeDetail(this);
        tvcollegeshortname = findViewById(R.id.collegedetail_tv_collegeshortname);
        tvcollegeid= findViewById(R.id.collegedetail_tv_collegeid);
        tvcollegefullname = findViewById(R.id.collegedetail_tv_collegefullname);
        tvaddress = findViewById(R.id.collegedetail_tv_collegeaddress);
        tvphone_value = findViewById(R.id.collegedetail_tv_phone_value);
        tvwebsite_value = findViewById(R.id.collegedetail_tv_website_value);
        tvemail_value = findViewById(R.id.collegedetail_tv_email_value);
        tvfees_value = findViewById(R.id.collegedetail_tv_fees_value);
        tvyear_value = findViewById(R.id.collegedetail_tv_year_value);
        tvcollegetype_value = findViewById(R.id.collegedetail_tv_collegetype_value);
        tvhostel_value = findViewById(R.id.collegedetail_tv_hostel_value);
        tvuniversity_value = findViewById(R.id.collegedetail_tv_university_value);
        tvuniversityid = findViewById(R.id.collegedetail_tv_universityid);

        viewPager = findViewById(R.id.vpPager);
        tabLayout = findViewById(R.id.collegedetail_tabs);
        
        // Order matters: setDataToView loads college, which setDataToViewPager and the website
        // listener depend on, and sets the action bar title that the next line records.
        setDataToView();
        setDataToViewPager();
        // Logs the visit with the screen name and the college's common name, trimmed, read back
        // from the action bar title just set.
        new Every_Time().Insert_data(College_Detail.this, "College Detail", actionBar.getTitle().toString().trim());

        tvwebsite_value.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + college.getWebsite()));
            startActivity(intent);
        });
        tvphone_value.setOnClickListener(v -> {
            // Dials the number as shown in the row rather than re-reading the record; the row is
            // hidden when the phone value is empty.
            String phno = tvphone_value.getText().toString();
            Utility.phonecall(phno);
        });
        tvuniversity_value.setOnClickListener(v -> {
            // The university id is recovered by parsing the text setDataToView wrote into
            // tvuniversityid; Integer.parseInt throws if that text is not a plain integer.
            startActivity(new Intent(College_Detail.this,University_Detail.class).putExtra("universityid",Integer.parseInt(tvuniversityid.getText().toString())));
        });
        tvemail_value.setOnClickListener(v -> {
            String email = tvemail_value.getText().toString();
            Utility.sendEmail(email);
        });
    }

    /**
     * Picks the tab labels from university and college type. Type id 1 always gets five labels,
     * whatever the university; otherwise GTU gets four and others three, as does a college with no
     * university. The final else is never reached.
     */
    void setDataToViewPager() {
        if ("GTU".equalsIgnoreCase(college.getUniversity()) && college.getCollegetypeid() == 1) {
            tabLabels = new String[]{"Intake", "Cutoff", "Cutoff (JEE)", "Result", "Placement"};
        } else if (!"GTU".equalsIgnoreCase(college.getUniversity()) && college.getCollegetypeid() == 1) {
            tabLabels = new String[]{"Intake", "Cutoff", "Cutoff (JEE)", "Result", "Placement"};
        } else if ("GTU".equalsIgnoreCase(college.getUniversity()) && college.getCollegetypeid() != 1) {
            tabLabels = new String[]{"Intake", "Cutoff", "Result", "Placement"};
        } else if (!"GTU".equalsIgnoreCase(college.getUniversity()) && college.getCollegetypeid() != 1) {
            tabLabels = new String[]{"Intake", "Cutoff", "Placement"};
        } else {
            tabLabels = new String[]{"Intake", "Cutoff", "Placement"};
        }
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    void setDataToView() {
        // Defaults to 1 when the launching intent has no "CollegeID" extra; the value also goes to
        // the static collegeID for other screens.
        collegeID = getIntent().getIntExtra("CollegeID", 1);

        college = dbhcd.select_College_detail(collegeID, 1);
        collegeName = college.getCollegecommanname();
        actionBar.setTitle(college.getCollegecommanname());
        tvcollegefullname.setText(college.getCollegename());
        // The empty-string concatenation turns the int into text; passing an int straight to
        // setText would be taken as a string resource id.
        tvcollegeid.setText(college.getCollegeid()+"");
        // Each optional field follows the same rule: a null or zero-length value hides its whole
        // row with GONE, freeing its space, otherwise the row is shown and filled.
        if (college.getAddress() != null && college.getAddress().length() > 0) {
            llAddress.setVisibility(View.VISIBLE);
            tvaddress.setText(college.getAddress());
        } else {
            llAddress.setVisibility(View.GONE);
        }
        if (college.getPhone() != null && college.getPhone().length() > 0) {
            llPhone.setVisibility(View.VISIBLE);
            tvphone_value.setText(college.getPhone());
        } else {
            llPhone.setVisibility(View.GONE);
        }
        if (college.getEmail() != null && college.getEmail().length() > 0) {
            llEmail.setVisibility(View.VISIBLE);
            tvemail_value.setText(college.getEmail());
        } else {
            llEmail.setVisibility(View.GONE);
        }
        if (college.getWebsite()!= null && college.getWebsite().length() > 0) {
            tvwebsite_value.setText(college.getWebsite());
            llWebsite.setVisibility(View.VISIBLE);
        } else {
            llWebsite.setVisibility(View.GONE);
        }
        if (college.getUniversity()!= null && college.getUniversity().length() > 0) {
            tvuniversity_value.setText(college.getUniversity().trim());
            llUniversity.setVisibility(View.VISIBLE);
        } else {
            llUniversity.setVisibility(View.GONE);
        }
        if (college.getTutionfeeperannum() != null && college.getTutionfeeperannum().length() > 0) {
            // Example: fee "45000" with college type "Self Finance" is shown as "45000 / Year
            // (Self Finance)".
            llFees.setVisibility(View.VISIBLE);
            // Tuition fees / Year
            tvfees_value.setText(college.getTutionfeeperannum() + " / Year (" + college.getCollegetype() + ")");
        } else {
            llFees.setVisibility(View.GONE);
        }
        // These four fields are written without an empty check, and nothing in this class hides
        // their rows; the year gets a leading space.
        tvyear_value.setText(" " + college.getEstdyear());
        tvhostel_value.setText(college.getHostel());
        // Kept as text so the university click listener can parse it back to an int for
        // University_Detail.
        tvuniversityid.setText(college.getUniversityid()+"");
        tvcollegetype_value.setText(college.getCollegetype());
    }

    /**
     * Builds the pages from the size of tabLabels. Five labels add Intake, Cutoff, Cutoff (JEE)
     * and Placement, and four or three add Intake, Cutoff and Placement. No page is added for a
     * "Result" label.
     */
    private void setupViewPager(ViewPager viewPager1) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        if (tabLabels.length == 4) {
            adapter.addFragment(new Intake(), "INTAKE");
            adapter.addFragment(new Cutoff(), "CUTOFF");
            adapter.addFragment(new PlacementWeb(), "PLACEMENT");
        } else if (tabLabels.length == 5) {
            adapter.addFragment(new Intake(), "INTAKE");
            adapter.addFragment(new Cutoff(), "CUTOFF");
            adapter.addFragment(new CutoffJee(), "CUTOFF (JEE)");
            adapter.addFragment(new PlacementWeb(), "PLACEMENT");
        } else {
            adapter.addFragment(new Intake(), "INTAKE");
            adapter.addFragment(new Cutoff(), "CUTOFF");
            adapter.addFragment(new PlacementWeb(), "PLACEMENT");
        }

        // setupWithViewPager, called right after this returns, builds the tabs from the adapter
        // set here.
        viewPager1.setAdapter(adapter);
    }

}
