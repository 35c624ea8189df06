/*
 * Lists one college's exam results, one row per record, with exam name, total students, pass
 * percentage and rank. onCreateView reads a message for the "GTUResultRank" key from the
 * college-detail helper, then queries result rows for College_Detail.collegeID as a Cursor. When
 * the cursor is empty, the heading and message layouts are hidden and the text becomes "Data not
 * Available". Otherwise each cursor row becomes one list_gturesult view added to resultList.
 */
package com.norlavan.fragment;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norlavan.R;
import com.norlavan.databasehelper.DatabaseHelperCollegeDetail;
import com.norlavan.databasehelper.DatabaseHelperGTUResult;
import com.norlavan.design.College_Detail;

/**
 * A simple {@link Fragment} subclass.
 */
public class GTUResult extends Fragment {
    TextView tvwarningmsg;
    DatabaseHelperGTUResult dbhgr;
    LinearLayout resultList, llMain, llMsg;


    public GTUResult() {
        // Required empty public constructor
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gturesult, container, false);

        tvwarningmsg = rootView.findViewById(R.id.gturesult_tv_warning_msg);
        llMain = rootView.findViewById(R.id.gturesult_ll_headingai);
        llMsg = rootView.findViewById(R.id.gturesult_ll_msg);

        DatabaseHelperCollegeDetail dbhcd = new DatabaseHelperCollegeDetail(getActivity());
        String msg = dbhcd.getMsg(College_Detail.collegeID, "GTUResultRank");

        resultList = rootView.findViewById(R.id.gturesult_list);
        dbhgr = new DatabaseHelperGTUResult(getActivity());
        // The cursor is opened here, read only inside this method, and closed after the loop.
        Cursor cursor = dbhgr.selectResult(College_Detail.collegeID);
        // This overrides the looked-up message, so an empty result shows the fixed text even when
        // a stored message exists.
        if (cursor.getCount() <= 0) {
            llMain.setVisibility(View.GONE);
            llMsg.setVisibility(View.GONE);
            msg = "Data not Available";
        }

        tvwarningmsg.setText(msg);

        int i = 0;
        // moveToFirst returns false on an empty cursor, so no rows are added. Columns are looked
        // up by name, so the query must return ExamName, TotalStudents, PassPCT and RankInGTU.
        if (cursor.moveToFirst()) {
            do {

                LayoutInflater inflater1 = getActivity().getLayoutInflater();
                View view = inflater1.inflate(R.layout.list_gturesult, null);
                TextView tv_exam = view.findViewById(R.id.gturesult_tv_exam);
                TextView tv_total = view.findViewById(R.id.gturesult_tv_total);
                TextView tv_passpct = view.findViewById(R.id.gturesult_tv_passpct);
                TextView tv_rank = view.findViewById(R.id.gturesult_tv_rankingtu);

                tv_exam.setText(cursor.getString(cursor.getColumnIndex("ExamName")));
                tv_total.setText(cursor.getString(cursor.getColumnIndex("TotalStudents")));
                String str = cursor.getString(cursor.getColumnIndex("PassPCT"));
                if (str.length() > 4) {
                    tv_passpct.setText(str);
                } else
                    tv_passpct.setText(str);

                tv_rank.setText(cursor.getString(cursor.getColumnIndex("RankInGTU")));

                // i counts the added rows so backgrounds alternate, with the first row using the
                // even background.
                if (i % 2 == 0) {
                    view.setBackgroundResource(R.drawable.even_list_click);
                } else
                    view.setBackgroundResource(R.drawable.odd_list_click);
                resultList.addView(view);
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();

        return rootView;
    }
}
