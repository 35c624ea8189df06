/*
 * Reads single text values from the bundled database: the HTMLValue stored under a given name in
 * MST_HTML, or the first ScholarshipName in Scholarship. Each method opens the database, returns
 * "" when no row matches, and closes the cursor and database before returning.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DataBaseHelperHTML extends SQLiteAssetHelper {

    public DataBaseHelperHTML(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    public String getHTMLValue(String HTMLName) {
        String strValue = "";
        SQLiteDatabase db = getReadableDatabase();

        String strQuery = "select HTMLValue from MST_HTML where HTMLName=?";
        // The name is bound as a parameter, so quotes in it cannot change the query.
        Cursor cursor = db.rawQuery(strQuery, new String[]{HTMLName});
        if (cursor.moveToFirst()) {
            strValue = cursor.getString(cursor.getColumnIndex("HTMLValue"));
        }
        cursor.close();
        db.close();
        return strValue;
    }

    public String getScholarship() {
        String strValue = "";
        SQLiteDatabase db = getReadableDatabase();

        String strQuery = "select ScholarshipName from Scholarship";
        Cursor cursor = db.rawQuery(strQuery, null);
        // Only the first row is returned, and with no ORDER BY, SQLite decides which row comes
        // first.
        if (cursor.moveToFirst()) {
            strValue = cursor.getString(cursor.getColumnIndex("ScholarshipName"));
        }
        cursor.close();
        db.close();
        return strValue;
    }
}
