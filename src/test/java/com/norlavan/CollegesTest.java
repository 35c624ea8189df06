/*
 * Robolectric tests for the college, university and branch screens. A shared seed sets up two
 * cities, two universities and two colleges with intake, cutoff and JEE cutoff rows. Tests reach
 * screens through `fromHome` or by building an activity straight from an intent, then read row
 * texts, tab titles, pager pages, dialogs and started intents. The helpers `tabs`, `page`,
 * `detail` and `sorted` read the College_Detail tab strip, open a pager page, and read the
 * Branchwise_Colleges list after a sort.
 */
package com.norlavan;

import static com.norlavan.AppHarness.clickRow;
import static com.norlavan.AppHarness.fromHome;
import static com.norlavan.AppHarness.nextStarted;
import static com.norlavan.AppHarness.open;
import static com.norlavan.AppHarness.row;
import static com.norlavan.AppHarness.sql;
import static com.norlavan.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norlavan.adapter.MyPagerAdapter;
import com.norlavan.databasehelper.DatabaseHelperUniversityColleges;
import com.norlavan.design.All_Branches;
import com.norlavan.design.All_Colleges;
import com.norlavan.design.All_University;
import com.norlavan.design.Branchwise_Colleges;
import com.norlavan.design.College_Detail;
import com.norlavan.design.University_Detail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollegesTest {

    /** Two universities; LDCE (Govt, two branches, cutoffs) and NIT (SFI, one branch, no cutoffs). */
    @Before
    public void colleges() {
        // CityID links colleges to a city; the Sequence column is seeded with the city rows.
        sql("insert into LOC_City (CityID, CityName, Sequence) values (1, 'Ahmedabad', 1), (2, 'Surat', 2)");
        sql("insert into MST_CollegeType (CollegeTypeID, CollegeTypeName) values (1, 'Govt'), (2, 'SFI')");
        sql("insert into MST_University (UniversityID, UniversityName, UniversityShortName, UniversityProperName, Address,"
                + " Website, Email, Phone, UniversityType, CityID) values"
                + " (1, 'Gujarat Technological University', 'GTU', 'Gujarat Technological University', 'Chandkheda',"
                + " 'gtu.ac.in', 'info@gtu.ac.in', '079-2326', 'State', 1),"
                + " (2, 'Nirma University', 'NU', 'Nirma University', 'SG Highway', 'nirmauni.ac.in', 'info@nirma', '079-7165', 'Private', 1)");
        // NIT's fees text carries a trailing "*", and its PlacementMsg is empty.
        sql("insert into INS_College (CollegeID, UniversityID, CityID, CollegeTypeID, CollegeName, CollegeShortName, CollegeUrlName,"
                + " Address, Phone, Website, Email, EstdYear, Hostel, Fees, PlacementMsg) values"
                + " (1, 1, 1, 1, 'L D College of Engineering', 'LDCE', 'ldce', 'Navrangpura', '079-2630', 'ldce.ac.in',"
                + " 'ldce@gmail.com', '1948', 'Yes', '1,500', '<p>Placed 90</p>'),"
                + " (2, 2, 2, 2, 'Nirma Institute of Technology', 'NIT', 'nirma', 'Gota', '079-3065', 'nirma.ac.in',"
                + " 'nit@nirma', '1995', 'No', '1,20,000*', '')");
        sql("insert into INS_Branch (BranchID, BranchName, BranchShortName, BranchProperName) values"
                + " (1, 'Computer Engineering', 'CE', 'Computer'), (2, 'Civil Engineering', 'CIVIL', 'Civil')");
        // LDCE has two intake rows (Intake 120 + 60 = 180, Filled 100 + 45 = 145); NIT has one.
        // Later tests assert these sums.
        sql("insert into INS_Intake (CollegeID, BranchID, Intake, SQ, Vacant, MQG, MQJ, Filled, Placement) values"
                + " (1, 1, 120, 100, 0, 10, 10, 100, 60), (1, 2, 60, 50, 5, 5, 5, 45, 60), (2, 1, 180, 90, 30, 45, 45, 60, 80)");
        // Only LDCE Computer has a cutoff row. Its EBC rank is 99999 and its TFWS rank is null,
        // and the tests expect these to show as "Vac." and "-".
        sql("insert into INS_Cutoff (CollegeID, BranchID, OPENClosing, SEBCClosing, EBCClosing, SCClosing, STClosing, TFWSClosing)"
                + " values (1, 1, 1200, 3000, 99999, 5000, 9000, null)");
        // Only LDCE Civil has a JEE row, with an OPEN rank of 800.
        sql("insert into INS_CutoffJEE (CollegeID, BranchID, OPENClosingJEE, SEBCClosingJEE, EBCClosingJEE, SCClosingJEE,"
                + " STClosingJEE, TFWSClosingJEE) values (1, 2, 800, 99999, 99999, 99999, 99999, 40)");
    }

    /**
     * Returns the tab titles in tab order, so a whole tab set can be compared as one string.
     */
    static String[] tabs(College_Detail detail) {
        TabLayout tabLayout = detail.findViewById(R.id.collegedetail_tabs);
        String[] titles = new String[tabLayout.getTabCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabLayout.getTabAt(i).getText().toString();
        return titles;
    }

    /** The page's view, after selecting its tab. */
    static View page(College_Detail detail, int position) {
        // Selecting the page makes the pager create its fragment.
        ViewPager pager = detail.findViewById(R.id.vpPager);
        pager.setCurrentItem(position);
        // The fragment's view may not exist right after selection, so the helper waits until
        // `getView` is non-null before returning it.
        AppHarness.waitFor(() -> ((MyPagerAdapter) pager.getAdapter()).getItem(position).getView() != null);
        return ((MyPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Builds College_Detail straight from a CollegeID extra. `setup` runs create, start and
     * resume, so the views are filled when it returns.
     */
    static College_Detail detail(int collegeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), College_Detail.class).putExtra("CollegeID", collegeId);
        return Robolectric.buildActivity(College_Detail.class, intent).setup().get();
    }

    @Test
    public void allCollegesListsEachCollegeAndOpensItsDetail() throws Exception {
        All_Colleges all = (All_Colleges) fromHome(R.id.home_btn_allcolleges);
        ListView list = all.findViewById(R.id.allcolleges_list1);
        assertEquals("All Colleges (2)", all.getTitle().toString());
        View ldce = row(list, 0);
        // The adapter gives the name view the college's id as its view id.
        assertEquals("LDCE", text(ldce, 1));
        // Fees text followed by the college's total Filled across branches: 100 + 45 = 145.
        assertEquals("1,500/ Year  |  145 Filled", text(ldce, R.id.list_allcollegedetail_tv_fees_value));
        assertEquals("Yes", text(ldce, R.id.list_allcollegedetail_tv_hostel_value));
        // Branch short names are joined with ", ".
        assertEquals("CE, CIVIL", text(ldce, R.id.list_allcollegedetail_tv_branch_value));
        // NIT's single intake row has Placement 80.
        assertEquals("80 Placed", text(row(list, 1), R.id.tvPlacement));

        ((EditText) all.findViewById(R.id.etSearch)).setText("NIR");
        // "NIR" is not in the short name "NIT", yet NIT is kept and LDCE dropped, so the search
        // looks at more than short names.
        assertEquals("All Colleges (1)", all.getTitle().toString());
        clickRow(list, 0);
        Intent toDetail = nextStarted(all);
        assertEquals(College_Detail.class.getName(), toDetail.getComponent().getClassName());
        College_Detail detail = open(toDetail);
        // The action bar title is the short name.
        assertEquals("NIT", detail.getSupportActionBar().getTitle());
        // The college type name (CollegeTypeID 2, SFI) is added in parentheses after the fees and
        // "/ Year".
        assertEquals("1,20,000* / Year (SFI)", text(detail.getWindow().getDecorView(), R.id.collegedetail_tv_fees_value));
    }

    @Test
    public void collegeDetailShowsItsContactsAndTabs() throws Exception {
        College_Detail detail = detail(1);
        View screen = detail.getWindow().getDecorView();
        assertEquals("L D College of Engineering", text(screen, R.id.collegedetail_tv_collegefullname));
        assertEquals("Navrangpura", text(screen, R.id.collegedetail_tv_collegeaddress));
        assertEquals("GTU", text(screen, R.id.collegedetail_tv_university_value));

        // The dial intent is read from the application's shadow; the website and university
        // intents below are read from the activity's shadow.
        detail.findViewById(R.id.collegedetail_tv_phone_value).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:079-2630", dial.getDataString());
        detail.findViewById(R.id.collegedetail_tv_website_value).performClick();
        assertEquals("http://ldce.ac.in", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.collegedetail_tv_university_value).performClick();
        Intent toUniversity = shadowOf(detail).getNextStartedActivity();
        assertEquals(University_Detail.class.getName(), toUniversity.getComponent().getClassName());
        // The university screen receives the id under the lower-case key "universityid".
        assertEquals(1, toUniversity.getIntExtra("universityid", 0));

        View intake = page(detail, 0);
        // Totals over both LDCE intake rows: 120 + 60 = 180 intake and 100 + 45 = 145 filled.
        assertEquals("180", text(intake, R.id.intake_tv_intake_total));
        assertEquals("145", text(intake, R.id.intake_tv_filled_total));
        LinearLayout intakeRows = intake.findViewById(R.id.intake_list);
        assertEquals(2, intakeRows.getChildCount());
        // Civil is row 0 even though its BranchID is 2, so the rows are not in id order.
        assertEquals("Civil", text(intakeRows.getChildAt(0), R.id.intake_tv_branchname));
        intakeRows.getChildAt(0).performClick();
        Dialog intakeDialog = ShadowDialog.getLatestDialog();
        // The dialog shows the full BranchName and the Filled value (45) of the tapped row.
        assertEquals("Civil Engineering", text(intakeDialog.getWindow().getDecorView(), R.id.tvBranchName));
        assertEquals("45", text(intakeDialog.getWindow().getDecorView(), R.id.intake_tv_filled));

        // The CUTOFF page lists only LDCE Computer, the one INS_Cutoff row.
        LinearLayout cutoffRows = page(detail, 1).findViewById(R.id.closing_list);
        View ce = cutoffRows.getChildAt(0);
        assertEquals("CE", text(ce, R.id.closing_tv_branchname));
        assertEquals("1200", text(ce, R.id.closing_tv_open_value));
        // The EBC rank of 99999 shows as "Vac." in the ews column.
        assertEquals("Vac.", text(ce, R.id.closing_tv_ews_value));
        // The null TFWS rank shows as "-".
        assertEquals("-", text(ce, R.id.closing_tv_tfw_value));
        ce.performClick();
        assertEquals("Computer Engineering", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvBranchName));

        LinearLayout jeeRows = page(detail, 2).findViewById(R.id.closing_list);
        // The JEE page reads INS_CutoffJEE, so Civil's 800 appears there.
        assertEquals("800", text(jeeRows.getChildAt(0), R.id.closing_tv_open_value));
        WebView placement = page(detail, 3).findViewById(R.id.newsdetail_webview);
        // The placement page loads the college's PlacementMsg HTML as data.
        assertEquals("<p>Placed 90</p>", shadowOf(placement).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void onlyGovernmentCollegesGetTheJeeCutoffTab() {
        // LDCE (Govt) gets four tabs; NIT (SFI) gets three.
        assertEquals("[INTAKE, CUTOFF, CUTOFF (JEE), PLACEMENT]", java.util.Arrays.toString(tabs(detail(1))));
        assertEquals("[INTAKE, CUTOFF, PLACEMENT]", java.util.Arrays.toString(tabs(detail(2))));
        // After moving NIT under GTU it still lacks the JEE tab, so being under GTU alone does not
        // add it.
        sql("update INS_College set UniversityID = 1 where CollegeID = 2");
        assertEquals("[INTAKE, CUTOFF, PLACEMENT]", java.util.Arrays.toString(tabs(detail(2))));
    }

    @Test
    public void aCollegeWithoutIntakeRowsStillOpens() {
        // College 3 has no INS_Intake rows.
        sql("insert into INS_College (CollegeID, UniversityID, CityID, CollegeTypeID, CollegeName, CollegeShortName)"
                + " values (3, 1, 1, 2, 'New College', 'NC')");
        View intake = page(detail(3), 0);
        // With no intake rows, the total shows "-" and no rows are added.
        assertEquals("-", text(intake, R.id.intake_tv_intake_total));
        assertEquals(0, ((ViewGroup) intake.findViewById(R.id.intake_list)).getChildCount());
    }

    @Test
    public void aCollegeWithoutAUniversityStillOpensItsTabs() {
        // A null UniversityID must not stop the detail screen from building its tabs.
        sql("insert into INS_College (CollegeID, UniversityID, CityID, CollegeTypeID, CollegeName, CollegeShortName)"
                + " values (3, null, 1, 2, 'New College', 'NC')");
        assertEquals("[INTAKE, CUTOFF, PLACEMENT]", java.util.Arrays.toString(tabs(detail(3))));
    }

    @Test
    public void universitiesListTheirCollegesAndSearch() throws Exception {
        All_University all = (All_University) fromHome(R.id.home_btn_universities);
        ListView list = all.findViewById(R.id.alluniversity_list1);
        assertEquals("Universities (2)", all.getTitle().toString());
        // GTU's row shows the full name with its college count.
        assertEquals("Gujarat Technological University (1)", text(row(list, 0), R.id.list_alluniversity_tv_universityshortname));
        ((EditText) all.findViewById(R.id.etSearch)).setText("nu");
        // "nu" appears in neither university's full name in lower case, and only one university is
        // kept; GTU's full name and short name both lack it.
        assertEquals("Universities (1)", all.getTitle().toString());
        ((EditText) all.findViewById(R.id.etSearch)).setText("gtu");
        clickRow(list, 0);

        University_Detail university = open(nextStarted(all));
        assertEquals("GTU", university.getSupportActionBar().getTitle());
        // GTU's college count in the header.
        assertEquals("Colleges (1)", text(university.getWindow().getDecorView(), R.id.universitydetail_tv_branch));
        ListView colleges = university.findViewById(R.id.universitydetail_list1);
        assertEquals("LDCE", text(row(colleges, 0), R.id.list_university_colleges_collegename));
        clickRow(colleges, 0);
        Intent toCollege = nextStarted(university);
        assertEquals(College_Detail.class.getName(), toCollege.getComponent().getClassName());
        assertEquals(1, toCollege.getIntExtra("CollegeID", 0));
    }

    @Test
    public void universityCollegesComeAfreshOnEachCall() {
        // University_Detail asks once per helper, so no screen repeats the call; the helper is asked twice here.
        DatabaseHelperUniversityColleges helper = new DatabaseHelperUniversityColleges(RuntimeEnvironment.getApplication());
        // Separate calls for universities 1 and 2 each return only that university's college.
        assertEquals(1, helper.select_Colleges(1).size());
        assertEquals(1, helper.select_Colleges(2).size());
        assertEquals("NIT", helper.select_Colleges(2).get(0).getCollegename());
    }

    @Test
    public void allBranchesOpenTheCollegesOfABranch() throws Exception {
        All_Branches all = (All_Branches) fromHome(R.id.home_btn_allbranches);
        ListView list = all.findViewById(R.id.allbranches_list1);
        View civil = row(list, 0);
        // Civil comes before Computer, labelled "name (short name)".
        assertEquals("Civil Engineering (CIVIL)", text(civil, R.id.list_allbranches_tv_branchname));
        // Computer Engineering: intake 120 (LDCE) + 180 (NIT) = 300 seats over two colleges.
        assertEquals("300 Seats in 2 Colleges", text(row(list, 1), R.id.list_allbranches_tv_noofcollege_value));
        // Row 1 is Computer Engineering; clicking the row view itself starts the branch screen.
        row(list, 1).performClick();

        Branchwise_Colleges branch = open(nextStarted(all));
        assertEquals("Computer Engineering Branch (2)", branch.getTitle().toString());
        ListView colleges = branch.findViewById(R.id.branchwisecolleges_list1);
        View nit = row(colleges, 1);
        assertEquals("NIT", text(nit, R.id.list_branchwise_tv_collegename));
        // NIT's Computer row: Filled 60 over SQ 90. The seat count is SQ, not Intake (180).
        assertEquals("60 / 90 Filled", text(nit, R.id.list_branchwise_tv_filled));
        clickRow(colleges, 1);
        assertEquals(2, nextStarted(branch).getIntExtra("CollegeID", 0));
    }

    /** The short names in the list's order after choosing the sort option. */
    static String sorted(Branchwise_Colleges branch, int option) {
        // Opens the sort dialog from the options menu and picks the option by its position.
        shadowOf(branch).clickMenuItem(R.id.selectcollege);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, option, option);
        ListView list = branch.findViewById(R.id.branchwisecolleges_list1);
        StringBuilder names = new StringBuilder();
        // Each row is rebuilt through the adapter, so the names follow the list's current order
        // after the sort.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(text(row(list, i), R.id.list_branchwise_tv_collegename)).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void branchCollegesSortBothWaysAndFilter() {
        // ADIT has no CollegeName, only a short name and fees.
        sql("insert into INS_College (CollegeID, UniversityID, CityID, CollegeTypeID, CollegeShortName, CollegeUrlName, Fees)"
                + " values (3, 1, 1, 2, 'ADIT', 'adit', '60,000')");
        // ADIT fills 30 of 60 SQ seats.
        sql("insert into INS_Intake (CollegeID, BranchID, Intake, SQ, Filled, Placement) values (3, 1, 60, 60, 30, 10)");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Branchwise_Colleges.class)
                .putExtra("BranchName", "Computer Engineering").putExtra("Branchid", 1);
        Branchwise_Colleges branch = Robolectric.buildActivity(Branchwise_Colleges.class, intent).setup().get();
        // LDCE is 100% filled, NIT 66%, ADIT 50%.
        assertEquals("LDCE ADIT NIT", sorted(branch, 0));
        // Options come in pairs: each odd option lists the colleges in the reverse of the even
        // option before it.
        assertEquals("NIT ADIT LDCE", sorted(branch, 1));
        assertEquals("ADIT NIT LDCE", sorted(branch, 2));
        assertEquals("LDCE NIT ADIT", sorted(branch, 3));
        assertEquals("ADIT LDCE NIT", sorted(branch, 4));
        assertEquals("NIT LDCE ADIT", sorted(branch, 5));

        ((EditText) branch.findViewById(R.id.etSearch)).setText("Nirma");
        // "Nirma" matches only NIT, and the title counts the filtered rows.
        assertEquals("Computer Engineering Branch (1)", branch.getTitle().toString());
        // A sort after filtering keeps the filtered list.
        assertEquals("NIT", sorted(branch, 5));
        ((EditText) branch.findViewById(R.id.etSearch)).setText("");
        // Clearing the search brings back all three colleges.
        assertTrue(branch.getTitle().toString().endsWith("(3)"));
    }
}
