/*
 * Fetches one college's exam results from MST_GTUResult, joined to MST_Exam for the exam name, as
 * a cursor.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_CollegewiseBranchIntake;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperGTUResult extends SQLiteAssetHelper {

    public DatabaseHelperGTUResult(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    ArrayList<GetterSetter_CollegewiseBranchIntake> arraybranch = new ArrayList<GetterSetter_CollegewiseBranchIntake>();

    /**
     * Returns one row per result with student count, passes, pass percentage and both ranks,
     * ordered by exam name descending in text order. The cursor stays open and the caller must
     * close it; the _id alias lets a CursorAdapter bind it.
     */
    public Cursor selectResult(int collegeid) {


        SQLiteDatabase db = getReadableDatabase();

        String query="Select gr.GTUResultID as _id," +
                "ex.ExamName as ExamName," +
                "gr.Students as TotalStudents," +
                "gr.Pass as Pass," +
                "gr.PassPCT as PassPCT," +
                "gr.RankInGTU as RankInGTU," +
                "gr.RankInZone as RankInZone " +
                "from MST_GTUResult gr " +
                "inner join MST_Exam ex on gr.ExamID=ex.ExamID " +
                "where gr.CollegeID=" + collegeid +
                " order by ex.ExamName desc";

        return db.rawQuery(query, null);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }
}
