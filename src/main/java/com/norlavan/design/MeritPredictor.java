/*
 * Predicts a merit number from board marks for either the Gujarat or the CBSE board. The predict
 * button, also fired by the Done action on the board-marks field, checks the marks against the
 * chosen board's range from Constant and looks them up through DataBaseHelperMerit. It then either
 * shows the merit number with the matched row's board marks, or hides the result area and shows a
 * dialog. A found merit number is also kept in the static lastMeritNumber. Every press is logged
 * through Every_Time. The link opens LastYearCutoff with whatever merit number text is on screen.
 */
package com.norlavan.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;
import com.norlavan.R;
import com.norlavan.constant.Constant;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DataBaseHelperMerit;
import com.norlavan.databasehelper.DatabaseHelper_AppTitle;
import com.norlavan.gettersetter.GetterSetter_AppTitle;
import com.norlavan.gettersetter.GetterSetter_MeritNo;
import com.norlavan.util.Utility;

import java.util.List;

public class MeritPredictor extends BaseActivity {
    /**
     * Static, so it is shared across instances and outlives this screen. It starts at 1 and only a
     * successful lookup overwrites it, so later failed lookups keep the last found value.
     */
    public static long lastMeritNumber = 1;
    TextView messageView, typefaceMessage, boardView, meritLabelView, meritNumberView, cutoffView;
    RadioButton gujaratRadio, cbseRadio;
    TextInputLayout boardMarksLayout;
    EditText boardMarksField, jeeMarksField;
    Button predictButton;
    TextView lastYearLink;
    Activity activity;
    DataBaseHelperMerit meritDatabase;
    /**
     * board starts as "Gujarat" and is reset on each press from the checked radio. If neither
     * radio is checked, it keeps its previous value.
     */
    String resultText, board = "Gujarat";
    /**
     * boardMarks keeps the last parsed value. Pressing with an empty field leaves it unchanged, so
     * the log line can carry marks from an earlier press.
     */
    int boardMarks = 0, jeeMarks = 0;
    Typeface shrutiFont;
    InputMethodManager inputMethodManager;
    /**
     * The two containers are shown together on a found merit number and hidden together on an
     * out-of-range entry or a failed lookup.
     */
    LinearLayout resultContainer, disclaimerContainer;
    ActionBar actionBar;
    LinearLayout adContainer;
    /**
     * Uses the same bounds test as the college list screen: raw screen coordinates against the
     * view's on-screen rectangle, with edges counting as outside.
     */
    private boolean isTouchInsideView(final MotionEvent ev, final View currentFocus) {
        final int[] loc = new int[2];
        currentFocus.getLocationOnScreen(loc);
        return ev.getRawX() > loc[0] && ev.getRawY() > loc[1]
                && ev.getRawX() < (loc[0] + currentFocus.getWidth())
                && ev.getRawY() < (loc[1] + currentFocus.getHeight());
    }

