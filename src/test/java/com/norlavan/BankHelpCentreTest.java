/*
 * Robolectric tests for the bank-branch and help-centre screens. Each test seeds tables with
 * `sql`, opens a city list from the home screen with `fromHome`, and narrows it by typing into the
 * city field. It then clicks a row, opens the activity that row started with
 * `open(nextStarted(...))`, and checks titles, row texts, visibility and onward intents. The
 * expected titles show that each count sums entries over the cities still listed.
 */
package com.norlavan;

import static com.norlavan.AppHarness.alert;
import static com.norlavan.AppHarness.clickRow;
import static com.norlavan.AppHarness.fromHome;
import static com.norlavan.AppHarness.nextStarted;
import static com.norlavan.AppHarness.open;
import static com.norlavan.AppHarness.row;
import static com.norlavan.AppHarness.sql;
import static com.norlavan.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norlavan.design.Bank_Detail;
import com.norlavan.design.CityforBank;
import com.norlavan.design.College_Detail;
import com.norlavan.design.HelpCenter_Detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BankHelpCentreTest {

    @Test
    public void bankBranchesByCity() throws Exception {
        // Adajan has an empty phone and mobile, so its phone line must be hidden; Athwa Lines has
        // both numbers.
        sql("insert into BankBranch (City, BranchName, Address, Phone, Mobile) values"
                + " ('Surat', 'Athwa Lines', 'Ring Road', '0261-2345', '9876543210'),"
                + " ('Surat', 'Adajan', 'Honey Park', '', ''), ('Ahmedabad', 'Ashram Road', 'Income Tax', '', '9825098250')");
        CityforBank cities = (CityforBank) fromHome(R.id.home_btn_bankbranches);
        ListView list = cities.findViewById(R.id.cityforbank_list1);
        // The count is branches, not cities: two cities hold three branches.
        assertEquals("ICICI Bank Branches (3)", cities.getTitle().toString());
        // Ahmedabad comes first though it was inserted last, so cities are ordered by name, and
        // each label carries its own branch count.
        assertEquals("Ahmedabad (1)", text(row(list, 0), R.id.list_cityforbank_tv_cityname));
        ((EditText) cities.findViewById(R.id.cityforbank_ed_cityname)).setText("SUR");
        // Upper-case "SUR" still matches Surat, so the filter ignores case. The title then counts
        // only Surat's two branches.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("ICICI Bank Branches (2)", cities.getTitle().toString());
        clickRow(list, 0);

        Bank_Detail bank = open(nextStarted(cities));
        assertEquals("Surat ICICI Bank (2)", bank.getTitle().toString());
        ListView branches = bank.findViewById(R.id.bankandhelpcenter_banklist);
        // Adajan is row 0 and Athwa Lines row 1, the order of their branch names.
        View adajan = row(branches, 0);
        assertEquals("Adajan", text(adajan, R.id.list_bankbranch_tv_branchname));
        assertEquals(View.GONE, adajan.findViewById(R.id.list_bankbranch_tv_phone).getVisibility());
        View athwa = row(branches, 1);
        assertEquals("Ring Road", text(athwa, R.id.list_bankbranch_tv_branchaddress));
        // Phone and mobile are joined by ", " after the "Ph : " prefix.
        assertEquals("Ph : 0261-2345, 9876543210", text(athwa, R.id.list_bankbranch_tv_phone));
    }

    @Test
    public void noBranchesSaysSoAndACityWithoutThemShowsNoList() throws Exception {
        fromHome(R.id.home_btn_bankbranches);
        // With no BankBranch rows, the city screen shows this alert.
        assertEquals("Sorry Bank detail is not available", alert());

        // The city extra carries the label as the city list shows it, count suffix included.
        // Rajkot has no branches, so the list layout is gone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bank_Detail.class).putExtra("city", "Rajkot (1)");
        Bank_Detail bank = Robolectric.buildActivity(Bank_Detail.class, intent).setup().get();
        assertEquals(View.GONE, bank.findViewById(R.id.bankandhelpcenter_llbanklist).getVisibility());
    }

    @Test
    public void helpCentresByCityOpenTheirCollege() throws Exception {
        sql("insert into HelpCenter (City, HelpCenterName, Address, CollegeID) values"
                + " ('Ahmedabad', 'LDCE Help Centre', 'Navrangpura', 1), ('Ahmedabad', 'Collector Office', 'Lal Darwaja', null),"
                + " ('Surat', 'SVNIT Help Centre', 'Ichchhanath', 2)");
        Activity cities = fromHome(R.id.home_btn_helpcentres);
        assertEquals("Cyber Space (3)", cities.getTitle().toString());
        ListView list = cities.findViewById(R.id.cityforbank_list1);
        ((EditText) cities.findViewById(R.id.cityforbank_ed_cityname)).setText("ahm");
        assertEquals("Cyber Space (2)", cities.getTitle().toString());
        clickRow(list, 0);

        HelpCenter_Detail centres = open(nextStarted(cities));
        // Both Ahmedabad centres are counted, including the one without a college.
        assertEquals("Cyber Spaces in Ahmedabad (2)", centres.getTitle().toString());
        ListView rows = centres.findViewById(R.id.bankandhelpcenter_helpcenterlist);
        // Collector Office sorts before LDCE Help Centre by name.
        assertEquals("Collector Office", text(row(rows, 0), R.id.list_helpcenter_tv_collegename));
        clickRow(rows, 0);
        // Collector Office has a null CollegeID, so tapping it starts no screen.
        assertNull(shadowOf(centres).getNextStartedActivity());
        clickRow(rows, 1);
        Intent toCollege = nextStarted(centres);
        assertEquals(College_Detail.class.getName(), toCollege.getComponent().getClassName());
        assertEquals(1, toCollege.getIntExtra("CollegeID", 0));
    }
}
