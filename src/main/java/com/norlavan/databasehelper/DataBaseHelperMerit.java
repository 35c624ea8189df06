/*
 * Converts marks into a percentile rank (PR) and the PR into a merit number, using the lookup
 * tables MST_MarkPR and MST_Merit2 in the bundled database. getBoradPR and getGUJCETPR pick the PR
 * row for the highest listed mark not above the input, and getMeritNo picks the nearest MeritMark
 * row on one side of the PR. lookup chains the board PR into getMeritNo. Each query opens and
 * closes the database, and 0 is returned when no row matches.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_MeritNo;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DataBaseHelperMerit extends SQLiteAssetHelper {
    /**
     * Holds the object built by the most recent lookup call; each call replaces it.
     */
    GetterSetter_MeritNo meritResult;

    public DataBaseHelperMerit(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    public double getBoradPR(String BoradName, double PConversionMarks) {
        double StateBoardPR = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // Floor lookup: with rows at 140 and 160, marks of 150 (written as 150.0) return the PR
        // stored for 140. Marks below every row return 0.
        String strQuery = "Select PCMPR from MST_MarkPR where BoardName=? and PCMMark<=" + PConversionMarks + " order by PCMMark DESC limit 1";

        Log.d("strQuery::1::", strQuery);

        // The board name is bound as a parameter, but the mark is concatenated into the SQL text.
        Cursor cursor = db.rawQuery(strQuery, new String[]{BoradName});
        if (cursor.moveToFirst()) {
            StateBoardPR = cursor.getDouble(cursor.getColumnIndex("PCMPR"));
        }
        cursor.close();
        db.close();
        return StateBoardPR;
    }

    public double getGUJCETPR(double GUJCETMark) {
        double GUJCETPR = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // The same floor lookup, with the board fixed to the GUJCET rows.
        String strQuery = "Select PCMPR from MST_MarkPR where BoardName=\"GUJCET\" and PCMMark<=" + GUJCETMark + " order by PCMMark DESC limit 1";
        Log.d("strQuery::2::", strQuery);

        Cursor cursor = db.rawQuery(strQuery, null);
        if (cursor.moveToFirst()) {
            GUJCETPR = cursor.getDouble(cursor.getColumnIndex("PCMPR"));
        }
        cursor.close();
        db.close();
        return GUJCETPR;
    }

    public int getMeritNo(double meritMark) {
        int MeritNo = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String strQuery;

        // At or above 11.83 the row with the largest MeritMark not above the input is used. Below
        // it, the row with the smallest MeritMark not below the input is used. For example, 50.0
        // takes the floor and 5.0 takes the ceiling.
        if (meritMark >= 11.83) {
            strQuery = "Select MeritNo from MST_Merit2 where MeritMark <=" + meritMark + " order by MeritMark DESC limit 1";
        } else {
            strQuery = "Select MeritNo from MST_Merit2 where MeritMark >=" + meritMark + " order by MeritMark ASC limit 1";
        }

        Log.d("strQuery::3::", strQuery);

        Cursor cursor = db.rawQuery(strQuery, null);
        if (cursor.moveToFirst()) {
            // Stays 0 when no row lies on the chosen side of the mark.
            MeritNo = cursor.getInt(cursor.getColumnIndex("MeritNo"));
        }
        cursor.close();
        db.close();
        return MeritNo;
    }

    /**
     * Merit number for board marks alone, for MeritPredictor: the board PR of the marks ("Gujarat"
     * reads the GSEB rows) is taken as the merit mark. A merit number of 0 means none was found.
     */
    public GetterSetter_MeritNo lookup(String board, int boardMarks) {
        // A fresh object is made on each call, so earlier returned results are not changed.
        meritResult = new GetterSetter_MeritNo();
        meritResult.setBoard(board);
        meritResult.setBoardmarks(boardMarks);
        // The int marks widen to double, so 180 is compared as PCMMark<=180.0. Board names other
        // than Gujarat are passed through unchanged.
        meritResult.setBoardpr(getBoradPR(board.equalsIgnoreCase("Gujarat") ? "GSEB" : board, boardMarks));
        // Uses the PR just stored; a PR of 0 from a failed lookup still goes through getMeritNo's
        // ceiling branch.
        meritResult.setMeritno(getMeritNo(meritResult.getBoardpr()));
        return meritResult;
    }
}
