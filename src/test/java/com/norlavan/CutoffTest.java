/*
 * Robolectric tests for the last-year cutoff screen, its city, branch and college pickers, saved
 * favourites, and a college's closing-rank list. `cutoffScreen` reaches the cutoff screen through
 * the merit predictor with a merit of 2000, and `show` opens the result list. The picker tests
 * open each picker as a subclass that records its result at finish, then hand that result back to
 * the cutoff screen with `receiveResult`. `delivered` and `resetAndTick` are also used by
 * CompareTest.
 */
package com.norlavan;

import static com.norlavan.AppHarness.alert;
import static com.norlavan.AppHarness.fromHome;
import static com.norlavan.AppHarness.nextStarted;
import static com.norlavan.AppHarness.open;
import static com.norlavan.AppHarness.sql;
import static com.norlavan.AppHarness.text;
import static com.norlavan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norlavan.databasehelper.DatabaseHelper_Disclaimer;
import com.norlavan.design.All_Closing;
import com.norlavan.design.College_Detail;
import com.norlavan.design.College_List;
import com.norlavan.design.LastYearCutoff;
import com.norlavan.design.New_MeritPredictor;
import com.norlavan.design.SelectCity;
import com.norlavan.design.Select_Branch;
import com.norlavan.design.Select_College;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CutoffTest {

    /**
     * Two cities, two branches, three colleges (LDCE government, SCET and NIRMA self-financed) and
     * last year's closing ranks: OPEN and ST columns.
     */
    @Before
    public void cutoffs() {
        // `meritno` is a static field, so it keeps its value between tests unless it is set here.
        New_MeritPredictor.meritno = 1;
        // Marks of 80 map to merit number 2000, the number the cutoff screen starts with.
        sql("insert into MST_Merit2 (MeritMark, MeritNo) values (80, 2000)");
        sql("insert into LOC_City (CityID, CityName, Sequence) values (1, 'Ahmedabad', 1), (2, 'Surat', 2)");
        sql("insert into INS_Branch (BranchID, BranchName, BranchShortName, BranchProperName, BranchSystemName, Sequence) values "
                + "(1, 'Computer Engineering', 'CE', 'Computer Engineering', 'Computer', 1), "
                + "(2, 'Mechanical Engineering', 'ME', 'Mechanical Engineering', 'Mechanical', 2)");
        sql("insert into INS_College (CollegeID, CityID, CollegeTypeID, CollegeName, CollegeShortName, CollegeUrlName) values "
                + "(1, 1, 1, 'L D College of Engineering', 'LDCE', 'ldce'), "
                + "(2, 2, 2, 'Sarvajanik College of Engineering', 'SCET', 'scet'), "
                + "(3, 1, 2, 'Nirma University', 'NIRMA', 'nirma')");
        // The seed includes an ST closing rank of 0 (SCET) and of 99999 (NIRMA). The ST results
        // below omit SCET and show NIRMA as "Vacant".
        sql("insert into INS_Cutoff (CutoffID, CollegeID, BranchID, OPENClosing, STClosing) values "
                + "(1, 1, 1, 1500, 9000), (2, 1, 2, 4000, 12000), (3, 2, 1, 3000, 0), (4, 3, 2, 2500, 99999)");
    }

    /** Home → Merit Predictor (PR) → a rank of 2000 → the cutoff screen. */
    static LastYearCutoff cutoffScreen() throws Exception {
        New_MeritPredictor predictor = fromHome(R.id.home_btn_meritpr);
        // Enters marks of 80 and 80 on the predictor.
        MeritTest.show(predictor, "80", "80");
        predictor.findViewById(R.id.newmeritpredictor_tv_click2).performClick();
        return open(nextStarted(predictor));
    }

    static College_List show(LastYearCutoff cutoff) throws Exception {
        cutoff.findViewById(R.id.cbselection_btn_show).performClick();
        return open(nextStarted(cutoff));
    }

    /** The rows the list shows, as "college branch closing". */
    static List<String> rows(College_List list) {
        ListView view = list.findViewById(R.id.college_list);
        List<String> rows = new ArrayList<>();
        // The null check returns an empty list when the list has no adapter.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            rows.add(text(row, R.id.list_college_collegename) + " " + text(row, R.id.list_college_branchname) + " "
                    + text(row, R.id.list_college_meritno));
        }
        return rows;
    }

    /**
     * Runs a count query through the app's helper and returns the first column of the first row.
     */
    static int count(String query) {
        SQLiteDatabase db = new DatabaseHelper_Disclaimer(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        db.close();
        return count;
    }

    @Test
    public void showListsTheCollegesAndBranchesWhoseClosingRankFitsSearchableAndARowOpensTheCollege() throws Exception {
        LastYearCutoff cutoff = cutoffScreen();
        assertEquals("2000", ((EditText) cutoff.findViewById(R.id.cbselection_ed_meritno)).getText().toString());
        assertEquals("All Cities", text(cutoff.getWindow().getDecorView(), R.id.cbselection_tv_selectcity));

        College_List list = show(cutoff);
        assertEquals("3 Records Found", list.getTitle().toString());
        // LDCE CE (1500) is dropped because it closes below 2000. The other three rows are listed
        // in ascending order of closing rank.
        assertEquals(List.of("NIRMA ME 2500", "SCET CE 3000", "LDCE ME 4000"), rows(list));

        ((EditText) list.findViewById(R.id.collegebranch_search)).setText("sc");
        // "sc" matches only SCET, and the title follows the filtered count.
        assertEquals("1 Records Found", list.getTitle().toString());
        assertEquals(List.of("SCET CE 3000"), rows(list));

        ListView view = list.findViewById(R.id.college_list);
        // Lays out the rows so that `getChildAt(0)` exists for the click.
        shadowOf(view).populateItems();
        view.performItemClick(view.getChildAt(0), 0, 0);
        Intent detail = nextStarted(list);
        assertEquals(College_Detail.class.getName(), detail.getComponent().getClassName());
        // The row opens SCET, CollegeID 2.
        assertEquals(2, detail.getIntExtra("CollegeID", 0));
    }

    @Test
    public void categoryTypeAndOrderShapeTheList() throws Exception {
        LastYearCutoff cutoff = cutoffScreen();
        Spinner category = cutoff.findViewById(R.id.cbselection_sp_category1);
        Spinner type = cutoff.findViewById(R.id.cbselection_sp_collegetype1);
        Spinner order = cutoff.findViewById(R.id.cbselection_sporder);

        order.setSelection(1);
        // Each order option gives its own sequence of the same three rows.
        assertEquals(List.of("SCET CE 3000", "LDCE ME 4000", "NIRMA ME 2500"), rows(show(cutoff)));
        order.setSelection(2);
        assertEquals(List.of("LDCE ME 4000", "NIRMA ME 2500", "SCET CE 3000"), rows(show(cutoff)));

        order.setSelection(0);
        type.setSelection(2);
        // Type 2 keeps the self-financed colleges (CollegeTypeID 2), and type 1 keeps LDCE.
        assertEquals(List.of("NIRMA ME 2500", "SCET CE 3000"), rows(show(cutoff)));
        type.setSelection(1);
        assertEquals(List.of("LDCE ME 4000"), rows(show(cutoff)));

        type.setSelection(0);
        category.setSelection(5);
        // Category 5 reads the ST ranks. SCET's 0 is left out, NIRMA's 99999 shows as "Vacant",
        // and the list is ascending.
        assertEquals(List.of("LDCE CE 9000", "LDCE ME 12000", "NIRMA ME Vacant"), rows(show(cutoff)));

        ((EditText) cutoff.findViewById(R.id.cbselection_ed_meritno)).setText("100000");
        cutoff.findViewById(R.id.cbselection_btn_show).performClick();
        assertEquals("Merit must be between 1 to 99999", alert());
        ((EditText) cutoff.findViewById(R.id.cbselection_ed_meritno)).setText("");
        cutoff.findViewById(R.id.cbselection_btn_show).performClick();
        assertEquals("Enter Merit No.", alert());
        ((EditText) cutoff.findViewById(R.id.cbselection_ed_meritno)).setText("12345678901234567890");
        cutoff.findViewById(R.id.cbselection_btn_show).performClick();
        // A 20-digit number gets the same range message as 100000, not a parse failure.
        assertEquals("Merit must be between 1 to 99999", alert());
        // None of the rejected inputs started the list screen.
        assertEquals(null, shadowOf(cutoff).getNextStartedActivity());
    }

    /**
     * Android hands a screen's result to its caller when the screen finishes; these pickers record
     * the result at that moment.
     */
    public static class CityAtFinish extends SelectCity {
        /**
         * Holds the result intent set when finishing, or null if the result code was not
         * RESULT_OK.
         */
        Intent result;

        @Override
        public void finish() {
            // `isFinishing` is false only on the first call, so a later `finish` keeps the first
            // recorded result.
            if (!isFinishing()) result = shadowOf(this).getResultCode() == RESULT_OK ? shadowOf(this).getResultIntent() : null;
            super.finish();
        }
    }

    public static class BranchAtFinish extends Select_Branch {
        /**
         * Same recording as in CityAtFinish.
         */
        Intent result;

        @Override
        public void finish() {
            if (!isFinishing()) result = shadowOf(this).getResultCode() == RESULT_OK ? shadowOf(this).getResultIntent() : null;
            super.finish();
        }
    }

    public static class CollegeAtFinish extends Select_College {
        /**
         * Same recording as in CityAtFinish.
         */
        Intent result;

        @Override
        public void finish() {
            if (!isFinishing()) result = shadowOf(this).getResultCode() == RESULT_OK ? shadowOf(this).getResultIntent() : null;
            super.finish();
        }
    }

    /** The intent as the other screen gets it: Android passes its extras by value. */
    static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts at the data just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Opens the picker the label starts, as the given recording subclass. */
    static <T extends Activity> T picker(LastYearCutoff cutoff, int label, Class<T> recording) throws Exception {
        cutoff.findViewById(label).performClick();
        // `setClass` swaps the target for the recording subclass and keeps the delivered extras.
        return open(delivered(nextStarted(cutoff)).setClass(cutoff, recording));
    }

    /** Taps Reset, then ticks the rows at the given positions. */
    static void resetAndTick(Activity picker, int reset, int list, int... positions) {
        // Reset clears the ticks first, so only the given positions end up ticked.
        picker.findViewById(reset).performClick();
        ListView view = picker.findViewById(list);
        for (int position : positions) {
            ((CheckBox) ((ViewGroup) view.getAdapter().getView(position, null, view)).getChildAt(0)).performClick();
        }
    }

    /**
     * Gives the request intent that `receiveResult` pairs with the returned result.
     */
    static Intent pickerIntent(LastYearCutoff cutoff, int label) {
        cutoff.findViewById(label).performClick();
        return nextStarted(cutoff);
    }

    @Test
    public void pickersReturnTheirPicksOnOkAndOnBackAndTheListKeepsToThem() throws Exception {
        LastYearCutoff cutoff = cutoffScreen();

        CityAtFinish city = picker(cutoff, R.id.cbselection_tv_selectcity, CityAtFinish.class);
        // Cities are listed by Sequence, so position 1 is Surat; Back still returns the picks.
        resetAndTick(city, R.id.city_btn_reset, R.id.selectcity_list, 1);
        city.onBackPressed();
        ArrayList<?> cities = (ArrayList<?>) city.result.getSerializableExtra("RESULT_ACTIVITY");
        assertEquals(1, cities.size());
        shadowOf(cutoff).receiveResult(pickerIntent(cutoff, R.id.cbselection_tv_selectcity), Activity.RESULT_OK, delivered(city.result));
        assertEquals("Cities (1)", text(cutoff.getWindow().getDecorView(), R.id.cbselection_tv_selectcity));
        // Only Surat's SCET CE at 3000 passes merit 2000.
        assertEquals(List.of("SCET CE 3000"), rows(show(cutoff)));

        city = picker(cutoff, R.id.cbselection_tv_selectcity, CityAtFinish.class);
        // All and then OK return the screen to "All Cities".
        city.findViewById(R.id.city_btn_all).performClick();
        city.findViewById(R.id.city_btn_ok).performClick();
        shadowOf(cutoff).receiveResult(pickerIntent(cutoff, R.id.cbselection_tv_selectcity), Activity.RESULT_OK, delivered(city.result));
        assertEquals("All Cities", text(cutoff.getWindow().getDecorView(), R.id.cbselection_tv_selectcity));

        BranchAtFinish branch = picker(cutoff, R.id.cbselection_tv_selectbranch, BranchAtFinish.class);
        // Position 1 is Mechanical Engineering, and Back returns it.
        resetAndTick(branch, R.id.branch_btn_reset, R.id.branch_list, 1);
        branch.onBackPressed();
        shadowOf(cutoff).receiveResult(pickerIntent(cutoff, R.id.cbselection_tv_selectbranch), Activity.RESULT_OK, delivered(branch.result));
        assertEquals("Branches (1)", text(cutoff.getWindow().getDecorView(), R.id.cbselection_tv_selectbranch));
        // Only the ME rows above 2000 remain, in ascending order.
        assertEquals(List.of("NIRMA ME 2500", "LDCE ME 4000"), rows(show(cutoff)));

        CollegeAtFinish college = picker(cutoff, R.id.cbselection_tv_selectcollege, CollegeAtFinish.class);
        // Colleges are listed by short name: LDCE, NIRMA, SCET.
        resetAndTick(college, R.id.favourite_btn_reset, R.id.favourite_list, 0);
        college.findViewById(R.id.favourite_btn_ok).performClick();
        assertEquals(List.of(1), college.result.getSerializableExtra("RESULT_ACTIVITY"));
        shadowOf(cutoff).receiveResult(pickerIntent(cutoff, R.id.cbselection_tv_selectcollege), Activity.RESULT_OK, delivered(college.result));
        assertEquals("College (1)", text(cutoff.getWindow().getDecorView(), R.id.cbselection_tv_selectcollege));
        // LDCE CE (1500) is below the merit, so only LDCE ME shows.
        assertEquals(List.of("LDCE ME 4000"), rows(show(cutoff)));

        college = picker(cutoff, R.id.cbselection_tv_selectcollege, CollegeAtFinish.class);
        resetAndTick(college, R.id.favourite_btn_reset, R.id.favourite_list, 2);
        college.onBackPressed();
        // Position 2 is SCET (id 2), and Back returns it without OK.
        assertEquals(List.of(2), college.result.getSerializableExtra("RESULT_ACTIVITY"));
    }

    @Test
    public void addSavesTheChoicesAsTheFavourite() throws Exception {
        LastYearCutoff cutoff = cutoffScreen();
        ((Spinner) cutoff.findViewById(R.id.cbselection_sp_collegetype1)).setSelection(2);
        cutoff.findViewById(R.id.cbselection_btn_addfavourite).performClick();
        // The test waits for the save toast before counting rows, because the save is not done
        // when the click returns.
        waitFor(() -> "Your Favourite is Saved".equals(ShadowToast.getTextOfLatestToast()));
        // Type selection 2 is saved as 'Self Finance', and the default category as 'OPEN'.
        assertEquals(1, count("select count(*) from MF_MeritNo where MeritNo = 2000 and CollegeType = 'Self Finance' and Category = 'OPEN'"));
        // Left on "All", the cities, branches and colleges are saved one row each: 2, 2 and 3.
        assertEquals(2, count("select count(*) from MF_City"));
        assertEquals(2, count("select count(*) from MF_Branch"));
        assertEquals(3, count("select count(*) from MF_College"));

        ((EditText) cutoff.findViewById(R.id.cbselection_ed_meritno)).setText("");
        cutoff.findViewById(R.id.cbselection_btn_addfavourite).performClick();
        assertEquals("Enter Merit Number", alert());
        ((EditText) cutoff.findViewById(R.id.cbselection_ed_meritno)).setText("3000000000");
        cutoff.findViewById(R.id.cbselection_btn_addfavourite).performClick();
        // 3000000000 is beyond the int range yet gets the range message.
        assertEquals("Merit must be between 1 to 99999", alert());
        // Neither rejected input added a favourite.
        assertEquals(1, count("select count(*) from MF_MeritNo"));
    }

    @Test
    public void closingRanksOfACollegeGreyOnlyTheVacantOnesWhenRowsAreReused() throws Exception {
        // NIRMA Computer now has OPEN 99999 and ST 800, the opposite of its ME row.
        sql("insert into INS_Cutoff (CutoffID, CollegeID, BranchID, OPENClosing, STClosing) values (5, 3, 1, 99999, 800)");
        All_Closing closing = open(new Intent(RuntimeEnvironment.getApplication(), All_Closing.class)
                .putExtra("collegeid", 3).putExtra("collegename", "Nirma University"));
        ListView list = closing.findViewById(R.id.closing_list);
        int grey = closing.getColor(R.color.darkGray);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Mechanical Engineering 2500 Vac.", text(row, R.id.closing_tv_branchname) + " " + text(row, R.id.closing_tv_open_value)
                + " " + text(row, R.id.closing_tv_st_value));
        // The vacant ST value of the ME row is drawn in dark grey.
        assertEquals(grey, ((TextView) row.findViewById(R.id.closing_tv_st_value)).getCurrentTextColor());

        // Passing the first row back as the convert view checks that the adapter resets each
        // cell's colour on reuse.
        View reused = list.getAdapter().getView(1, row, list);
        assertEquals("Computer Engineering Vac. 800", text(reused, R.id.closing_tv_branchname) + " " + text(reused, R.id.closing_tv_open_value)
                + " " + text(reused, R.id.closing_tv_st_value));
        assertEquals(grey, ((TextView) reused.findViewById(R.id.closing_tv_open_value)).getCurrentTextColor());
        // The reused row's ST cell holds 800, so it must no longer be grey.
        assertNotEquals(grey, ((TextView) reused.findViewById(R.id.closing_tv_st_value)).getCurrentTextColor());
    }

    @Test
    public void theSavedFavouritesCitiesAndBranchesComeBackOnTheNextVisit() throws Exception {
        sql("insert into LOC_City (CityID, CityName, Sequence) values (3, 'Vadodara', 3)");
        // BVM is in Vadodara, which the favourite below leaves out.
        sql("insert into INS_College (CollegeID, CityID, CollegeTypeID, CollegeName, CollegeShortName, CollegeUrlName) values "
                + "(4, 3, 1, 'Birla Vishvakarma Mahavidyalaya', 'BVM', 'bvm')");
        sql("insert into INS_Cutoff (CutoffID, CollegeID, BranchID, OPENClosing) values (5, 4, 2, 3500)");
        LastYearCutoff cutoff = cutoffScreen();

        CityAtFinish city = picker(cutoff, R.id.cbselection_tv_selectcity, CityAtFinish.class);
        // Positions 0 and 1 are Ahmedabad and Surat.
        resetAndTick(city, R.id.city_btn_reset, R.id.selectcity_list, 0, 1);
        city.findViewById(R.id.city_btn_ok).performClick();
        shadowOf(cutoff).receiveResult(pickerIntent(cutoff, R.id.cbselection_tv_selectcity), Activity.RESULT_OK, delivered(city.result));
        BranchAtFinish branch = picker(cutoff, R.id.cbselection_tv_selectbranch, BranchAtFinish.class);
        // Position 1 is Mechanical Engineering.
        resetAndTick(branch, R.id.branch_btn_reset, R.id.branch_list, 1);
        branch.findViewById(R.id.branch_btn_ok).performClick();
        shadowOf(cutoff).receiveResult(pickerIntent(cutoff, R.id.cbselection_tv_selectbranch), Activity.RESULT_OK, delivered(branch.result));
        cutoff.findViewById(R.id.cbselection_btn_addfavourite).performClick();
        waitFor(() -> "Your Favourite is Saved".equals(ShadowToast.getTextOfLatestToast()));

        LastYearCutoff again = cutoffScreen();
        // The next visit restores the saved cities and branches, labelled "Selected".
        assertEquals("Cities (2 Selected)", text(again.getWindow().getDecorView(), R.id.cbselection_tv_selectcity));
        assertEquals("Branches (1 Selected)", text(again.getWindow().getDecorView(), R.id.cbselection_tv_selectbranch));
        // BVM ME (3500) passes the merit but is left out because Vadodara was not saved.
        assertEquals(List.of("NIRMA ME 2500", "LDCE ME 4000"), rows(show(again)));
    }
}
