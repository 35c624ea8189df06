/*
 * Shows a dialog-style list of round-wise closing values for one branch of the college last opened
 * in College_Detail. The branch name and id come from intent extras, while the college id is read
 * from the static College_Detail.collegeID, so that screen must have set it first in this process.
 * Each returned round is inflated as a row, filled with its six category values, tinted, and
 * appended to the main layout.
 */
package com.norlavan.design;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlavan.R;
import com.norlavan.databasehelper.DatabaseHelperAllClosing;
import com.norlavan.gettersetter.GetterSetter_CutOff;

import java.util.ArrayList;

public class DialogClosingActivity extends AppCompatActivity {

    String strBranchName = "";
    TextView tvBranchName;
    LinearLayout llMain;
    int branchID = 0;
    DatabaseHelperAllClosing dbhac;
    ArrayList<GetterSetter_CutOff> arrayclosing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView; requesting a window feature after the content is
        // set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_closing);
        strBranchName = getIntent().getStringExtra("BranchName");
        // Defaults to 0 when the caller passes no "BranchID".
        branchID = getIntent().getIntExtra("BranchID", 0);
        llMain = findViewById(R.id.dialogclosing_ll_main);
        tvBranchName = findViewById(R.id.dialog_closing_tv_branchname);
        tvBranchName.setText(strBranchName);
        dbhac = new DatabaseHelperAllClosing(this);

        arrayclosing = dbhac.select_roundwiseclosing(College_Detail.collegeID, branchID);
        // An empty result adds no rows, leaving only the branch name on screen.
        if (arrayclosing.size() > 0) {
            for (int i = 0; i <arrayclosing.size(); i++) {
                View vv = getLayoutInflater().inflate(R.layout.list_closing, null);
                TextView tvroundname = vv.findViewById(R.id.closing_tv_branchname);
                TextView tvtfw = vv.findViewById(R.id.closing_tv_tfw_value);
                TextView tvews = vv.findViewById(R.id.closing_tv_ews_value);
                TextView tvopen = vv.findViewById(R.id.closing_tv_open_value);
                TextView tvsebc = vv.findViewById(R.id.closing_tv_sebc_value);
                TextView tvsc = vv.findViewById(R.id.closing_tv_sc_value);
                TextView tvst = vv.findViewById(R.id.closing_tv_st_value);


                // Placeholder values are dimmed in dark gray: TFWS only for "-", EWS for "-" or
                // "Vac.", and OPEN, SEBC, SC and ST only for "Vac.". Each getter must return
                // non-null because equalsIgnoreCase is called on its result.
                if (arrayclosing.get(i).getTFWSClosing().equalsIgnoreCase("-")){
                    tvtfw.setTextColor(getResources().getColor(R.color.darkGray));
                }
                if (arrayclosing.get(i).getEWSClosing().equalsIgnoreCase("Vac.")){
                    tvews.setTextColor(getResources().getColor(R.color.darkGray));
                }
                if (arrayclosing.get(i).getEWSClosing().equalsIgnoreCase("-")){
                    tvews.setTextColor(getResources().getColor(R.color.darkGray));
                }
                if (arrayclosing.get(i).getOPENClosing().equalsIgnoreCase("Vac.")){
                    tvopen.setTextColor(getResources().getColor(R.color.darkGray));
                }
                if (arrayclosing.get(i).getSEBCClosing().equalsIgnoreCase("Vac.")){
                    tvsebc.setTextColor(getResources().getColor(R.color.darkGray));
                }
                if (arrayclosing.get(i).getSCClosing().equalsIgnoreCase("Vac.")){
                    tvsc.setTextColor(getResources().getColor(R.color.darkGray));
                }
                if (arrayclosing.get(i).getSTClosing().equalsIgnoreCase("Vac.")){
                    tvst.setTextColor(getResources().getColor(R.color.darkGray));
                }



                // Values are shown exactly as stored, including the placeholder strings dimmed
                // above.
                tvroundname.setText(arrayclosing.get(i).getRound());
                tvtfw.setText(arrayclosing.get(i).getTFWSClosing());
                tvews.setText(arrayclosing.get(i).getEWSClosing());
                tvopen.setText(arrayclosing.get(i).getOPENClosing());
                tvsebc.setText(arrayclosing.get(i).getSEBCClosing());
                tvsc.setText(arrayclosing.get(i).getSCClosing());
                tvst.setText(arrayclosing.get(i).getSTClosing());

                // Rows alternate backgrounds starting with the even drawable at index 0, so the
                // first, third and fifth rounds share one style.
                if (i % 2 == 0)
                    vv.setBackgroundResource(R.drawable.even_list_click);
                else
                    vv.setBackgroundResource(R.drawable.odd_list_click);
                // Rows are appended in the order the query returned them.
                llMain.addView(vv);
            }
        }
    }
}
