/*
 * Tests the three merit predictor screens against small merit and percentile tables that are set
 * up before each test. On the percentile screen two PRs give a merit mark. The rank shown is the
 * MeritNo of the MST_Merit2 row found for that mark. On the marks screen, board and GUJCET marks
 * are first turned into PRs through MST_MarkPR rows for the chosen board. Input checks report
 * through EditText errors or an alert, and the board radios change both the mark cap and the field
 * hint.
 */
package com.norlavan;

import static com.norlavan.AppHarness.alert;
import static com.norlavan.AppHarness.fromHome;
import static com.norlavan.AppHarness.nextStarted;
import static com.norlavan.AppHarness.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.norlavan.design.LastYearCutoff;
import com.norlavan.design.MeritPredictor;
import com.norlavan.design.New_MeritPredictor;
import com.norlavan.design.New_MeritPredictor_Mark;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeritTest {

    @Before
    public void meritTables() {
        // Both predictors keep this value in static fields, so it is reset before each test to
        // stop leaks between tests.
        New_MeritPredictor.meritno = 1;
        New_MeritPredictor_Mark.meritno = 1;
        // Rows are merit mark to rank. The marks are doubles so the column can take fractions, and
        // the rank is cast back to int for MeritNo.
        for (double[] row : new double[][]{{12, 90000}, {20, 70000}, {80, 3000}, {85, 2000}, {90, 1000}}) {
            sql("insert into MST_Merit2 (MeritMark, MeritNo) values (?, ?)", row[0], (int) row[1]);
        }
        // Rows are a board, a PCM mark and the percentile that mark reaches. GSEB, CBSE and GUJCET
        // each have their own rows.
        Object[][] pr = {{"GSEB", 200, 70}, {"GSEB", 240, 90}, {"CBSE", 150, 60}, {"CBSE", 180, 80},
                {"GUJCET", 60, 50}, {"GUJCET", 96, 80}, {"GUJCET", 110, 90}};
        // The Object[] row is passed straight through as the varargs bind values.
        for (Object[] row : pr) sql("insert into MST_MarkPR (BoardName, PCMMark, PCMPR) values (?, ?, ?)", row);
    }

    /** Types the two inputs, taps Show Merit and returns the rank shown, or null when none is shown. */
    static String show(Activity screen, String board, String gujcet) {
        ((EditText) screen.findViewById(R.id.newmeritpredictor_ed_boardmarks)).setText(board);
        ((EditText) screen.findViewById(R.id.newmeritpredictor_ed_gujcet)).setText(gujcet);
        screen.findViewById(R.id.newmeritpredictor_btn_merit).performClick();
        // A failed check leaves the result layout hidden, which show reports as null.
        if (screen.findViewById(R.id.newmeritpredictor_ll_result).getVisibility() != View.VISIBLE) return null;
        return ((TextView) screen.findViewById(R.id.newmeritpredictor_tv_result2)).getText().toString();
    }

    /**
     * Returns the message set by setError on that field, or null if it has none.
     */
    static CharSequence error(Activity screen, int field) {
        return ((EditText) screen.findViewById(field)).getError();
    }

    @Test
    public void prPredictorFromHomeShowsTheRankAndOpensTheCutoff() throws Exception {
        sql("insert into MST_AppTitle (AppName, ScreenName, Title, SubTitle) values ('ACPC', 'Merit Predictor', 'Note', ?)",
                "Ranks are approximate.");
        New_MeritPredictor screen = fromHome(R.id.home_btn_meritpr);
        assertEquals("Ranks are approximate.",
                ((TextView) screen.findViewById(R.id.newmeritpredictor_tv_msg1)).getText().toString());

        // PRs 80 and 90 give merit mark 85, so the row at 85 gives 2000.
        assertEquals("2000", show(screen, "80", "90"));
        assertTrue(((TextView) screen.findViewById(R.id.newmeritpredictor_tv_result3)).getText().toString()
                .contains("80 Board PCM Theory PR"));

        screen.findViewById(R.id.newmeritpredictor_tv_click2).performClick();
        Intent cutoff = nextStarted(screen);
        assertEquals(LastYearCutoff.class.getName(), cutoff.getComponent().getClassName());
        assertEquals("2000", cutoff.getStringExtra("Merit"));
    }

    @Test
    public void rankIsTheRowAtOrBelowTheMeritMarkAndBelow1183TheRowAbove() throws Exception {
        New_MeritPredictor screen = fromHome(R.id.home_btn_meritpr);
        // Every expectation here matches a merit mark halfway between the two PRs. 84 and 90 give
        // 87, so the row at 85 gives 2000. 80 and 81 give 80.5, so the row at 80 gives 3000. 20
        // and 21 give 20.5, so the row at 20 gives 70000.
        assertEquals("1000", show(screen, "90", "90"));
        assertEquals("2000", show(screen, "84", "90"));
        assertEquals("3000", show(screen, "80", "81"));
        assertEquals("90000", show(screen, "12", "12"));
        // Zero has no row at or below it, yet it still shows 90000, the rank of the lowest row.
        assertEquals("90000", show(screen, "0", "0"));
        assertEquals("70000", show(screen, "20", "21"));
    }

    @Test
    public void prPredictorChecksEachInputAndKeepsToGseb() throws Exception {
        New_MeritPredictor screen = fromHome(R.id.home_btn_meritpr);
        // Empty input flags both fields in one tap, not just the first one.
        assertNull(show(screen, "", ""));
        assertEquals("Enter Board PCM Theory PR.", error(screen, R.id.newmeritpredictor_ed_boardmarks));
        assertEquals("Enter GUJCET PR", error(screen, R.id.newmeritpredictor_ed_gujcet));
        // Both values are just over 100, so both fields get their range message.
        assertNull(show(screen, "100.5", "101"));
        assertEquals("Enter Board PCM Theory PR Out of 100.", error(screen, R.id.newmeritpredictor_ed_boardmarks));
        assertEquals("Enter GUJCET PR between 0 to 100.", error(screen, R.id.newmeritpredictor_ed_gujcet));
        // The upper bound of 100 is accepted, and 100 falls on the row at 90.
        assertEquals("1000", show(screen, "100", "100"));

        // CBSE and ISCE are both refused: each shows the pattern-change alert and leaves the
        // Gujarat board selected.
        for (int board : new int[]{R.id.newmeritpredictor_rb_cbse, R.id.newmeritpredictor_rb_isce}) {
            screen.findViewById(board).performClick();
            assertEquals(screen.getString(R.string.cbse_pattern_change_msg), alert());
            assertTrue(((RadioButton) screen.findViewById(R.id.newmeritpredictor_rb_gujrat)).isChecked());
        }
    }

    @Test
    public void marksPredictorFromHomeTurnsMarksIntoPercentilesAndRank() throws Exception {
        sql("insert into MST_AppTitle (AppName, ScreenName, Title, SubTitle) values ('ACPC', 'Merit Predictor', 'Note', ?)",
                "<b>Ranks are approximate.</b>");
        // This screen shows the subtitle as HTML in a WebView under the same msg1 id, not as plain
        // text.
        New_MeritPredictor_Mark screen = fromHome(R.id.home_btn_meritmarks);
        assertEquals("<b>Ranks are approximate.</b>",
                shadowOf((WebView) screen.findViewById(R.id.newmeritpredictor_tv_msg1)).getLastLoadDataWithBaseURL().data);
        // GSEB 240 is PR 90 and GUJCET 96 is PR 80: merit mark 85.
        assertEquals("2000", show(screen, "240", "96"));
        // Between table marks the row below counts: GSEB 250 -> 90, GUJCET 100 -> 80.
        assertEquals("2000", show(screen, "250", "100"));
        // 239 is below GSEB 240, so it takes the 200 row, PR 70. GUJCET 110 gives PR 90, and the
        // halfway mark of 80 gives 3000.
        assertEquals("3000", show(screen, "239", "110"));
        // Both marks are below the lowest table mark of their board, yet a rank is still shown.
        assertEquals("90000", show(screen, "199", "59"));
    }

    @Test
    public void marksPredictorRangesFollowTheBoardAndIsceFallsBackToGseb() throws Exception {
        New_MeritPredictor_Mark screen = fromHome(R.id.home_btn_meritmarks);
        TextInputLayout hint = screen.findViewById(R.id.newmeritpredictor_til_boardmarks);
        // GSEB marks are capped at 300 and GUJCET marks at 120.
        assertNull(show(screen, "301", "121"));
        assertEquals("Enter Board PCM Theory Mark Out of 300", error(screen, R.id.newmeritpredictor_ed_boardmarks));
        assertEquals("Enter GUJCET Mark between 0 to 120.", error(screen, R.id.newmeritpredictor_ed_gujcet));
        assertNull(show(screen, "", ""));
        assertEquals("Enter Board PCM Theory Mark.", error(screen, R.id.newmeritpredictor_ed_boardmarks));
        assertEquals("Enter GUJCET Mark", error(screen, R.id.newmeritpredictor_ed_gujcet));

        // Choosing CBSE lowers the cap to 220 and rewrites the hint to match.
        screen.findViewById(R.id.newmeritpredictor_rb_cbse).performClick();
        assertEquals("Board PCM Theory Marks (out of 220)", hint.getHint().toString());
        // 221 is one over the CBSE cap.
        assertNull(show(screen, "221", "96"));
        assertEquals("Enter Board PCM Theory Mark Out of 220", error(screen, R.id.newmeritpredictor_ed_boardmarks));
        // CBSE 180 is PR 80 and GUJCET 96 is PR 80: merit mark 80.
        assertEquals("3000", show(screen, "180", "96"));

        // ISCE is not supported: it brings up the same alert as the PR screen, goes back to GSEB,
        // and restores the 300 hint.
        screen.findViewById(R.id.newmeritpredictor_rb_isce).performClick();
        assertEquals(screen.getString(R.string.cbse_pattern_change_msg), alert());
        assertTrue(((RadioButton) screen.findViewById(R.id.newmeritpredictor_rb_gujrat)).isChecked());
        assertEquals("Board PCM Theory Mark (out of 300)", hint.getHint().toString());
        // Back on the GSEB rows: 240 is PR 90, and 250 is within GSEB's 300.
        assertEquals("2000", show(screen, "240", "96"));
        // 250 passes again because the cap is back to 300. It falls on the 240 row, PR 90.
        assertEquals("2000", show(screen, "250", "96"));
    }

    @Test
    public void boardMarksPredictorTakesMarksTooLongForANumberAsOutOfRangeAndTouchesWithoutFocus() {
        // This older predictor is built directly, without going through Home.
        MeritPredictor screen = Robolectric.buildActivity(MeritPredictor.class).setup().get();
        ((EditText) screen.findViewById(R.id.meritpredictor_ed_boardmarks)).setText("99999999999");
        screen.findViewById(R.id.meritpredictor_btn_merit).performClick();
        assertEquals("Gujarat board marks must be between 0 to 300", alert());
        assertNull(screen.getCurrentFocus());
        // A touch is sent while no view has focus; the test passes as long as handling it does not
        // throw.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
