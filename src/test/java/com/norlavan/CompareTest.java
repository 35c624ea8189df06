/*
 * Robolectric tests for comparing colleges. The compare screen starts a picker, and `pick` opens
 * that picker from a parcel-copied intent, ticks rows and taps OK. It then feeds the picker's
 * result intent back to the compare screen with `receiveResult`. `rows` renders each compared row
 * as one string, ending with the width of the placement column. `picked` reads the id list a
 * picker returned.
 */
package com.norlavan;

import static com.norlavan.AppHarness.alert;
import static com.norlavan.AppHarness.fromHome;
import static com.norlavan.AppHarness.nextStarted;
import static com.norlavan.AppHarness.open;
import static com.norlavan.AppHarness.sql;
import static com.norlavan.AppHarness.text;
import static com.norlavan.CutoffTest.delivered;
import static com.norlavan.CutoffTest.resetAndTick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norlavan.design.CollegeComparisionActivity;
import com.norlavan.design.SelectCollegeComparisionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    /** Three colleges, listed by short name as LDCE, NIRMA, SCET, with what the comparison shows. */
    @Before
    public void colleges() {
        // SCET has GTUResultRank 0 and NIRMA null fees; both show "-" when compared.
        sql("insert into INS_College (CollegeID, CollegeName, CollegeShortName, CollegeUrlName, CollegeMicroName, Fees, "
                + "GTUResultRank, PlacementMsg, PlacementCount) values "
                + "(1, 'L D College of Engineering', 'LDCE', 'ldce', 'LDCE', '1,500', 3, '<b>120</b> placed', 120), "
                + "(2, 'Sarvajanik College of Engineering', 'SCET', 'scet', 'SCET', '85,000', 0, 'None yet', 0), "
                + "(3, 'Nirma University', 'NIRMA', 'nirma', 'NIRMA', NULL, 10, '<i>Top</i> recruiters visit', 40)");
        // LDCE's intake rows give Filled 100 + 80 = 180. SCET's only row has 0 and shows "-".
        sql("insert into INS_Intake (CollegeID, BranchID, Filled) values (1, 1, 100), (1, 2, 80), (2, 1, 0), (3, 2, 60)");
    }

    /** The compared rows, as "college intake fees result placement width". */
    static List<String> rows(CollegeComparisionActivity compare) {
        ListView list = compare.findViewById(R.id.comparision_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are rebuilt from the adapter with no recycled view, so each row's texts and
            // layout width come fresh.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.list_comparision_tv_college) + " " + text(row, R.id.list_comparision_tv_intake)
                    + " " + text(row, R.id.list_comparision_tv_fees) + " " + text(row, R.id.list_comparision_tv_result)
                    + " " + text(row, R.id.list_comparision_tv_placement)
                    + " " + row.findViewById(R.id.list_comparision_tv_placement).getLayoutParams().width);
        }
        return rows;
    }

    static ArrayList<?> picked(Activity picker) {
        // The picker returns the ids as a list under RESULT_ACTIVITY.
        return (ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("RESULT_ACTIVITY");
    }

    /** Ticks the rows at the positions in the picker the intent opens, taps OK and hands the picks back. */
    static void pick(CollegeComparisionActivity compare, Intent toPicker, int... positions) throws Exception {
        // The picker is opened from a parcel copy, so it cannot share extras with the compare
        // screen's intent.
        SelectCollegeComparisionActivity picker = open(delivered(toPicker));
        resetAndTick(picker, R.id.favourite_btn_reset, R.id.favourite_list, positions);
        picker.findViewById(R.id.favourite_btn_ok).performClick();
        // The result goes back under the original request intent, as Android would deliver it.
        shadowOf(compare).receiveResult(toPicker, Activity.RESULT_OK, delivered(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void compareFromHomeShowsThePickedColleges() throws Exception {
        CollegeComparisionActivity compare = fromHome(R.id.home_btn_compare);
        Intent toPicker = nextStarted(compare);
        assertEquals(SelectCollegeComparisionActivity.class.getName(), toPicker.getComponent().getClassName());
        // The first picker starts with an empty selected list.
        assertEquals(List.of(), toPicker.getSerializableExtra("selectedColleges"));

        // Positions follow short-name order (LDCE, NIRMA, SCET), so 0 and 2 are LDCE and SCET.
        pick(compare, toPicker, 0, 2);
        // Placement column: 20 px for each character of the longest placement text (17).
        assertEquals(List.of("LDCE 180 1,500 3 120 placed 340", "SCET - 85,000 - None yet 340"), rows(compare));
    }

    @Test
    public void pickerReturnsTheTickedIdsAndAsksForOne() throws Exception {
        CollegeComparisionActivity compare = fromHome(R.id.home_btn_compare);
        Intent toPicker = nextStarted(compare);

        SelectCollegeComparisionActivity picker = open(delivered(toPicker));
        picker.findViewById(R.id.favourite_btn_ok).performClick();
        // OK with no changes returns every id in list order, so a picker given an empty selection
        // starts with all rows ticked.
        assertEquals(List.of(1, 3, 2), picked(picker));

        picker = open(delivered(toPicker));
        picker.findViewById(R.id.favourite_btn_reset).performClick();
        picker.findViewById(R.id.favourite_btn_ok).performClick();
        // With nothing ticked, OK shows this alert, and the picker stays open.
        assertEquals("Select any College.", alert());
        assertFalse(picker.isFinishing());

        ((EditText) picker.findViewById(R.id.etSearch)).setText("nir");
        ListView list = picker.findViewById(R.id.favourite_list);
        // "nir" leaves NIRMA only, so position 0 is then id 3.
        assertEquals(1, list.getAdapter().getCount());
        resetAndTick(picker, R.id.favourite_btn_reset, R.id.favourite_list, 0);
        picker.findViewById(R.id.favourite_btn_ok).performClick();
        assertEquals(List.of(3), picked(picker));

        picker = open(delivered(new Intent(toPicker).putExtra("selectedColleges", new ArrayList<>(List.of(2)))));
        picker.findViewById(R.id.favourite_btn_ok).performClick();
        // A passed-in selection of [2] replaces the all-ticked default.
        assertEquals(List.of(2), picked(picker));
    }

    @Test
    public void pickingAgainComparesTwoThenThreeColleges() throws Exception {
        CollegeComparisionActivity compare = fromHome(R.id.home_btn_compare);
        pick(compare, nextStarted(compare), 1, 2);
        // The longest placement text, "<i>Top</i> recruiters visit", has 27 characters, so the
        // width is 27 × 20 = 540.
        assertEquals(List.of("NIRMA 60 - 10 Top recruiters visit 540", "SCET - 85,000 - None yet 540"), rows(compare));

        compare.findViewById(R.id.comparision_btn_select).performClick();
        Intent toPicker = nextStarted(compare);
        // Reopening the picker passes the current picks back in the order they were returned.
        assertEquals(List.of(3, 2), toPicker.getSerializableExtra("selectedColleges"));
        pick(compare, toPicker, 0, 1, 2);
        // NIRMA's text is still the longest, so all three rows keep width 540.
        assertEquals(List.of("LDCE 180 1,500 3 120 placed 540", "NIRMA 60 - 10 Top recruiters visit 540",
                "SCET - 85,000 - None yet 540"), rows(compare));
    }
}