    // Hides the keyboard unless the touch lands inside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final View currentFocus = getCurrentFocus();
        if (currentFocus instanceof EditText) {
            if (!isTouchInsideView(ev, currentFocus)) {
                InputMethodManager imm = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else if (currentFocus != null)
            ((InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The touch always continues to normal dispatch after any keyboard hiding.
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meritpredictor);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        actionBar = getSupportActionBar();
        actionBar.setTitle("Merit Predictor");
        activity = this;
        meritDatabase = new DataBaseHelperMerit(activity);
        adContainer = findViewById(R.id.activity_meritpredictor_ll_adview);
        if (Utility.isOnline(activity)) {
            adContainer.setVisibility(View.VISIBLE);
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        messageView = findViewById(R.id.meritpredictor_tv_msg1);
        typefaceMessage = findViewById(R.id.meritpredictor_tv_msg11);
        // Loads the font from the app's assets. createFromAsset throws if the file is not there.
        shrutiFont = Typeface.createFromAsset(getAssets(), "fonts/Shruti.ttf");
        typefaceMessage.setTypeface(shrutiFont);
        DatabaseHelper_AppTitle db = new DatabaseHelper_AppTitle(this);
        List<GetterSetter_AppTitle> list = db.Select_Detail();
        // Only the subtitle is taken from a matching row, because the title was fixed above. If
        // several rows match, the last one wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getScreenname().equalsIgnoreCase("Merit Predictor")) {
                messageView.setText(list.get(i).getSubtitle());
            }
        }
        boardView = findViewById(R.id.meritpredictor_tv_board);
        gujaratRadio = findViewById(R.id.meritpredictor_rb_gujrat);
        cbseRadio = findViewById(R.id.meritpredictor_rb_cbse);
        boardMarksLayout = findViewById(R.id.meritpredictor_til_boardmarks);
        boardMarksField = findViewById(R.id.meritpredictor_ed_boardmarks);
        jeeMarksField = findViewById(R.id.meritpredictor_ed_jeemarks);
        predictButton = findViewById(R.id.meritpredictor_btn_merit);
        meritLabelView = findViewById(R.id.meritpredictor_tv_result1);
        meritNumberView = findViewById(R.id.meritpredictor_tv_result2);
        cutoffView = findViewById(R.id.meritpredictor_tv_result3);
        lastYearLink = findViewById(R.id.meritpredictor_tv_click2);
        resultContainer = findViewById(R.id.jacpc_ll_result);
        disclaimerContainer = findViewById(R.id.disclaimer_ll_clickbutton);
        lastYearLink.setText("Click to know College & Branch Cutoff");
        // Both radio listeners set the hint from whichever radio is checked, so the hint follows
        // the selection whichever listener fires. Example: checking CBSE shows "Board Marks (out
        // of 240)".
        cbseRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cbseRadio.isChecked()) {
                    boardMarksLayout.setHint("Board Marks (out of 240)");
                } else {
                    boardMarksLayout.setHint("Board Marks (out of 300)");
                }
            }
        });
        gujaratRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (gujaratRadio.isChecked()) {
                    boardMarksLayout.setHint("Board Marks (out of 300)");
                } else {
                    boardMarksLayout.setHint("Board Marks (out of 240)");
                }
            }
        });
        boardMarksField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard acts like pressing the predict button. Returning false lets
                // the default handling of the action run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    predictButton.performClick();
                }
                return false;
            }
        });
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        predictButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // The board string is set before validation so the analytics line below always
                // reports the board as of this press.
                if (gujaratRadio.isChecked())
                    board = "Gujarat";
                else if (cbseRadio.isChecked())
                    board = "CBSE";
                // Closes the keyboard so the result or dialog is not hidden behind it.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // An empty field skips parsing and lookup and only shows a dialog, but the
                // analytics line at the end still runs.
                if (boardMarksField.getText().toString().length() > 0) {
                    // A number too long for an int counts as -1, out of either board's range.
                    try {
                        boardMarks = Integer.parseInt(boardMarksField.getText().toString());
                    } catch (NumberFormatException e) {
                        boardMarks = -1;
                    }
                    if (gujaratRadio.isChecked()) {
                        // The Gujarat range includes both ends, while the CBSE check below
                        // excludes its minimum.
                        if (boardMarks >= Constant.gb_min_marks && boardMarks <= Constant.gb_total_marks) {
                            // Only marks inside the Gujarat range reach the database. Out-of-range
                            // marks go to the dialog below.
                            GetterSetter_MeritNo meritResult = meritDatabase.lookup(board, boardMarks);
                            // The lookup counts as found only when it returns a merit number above
                            // 0. Zero or a negative value leads to the "not found" dialog.
                            if (meritResult.getMeritno() > 0)
                            {
                                resultContainer.setVisibility(View.VISIBLE);
                                disclaimerContainer.setVisibility(View.VISIBLE);
                                meritLabelView.setText("Your Merit number would be");
                                // The large line shows the merit number. The line under it repeats
                                // the board marks of the returned row, such as " for 250 Board
                                // Marks".
                                meritNumberView.setText("" + meritResult.getMeritno());
                                resultText = " for " + meritResult.getBoardmarks() + " Board Marks";
                                cutoffView.setText(resultText);
                                lastMeritNumber = meritResult.getMeritno();
                            }
                            else
                            {
                                // Hiding both containers on a failed lookup stops the previous
                                // result from showing next to the new marks.
                                resultContainer.setVisibility(View.GONE);
                                disclaimerContainer.setVisibility(View.GONE);
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage("Merit number Not Found");
                                builder.setPositiveButton("OK", null);
                                builder.setCancelable(true);
                                builder.create().show();
                            }
                        }
                        else
                        {
                            resultContainer.setVisibility(View.GONE);
                            disclaimerContainer.setVisibility(View.GONE);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage("Gujarat board marks must be between 0 to 300");
                            builder.setPositiveButton("OK", null);
                            builder.setCancelable(true);
                            builder.create().show();
                        }
                    }
                    else if (cbseRadio.isChecked()) {
                        if (boardMarks > Constant.cbse_min_marks && boardMarks <= Constant.cbse_total_marks) {
                            // Same lookup and result handling as the Gujarat branch, with the CBSE
                            // board string passed to the database.
                            GetterSetter_MeritNo meritResult = meritDatabase.lookup(board, boardMarks);
                            if (meritResult.getMeritno() > 0)
                            {
                                resultContainer.setVisibility(View.VISIBLE);
                                disclaimerContainer.setVisibility(View.VISIBLE);
                                meritLabelView.setText("Your Merit number would be");
                                meritNumberView.setText("" + meritResult.getMeritno());
                                resultText = " for " + meritResult.getBoardmarks() + " Board Marks";
                                cutoffView.setText(resultText);
                                lastMeritNumber = meritResult.getMeritno();
                            }
                            else
                            {
                                // Here the dialog is shown before the containers are hidden. Both
                                // happen within the same click, so the order does not change what
                                // the user ends up seeing.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage("Merit number not found");
                                builder.setPositiveButton("OK", null);
                                builder.setCancelable(true);
                                builder.create().show();
                                resultContainer.setVisibility(View.GONE);
                                disclaimerContainer.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            resultContainer.setVisibility(View.GONE);
                            disclaimerContainer.setVisibility(View.GONE);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage("CBSE board marks must be between 0 to 240");
                            builder.setPositiveButton("OK", null);
                            builder.setCancelable(true);
                            builder.create().show();
                        }
                    }
                }
                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Enter Board Marks");
                    builder.setPositiveButton("OK", null);
                    builder.setCancelable(true);
                    builder.create().show();
                }
                Every_Time analytics = new Every_Time();
                // Builds a record such as "$B=Gujarat$BM=250$JM=0$MN=1234" from the board, the
                // last parsed marks and the merit number text on screen, with the JEE part always
                // written as 0. After a failed lookup only the containers are hidden, so MN still
                // holds the previous result's number.
                String details = "$B=" + board + "$BM=" + boardMarks+"$JM=0"+"$MN="+meritNumberView.getText().toString().trim();
                analytics.Insert_data(activity, "Predictor", details);
            }
        });
        lastYearLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeritPredictor.this, LastYearCutoff.class);
                // Passes the merit number as the displayed string. Before any successful
                // prediction on this screen, that is whatever text the layout gives the view.
                intent.putExtra("Merit", meritNumberView.getText().toString());
                startActivity(intent);
            }
        });
    }
}
