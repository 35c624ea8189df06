/*
 * Predicts an approximate ACPC merit rank from a Board PCM theory percentile and a GUJCET
 * percentile, each entered on a 0–100 scale. onCreate binds the views through init and wires the
 * board radio buttons, the show-merit button and the keyboard Done action. It also fills the
 * header message from the app-title table. The show-merit handler validates both fields and passes
 * valid numbers to calculate, which averages them, asks DataBaseHelperMerit for a rank and reveals
 * the result panels. The cutoff link first re-runs that handler, then opens LastYearCutoff with
 * the rank held in the static meritno.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.norlavan.R;
import com.norlavan.databasehelper.DataBaseHelperMerit;
import com.norlavan.databasehelper.DatabaseHelper_AppTitle;
import com.norlavan.gettersetter.GetterSetter_AppTitle;

import java.util.ArrayList;

public class New_MeritPredictor extends BaseActivity {

    double Ans;
    TextView tvmsg1, tvresult2, tvresult3, btnclick, tvresult1;
    LinearLayout llresult, llclick;
    Button btnshowmerit;
    ImageView ivBullet;
    EditText edGujcet, edPCM;
    RadioButton rbGSEB, rbCBSE, rbISCE;
    String strBoard = "GSEB";
    /**
     * Inclusive bounds for the board field; the GSEB listener resets them, and both validation
     * paths compare against these fields rather than literals.
     */
    int lPCM = 0, hPCM = 100;
    DataBaseHelperMerit dbm;
    /**
     * Last rank computed by calculate; static, so it is shared by every instance of this class,
     * and it keeps its previous value (1 at start) whenever validation fails.
     */
    public static long meritno = 1;
    TextInputLayout tilBoard;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_merit_predictor);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_Predictor));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("ACPC Merit Rank Predictor");

        init();

        // Re-selecting GSEB restores its bounds and hint, quietly recomputes the result, then
        // clears error icons left by an earlier show-merit attempt.
        rbGSEB.setOnClickListener(view -> {
            if (rbGSEB.isChecked()) {
                strBoard = "GSEB";
                lPCM = 0;
                hPCM = 100;
                tilBoard.setHint("Board PCM Theory PR (out of 100)");
                onClickRadioButton(view);
                removeError();
            }
        });

        // Only GSEB is selectable; other boards revert the selection and show a notice
        rbCBSE.setOnClickListener(view -> {
            // setChecked only moves the selection and does not run the GSEB click listener, so the
            // bounds and any shown result stay as they were.
            rbGSEB.setChecked(true);
            showAlert("Alert!", getString(R.string.cbse_pattern_change_msg), "Ok", null, null, false);
        });

        rbISCE.setOnClickListener(view -> {
            rbGSEB.setChecked(true);
            showAlert("Alert!", getString(R.string.cbse_pattern_change_msg), "Ok", null, null, false);
        });

        DatabaseHelper_AppTitle db = new DatabaseHelper_AppTitle(this);
        ArrayList<GetterSetter_AppTitle> db_array = db.Select_Detail();

        // Every row whose screen name matches case-insensitively overwrites the header, so the
        // last match wins; with no match the message and bullet keep their layout defaults.
        for (int i = 0; i < db_array.size(); i++) {
            if (db_array.get(i).getScreenname().equalsIgnoreCase("Merit Predictor")) {
                tvmsg1.setText(Html.fromHtml(db_array.get(i).getSubtitle()));
                ivBullet.setImageResource(R.drawable.red_rounded_bullet);
            }
        }

        btnclick.setOnClickListener(view -> {
            // The click recomputes meritno from the current inputs first; if they fail validation,
            // the previous rank is sent.
            btnshowmerit.performClick();
            Intent it = new Intent(this, LastYearCutoff.class);
            // The long rank is narrowed to int and passed as a String extra, e.g. 4521 travels as
            // "4521".
            it.putExtra("Merit", (int) meritno + "");
            startActivity(it);
        });

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        btnshowmerit.setOnClickListener(view -> {

            // Results are hidden before validating, so a failed attempt never leaves a stale rank
            // on screen.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            llresult.setVisibility(View.GONE);
            llclick.setVisibility(View.GONE);

            double pcm = -5, gujcet = -5;
            boolean flag = false;

            if (edGujcet.getText().length() > 0) {
                gujcet = Double.parseDouble(edGujcet.getText().toString());
                // The negated comparisons also reject NaN, since any comparison with NaN is false.
                if (!(gujcet >= 0) || !(gujcet <= 100)) {
                    flag = true;
                    edGujcet.setError("Enter GUJCET PR between 0 to 100.");
                    edGujcet.requestFocus();
                }
            } else {
                flag = true;
                edGujcet.setError("Enter GUJCET PR");
                edGujcet.requestFocus();
            }

            // The second field is checked even if the first failed, so both errors can show at
            // once; the later requestFocus leaves focus on the PCM field.
            if (edPCM.getText().length() > 0) {
                pcm = Double.parseDouble(edPCM.getText().toString());
                if (!(pcm >= lPCM && pcm <= hPCM)) {
                    flag = true;
                    edPCM.setError("Enter Board PCM Theory PR Out of 100.");
                    edPCM.requestFocus();
                }
            } else {
                flag = true;
                edPCM.setError("Enter Board PCM Theory PR.");
                edPCM.requestFocus();
            }

            if (!flag) {
                calculate(pcm, gujcet);
            }
        });

        // Done on the GUJCET keyboard runs the same path as the button; returning true consumes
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
     * Mirrors the show-merit validation without setting errors: a board switch recomputes the rank
     * when both fields are valid, and otherwise only hides the old result and moves focus.
     */
    void onClickRadioButton(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        llresult.setVisibility(View.GONE);
        llclick.setVisibility(View.GONE);

        double pcm = -5, gujcet = -5;
        boolean flag = false;

        if (edGujcet.getText().length() > 0) {
            gujcet = Double.parseDouble(edGujcet.getText().toString());
            if (!(gujcet >= 0) || !(gujcet <= 100)) {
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
        ivBullet = findViewById(R.id.newmeritpredictor_tv_msg1_dot);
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
        dbm = new DataBaseHelperMerit(this);
    }

    void calculate(double pcm, double gujcet) {
        llresult.setVisibility(View.VISIBLE);
        llclick.setVisibility(View.VISIBLE);
        Ans = 0;
        // Both values arrive in range; e.g. PCM 80 and GUJCET 90 give 0.5*80 + 0.5*90 = 85.0,
        // which getMeritNo turns into the rank stored in meritno.
        double meritmark = 0.5 * pcm + 0.5 * gujcet;
        Log.d("meritmark::", meritmark + "");
        meritno = dbm.getMeritNo(meritmark);

        tvresult1.setText("Your approximate merit rank\nwould be around");
        tvresult2.setText(meritno + "");


        // The summary echoes the raw field text in bold through Html.fromHtml, not the parsed
        // numbers.
        String edBoardMarks = "<b>" + edPCM.getText().toString() + "</b> ";
        String edGujcetMarks = "<b>" + edGujcet.getText().toString() + "</b> ";
        String str = " for " + edBoardMarks + " Board PCM Theory PR\nand " + edGujcetMarks + " GUJCET PR.";
        tvresult3.setText(Html.fromHtml(str));
    }

}
