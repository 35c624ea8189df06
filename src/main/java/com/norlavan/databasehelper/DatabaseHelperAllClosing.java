/*
 * Reads closing figures for one college from the bundled SQLite database that SQLiteAssetHelper
 * opens, and returns them as lists of GetterSetter_CutOff objects. All three query methods follow
 * the same steps: open a readable database, run one joined SELECT that turns each raw closing
 * value into display text, copy every row into a new GetterSetter_CutOff, then close the cursor
 * and the database. No state is kept between calls. Each call opens and closes its own connection,
 * so calls can be made in any order.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_CutOff;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

//select_allclosing, select_allclosingJee,select_roundwiseclosing
public class DatabaseHelperAllClosing extends SQLiteAssetHelper {
    /**
     * Passes the shared Constant.DATABASE_NAME and Constant.DATABASE_VERSION to SQLiteAssetHelper.
     * Every helper class in this package therefore reads the same database file, and that file is
     * opened only when a query method asks for it.
     */
    public DatabaseHelperAllClosing(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    /**
     * This body is empty, so raising Constant.DATABASE_VERSION runs no upgrade statements from
     * this class.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Joins INS_Cutoff to INS_Branch on BranchID and keeps only the rows whose CollegeID equals
     * the argument. The result has one entry per matching cutoff row, sorted by the raw
     * OPENClosing value and then by BranchShortName. If nothing matches, the method returns an
     * empty list rather than null.
     */
    public ArrayList<GetterSetter_CutOff> select_allclosing(int CollegeId) {
        ArrayList<GetterSetter_CutOff> allclosings = new ArrayList<GetterSetter_CutOff>();
        GetterSetter_CutOff allclosing = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Every closing column goes through the same CASE in the order written. For example, a
        // stored 99999 becomes 'Vac.', NULL becomes '-', an empty string (LENGTH 0) becomes '-',
        // and any other value such as 1523 passes through unchanged. The ORDER BY sorts on the
        // unconverted OPENClosing column, so the text '-' and 'Vac.' does not affect the sort
        // order. CollegeId is joined into the SQL text as an int literal.
        Cursor cursor = db.rawQuery("select INS_Cutoff.CutoffID as _id, "
                + "INS_Branch.BranchShortName as Branch, "
                + "INS_Branch.BranchName,INS_Cutoff.BranchID, "
                + "CASE WHEN INS_Cutoff.OPENClosing = 99999 THEN 'Vac.' WHEN INS_Cutoff.OPENClosing is null then '-' WHEN LENGTH(INS_Cutoff.OPENClosing) = 0 then '-' ELSE INS_Cutoff.OPENClosing END as OpenRank, "
                + "CASE WHEN INS_Cutoff.SEBCClosing = 99999 THEN 'Vac.' WHEN INS_Cutoff.SEBCClosing is null then '-' WHEN LENGTH(INS_Cutoff.SEBCClosing) = 0 then '-' ELSE INS_Cutoff.SEBCClosing END as SebcRank, "
                + "CASE WHEN INS_Cutoff.EBCClosing = 99999 THEN 'Vac.' WHEN INS_Cutoff.EBCClosing is null then '-' WHEN LENGTH(INS_Cutoff.EBCClosing) = 0 then '-' ELSE INS_Cutoff.EBCClosing END as EbcRank,"
                + " CASE WHEN INS_Cutoff.SCClosing = 99999 THEN 'Vac.' WHEN INS_Cutoff.SCClosing is null then '-' WHEN LENGTH(INS_Cutoff.SCClosing) = 0 then '-' ELSE INS_Cutoff.SCClosing END as SCRank, "
                + "CASE WHEN INS_Cutoff.TFWSClosing = 99999 THEN 'Vac.' WHEN INS_Cutoff.TFWSClosing is null then '-' WHEN LENGTH(INS_Cutoff.TFWSClosing) = 0 then '-' ELSE INS_Cutoff.TFWSClosing END as TFWSRank, "
                + "CASE WHEN INS_Cutoff.STClosing = 99999 THEN 'Vac.' WHEN INS_Cutoff.STClosing is null then '-' WHEN LENGTH(INS_Cutoff.STClosing) = 0 then '-'  ELSE INS_Cutoff.STClosing END as STRank "
                + " from  INS_Cutoff, INS_Branch  where  INS_Cutoff.BranchID=INS_Branch.BranchID "
                + "and INS_Cutoff.CollegeID=" + CollegeId + " order by INS_Cutoff.OPENClosing, "
                + "INS_Branch.BranchShortName", null);
        // moveToFirst returns false when the query finds no rows, so the do/while body runs only
        // when at least one row exists.
        if (cursor.moveToFirst()) {
            do {
                allclosing = new GetterSetter_CutOff();
                allclosing.setBranchid(cursor.getInt(cursor.getColumnIndex("BranchID")));
                allclosing.setBranchname(cursor.getString(cursor.getColumnIndex("BranchName")));
                allclosing.setBranchcommanname(cursor.getString(cursor.getColumnIndex("Branch")));
                allclosing.setOPENClosing(cursor.getString(cursor.getColumnIndex("OpenRank")));
                allclosing.setSEBCClosing(cursor.getString(cursor.getColumnIndex("SebcRank")));
                allclosing.setSCClosing(cursor.getString(cursor.getColumnIndex("SCRank")));
                allclosing.setSTClosing(cursor.getString(cursor.getColumnIndex("STRank")));
                allclosing.setTFWSClosing(cursor.getString(cursor.getColumnIndex("TFWSRank")));
                // The EbcRank column is stored through setEWSClosing. Code that reads this object
                // must use the EWS getter to get the EBC figure.
                allclosing.setEWSClosing(cursor.getString(cursor.getColumnIndex("EbcRank")));
                allclosings.add(allclosing);
            }
            while (cursor.moveToNext());
        }
        // Closing the cursor and then the database finishes each call. The list already holds its
        // own String and int values, so it stays usable after both are closed.
        cursor.close();
        db.close();
        return allclosings;
    }

    /**
     * Runs the same query as select_allclosing against INS_CutoffJEE, whose columns carry a JEE
     * suffix. It returns rows in the same shape, because it uses the same aliases (OpenRank,
     * SebcRank and so on). The same row-copying code and the same display text ('Vac.' and '-')
     * work for both tables.
     */
    public ArrayList<GetterSetter_CutOff> select_allclosingJee(int CollegeId) {
        ArrayList<GetterSetter_CutOff> allclosings = new ArrayList<GetterSetter_CutOff>();
        GetterSetter_CutOff allclosing = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // CutoffJEEID is aliased to _id, as in select_allclosing, and the rows are sorted by the
        // raw OPENClosingJEE value and then by BranchShortName.
        Cursor cursor = db.rawQuery("select INS_CutoffJEE.CutoffJEEID as _id, "
                + "INS_Branch.BranchShortName as Branch, "
                + "INS_Branch.BranchName,INS_CutoffJEE.BranchID, "
                + "CASE WHEN INS_CutoffJEE.OPENClosingJEE = 99999 THEN 'Vac.' WHEN INS_CutoffJEE.OPENClosingJEE is null then '-' WHEN LENGTH(INS_CutoffJEE.OPENClosingJEE) = 0 then '-' ELSE INS_CutoffJEE.OPENClosingJEE END as OpenRank, "
                + "CASE WHEN INS_CutoffJEE.SEBCClosingJEE = 99999 THEN 'Vac.' WHEN INS_CutoffJEE.SEBCClosingJEE is null then '-' WHEN LENGTH(INS_CutoffJEE.SEBCClosingJEE) = 0 then '-' ELSE INS_CutoffJEE.SEBCClosingJEE END as SebcRank, "
                + "CASE WHEN INS_CutoffJEE.EBCClosingJEE = 99999 THEN 'Vac.' WHEN INS_CutoffJEE.EBCClosingJEE is null then '-' WHEN LENGTH(INS_CutoffJEE.EBCClosingJEE) = 0 then '-' ELSE INS_CutoffJEE.EBCClosingJEE END as EbcRank,"
                + " CASE WHEN INS_CutoffJEE.SCClosingJEE = 99999 THEN 'Vac.' WHEN INS_CutoffJEE.SCClosingJEE is null then '-' WHEN LENGTH(INS_CutoffJEE.SCClosingJEE) = 0 then '-' ELSE INS_CutoffJEE.SCClosingJEE END as SCRank, "
                + "CASE WHEN INS_CutoffJEE.TFWSClosingJEE = 99999 THEN 'Vac.' WHEN INS_CutoffJEE.TFWSClosingJEE is null then '-' WHEN LENGTH(INS_CutoffJEE.TFWSClosingJEE) = 0 then '-' ELSE INS_CutoffJEE.TFWSClosingJEE END as TFWSRank, "
                + "CASE WHEN INS_CutoffJEE.STClosingJEE = 99999 THEN 'Vac.' WHEN INS_CutoffJEE.STClosingJEE is null then '-' WHEN LENGTH(INS_CutoffJEE.STClosingJEE) = 0 then '-'  ELSE INS_CutoffJEE.STClosingJEE END as STRank "
                + " from  INS_CutoffJEE, INS_Branch  where  INS_CutoffJEE.BranchID=INS_Branch.BranchID "
                + "and INS_CutoffJEE.CollegeID=" + CollegeId + " order by INS_CutoffJEE.OPENClosingJEE, "
                + "INS_Branch.BranchShortName", null);
        if (cursor.moveToFirst()) {
            do {
                allclosing = new GetterSetter_CutOff();
                allclosing.setBranchid(cursor.getInt(cursor.getColumnIndex("BranchID")));
                allclosing.setBranchname(cursor.getString(cursor.getColumnIndex("BranchName")));
                allclosing.setBranchcommanname(cursor.getString(cursor.getColumnIndex("Branch")));
                allclosing.setOPENClosing(cursor.getString(cursor.getColumnIndex("OpenRank")));
                allclosing.setSEBCClosing(cursor.getString(cursor.getColumnIndex("SebcRank")));
                allclosing.setSCClosing(cursor.getString(cursor.getColumnIndex("SCRank")));
                allclosing.setSTClosing(cursor.getString(cursor.getColumnIndex("STRank")));
                allclosing.setTFWSClosing(cursor.getString(cursor.getColumnIndex("TFWSRank")));
                allclosing.setEWSClosing(cursor.getString(cursor.getColumnIndex("EbcRank")));
                allclosings.add(allclosing);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return allclosings;
    }

    /**
     * Returns one entry per round for a single college and branch, joining INS_RoundwiseCutoff to
     * MST_Round on RoundID to get RoundName. Both ids are placed into the SQL text as int
     * literals. There is no ORDER BY clause, so rows come back in whatever order SQLite produces.
     */
    public ArrayList<GetterSetter_CutOff> select_roundwiseclosing(int CollegeId, int BranchId) {
        ArrayList<GetterSetter_CutOff> roundwiseclosings = new ArrayList<GetterSetter_CutOff>();
        GetterSetter_CutOff roundwiseclosing = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select INS_RoundwiseCutoff.RoundwiseCutoffID as _id, "
                + "INS_RoundwiseCutoff.BranchID,MST_Round.RoundName, CASE WHEN INS_RoundwiseCutoff.OPENClosing = 99999 THEN 'Vac.' WHEN INS_RoundwiseCutoff.OPENClosing is null then '-' WHEN LENGTH(INS_RoundwiseCutoff.OPENClosing) = 0 then '-' ELSE INS_RoundwiseCutoff.OPENClosing END as OpenRank, "
                + "CASE WHEN INS_RoundwiseCutoff.SEBCClosing = 99999 THEN 'Vac.' WHEN INS_RoundwiseCutoff.SEBCClosing is null then '-' WHEN LENGTH(INS_RoundwiseCutoff.SEBCClosing) = 0 then '-' ELSE INS_RoundwiseCutoff.SEBCClosing END as SebcRank, "
                + "CASE WHEN INS_RoundwiseCutoff.EBCClosing = 99999 THEN 'Vac.' WHEN INS_RoundwiseCutoff.EBCClosing is null then '-' WHEN LENGTH(INS_RoundwiseCutoff.EBCClosing) = 0 then '-' ELSE INS_RoundwiseCutoff.EBCClosing END as EbcRank, "
                + "CASE WHEN INS_RoundwiseCutoff.SCClosing = 99999 THEN 'Vac.' WHEN INS_RoundwiseCutoff.SCClosing is null then '-' WHEN LENGTH(INS_RoundwiseCutoff.SCClosing) = 0 then '-' ELSE INS_RoundwiseCutoff.SCClosing END as SCRank, "
                + "CASE WHEN INS_RoundwiseCutoff.TFWSClosing = 99999 THEN 'Vac.' WHEN INS_RoundwiseCutoff.TFWSClosing is null then '-' WHEN LENGTH(INS_RoundwiseCutoff.TFWSClosing) = 0 then '-' ELSE INS_RoundwiseCutoff.TFWSClosing END as TFWSRank, "
                + "CASE WHEN INS_RoundwiseCutoff.STClosing = 99999 THEN 'Vac.' WHEN INS_RoundwiseCutoff.STClosing is null then '-' WHEN LENGTH(INS_RoundwiseCutoff.STClosing) = 0 then '-'  ELSE INS_RoundwiseCutoff.STClosing END as STRank "
                + " from  INS_RoundwiseCutoff,MST_Round  where  INS_RoundwiseCutoff.RoundID=MST_Round.RoundID  "
                + "and INS_RoundwiseCutoff.CollegeID= " + CollegeId + " and INS_RoundwiseCutoff.BranchID= " + BranchId;

        // Writes the complete SQL text to logcat under a fixed tag, so the exact college and
        // branch filter can be seen while debugging.
        Log.d("query::Dialog::::", query);

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {

                roundwiseclosing = new GetterSetter_CutOff();
                // Only the round name and the six rank strings are filled in here. Branch id and
                // branch names are left unset on these objects, because this query does not select
                // them.
                roundwiseclosing.setRound(cursor.getString(cursor.getColumnIndex("RoundName")));

                roundwiseclosing.setOPENClosing(cursor.getString(cursor.getColumnIndex("OpenRank")));
                roundwiseclosing.setSEBCClosing(cursor.getString(cursor.getColumnIndex("SebcRank")));
                roundwiseclosing.setSCClosing(cursor.getString(cursor.getColumnIndex("SCRank")));
                roundwiseclosing.setSTClosing(cursor.getString(cursor.getColumnIndex("STRank")));
                roundwiseclosing.setTFWSClosing(cursor.getString(cursor.getColumnIndex("TFWSRank")));
                roundwiseclosing.setEWSClosing(cursor.getString(cursor.getColumnIndex("EbcRank")));
                roundwiseclosings.add(roundwiseclosing);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return roundwiseclosings;
    }
}
