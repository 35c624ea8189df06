/*
 * Loads every LOC_City row as a CitySelectModel that starts out selected, using a fresh database
 * connection that is closed before the list is returned.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.CitySelectModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

//select_City
public class DatabaseHelperCity extends SQLiteAssetHelper {

    public DatabaseHelperCity(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public ArrayList<CitySelectModel> select_City() {
        ArrayList<CitySelectModel> allcity = new ArrayList<CitySelectModel>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Cities are ordered by Sequence and then by CityName. SELECT * is used, but only CityName
        // and CityID are read from each row.
        Cursor cursor = db.rawQuery("select * from LOC_City order by Sequence,CityName", null);
        if (cursor.moveToFirst()) {
            do {
                CitySelectModel model = new CitySelectModel();
                model.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
                model.setCityId(cursor.getInt(cursor.getColumnIndex("CityID")));
                model.setCitySelected(true);

                allcity.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return allcity;
    }
}
