/*
 * Lists the colleges that belong to one university, by id and short name.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_UniversityColleges;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperUniversityColleges extends SQLiteAssetHelper {

    public DatabaseHelperUniversityColleges(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    /**
     * Holds the list of the last call; each call starts a new one.
     */
    ArrayList<GetterSetter_UniversityColleges> arraylist_colleges = new ArrayList<GetterSetter_UniversityColleges>();

    /**
     * Filters INS_College by UniversityID and orders by short name ignoring case; a university
     * with no colleges yields an empty list. Each row's CollegeID is read as text and parsed to
     * int to become the other-college id, and the short name is stored as the college name.
     */
    public ArrayList<GetterSetter_UniversityColleges> select_Colleges(int universityId) {

        arraylist_colleges = new ArrayList<GetterSetter_UniversityColleges>();
        SQLiteDatabase db = getReadableDatabase();

        String query = "select CollegeID,CollegeShortName from INS_College where UniversityID=" + universityId + " order by CollegeShortName COLLATE NOCASE";
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {

            do {
                GetterSetter_UniversityColleges college = new GetterSetter_UniversityColleges();
                college.setCollegename(cursor.getString(cursor.getColumnIndex("CollegeShortName")).toString());
                college.setOtherCollegeID(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CollegeID")).toString()));
                arraylist_colleges.add(college);

            } while (cursor.moveToNext());

        }

        cursor.close();
        db.close();

        return arraylist_colleges;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }
}
