/*
 * Predicts an approximate ACPC merit rank from raw marks: Board PCM theory marks, 0–300 for GSEB
 * or 0–220 for CBSE, and GUJCET marks from 0–120. onCreate binds the views, wires the board
 * buttons, the show-merit button and the Done action, and renders the header HTML in a WebView.
 * Validated marks go to calculate, which turns each mark into a percentile through
 * DataBaseHelperMerit, averages the two and looks up a rank. The selected board, kept in strBoard
 * with its bounds lPCM and hPCM, sets the board-mark range check and is passed to the board
 * percentile lookup.
 */
package com.norlavan.design;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.norlavan.R;
import com.norlavan.databasehelper.DataBaseHelperMerit;
import com.norlavan.databasehelper.DatabaseHelper_AppTitle;
import com.norlavan.gettersetter.GetterSetter_AppTitle;

import java.util.ArrayList;

public class New_MeritPredictor_Mark extends BaseActivity {

    double Ans;
    WebView tvmsg1;
    TextView tvresult2, tvresult3, btnclick, tvresult1;
    LinearLayout llresult, llclick;
    Button btnshowmerit;
    EditText edGujcet, edPCM;
    RadioButton rbGSEB, rbCBSE, rbISCE;
    /**
     * Starts as GSEB to match the 0–300 bounds below and the hint set in init; calculate hands it
     * to getBoradPR.
     */
    String strBoard = "GSEB";
    int lPCM = 0, hPCM = 300;
    DataBaseHelperMerit dbm;
    /**
     * Last computed rank; it is static and shared across instances, and it keeps its old value (1
     * initially) when validation fails.
     */
    public static long meritno = 1;
    TextInputLayout tilBoard;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_merit_predictor_mark);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_Predictor));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("ACPC Merit Rank Predictor");

        init();

        // Restores GSEB bounds and hint, quietly recomputes, then clears errors from an earlier
        // show-merit attempt.
        rbGSEB.setOnClickListener(view -> {
            if (rbGSEB.isChecked()) {
                strBoard = "GSEB";
                lPCM = 0;
                hPCM = 300;
                tilBoard.setHint("Board PCM Theory Mark (out of 300)");
                onClickRadioButton(view);
                removeError();
            }
        });

        // Narrows the board bound to 220 and recomputes; a mark that was valid under GSEB, e.g.
        // 250, now fails without an error message, so the result just disappears.
        rbCBSE.setOnClickListener(view -> {
            if (rbCBSE.isChecked()) {
                strBoard = "CBSE";
                lPCM = 0;
                hPCM = 220;
                tilBoard.setHint("Board PCM Theory Marks (out of 220)");
                onClickRadioButton(view);
                removeError();
            }
        });

        // ISCE is not selectable; revert to GSEB and show a notice
        rbISCE.setOnClickListener(view -> {
            // performClick, unlike setChecked, runs the GSEB listener, so the bounds, the hint and
            // the result reset to GSEB before the notice appears.
            rbGSEB.performClick();
            showAlert("Alert!", getString(R.string.cbse_pattern_change_msg), "Ok", null, null, false);
        });
        DatabaseHelper_AppTitle db = new DatabaseHelper_AppTitle(this);
        ArrayList<GetterSetter_AppTitle> db_array = db.Select_Detail();

        for (int i = 0; i < db_array.size(); i++) {
            if (db_array.get(i).getScreenname().equalsIgnoreCase("Merit Predictor")) {
                // The subtitle is rendered as UTF-8 HTML with no base URL; if several rows match,
                // the last one loaded wins.
                tvmsg1.loadDataWithBaseURL(null, db_array.get(i).getSubtitle(), "text/html; charset=UTF-8", "UTF-8", null);
            }
        }

        btnclick.setOnClickListener(view -> {
            // Recomputes meritno from the current inputs before sending it; invalid inputs leave
            // the previous rank in place.
            btnshowmerit.performClick();
            Intent it = new Intent(New_MeritPredictor_Mark.this, LastYearCutoff.class);
            // The long rank is narrowed to int and sent as a String extra under "Merit".
            it.putExtra("Merit", (int) meritno + "");
            startActivity(it);
        });

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        btnshowmerit.setOnClickListener(view -> {

            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            llresult.setVisibility(View.GONE);
            llclick.setVisibility(View.GONE);

            double pcm = -5, gujcet = -5;
            boolean flag = false;

            if (edGujcet.getText().length() > 0) {
                gujcet = Double.parseDouble(edGujcet.getText().toString());
                // The GUJCET range is fixed at 0–120 whatever board is selected; the negated tests
                // also reject NaN.
                if (!(gujcet >= 0) || !(gujcet <= 120)) {
                    flag = true;
                    edGujcet.setError("Enter GUJCET Mark between 0 to 120.");
                    edGujcet.requestFocus();
                }
            } else {
                flag = true;
                edGujcet.setError("Enter GUJCET Mark");
                edGujcet.requestFocus();
            }

            if (edPCM.getText().length() > 0) {
                pcm = Double.parseDouble(edPCM.getText().toString());
                if (!(pcm >= lPCM && pcm <= hPCM)) {
                    flag = true;
                    // The message includes the current bound, e.g. "Out of 220" after CBSE is
                    // selected.
                    edPCM.setError("Enter Board PCM Theory Mark Out of " + hPCM);
                    edPCM.requestFocus();
                }
            } else {
                flag = true;
                edPCM.setError("Enter Board PCM Theory Mark.");
                edPCM.requestFocus();
            }

            if (!flag) {
                calculate(pcm, gujcet);
            }
        });

        // Done on the GUJCET keyboard triggers the same validation and calculation; true consumes
        // the action.
        edGujcet.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btnshowmerit.performClick();
                return true;
            }
            return false;
        });
    }

    void removeError() {
        edPCM.setError(null);
        edGujcet.setError(null);
    }

    /**
     * Same checks as the show-merit button but without error messages, so a board switch either
     * recomputes the rank or only hides the stale result and moves focus.
     */
    void onClickRadioButton(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        llresult.setVisibility(View.GONE);
        llclick.setVisibility(View.GONE);

        double pcm = -5, gujcet = -5;
        boolean flag = false;

        if (edGujcet.getText().length() > 0) {
            gujcet = Double.parseDouble(edGujcet.getText().toString());
            if (!(gujcet >= 0) || !(gujcet <= 120)) {
                flag = true;
                edGujcet.requestFocus();
            }
        } else {
            flag = true;
            edGujcet.requestFocus();
        }

        if (edPCM.getText().length() > 0) {
            pcm = Double.parseDouble(edPCM.getText().toString());
            if (!(pcm >= lPCM && pcm <= hPCM)) {
                flag = true;
                edPCM.requestFocus();
            }
        } else {
            flag = true;
            edPCM.requestFocus();
        }

        if (!flag) {
            calculate(pcm, gujcet);
        }
    }

    void init() {
        tvmsg1 = findViewById(R.id.newmeritpredictor_tv_msg1);
        tvresult1 = findViewById(R.id.newmeritpredictor_tv_result1);
        tvresult2 = findViewById(R.id.newmeritpredictor_tv_result2);
        tvresult3 = findViewById(R.id.newmeritpredictor_tv_result3);
        btnclick = findViewById(R.id.newmeritpredictor_tv_click2);
        btnshowmerit = findViewById(R.id.newmeritpredictor_btn_merit);
        edPCM = findViewById(R.id.newmeritpredictor_ed_boardmarks);
        edGujcet = findViewById(R.id.newmeritpredictor_ed_gujcet);
        tilBoard = findViewById(R.id.newmeritpredictor_til_boardmarks);
        llresult = findViewById(R.id.newmeritpredictor_ll_result);
        llclick = findViewById(R.id.newmeritpredictor_ll_clickbutton);
        rbGSEB = findViewById(R.id.newmeritpredictor_rb_gujrat);
        rbCBSE = findViewById(R.id.newmeritpredictor_rb_cbse);
        rbISCE = findViewById(R.id.newmeritpredictor_rb_isce);
        btnclick.setText("Click to know College & Branch Cutoff");
        // Sets the hint to match the initial GSEB bounds before any radio button is clicked.
        tilBoard.setHint("Board PCM Theory Mark (out of 300)");
        dbm = new DataBaseHelperMerit(this);
    }

    void calculate(double pcm, double gujcet) {
        llresult.setVisibility(View.VISIBLE);
        llclick.setVisibility(View.VISIBLE);
        Ans = 0;
        // Convert both marks to percentiles and average them
        double meritmark = (dbm.getBoradPR(strBoard, pcm) + dbm.getGUJCETPR(gujcet)) / 2;
        Log.d("meritmark::", meritmark + "");
        meritno = dbm.getMeritNo(meritmark);

        tvresult1.setText("Your approximate merit rank\nwould be around");
        tvresult2.setText(meritno + "");


        // The summary echoes the typed text in bold, not the parsed values.
        String edBoardMarks = "<b>" + edPCM.getText().toString() + "</b> ";
        String edGujcetMarks = "<b>" + edGujcet.getText().toString() + "</b> ";
        String str = " for " + edBoardMarks + " Board PCM Theory Mark\nand " + edGujcetMarks + " GUJCET Mark.";
        tvresult3.setText(Html.fromHtml(str));
    }

}
