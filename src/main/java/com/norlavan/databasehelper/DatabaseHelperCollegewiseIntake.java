/*
 * Reads per-branch intake and placement figures for one college from the shared asset database.
 * Both per-branch queries join INS_Intake to INS_Branch and alias IntakeID as _id. They mark
 * second-shift rows by appending "-2" to the branch's proper name and show missing values as "-".
 * One method copies rows into IntakeModel objects, one hands its open cursor to the caller, and
 * one sums the college's counts into a single comma-separated string.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.IntakeModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperCollegewiseIntake extends SQLiteAssetHelper {

    public DatabaseHelperCollegewiseIntake(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    /**
     * Lists branches with a positive intake, ordered by full branch name ignoring case. LENGTH of
     * a NULL is NULL, so each CASE falls to '-' for both NULL and empty values; an empty Vacant
     * shows as "-". A shift-2 row whose proper name is "CE" comes back as "CE-2".
     */
    public ArrayList<IntakeModel> select_Intake(long collegeid) {
        ArrayList<IntakeModel> collegedepartmentlist = new ArrayList<IntakeModel>();
        SQLiteDatabase db = getReadableDatabase();
        String query="select " +
                "INS_Intake.IntakeID as _id, " +
                "INS_Branch.BranchName as BranchFullName, " +
                "CASE WHEN INS_Intake.Shift=2 THEN INS_Branch.BranchProperName||'-'||INS_Intake.Shift ELSE INS_Branch.BranchProperName END as BranchProperName, " +
                "CASE WHEN INS_Intake.Intake IS NULL THEN '-' ELSE INS_Intake.Intake END as Intake, " +
                "CASE WHEN LENGTH(INS_Intake.SQ)>0 THEN INS_Intake.SQ ELSE '-' END as SQ, " +
                "CASE WHEN LENGTH(INS_Intake.Vacant)>0 THEN INS_Intake.Vacant ELSE '-' END as Vacant, " +
                " CASE WHEN LENGTH(INS_Intake.MQG)>0 THEN INS_Intake.MQG ELSE '-' END as MQG, " +
                " CASE WHEN LENGTH(INS_Intake.MQJ)>0 THEN INS_Intake.MQJ ELSE '-' END as MQJ, " +
                " CASE WHEN LENGTH(INS_Intake.Filled)>0 THEN INS_Intake.Filled ELSE '-' END as Filled " +
                " from " +
                " INS_Intake " +
                " Inner join INS_Branch on INS_Intake.BranchID=INS_Branch.BranchID " +
                " Where " +
                " INS_Intake.CollegeID="+collegeid+" and INS_Intake.Intake > 0 "+
                " order by " +
                " INS_Branch.BranchName COLLATE NOCASE";

        Log.d("BranchName::",query);
        Cursor cursor = db.rawQuery(query, null);
        // The loop is driven by getCount, so an empty result runs zero iterations even though
        // moveToFirst failed.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            IntakeModel collegewisebranchintake = new IntakeModel();
            collegewisebranchintake.setBranchName(cursor.getString(cursor.getColumnIndex("BranchFullName")));
            collegewisebranchintake.setVacant(cursor.getString(cursor.getColumnIndex("Vacant")));
            collegewisebranchintake.setIntake(cursor.getString(cursor.getColumnIndex("Intake")));
            collegewisebranchintake.setSQ(cursor.getString(cursor.getColumnIndex("SQ")));
            collegewisebranchintake.setFilled(cursor.getString(cursor.getColumnIndex("Filled")));
            collegewisebranchintake.setMqg(cursor.getString(cursor.getColumnIndex("MQG")));
            collegewisebranchintake.setMqj(cursor.getString(cursor.getColumnIndex("MQJ")));
            collegewisebranchintake.setBranchProperName(cursor.getString(cursor.getColumnIndex("BranchProperName")));
            collegedepartmentlist.add(collegewisebranchintake);
            cursor.moveToNext();
        }
        cursor.close();
        return collegedepartmentlist;
    }

    /**
     * Returns the live cursor without closing it, so the caller owns it and must close it. Only
     * branches with Placement > 0 appear, ordered by proper name with the default, case-sensitive
     * collation, and blank or NULL AICTE values read as "-". The _id alias supplies the column
     * name Android's CursorAdapter requires.
     */
    public Cursor select_placement(long collegeid) {


        SQLiteDatabase db = getReadableDatabase();


        String query="select " +
                "INS_Intake.IntakeID as _id, " +
                "INS_Branch.BranchName as BranchFullName, " +
                "CASE WHEN INS_Intake.Shift=2 then INS_Branch.BranchProperName||'-'||INS_Intake.Shift ELSE INS_Branch.BranchProperName END as BranchProperName, " +
                "INS_Intake.Intake as Intake, " +
                "CASE WHEN INS_Intake.Placement is null then '-' ELSE  INS_Intake.Placement END as Placement,  " +
                "CASE WHEN INS_Intake.AICTEIntake is null then '-' WHEN LENGTH(INS_Intake.AICTEIntake)=0 THEN '-' ELSE INS_Intake.AICTEIntake END as AICTEIntake,  " +
                "CASE WHEN INS_Intake.AICTEPlacement is null then '-' WHEN LENGTH(INS_Intake.AICTEPlacement)=0 THEN '-' ELSE  INS_Intake.AICTEPlacement END as AICTEPlacement " +
                "from " +
                "INS_Intake " +
                "Inner join INS_Branch on INS_Intake.BranchID=INS_Branch.BranchID " +
                "Where " +
                "INS_Intake.CollegeID="+collegeid+" and INS_Intake.Placement > 0"+
                " order by INS_Branch.BranchProperName";

        Log.d("query:::",query);
        return db.rawQuery(query, null);
    }

    /**
     * Returns the totals as "Intake,Vacant,SQ,Filled,MQJ,MQG"; note this order differs from the
     * SELECT list. A college with no intake rows gives six "null" fields, as sums over no rows
     * would be.
     */
    public String select_IntakeTotal(long collegeid){
        String value="";
        SQLiteDatabase db = getReadableDatabase();

        // Each SUM that comes to 0 is replaced by the text '0', and grouping by CollegeID yields
        // one row when the college has intake rows.
        String query="select " +
                "CASE WHEN SUM(INS_Intake.Intake) = 0 THEN '0' ELSE SUM(INS_Intake.Intake) END as Intake, " +
                "CASE WHEN SUM(INS_Intake.Vacant) = 0 THEN '0' ELSE SUM(INS_Intake.Vacant) END as Vacant, " +
                "CASE WHEN SUM(INS_Intake.SQ) = 0 THEN '0' ELSE SUM(INS_Intake.SQ) END as SQ, " +
                "CASE WHEN SUM(INS_Intake.MQJ) = 0 THEN '0' ELSE SUM(INS_Intake.MQJ) END as MQJ, " +
                "CASE WHEN SUM(INS_Intake.MQG) = 0 THEN '0' ELSE SUM(INS_Intake.MQG) END as MQG, " +
                "CASE WHEN SUM(INS_Intake.Filled) = 0 THEN '0' ELSE SUM(INS_Intake.Filled) END as Filled " +
                " from INS_Intake " +
                "Where INS_Intake.CollegeID="+collegeid+
                " group by INS_Intake.CollegeID";


        Log.d("query::::",query);
        Cursor cursor = db.rawQuery(query, null);
        // For Intake 120, Vacant 10, SQ 6, Filled 110, MQJ 4 and MQG 0 the result is
        // "120,10,6,110,4,0".
        if (cursor.moveToFirst()){
            value=value+cursor.getString(cursor.getColumnIndex("Intake"));
            value=value+","+cursor.getString(cursor.getColumnIndex("Vacant"));
            value=value+","+cursor.getString(cursor.getColumnIndex("SQ"));
            value=value+","+cursor.getString(cursor.getColumnIndex("Filled"));
            value=value+","+cursor.getString(cursor.getColumnIndex("MQJ"));
            value=value+","+cursor.getString(cursor.getColumnIndex("MQG"));
        } else {
            value="null,null,null,null,null,null";
        }

        cursor.close();
        db.close();

        return value;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
