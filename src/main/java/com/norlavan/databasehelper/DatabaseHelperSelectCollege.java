/*
 * Lists colleges from the shared asset database, optionally filtered by city and college type, and
 * lists all college ids using the same grouping and order.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperSelectCollege extends SQLiteAssetHelper {

    public DatabaseHelperSelectCollege(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    /**
     * cityid is a comma-separated list of city ids placed in the IN clause, such as "4,9"; an
     * empty string drops the city filter. Grouping by CollegeName keeps one row per distinct name,
     * and results are ordered by short name ignoring case.
     */
    public ArrayList<GetterSetter_College> select_colleges(String cityid, String collegeTypeId) {
        ArrayList<GetterSetter_College> college_name = new ArrayList<GetterSetter_College>();
        SQLiteDatabase db = getReadableDatabase();
        String query;
        if (cityid.length() > 0) {
            query = "select " +
                    " CollegeID, CollegeShortName, CollegeUrlName " +
                    " from INS_College " +
                    " where INS_College.CityID in (" + cityid + ")";
        } else {
            query = "select " +
                    " CollegeID, CollegeShortName, CollegeUrlName " +
                    " from INS_College ";

        }

        // the college type filter only applies together with a city filter
        if ((!collegeTypeId.equalsIgnoreCase("All"))) {
            if (query.contains("where")) {
                // A type of "All" in any letter case, or an empty type, adds no condition.
                if (collegeTypeId.length() > 0) {
                    query += " and INS_College.CollegeTypeID=" + collegeTypeId;
                }
            }
        }
        query += " group by CollegeName " +
                " order by CollegeShortName " +
                "COLLATE NOCASE";
        Log.d("query:::", query);
        Cursor cursor = db.rawQuery(query, null);
        GetterSetter_College collegename;

        if (cursor.moveToFirst()) {
            do {
                collegename = new GetterSetter_College();
                // The "" prefix turns a NULL name into the text "null"; CollegeID is read as text
                // and parsed to int.
                collegename.setCollegecommanname("" + cursor.getString(cursor.getColumnIndex("CollegeShortName")));
                collegename.setCollegeurlname("" + cursor.getString(cursor.getColumnIndex("CollegeUrlName")));
                collegename.setCollegeid(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CollegeID"))));
                college_name.add(collegename);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return college_name;
    }

    /**
     * Returns every college id, grouped by name and ordered by short name ignoring case, the same
     * way as a select_colleges call with no city filter, so the ids come out in that list's order.
     */
    public ArrayList<Integer> getCollegeIds() {
        ArrayList<Integer> collegeIDs = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String query = "select  CollegeID  from INS_College  group by CollegeName " +
                " order by CollegeShortName " +
                " COLLATE NOCASE";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                collegeIDs.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CollegeID"))));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return collegeIDs;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }
}
